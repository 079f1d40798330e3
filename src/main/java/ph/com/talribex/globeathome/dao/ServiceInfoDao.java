/*
 * Stores, reads and removes one service info record per username under "service_info_" plus that
 * username, through one lazily created shared instance and the storage calls inherited from
 * AbstractDao.
 */
package ph.com.talribex.globeathome.dao;

import com.google.gson.reflect.TypeToken;

import ph.com.talribex.globeathome.http.model.ServiceInfoData;

public class ServiceInfoDao extends AbstractDao<ServiceInfoData> {

  private static final String KEY_SERVICE_INFO = "service_info";

  private static ServiceInfoDao serviceInfoDao;

  public static ServiceInfoDao createServiceInfoDaoInstance() {
    if (serviceInfoDao == null) {
      serviceInfoDao = new ServiceInfoDao();
    }
    return serviceInfoDao;
  }

  public void saveServiceInfo(String username, ServiceInfoData serviceInfoData) {
    save(serviceInfoData, new TypeToken<ServiceInfoData>() {}.getType(),
            KEY_SERVICE_INFO + "_" + username);
  }

  public ServiceInfoData getServiceInfo(String username) {
    // Save, get and clear must receive the same username string, since it alone tells records
    // apart; user1 and User1 map to different keys.
    return getPrefDataByKey(KEY_SERVICE_INFO + "_" + username,
            new TypeToken<ServiceInfoData>() {}.getType());
  }

  public void clear(String username) {
    clearData(KEY_SERVICE_INFO + "_" + username);
  }
}

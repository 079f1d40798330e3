/*
 * Holds two work order results per customer phone: a main copy under "key_tech_work_order_" and a
 * temporary copy under "key_tech_work_order_temp_". Each is saved, read and cleared on its own
 * through the inherited storage calls. Because the prefixes differ, writing or clearing one copy
 * never touches the other.
 */
package ph.com.talribex.globeathome.dao;

import com.google.gson.reflect.TypeToken;

import ph.com.talribex.globeathome.http.model.installtracker.Results;

public class TechWorkOrderDao extends AbstractDao<Results> {

    private static final String KEY_TECH_WORK_ORDER = "key_tech_work_order";
    private static final String KEY_TECH_WORK_ORDER_TEMP = "key_tech_work_order_temp";
    private static TechWorkOrderDao techWorkOrderDao;

    public static TechWorkOrderDao createTechWorkOrderDaoInstance() {
        if(techWorkOrderDao == null) {
            techWorkOrderDao = new TechWorkOrderDao();
        }
        return techWorkOrderDao;
    }

    public void saveTechWorkOrder(String customer_phone, Results results) {
        save(results, new TypeToken<Results>() {
        }.getType(), KEY_TECH_WORK_ORDER + "_" + customer_phone);
    }
    /**
     * For phone 0917 the temp key is key_tech_work_order_temp_0917, while the main key is
     * key_tech_work_order_0917.
     */
    public void saveTechWorkOrderTemp(String customer_phone, Results results) {
        save(results, new TypeToken<Results>() {
        }.getType(), KEY_TECH_WORK_ORDER_TEMP + "_" + customer_phone);
    }

    public Results getTechWorkOrder(String customer_phone) {
        return getPrefDataByKey(KEY_TECH_WORK_ORDER + "_" + customer_phone, new TypeToken<Results>() {
        }.getType());
    }
  public Results getTechWorkOrderTemp(String customer_phone) {
    return getPrefDataByKey(KEY_TECH_WORK_ORDER_TEMP + "_" + customer_phone, new TypeToken<Results>() {
    }.getType());
  }

    /**
     * Removes only the main entry; the temp entry for the same phone stays until clearTemp is
     * called, so both calls are needed to drop everything stored for that customer.
     */
    public void clear(String customer_phone) {
        clearData(KEY_TECH_WORK_ORDER + "_" + customer_phone);
    }
    public void clearTemp(String customer_phone) {
        clearData(KEY_TECH_WORK_ORDER_TEMP + "_" + customer_phone);
    }
}

/*
 * Caches a purchased device response for each user under purchased_device_<userId>; for user "123"
 * that is purchased_device_123. Different userIds give different keys, and clear removes only the
 * key of the given user.
 */
package ph.com.talribex.globeathome.dao;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import ph.com.talribex.globeathome.http.model.PurchasedDeviceResponse;

public class PurchasedDeviceDao extends AbstractDao<PurchasedDeviceResponse> {

    private static PurchasedDeviceDao purchasedDeviceDao;

    /**
     * Creates the shared instance on the first call and returns it afterwards.
     */
    public static PurchasedDeviceDao createPurchasedDeviceDaoInstance() {
        if (purchasedDeviceDao == null) {
            purchasedDeviceDao = new PurchasedDeviceDao();
        }
        return purchasedDeviceDao;
    }

    private static final String KEY_PURCHASED_DEVICE = "purchased_device";

    @Override
    public void clear(String userId) {
        clearData(KEY_PURCHASED_DEVICE + "_" + userId);
    }

    /**
     * Returns what getPrefDataByKey yields, with no fallback.
     */
    public PurchasedDeviceResponse getPurchasedDeviceResponse(String userId) {
        final Type type = new TypeToken<PurchasedDeviceResponse>() {
        }.getType();

        return getPrefDataByKey(KEY_PURCHASED_DEVICE + "_" + userId, type);
    }

    public void savePurchasedDeviceResponse(String userId, PurchasedDeviceResponse purchasedDeviceResponse) {
        final Type type = new TypeToken<PurchasedDeviceResponse>() {
        }.getType();

        save(purchasedDeviceResponse, type, KEY_PURCHASED_DEVICE + "_" + userId);
    }

}

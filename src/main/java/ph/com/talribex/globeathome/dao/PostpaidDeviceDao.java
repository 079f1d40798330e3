/*
 * Caches a postpaid device response for each user, keyed as postpaid_device_<userId>; for user
 * "123" the key is postpaid_device_123. Reads, saves and clear all build the same key, so they act
 * on the same entry.
 */
package ph.com.talribex.globeathome.dao;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import ph.com.talribex.globeathome.http.model.PostpaidDeviceResponse;

public class PostpaidDeviceDao extends AbstractDao<PostpaidDeviceResponse> {

    private static PostpaidDeviceDao postpaidDeviceDao;

    /**
     * Creates one shared instance on the first call and reuses it on later calls.
     */
    public static PostpaidDeviceDao createPostpaidDeviceDaoInstance() {
        if (postpaidDeviceDao == null) {
            postpaidDeviceDao = new PostpaidDeviceDao();
        }
        return postpaidDeviceDao;
    }

    private static final String KEY_POSTPAID_DEVICE = "postpaid_device";

    @Override
    public void clear(String userId) {
        clearData(KEY_POSTPAID_DEVICE + "_" + userId);
    }

    /**
     * Returns whatever getPrefDataByKey yields for that key, with no fallback.
     */
    public PostpaidDeviceResponse getPospaidDeviceResponse(String userId) {
        final Type type = new TypeToken<PostpaidDeviceResponse>() {
        }.getType();

        return getPrefDataByKey(KEY_POSTPAID_DEVICE + "_" + userId, type);
    }

    public void savePostpaidDeviceResponse(String userId, PostpaidDeviceResponse postpaidDeviceResponse) {
        final Type type = new TypeToken<PostpaidDeviceResponse>() {
        }.getType();

        save(postpaidDeviceResponse, type, KEY_POSTPAID_DEVICE + "_" + userId);
    }

}

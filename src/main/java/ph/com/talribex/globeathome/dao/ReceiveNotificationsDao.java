/*
 * Caches a notification response for each user under receive_notifications_<userId> and offers
 * static helpers that scan a response's results by category. Two of the helpers load the cached
 * response for a user themselves, through the shared instance. The third works on a response that
 * the caller passes in. Each helper stops at the first result whose category equals the wanted one
 * exactly.
 */
package ph.com.talribex.globeathome.dao;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import ph.com.talribex.globeathome.http.model.ReceiveNotificationData;
import ph.com.talribex.globeathome.http.model.ReceiveNotificationResponse;
import ph.com.talribex.globeathome.utils.ValidationUtils;

public class ReceiveNotificationsDao extends AbstractDao<ReceiveNotificationResponse> {

    private static ReceiveNotificationsDao instance;

    /**
     * Creates the one shared instance on the first call; the static helpers below go through it.
     */
    public static ReceiveNotificationsDao createInstance() {
        if (instance == null) {
            instance = new ReceiveNotificationsDao();
        }
        return instance;
    }

    private static final String KEY_RECEIVE_NOTIFICATIONS = "receive_notifications";

    @Override
    public void clear(String userId) {
        clearData(KEY_RECEIVE_NOTIFICATIONS + "_" + userId);
    }

    public ReceiveNotificationResponse getNotifications(String userId) {
        final Type type = new TypeToken<ReceiveNotificationResponse>() {
        }.getType();

        return getPrefDataByKey(KEY_RECEIVE_NOTIFICATIONS + "_" + userId, type);
    }

    public void saveNotifications(ReceiveNotificationResponse receiveNotificationResponse, String userId) {
        final Type type = new TypeToken<ReceiveNotificationResponse>() {
        }.getType();

        save(receiveNotificationResponse, type, KEY_RECEIVE_NOTIFICATIONS + "_" + userId);
    }

    public static String getKwiksetNotificationType(String userId){
        ReceiveNotificationResponse notificationResponse = ReceiveNotificationsDao.createInstance().getNotifications(userId);
        if (notificationResponse != null && notificationResponse.getResults() != null){
            for (ReceiveNotificationData result : notificationResponse.getResults()){
                // Only the first result whose category is exactly "kwikset" counts, and its
                // notification type is returned. The result is null when none matches or nothing
                // is cached.
                if (!ValidationUtils.isEmpty(result.getCategory()) && "kwikset".equals(result.getCategory())){
                    return result.getNotificationType();
                }
            }
        }

        return null;
    }

    public static boolean userHasNotificationWithType(String userId, String category){
        ReceiveNotificationResponse notificationResponse = ReceiveNotificationsDao.createInstance().getNotifications(userId);
        if (notificationResponse != null && notificationResponse.getResults() != null){
            for (ReceiveNotificationData result : notificationResponse.getResults()){
                // Matches on category, not on notification type. Returns true at the first exact
                // match, and false when none matches or nothing is cached.
                if (!ValidationUtils.isEmpty(result.getCategory()) && category.equals(result.getCategory())){
                    return true;
                }
            }
        }
        return false;
    }

    public static ReceiveNotificationData getReceivedNotificationDataWithCategory(String category, ReceiveNotificationResponse notificationResponse){
        // This empty object is the fallback, so the method never returns null: with no match the
        // caller gets a fresh ReceiveNotificationData.
        ReceiveNotificationData data = new ReceiveNotificationData();
        if (notificationResponse != null && notificationResponse.getResults() != null){
            for (ReceiveNotificationData result : notificationResponse.getResults()){
                if (!ValidationUtils.isEmpty(result.getCategory()) && category.equals(result.getCategory())){
                    return result;
                }
            }
        }
        return data;
    }

}

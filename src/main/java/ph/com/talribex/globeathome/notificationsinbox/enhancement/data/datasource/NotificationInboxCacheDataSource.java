package ph.com.talribex.globeathome.notificationsinbox.enhancement.data.datasource;

import java.util.List;
import java.util.Map;

import k.a.k_2;

import ph.com.talribex.globeathome.http.model.NotificationsInbox;

/**
 * Local notification store; every notification lookup and update is scoped to a customerId.
 */
public interface NotificationInboxCacheDataSource {
    k_2<Map<String, String>> getCategories(String accountType);

    k_2<NotificationsInbox> getNotificationWithBBMessageId(String bbMessageId, String customerId);

    k_2<List<NotificationsInbox>> getNotifications(String customerId);

    k_2<List<NotificationsInbox>> getNotificationsWithCategory(String category, String customerId);

    /**
     * The result holds the single updated notification, not the whole list.
     */
    k_2<NotificationsInbox> updateNotificationStatus(String status, String bbMessageId, String customerId);
}

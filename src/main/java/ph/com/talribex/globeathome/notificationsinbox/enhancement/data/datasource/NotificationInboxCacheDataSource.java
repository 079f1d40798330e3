/*
 * Contract for reading and changing the notification inbox kept on the device, per customer, with
 * each result wrapped in an RxJava Single. The category set depends on the account type, and
 * notifications are looked up by customer id and message id.
 */
package ph.com.talribex.globeathome.notificationsinbox.enhancement.data.datasource;

import java.util.List;
import java.util.Map;

import io.reactivex.Single;

import ph.com.talribex.globeathome.http.model.NotificationsInbox;

public interface NotificationInboxCacheDataSource {
    Single<Map<String, String>> getCategories(String accountType);

    Single<NotificationsInbox> getNotificationWithBBMessageId(String bbMessageId, String customerId);

    Single<List<NotificationsInbox>> getNotifications(String customerId);

    Single<List<NotificationsInbox>> getNotificationsWithCategory(String category, String customerId);

    Single<NotificationsInbox> updateNotificationStatus(String status, String bbMessageId, String customerId);
}

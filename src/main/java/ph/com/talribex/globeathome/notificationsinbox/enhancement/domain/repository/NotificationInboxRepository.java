/*
 * Declares the reactive operations the inbox use cases rely on: notification categories for an
 * account type, all of a customer's notifications, and fetching, reading or deleting a single
 * notification by message id and customer. Each result arrives as an RxJava Single.
 */
package ph.com.talribex.globeathome.notificationsinbox.enhancement.domain.repository;

import java.util.List;

import io.reactivex.Single;

import ph.com.talribex.globeathome.http.model.NotificationsInbox;
import ph.com.talribex.globeathome.notificationsinbox.enhancement.domain.entity.NotificationCategory;

public interface NotificationInboxRepository {
    Single<List<NotificationCategory>> getCategories(String accountType);

    Single<List<NotificationsInbox>> getNotifications(String customerId);

    Single<NotificationsInbox> getNotificationWithBBMessageId(String bbMessageId, String customerId);

    Single<NotificationsInbox> readNotificationWithMessageId(String bbMessageId, String customerId);

    Single<NotificationsInbox> deleteNotificationWithMessageId(String bbMessageId, String customerId);
}

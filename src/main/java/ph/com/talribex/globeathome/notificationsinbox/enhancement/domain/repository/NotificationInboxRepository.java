package ph.com.talribex.globeathome.notificationsinbox.enhancement.domain.repository;

import java.util.List;

import k.a.k_2;

import ph.com.talribex.globeathome.http.model.NotificationsInbox;
import ph.com.talribex.globeathome.notificationsinbox.enhancement.domain.entity.NotificationCategory;

/**
 * Source of inbox categories and notifications. Reads, marks as read and deletes all key on the
 * message id together with the customer id.
 */
public interface NotificationInboxRepository {
    k_2<List<NotificationCategory>> getCategories(String accountType);

    k_2<List<NotificationsInbox>> getNotifications(String customerId);

    k_2<NotificationsInbox> getNotificationWithBBMessageId(String bbMessageId, String customerId);

    k_2<NotificationsInbox> readNotificationWithMessageId(String bbMessageId, String customerId);

    k_2<NotificationsInbox> deleteNotificationWithMessageId(String bbMessageId, String customerId);
}

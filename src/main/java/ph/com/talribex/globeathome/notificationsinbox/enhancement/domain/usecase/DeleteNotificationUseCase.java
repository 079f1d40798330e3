package ph.com.talribex.globeathome.notificationsinbox.enhancement.domain.usecase;

import k.a.b;

import m.y.d.k_2;

import ph.com.talribex.globeathome.dao.NotificationsInboxDao;
import ph.com.talribex.globeathome.dao.model.NotificationsInboxResponse;
import ph.com.talribex.globeathome.dao.model.NotificationsInboxResult;
import ph.com.talribex.globeathome.http.model.NotificationsInbox;
import ph.com.talribex.globeathome.notificationsinbox.enhancement.domain.repository.NotificationInboxRepository;

public final class DeleteNotificationUseCase {
    private final NotificationInboxRepository repository;

    public DeleteNotificationUseCase(NotificationInboxRepository notificationInboxRepository) {
        k_2.f(notificationInboxRepository, "repository");
        this.repository = notificationInboxRepository;
    }

    /**
     * Marks every notification of this customer with this message id as "DELETED" and unsynced,
     * then saves the whole stored response.
     */
    public final b deleteNotification(String bbMessageId, String customerId) {
        k_2.f(bbMessageId, "bbMessageId");
        k_2.f(customerId, "customerId");
        NotificationsInboxDao instance = NotificationsInboxDao.createInstance();
        k_2.b(instance, "notifInboxDao");
        NotificationsInboxResponse notifications = instance.getNotifications();
        k_2.b(notifications, "response");
        for (NotificationsInboxResult notificationsInboxResult : notifications.getResults()) {
            k_2.b(notificationsInboxResult, "notificationsInboxResult");
            if (k_2.a(notificationsInboxResult.getUser(), customerId)) {
                for (NotificationsInbox notificationsInbox : notificationsInboxResult.getNotifications()) {
                    k_2.b(notificationsInbox, "notificationsInbox");
                    // More than one notification can match. If none matches, the data is saved
                    // unchanged and completion is still returned.
                    if (k_2.a(notificationsInbox.getBbMessageId(), bbMessageId)) {
                        notificationsInbox.setStatus("DELETED");
                        notificationsInbox.setSynced(false);
                    }
                }
            }
        }
        instance.saveNotifications(notifications);
        b complete = b.c();
        k_2.b(complete, "Completable.complete()");
        return complete;
    }
}

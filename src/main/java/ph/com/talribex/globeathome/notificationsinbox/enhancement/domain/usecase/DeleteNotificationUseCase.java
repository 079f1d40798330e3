/*
 * Marks one customer's notification with a given message id as deleted in the local
 * NotificationsInboxDao store and persists the result. It loads the full stored response, walks
 * only the result whose user equals the customer id, changes matching entries in place, and saves
 * everything back in one call.
 */
package ph.com.talribex.globeathome.notificationsinbox.enhancement.domain.usecase;

import io.reactivex.Completable;

import kotlin.jvm.internal.Intrinsics;

import ph.com.talribex.globeathome.dao.NotificationsInboxDao;
import ph.com.talribex.globeathome.dao.model.NotificationsInboxResponse;
import ph.com.talribex.globeathome.dao.model.NotificationsInboxResult;
import ph.com.talribex.globeathome.http.model.NotificationsInbox;
import ph.com.talribex.globeathome.notificationsinbox.enhancement.domain.repository.NotificationInboxRepository;

public final class DeleteNotificationUseCase {
    private final NotificationInboxRepository repository;

    public DeleteNotificationUseCase(NotificationInboxRepository notificationInboxRepository) {
        Intrinsics.checkParameterIsNotNull(notificationInboxRepository, "repository");
        this.repository = notificationInboxRepository;
    }

    /**
     * The work runs synchronously before return, and the returned Completable is already complete.
     * An unknown message id or customer id changes nothing, yet the store is still saved and
     * completion is still reported.
     */
    public final Completable deleteNotification(String bbMessageId, String customerId) {
        Intrinsics.checkParameterIsNotNull(bbMessageId, "bbMessageId");
        Intrinsics.checkParameterIsNotNull(customerId, "customerId");
        NotificationsInboxDao instance = NotificationsInboxDao.createInstance();
        Intrinsics.checkExpressionValueIsNotNull(instance, "notifInboxDao");
        NotificationsInboxResponse notifications = instance.getNotifications();
        Intrinsics.checkExpressionValueIsNotNull(notifications, "response");
        for (NotificationsInboxResult notificationsInboxResult : notifications.getResults()) {
            Intrinsics.checkExpressionValueIsNotNull(notificationsInboxResult, "notificationsInboxResult");
            // Only the result whose user equals customerId is searched. The same message id under
            // another user is left untouched.
            if (Intrinsics.areEqual(notificationsInboxResult.getUser(), customerId)) {
                for (NotificationsInbox notificationsInbox : notificationsInboxResult.getNotifications()) {
                    Intrinsics.checkExpressionValueIsNotNull(notificationsInbox, "notificationsInbox");
                    // Matching uses exact equality of the message id. Every entry with that id in
                    // this customer's list is marked, not just the first one.
                    if (Intrinsics.areEqual(notificationsInbox.getBbMessageId(), bbMessageId)) {
                        // The entry stays in the list with status "DELETED", and its synced flag
                        // is cleared so it counts as not yet synced.
                        notificationsInbox.setStatus("DELETED");
                        notificationsInbox.setSynced(false);
                    }
                }
            }
        }
        instance.saveNotifications(notifications);
        Completable complete = Completable.complete();
        Intrinsics.checkExpressionValueIsNotNull(complete, "Completable.complete()");
        return complete;
    }
}

package ph.com.talribex.globeathome.notificationsinbox.enhancement.domain.usecase;

import k.a.b;

import m.d0.q_2;
import m.y.d.k_2;

import ph.com.talribex.globeathome.dao.NotificationsInboxDao;
import ph.com.talribex.globeathome.dao.model.NotificationsInboxResponse;
import ph.com.talribex.globeathome.dao.model.NotificationsInboxResult;
import ph.com.talribex.globeathome.http.model.NotificationsInbox;

public final class ClearNotificationsUseCase {
    private final DeleteNotificationUseCase deleteNotificationUseCase;
    private final GetNotificationsViaCategoryUseCase getNotificationsViaCategoryUseCase;

    public ClearNotificationsUseCase(GetNotificationsViaCategoryUseCase getNotificationsViaCategoryUseCase, DeleteNotificationUseCase deleteNotificationUseCase) {
        k_2.f(getNotificationsViaCategoryUseCase, "getNotificationsViaCategoryUseCase");
        k_2.f(deleteNotificationUseCase, "deleteNotificationUseCase");
        this.getNotificationsViaCategoryUseCase = getNotificationsViaCategoryUseCase;
        this.deleteNotificationUseCase = deleteNotificationUseCase;
    }

    /**
     * Marks every stored notification of this customer whose tag falls in the category as
     * "DELETED" and unsynced. Records stay in the list and are not removed.
     */
    public final b clearNotifications(String category, String customerId) {
        k_2.f(category, "category");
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
                    // The category goes through mapToPromosAndSubscription, so "Promos and
                    // Subscriptions" is compared as "Promos and Subscription".
                    if (q_2.j(NotificationsInbox.Utils.mapToOthers(notificationsInbox.getTag()), GetNotificationsViewCustomerIdUseCaseKt.mapToPromosAndSubscription(category), true)) {
                        notificationsInbox.setStatus("DELETED");
                        notificationsInbox.setSynced(false);
                    }
                }
            }
        }
        // The whole response is saved once after the loop, even when no notification matched.
        instance.saveNotifications(notifications);
        b complete = b.c();
        k_2.b(complete, "Completable.complete()");
        return complete;
    }
}

/*
 * Marks as deleted every locally stored notification of one customer whose tag falls into a given
 * category, then writes the whole store back. It loads the full NotificationsInboxDao response,
 * goes only into the result whose user equals the customer id, and compares each notification's
 * tag, after NotificationsInbox.Utils.mapToOthers, against the category, after
 * mapToPromosAndSubscription, ignoring case. Matches are changed in place, and one save persists
 * every change at the end.
 */
package ph.com.talribex.globeathome.notificationsinbox.enhancement.domain.usecase;

import io.reactivex.Completable;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

import ph.com.talribex.globeathome.dao.NotificationsInboxDao;
import ph.com.talribex.globeathome.dao.model.NotificationsInboxResponse;
import ph.com.talribex.globeathome.dao.model.NotificationsInboxResult;
import ph.com.talribex.globeathome.http.model.NotificationsInbox;

public final class ClearNotificationsUseCase {
    private final DeleteNotificationUseCase deleteNotificationUseCase;
    private final GetNotificationsViaCategoryUseCase getNotificationsViaCategoryUseCase;

    public ClearNotificationsUseCase(GetNotificationsViaCategoryUseCase getNotificationsViaCategoryUseCase, DeleteNotificationUseCase deleteNotificationUseCase) {
        Intrinsics.checkParameterIsNotNull(getNotificationsViaCategoryUseCase, "getNotificationsViaCategoryUseCase");
        Intrinsics.checkParameterIsNotNull(deleteNotificationUseCase, "deleteNotificationUseCase");
        this.getNotificationsViaCategoryUseCase = getNotificationsViaCategoryUseCase;
        this.deleteNotificationUseCase = deleteNotificationUseCase;
    }

    /**
     * All loading, marking and saving happen synchronously on the calling thread before this
     * returns. The Completable is already complete, so a subscriber gets no further work and never
     * sees an error from it.
     */
    public final Completable clearNotifications(String category, String customerId) {
        Intrinsics.checkParameterIsNotNull(category, "category");
        Intrinsics.checkParameterIsNotNull(customerId, "customerId");
        NotificationsInboxDao instance = NotificationsInboxDao.createInstance();
        Intrinsics.checkExpressionValueIsNotNull(instance, "notifInboxDao");
        NotificationsInboxResponse notifications = instance.getNotifications();
        Intrinsics.checkExpressionValueIsNotNull(notifications, "response");
        for (NotificationsInboxResult notificationsInboxResult : notifications.getResults()) {
            Intrinsics.checkExpressionValueIsNotNull(notificationsInboxResult, "notificationsInboxResult");
            // Results belonging to other users in the same store are skipped and saved back
            // unchanged.
            if (Intrinsics.areEqual(notificationsInboxResult.getUser(), customerId)) {
                for (NotificationsInbox notificationsInbox : notificationsInboxResult.getNotifications()) {
                    Intrinsics.checkExpressionValueIsNotNull(notificationsInbox, "notificationsInbox");
                    // Both sides are mapped first and then compared case-insensitively. For
                    // example, category "promos and subscriptions" becomes "Promos and
                    // Subscription", which then matches a mapped tag of "PROMOS AND SUBSCRIPTION".
                    if (StringsKt.equals(NotificationsInbox.Utils.mapToOthers(notificationsInbox.getTag()), GetNotificationsViewCustomerIdUseCaseKt.mapToPromosAndSubscription(category), true)) {
                        // The entry is kept with status "DELETED" rather than removed from the
                        // list. The synced flag is cleared so the entry is marked as not yet
                        // synced.
                        notificationsInbox.setStatus("DELETED");
                        notificationsInbox.setSynced(false);
                    }
                }
            }
        }
        // One write after the loop persists the whole response, including results that were not
        // changed. If nothing matched, the same data is still saved.
        instance.saveNotifications(notifications);
        Completable complete = Completable.complete();
        Intrinsics.checkExpressionValueIsNotNull(complete, "Completable.complete()");
        return complete;
    }
}

/*
 * Picks out the notifications whose status is exactly "UNREAD", keeping their original order.
 */
package ph.com.talribex.globeathome.notificationsinbox.enhancement.domain.usecase;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import ph.com.talribex.globeathome.http.model.NotificationsInbox;

public final class GetUnreadNotificationsUseCase {

    /**
     * Works on a list the caller already holds, with no repository call. An empty input, or one
     * with no unread entries, gives a Single of an empty list rather than an error.
     */
    public final io.reactivex.Single<List<NotificationsInbox>> get(List<? extends NotificationsInbox> list) {
        Intrinsics.checkParameterIsNotNull(list, "notifications");
        List<NotificationsInbox> arrayList = new ArrayList<>();
        for (NotificationsInbox notificationsInbox : list) {
            // The comparison is case-sensitive, and a null status never matches.
            if (Intrinsics.areEqual(notificationsInbox.getStatus(), "UNREAD")) {
                arrayList.add(notificationsInbox);
            }
        }
        io.reactivex.Single<List<NotificationsInbox>> just = io.reactivex.Single.just(arrayList);
        Intrinsics.checkExpressionValueIsNotNull(just, "Single.just(unreadNotification)");
        return just;
    }
}

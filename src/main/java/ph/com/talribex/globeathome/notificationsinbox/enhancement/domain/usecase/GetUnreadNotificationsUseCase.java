package ph.com.talribex.globeathome.notificationsinbox.enhancement.domain.usecase;

import java.util.ArrayList;
import java.util.List;

import m.y.d.k_2;

import ph.com.talribex.globeathome.http.model.NotificationsInbox;

public final class GetUnreadNotificationsUseCase {

    /**
     * Keeps only status "UNREAD", in input order. No match yields an empty list, not an error.
     */
    public final k.a.k_2<List<NotificationsInbox>> get(List<? extends NotificationsInbox> list) {
        k_2.f(list, "notifications");
        List<NotificationsInbox> arrayList = new ArrayList<>();
        for (NotificationsInbox notificationsInbox : list) {
            if (k_2.a(notificationsInbox.getStatus(), "UNREAD")) {
                arrayList.add(notificationsInbox);
            }
        }
        k.a.k_2<List<NotificationsInbox>> just = k.a.k_2.k(arrayList);
        k_2.b(just, "Single.just(unreadNotification)");
        return just;
    }
}

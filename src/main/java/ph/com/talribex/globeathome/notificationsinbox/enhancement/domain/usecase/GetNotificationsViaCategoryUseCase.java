package ph.com.talribex.globeathome.notificationsinbox.enhancement.domain.usecase;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import m.d0.q_2;
import m.t.r_2;
import m.u.a;
import m.y.d.k_2;

import ph.com.talribex.globeathome.http.model.NotificationsInbox;
import ph.com.talribex.globeathome.notificationsinbox.enhancement.domain.repository.NotificationInboxRepository;

public class GetNotificationsViaCategoryUseCase {
    private final NotificationInboxRepository repository;

    public GetNotificationsViaCategoryUseCase(NotificationInboxRepository notificationInboxRepository) {
        k_2.f(notificationInboxRepository, "repository");
        this.repository = notificationInboxRepository;
    }

    /**
     * Callers see an empty category as an error, not as an empty list. Search builds on this, so
     * an empty category makes it fail too.
     */
    public k.a.k_2<List<NotificationsInbox>> getNotificationsWithCategory(String category, String customerId) {
        k_2.f(category, "category");
        k_2.f(customerId, "customerId");
        k.a.k_2<List<NotificationsInbox>> flatMap = this.repository.getNotifications(customerId).h(notifications -> {
            // Newest first, keeping only the notifications whose tag matches the category
            Comparator<NotificationsInbox> byDateDescending = (first, second) -> a.a(second.getDate(), first.getDate());
            List<NotificationsInbox> filtered = new ArrayList<>();
            for (NotificationsInbox notification : r_2.E(r_2.H(notifications, byDateDescending))) {
                String tag = notification.getTag();
                // A null tag becomes empty before mapToOthers sees it.
                if (tag == null) {
                    tag = "";
                }
                // Only the exact string "Promos and Subscriptions" is rewritten here. Other
                // spellings pass through unchanged.
                String mappedCategory = k_2.a(category, "Promos and Subscriptions") ? "Promos and Subscription" : category;
                if (q_2.j(NotificationsInbox.Utils.mapToOthers(tag), mappedCategory, true)) {
                    filtered.add(notification);
                }
            }
            return k.a.k_2.k(filtered);
        }).h(notifications -> {
            // An empty result is reported as an error
            k.a.k_2<List<NotificationsInbox>> result = !notifications.isEmpty() ? k.a.k_2.k(notifications) : k.a.k_2.f(new Throwable());
            return result;
        });
        k_2.b(flatMap, "repository.getNotificati…able())\n                }");
        return flatMap;
    }
}

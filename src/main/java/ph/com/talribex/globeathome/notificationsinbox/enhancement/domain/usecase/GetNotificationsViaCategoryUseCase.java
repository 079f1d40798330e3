/*
 * Builds a customer's notification list for one category. The customer's notifications come from
 * the repository, are ordered newest first, and are kept only when the tag, after
 * NotificationsInbox.Utils.mapToOthers, equals the category ignoring case. The pipeline is lazy:
 * nothing runs until the returned Single is subscribed, and a repository error passes through both
 * flatMap steps unchanged. ClearNotificationsUseCase and SearchNotificationViaKeywordUseCase build
 * on this behaviour.
 */
package ph.com.talribex.globeathome.notificationsinbox.enhancement.domain.usecase;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;

import ph.com.talribex.globeathome.http.model.NotificationsInbox;
import ph.com.talribex.globeathome.notificationsinbox.enhancement.domain.repository.NotificationInboxRepository;

public class GetNotificationsViaCategoryUseCase {
    private final NotificationInboxRepository repository;

    public GetNotificationsViaCategoryUseCase(NotificationInboxRepository notificationInboxRepository) {
        Intrinsics.checkParameterIsNotNull(notificationInboxRepository, "repository");
        this.repository = notificationInboxRepository;
    }

    /**
     * Callers get an error instead of an empty list when no notification matches, so they must
     * treat that error as the empty case.
     */
    public io.reactivex.Single<List<NotificationsInbox>> getNotificationsWithCategory(String category, String customerId) {
        Intrinsics.checkParameterIsNotNull(category, "category");
        Intrinsics.checkParameterIsNotNull(customerId, "customerId");
        io.reactivex.Single<List<NotificationsInbox>> flatMap = this.repository.getNotifications(customerId).flatMap(notifications -> {
            // Newest first, keeping only the notifications whose tag matches the category
            Comparator<NotificationsInbox> byDateDescending = (first, second) -> ComparisonsKt.compareValues(second.getDate(), first.getDate());
            List<NotificationsInbox> filtered = new ArrayList<>();
            // Kotlin compareValues orders null before non-null. Because the arguments are swapped
            // here, notifications without a date end up after all dated ones.
            for (NotificationsInbox notification : CollectionsKt.toList(CollectionsKt.sortedWith(notifications, byDateDescending))) {
                String tag = notification.getTag();
                // A missing tag is compared as an empty string, so it only matches a category that
                // maps to the same value.
                if (tag == null) {
                    tag = "";
                }
                // Only the exact spelling "Promos and Subscriptions" is rewritten here. This
                // differs from mapToPromosAndSubscription, which ignores case, so "promos and
                // subscriptions" stays as is and is then compared case-insensitively.
                String mappedCategory = Intrinsics.areEqual(category, "Promos and Subscriptions") ? "Promos and Subscription" : category;
                if (StringsKt.equals(NotificationsInbox.Utils.mapToOthers(tag), mappedCategory, true)) {
                    filtered.add(notification);
                }
            }
            return io.reactivex.Single.just(filtered);
        }).flatMap(notifications -> {
            // An empty result is reported as an error
            io.reactivex.Single<List<NotificationsInbox>> result = !notifications.isEmpty() ? io.reactivex.Single.just(notifications) : io.reactivex.Single.error(new Throwable());
            return result;
        });
        Intrinsics.checkExpressionValueIsNotNull(flatMap, "repository.getNotificati…able())\n                }");
        return flatMap;
    }
}

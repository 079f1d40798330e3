package ph.com.talribex.globeathome.notificationsinbox.enhancement.domain.usecase;

import java.util.ArrayList;
import java.util.List;

import m.d0.r_2;
import m.y.d.k_2;

import ph.com.talribex.globeathome.http.model.NotificationsInbox;

public final class SearchNotificationViaKeywordUseCase {
    private final GetNotificationsViaCategoryUseCase getNotificationsViaCategoryUseCase;

    public SearchNotificationViaKeywordUseCase(GetNotificationsViaCategoryUseCase getNotificationsViaCategoryUseCase) {
        k_2.f(getNotificationsViaCategoryUseCase, "getNotificationsViaCategoryUseCase");
        this.getNotificationsViaCategoryUseCase = getNotificationsViaCategoryUseCase;
    }

    /**
     * Trims the keyword and loads the category's notifications, then keeps those whose title or
     * message contains the keyword. Both failures from an empty category and no match surface as
     * an error.
     */
    public final k.a.k_2<List<NotificationsInbox>> searchViewKeyword(String keyword, String category, String customerId) {
        k_2.f(keyword, "keyword");
        k_2.f(category, "category");
        k_2.f(customerId, "customerId");
        k.a.k_2<List<NotificationsInbox>> flatMap = k.a.k_2.r(trimKeyword(keyword), this.getNotificationsViaCategoryUseCase.getNotificationsWithCategory(category, customerId), (trimmedKeyword, categorizedNotifs) -> {
            // Keeps the notifications whose title or message contains the keyword
            List<NotificationsInbox> matches = new ArrayList<>();
            for (NotificationsInbox notification : categorizedNotifs) {
                if (r_2.s(notification.getTitle(), trimmedKeyword, true) || r_2.s(notification.getMessage(), trimmedKeyword, true)) {
                    matches.add(notification);
                }
            }
            return matches;
        }).h(notifications -> {
            // No match is reported as an error
            k.a.k_2<List<NotificationsInbox>> result = notifications.isEmpty() ? k.a.k_2.f(new Throwable()) : k.a.k_2.k(notifications);
            return result;
        });
        k_2.b(flatMap, "Single.zip(trimKeyword(k…(notifications)\n        }");
        return flatMap;
    }

    public final k.a.k_2<String> trimKeyword(String keyword) {
        k_2.f(keyword, "keyword");
        int length = keyword.length() - 1;
        // Removes the trailing spaces of the keyword
        if (keyword.length() > 1 && k_2.a(Character.toString(keyword.charAt(length)), " ")) {
            do {
                length--;
            } while (length >= 0 && k_2.a(Character.toString(keyword.charAt(length)), " "));
            // The variable length ends on the last non-space index, so length + 1 starts the
            // trailing run. For "data  ", length goes 5 to 3, giving the range 4 to 6. For an
            // all-space "   ", length reaches -1, giving the range 0 to 3.
            keyword = r_2.M(keyword, length + 1, keyword.length()).toString();
        }
        k.a.k_2<String> just = k.a.k_2.k(keyword);
        k_2.b(just, "Single.just(trimmedKeyword)");
        return just;
    }
}

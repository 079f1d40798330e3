/*
 * Searches one category of a customer's notifications for a keyword. The keyword is first trimmed
 * of trailing spaces, the category list comes from GetNotificationsViaCategoryUseCase, and the two
 * are zipped together. Notifications whose title or message contains the trimmed keyword, ignoring
 * case, are kept in category order. An empty match list becomes an error, just as an empty
 * category does upstream.
 */
package ph.com.talribex.globeathome.notificationsinbox.enhancement.domain.usecase;

import java.util.ArrayList;
import java.util.List;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

import ph.com.talribex.globeathome.http.model.NotificationsInbox;

public final class SearchNotificationViaKeywordUseCase {
    private final GetNotificationsViaCategoryUseCase getNotificationsViaCategoryUseCase;

    public SearchNotificationViaKeywordUseCase(GetNotificationsViaCategoryUseCase getNotificationsViaCategoryUseCase) {
        Intrinsics.checkParameterIsNotNull(getNotificationsViaCategoryUseCase, "getNotificationsViaCategoryUseCase");
        this.getNotificationsViaCategoryUseCase = getNotificationsViaCategoryUseCase;
    }

    public final io.reactivex.Single<List<NotificationsInbox>> searchViewKeyword(String keyword, String category, String customerId) {
        Intrinsics.checkParameterIsNotNull(keyword, "keyword");
        Intrinsics.checkParameterIsNotNull(category, "category");
        Intrinsics.checkParameterIsNotNull(customerId, "customerId");
        // zip emits only once both sources succeed. If the category lookup errors, for example
        // because the category holds no notifications, the search fails with that error and the
        // filter never runs.
        io.reactivex.Single<List<NotificationsInbox>> flatMap = io.reactivex.Single.zip(trimKeyword(keyword), this.getNotificationsViaCategoryUseCase.getNotificationsWithCategory(category, customerId), (trimmedKeyword, categorizedNotifs) -> {
            // Keeps the notifications whose title or message contains the keyword
            List<NotificationsInbox> matches = new ArrayList<>();
            for (NotificationsInbox notification : categorizedNotifs) {
                // Title is checked before message, and one hit is enough. A keyword left empty
                // after trimming is contained in every string, so it keeps the whole category.
                if (StringsKt.contains(notification.getTitle(), trimmedKeyword, true) || StringsKt.contains(notification.getMessage(), trimmedKeyword, true)) {
                    matches.add(notification);
                }
            }
            return matches;
        }).flatMap(notifications -> {
            // No match is reported as an error
            io.reactivex.Single<List<NotificationsInbox>> result = notifications.isEmpty() ? io.reactivex.Single.error(new Throwable()) : io.reactivex.Single.just(notifications);
            return result;
        });
        Intrinsics.checkExpressionValueIsNotNull(flatMap, "Single.zip(trimKeyword(k…(notifications)\n        }");
        return flatMap;
    }

    /**
     * Trims only trailing space characters. Leading spaces and other whitespace such as tabs are
     * kept, and a one-character keyword is returned unchanged even if it is a space.
     */
    public final io.reactivex.Single<String> trimKeyword(String keyword) {
        Intrinsics.checkParameterIsNotNull(keyword, "keyword");
        // length starts as the index of the last character. For an empty keyword it is -1, but the
        // length check below prevents any charAt call.
        int length = keyword.length() - 1;
        // Removes the trailing spaces of the keyword
        if (keyword.length() > 1 && Intrinsics.areEqual(Character.toString(keyword.charAt(length)), " ")) {
            // Worked example: for "wifi  " the index starts at 5, steps down through 4 (a space)
            // to 3 ('i') and stops. Range 4 to 6 is then removed, giving "wifi". For two spaces
            // the index reaches -1 and the result is "".
            do {
                length--;
            } while (length >= 0 && Intrinsics.areEqual(Character.toString(keyword.charAt(length)), " "));
            keyword = StringsKt.removeRange(keyword, length + 1, keyword.length()).toString();
        }
        io.reactivex.Single<String> just = io.reactivex.Single.just(keyword);
        Intrinsics.checkExpressionValueIsNotNull(just, "Single.just(trimmedKeyword)");
        return just;
    }
}

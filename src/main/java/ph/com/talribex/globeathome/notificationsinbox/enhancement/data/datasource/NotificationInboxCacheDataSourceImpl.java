package ph.com.talribex.globeathome.notificationsinbox.enhancement.data.datasource;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import m.b0.g_2;
import m.f_2;
import m.t.j_2;
import m.t.r_2;
import m.y.d.k_2;
import m.y.d.o_2;
import m.y.d.t_2;

import ph.com.talribex.globeathome.dao.model.NotificationsInboxResponse;
import ph.com.talribex.globeathome.dao.model.NotificationsInboxResult;
import ph.com.talribex.globeathome.http.model.NotificationsInbox;

/**
 * Every call re-reads the whole inbox JSON stored in SharedPreferences under NOTIFICATION_INBOX,
 * so no notification list is kept between calls.
 */
public final class NotificationInboxCacheDataSourceImpl implements NotificationInboxCacheDataSource {

    public static final g_2[] $$delegatedProperties;

    private final f_2 gson;
    private final SharedPreferences sharedPreferences;

    static {
        o_2 gsonProperty = new o_2(t_2.b(NotificationInboxCacheDataSourceImpl.class), "gson", "getGson()Lcom/google/gson/Gson;");
        t_2.d(gsonProperty);
        $$delegatedProperties = new g_2[]{gsonProperty};
    }

    public NotificationInboxCacheDataSourceImpl(SharedPreferences sharedPreferences) {
        k_2.f(sharedPreferences, "sharedPreferences");
        this.sharedPreferences = sharedPreferences;
        this.gson = m.g_2.a(GsonSupplier.INSTANCE);
    }

    private final Gson getGson() {
        f_2 lazy = this.gson;
        g_2 property = $$delegatedProperties[0];
        return (Gson) lazy.getValue();
    }

    @Override
    public k.a.k_2<Map<String, String>> getCategories(String accountType) {
        Map<String, String> notificationCategories;
        k_2.f(accountType, "accountType");
        int hashCode = accountType.hashCode();
        // Only an exact, case-sensitive "PREPAID" gets the prepaid set; any other value, including
        // lowercase "prepaid", gets the postpaid set. The hash comparison only short-cuts the
        // equals check.
        if (hashCode != 399611855 || !accountType.equals("PREPAID")) {
            notificationCategories = new PostPaidCategories().getCategories();
        } else {
            notificationCategories = new PrepaidCategories().getCategories();
        }
        k.a.k_2<Map<String, String>> single = k.a.k_2.k(notificationCategories);
        k_2.b(single, "Single.just(notificationCategories)");
        return single;
    }

    @Override
    public k.a.k_2<NotificationsInbox> getNotificationWithBBMessageId(String bbMessageId, String customerId) {
        k_2.f(bbMessageId, "bbMessageId");
        k_2.f(customerId, "customerId");
        SharedPreferences sharedPreferences = this.sharedPreferences;
        NotificationInboxRemoteDataSourceImpl.Constant constant = NotificationInboxRemoteDataSourceImpl.Constant;
        // A missing key yields "", which the parser below turns into an empty list rather than a
        // failure.
        String string = sharedPreferences.getString(constant.getNOTIFICATION_INBOX(), "");
        if (string == null) {
            string = "";
        }
        k_2.b(string, "sharedPreferences.getStr\u2026                \"\") ?: \"\"");
        Iterable<NotificationsInbox> notifications = getNotifications(string, customerId);
        ArrayList<NotificationsInbox> matchedNotifications = new ArrayList<>();
        // DELETED entries are not filtered out here, so a deleted notification can still be found
        // by its id.
        for (NotificationsInbox notification : notifications) {
            if (k_2.a(notification.getBbMessageId(), bbMessageId)) {
                matchedNotifications.add(notification);
            }
        }
        // If the id occurs more than once, the first stored match is returned; with no match, a
        // Throwable naming the id is wrapped instead.
        if (!matchedNotifications.isEmpty()) {
            k.a.k_2<NotificationsInbox> single = k.a.k_2.k(r_2.y(matchedNotifications));
            k_2.b(single, "Single.just(matchedNotification.first())");
            return single;
        }
        k.a.k_2<NotificationsInbox> error = k.a.k_2.f(new Throwable("No notification with bbMessageId of " + bbMessageId + '!'));
        k_2.b(error, "Single.error(Throwable(\"\u2026ageId of $bbMessageId!\"))");
        return error;
    }

    /**
     * Parses the inbox JSON and returns the notifications of the first result whose user equals
     * customerId. Later results for the same user are ignored. The list is empty when the JSON is
     * empty, has no results, has no result for this customer, or that result has no notifications.
     * Gson's exception on malformed JSON is not caught.
     */
    public final List<NotificationsInbox> getNotifications(String json, String customerId) {
        NotificationsInboxResult[] results;
        k_2.f(json, "$this$getNotifications");
        k_2.f(customerId, "customerId");
        NotificationsInboxResponse notificationsInboxResponse = getGson().fromJson(json, NotificationsInboxResponse.class);
        if (notificationsInboxResponse == null || (results = notificationsInboxResponse.getResults()) == null) {
            results = new NotificationsInboxResult[0];
        }
        ArrayList<NotificationsInboxResult> userResults = new ArrayList<>();
        for (NotificationsInboxResult notificationsInboxResult : results) {
            k_2.b(notificationsInboxResult, "it");
            if (k_2.a(notificationsInboxResult.getUser(), customerId)) {
                userResults.add(notificationsInboxResult);
            }
        }
        if (!userResults.isEmpty()) {
            NotificationsInboxResult firstResult = (NotificationsInboxResult) r_2.y(userResults);
            k_2.b(firstResult, "results.first()");
            NotificationsInbox[] notifications = firstResult.getNotifications();
            if (notifications != null) {
                return m.t.f_2.a(notifications);
            }
        }
        return m.t.f_2.a(new NotificationsInbox[0]);
    }

    @Override
    public k.a.k_2<List<NotificationsInbox>> getNotifications(String customerId) {
        k_2.f(customerId, "customerId");
        SharedPreferences sharedPreferences = this.sharedPreferences;
        NotificationInboxRemoteDataSourceImpl.Constant constant = NotificationInboxRemoteDataSourceImpl.Constant;
        String string = sharedPreferences.getString(constant.getNOTIFICATION_INBOX(), "");
        if (string == null) {
            string = "";
        }
        k_2.b(string, "sharedPreferences.getStr\u2026                \"\") ?: \"\"");
        Iterable<NotificationsInbox> notifications = getNotifications(string, customerId);
        ArrayList<NotificationsInbox> filteredNotifications = new ArrayList<>();
        for (NotificationsInbox notification : notifications) {
            // Entries whose status is "DELETED" are left out; every other status, including null,
            // is kept.
            if (!k_2.a(notification.getStatus(), "DELETED")) {
                filteredNotifications.add(notification);
            }
        }
        k.a.k_2<List<NotificationsInbox>> single = k.a.k_2.k(filteredNotifications);
        k_2.b(single, "Single.just(filteredNotifications)");
        return single;
    }

    @Override
    public k.a.k_2<List<NotificationsInbox>> getNotificationsWithCategory(String category, String customerId) {
        k_2.f(category, "category");
        k_2.f(customerId, "customerId");
        k.a.k_2<List<NotificationsInbox>> single = k.a.k_2.k(j_2.d());
        k_2.b(single, "Single.just(emptyList())");
        return single;
    }

    @Override
    public k.a.k_2<NotificationsInbox> updateNotificationStatus(String status, String bbMessageId, String customerId) {
        k.a.k_2<NotificationsInbox> result;
        String expression;
        k_2.f(status, "status");
        k_2.f(bbMessageId, "bbMessageId");
        k_2.f(customerId, "customerId");
        // Uses the already filtered list, so DELETED entries are never matched. An empty list
        // gives the error below.
        List<NotificationsInbox> notifications = (List) getNotifications(customerId).c();
        if (notifications.isEmpty()) {
            result = k.a.k_2.f(new Throwable("There is no notifications to update!"));
            expression = "Single.error<Notificatio\u2026tifications to update!\"))";
        } else {
            ArrayList<NotificationsInbox> updatedNotifications = new ArrayList<>();
            k_2.b(notifications, "notifications");
            // Every notification with this id gets the new status and setSynced(false); the first
            // of them is returned.
            for (NotificationsInbox notification : notifications) {
                if (k_2.a(notification.getBbMessageId(), bbMessageId)) {
                    updatedNotifications.add(notification);
                }
            }
            for (NotificationsInbox notification : updatedNotifications) {
                notification.setStatus(status);
                notification.setSynced(false);
            }
            result = k.a.k_2.k(r_2.y(updatedNotifications));
            expression = "Single.just(updatedNotifications.first())";
        }
        k_2.b(result, expression);
        return result;
    }
}

/*
 * Serves the notification inbox from one JSON string stored in SharedPreferences, under the key
 * exposed by NotificationInboxRemoteDataSourceImpl.Constant. Every read parses the whole string
 * with a lazily built Gson. It keeps only the first result whose user equals the customer id and
 * works on that result's notifications. Status changes re-read and re-parse the stored string,
 * edit the matching entries and write the whole document back. Categories come from fixed maps
 * chosen by account type. Each Single wraps a value computed when the method is called, so the
 * work runs on the calling thread before anyone subscribes.
 */
package ph.com.talribex.globeathome.notificationsinbox.enhancement.data.datasource;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.reflect.KProperty;
import kotlin.Lazy;
import kotlin.collections.CollectionsKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import ph.com.talribex.globeathome.dao.model.NotificationsInboxResponse;
import ph.com.talribex.globeathome.dao.model.NotificationsInboxResult;
import ph.com.talribex.globeathome.http.model.NotificationsInbox;

public final class NotificationInboxCacheDataSourceImpl implements NotificationInboxCacheDataSource {

    public static final KProperty[] $$delegatedProperties;

    /**
     * Created on the first getGson call through GsonSupplier, then reused by every parse and write
     * of this instance.
     */
    private final Lazy gson;
    private final SharedPreferences sharedPreferences;

    static {
        PropertyReference1Impl gsonProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(NotificationInboxCacheDataSourceImpl.class), "gson", "getGson()Lcom/google/gson/Gson;");
        Reflection.property1(gsonProperty);
        $$delegatedProperties = new KProperty[]{gsonProperty};
    }

    public NotificationInboxCacheDataSourceImpl(SharedPreferences sharedPreferences) {
        Intrinsics.checkParameterIsNotNull(sharedPreferences, "sharedPreferences");
        this.sharedPreferences = sharedPreferences;
        this.gson = kotlin.LazyKt.lazy(GsonSupplier.INSTANCE);
    }

    private final Gson getGson() {
        Lazy lazy = this.gson;
        KProperty property = $$delegatedProperties[0];
        return (Gson) lazy.getValue();
    }

    @Override
    public io.reactivex.Single<Map<String, String>> getCategories(String accountType) {
        Map<String, String> notificationCategories;
        Intrinsics.checkParameterIsNotNull(accountType, "accountType");
        int hashCode = accountType.hashCode();
        // Prepaid categories are used only when accountType has that hash and also equals
        // "PREPAID". Any other string, including an empty one or "prepaid" in lower case, falls
        // through to the postpaid map.
        if (hashCode != 399611855 || !accountType.equals("PREPAID")) {
            notificationCategories = new PostPaidCategories().getCategories();
        } else {
            notificationCategories = new PrepaidCategories().getCategories();
        }
        io.reactivex.Single<Map<String, String>> single = io.reactivex.Single.just(notificationCategories);
        Intrinsics.checkExpressionValueIsNotNull(single, "Single.just(notificationCategories)");
        return single;
    }

    @Override
    public io.reactivex.Single<NotificationsInbox> getNotificationWithBBMessageId(String bbMessageId, String customerId) {
        Intrinsics.checkParameterIsNotNull(bbMessageId, "bbMessageId");
        Intrinsics.checkParameterIsNotNull(customerId, "customerId");
        SharedPreferences sharedPreferences = this.sharedPreferences;
        NotificationInboxRemoteDataSourceImpl.Constant constant = NotificationInboxRemoteDataSourceImpl.Constant;
        // A missing key yields the empty default, and Gson parses an empty string to null. The
        // helper below turns that into an empty list, so the method ends in the not-found error.
        String notificationsJson = sharedPreferences.getString(constant.getNOTIFICATION_INBOX(), "");
        // Guards against a stored null so the parser always receives a string.
        if (notificationsJson == null) {
            notificationsJson = "";
        }
        Intrinsics.checkExpressionValueIsNotNull(notificationsJson, "sharedPreferences.getStr\u2026                \"\") ?: \"\"");
        // Unlike getNotifications(customerId), this list still holds entries marked DELETED, so a
        // deleted message can still be found by its id.
        Iterable<NotificationsInbox> notifications = getNotifications(notificationsJson, customerId);
        ArrayList<NotificationsInbox> matchedNotifications = new ArrayList<>();
        for (NotificationsInbox notification : notifications) {
            if (Intrinsics.areEqual(notification.getBbMessageId(), bbMessageId)) {
                matchedNotifications.add(notification);
            }
        }
        // If several entries share the id, only the first in stored order is returned.
        if (!matchedNotifications.isEmpty()) {
            io.reactivex.Single<NotificationsInbox> single = io.reactivex.Single.just(CollectionsKt.first(matchedNotifications));
            Intrinsics.checkExpressionValueIsNotNull(single, "Single.just(matchedNotification.first())");
            return single;
        }
        io.reactivex.Single<NotificationsInbox> error = io.reactivex.Single.error(new Throwable("No notification with bbMessageId of " + bbMessageId + '!'));
        Intrinsics.checkExpressionValueIsNotNull(error, "Single.error(Throwable(\"\u2026ageId of $bbMessageId!\"))");
        return error;
    }

    /**
     * Turns the stored JSON into one customer's notification list. A null response, null results
     * or a customer with no result give an empty list. If the customer appears in several results,
     * only the first is read: for results of users A, B, A with customerId A, just the first A's
     * notifications come back. The list is a view over a freshly parsed array, so edits to its
     * entries are not stored.
     */
    public final List<NotificationsInbox> getNotifications(String json, String customerId) {
        NotificationsInboxResult[] results;
        Intrinsics.checkParameterIsNotNull(json, "$this$getNotifications");
        Intrinsics.checkParameterIsNotNull(customerId, "customerId");
        NotificationsInboxResponse notificationsInboxResponse = getGson().fromJson(json, NotificationsInboxResponse.class);
        if (notificationsInboxResponse == null || (results = notificationsInboxResponse.getResults()) == null) {
            results = new NotificationsInboxResult[0];
        }
        ArrayList<NotificationsInboxResult> userResults = new ArrayList<>();
        for (NotificationsInboxResult notificationsInboxResult : results) {
            Intrinsics.checkExpressionValueIsNotNull(notificationsInboxResult, "it");
            if (Intrinsics.areEqual(notificationsInboxResult.getUser(), customerId)) {
                userResults.add(notificationsInboxResult);
            }
        }
        if (!userResults.isEmpty()) {
            NotificationsInboxResult firstResult = (NotificationsInboxResult) CollectionsKt.first(userResults);
            Intrinsics.checkExpressionValueIsNotNull(firstResult, "results.first()");
            NotificationsInbox[] notifications = firstResult.getNotifications();
            // A result whose notifications array is null counts as empty.
            if (notifications != null) {
                return kotlin.collections.ArraysKt.asList(notifications);
            }
        }
        return kotlin.collections.ArraysKt.asList(new NotificationsInbox[0]);
    }

    @Override
    public io.reactivex.Single<List<NotificationsInbox>> getNotifications(String customerId) {
        Intrinsics.checkParameterIsNotNull(customerId, "customerId");
        SharedPreferences sharedPreferences = this.sharedPreferences;
        NotificationInboxRemoteDataSourceImpl.Constant constant = NotificationInboxRemoteDataSourceImpl.Constant;
        String notificationsJson = sharedPreferences.getString(constant.getNOTIFICATION_INBOX(), "");
        if (notificationsJson == null) {
            notificationsJson = "";
        }
        Intrinsics.checkExpressionValueIsNotNull(notificationsJson, "sharedPreferences.getStr\u2026                \"\") ?: \"\"");
        Iterable<NotificationsInbox> notifications = getNotifications(notificationsJson, customerId);
        ArrayList<NotificationsInbox> filteredNotifications = new ArrayList<>();
        for (NotificationsInbox notification : notifications) {
            if (!Intrinsics.areEqual(notification.getStatus(), "DELETED")) {
                filteredNotifications.add(notification);
            }
        }
        io.reactivex.Single<List<NotificationsInbox>> single = io.reactivex.Single.just(filteredNotifications);
        Intrinsics.checkExpressionValueIsNotNull(single, "Single.just(filteredNotifications)");
        return single;
    }

    @Override
    public io.reactivex.Single<List<NotificationsInbox>> getNotificationsWithCategory(String category, String customerId) {
        Intrinsics.checkParameterIsNotNull(category, "category");
        Intrinsics.checkParameterIsNotNull(customerId, "customerId");
        io.reactivex.Single<List<NotificationsInbox>> single = io.reactivex.Single.just(CollectionsKt.emptyList());
        Intrinsics.checkExpressionValueIsNotNull(single, "Single.just(emptyList())");
        return single;
    }

    @Override
    public io.reactivex.Single<NotificationsInbox> updateNotificationStatus(String status, String bbMessageId, String customerId) {
        io.reactivex.Single<NotificationsInbox> result;
        String expression;
        Intrinsics.checkParameterIsNotNull(status, "status");
        Intrinsics.checkParameterIsNotNull(bbMessageId, "bbMessageId");
        Intrinsics.checkParameterIsNotNull(customerId, "customerId");
        List<NotificationsInbox> notifications = getNotifications(customerId).blockingGet();
        // Empty covers both no stored data and a customer whose entries are all deleted.
        if (notifications.isEmpty()) {
            result = io.reactivex.Single.error(new Throwable("There is no notifications to update!"));
            expression = "Single.error<Notificatio\u2026tifications to update!\"))";
        } else {
            ArrayList<NotificationsInbox> updatedNotifications = new ArrayList<>();
            Intrinsics.checkExpressionValueIsNotNull(notifications, "notifications");
            for (NotificationsInbox notification : notifications) {
                if (Intrinsics.areEqual(notification.getBbMessageId(), bbMessageId)) {
                    updatedNotifications.add(notification);
                }
            }
            // These objects come from a separate parse, so changing them only shapes the returned
            // value; the stored copy is edited below.
            for (NotificationsInbox notification : updatedNotifications) {
                notification.setStatus(status);
                notification.setSynced(false);
            }
            // The same change is made in the stored inbox, in the customer's first result as
            // getNotifications reads it, and saved, so the next read keeps the new status.
            NotificationInboxRemoteDataSourceImpl.Constant constant = NotificationInboxRemoteDataSourceImpl.Constant;
            NotificationsInboxResponse storedResponse = getGson().fromJson(this.sharedPreferences.getString(constant.getNOTIFICATION_INBOX(), ""), NotificationsInboxResponse.class);
            for (NotificationsInboxResult storedResult : storedResponse.getResults()) {
                if (Intrinsics.areEqual(storedResult.getUser(), customerId)) {
                    for (NotificationsInbox notification : storedResult.getNotifications()) {
                        // The DELETED check keeps a deleted entry from being revived, matching the
                        // filtered list above. Every non-deleted entry with the id is changed,
                        // though only the first is returned.
                        if (Intrinsics.areEqual(notification.getBbMessageId(), bbMessageId) && !Intrinsics.areEqual(notification.getStatus(), "DELETED")) {
                            notification.setStatus(status);
                            notification.setSynced(false);
                        }
                    }
                    break;
                }
            }
            // The whole document is written back even when no entry matched. apply updates the
            // in-memory preferences at once and writes to disk in the background, so an immediate
            // re-read already sees the new status.
            this.sharedPreferences.edit().putString(constant.getNOTIFICATION_INBOX(), getGson().toJson(storedResponse)).apply();
            // No match among non-deleted entries gives the same error text as
            // getNotificationWithBBMessageId.
            result = updatedNotifications.isEmpty()
                    ? io.reactivex.Single.<NotificationsInbox>error(new Throwable("No notification with bbMessageId of " + bbMessageId + '!'))
                    : io.reactivex.Single.just(CollectionsKt.first(updatedNotifications));
            expression = "Single.just(updatedNotifications.first())";
        }
        Intrinsics.checkExpressionValueIsNotNull(result, expression);
        return result;
    }
}

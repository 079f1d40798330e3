/*
 * Domain-facing repository for the notification inbox that forwards its calls to the cache data
 * source. Reading and deleting are both status updates on the stored copy, using "READ" and
 * "DELETED". Categories are turned from a name-to-image map into NotificationCategory objects.
 * Factory builds an instance over the application's shared preferences.
 */
package ph.com.talribex.globeathome.notificationsinbox.enhancement.data.repository;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import ph.com.talribex.globeathome.base.BbAllInOneApplication;
import ph.com.talribex.globeathome.http.model.NotificationsInbox;
import ph.com.talribex.globeathome.notificationsinbox.enhancement.data.datasource.NotificationInboxCacheDataSource;
import ph.com.talribex.globeathome.notificationsinbox.enhancement.data.datasource.NotificationInboxCacheDataSourceImpl;
import ph.com.talribex.globeathome.notificationsinbox.enhancement.data.datasource.NotificationInboxRemoteDataSource;
import ph.com.talribex.globeathome.notificationsinbox.enhancement.data.datasource.NotificationInboxRemoteDataSourceImpl;
import ph.com.talribex.globeathome.notificationsinbox.enhancement.domain.entity.NotificationCategory;
import ph.com.talribex.globeathome.notificationsinbox.enhancement.domain.repository.NotificationInboxRepository;

public final class NotificationInboxRepositoryImpl implements NotificationInboxRepository {
    public static final Factory Factory = new Factory(null);

    /**
     * Static shortcut so Java callers need not go through the Factory field.
     */
    public static NotificationInboxRepositoryImpl create() {
        return Factory.create();
    }
    private final NotificationInboxCacheDataSource cacheDataSource;
    private final NotificationInboxRemoteDataSource remoteDataSource;

    public static final class Factory {
        private Factory() {
        }

        public final NotificationInboxRepositoryImpl create() {
            // The cache data source gets the app-wide preferences, so every repository built here
            // shares one stored inbox.
            SharedPreferences sharedPrefs = BbAllInOneApplication.getSharedPrefs();
            Object delegatedProperties = NotificationInboxCacheDataSourceImpl.$$delegatedProperties;
            Intrinsics.checkExpressionValueIsNotNull(sharedPrefs, "sharedPreferences");
            return new NotificationInboxRepositoryImpl(new NotificationInboxCacheDataSourceImpl(sharedPrefs), new NotificationInboxRemoteDataSourceImpl());
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }
    }

    public NotificationInboxRepositoryImpl(NotificationInboxCacheDataSource cacheDataSource, NotificationInboxRemoteDataSource remoteDataSource) {
        Intrinsics.checkParameterIsNotNull(cacheDataSource, "cacheDataSource");
        Intrinsics.checkParameterIsNotNull(remoteDataSource, "remoteDataSource");
        this.cacheDataSource = cacheDataSource;
        this.remoteDataSource = remoteDataSource;
    }

    @Override
    public io.reactivex.Single<NotificationsInbox> deleteNotificationWithMessageId(String bbMessageId, String customerId) {
        Intrinsics.checkParameterIsNotNull(bbMessageId, "bbMessageId");
        Intrinsics.checkParameterIsNotNull(customerId, "customerId");
        return this.cacheDataSource.updateNotificationStatus("DELETED", bbMessageId, customerId);
    }

    @Override
    public io.reactivex.Single<List<NotificationCategory>> getCategories(String accountType) {
        Intrinsics.checkParameterIsNotNull(accountType, "accountType");
        io.reactivex.Single categories = this.cacheDataSource.getCategories(accountType).flatMap(new Function() {
            @Override
            public Object apply(Object o) {
                Map it = (Map) o;
                Intrinsics.checkParameterIsNotNull(it, "it");
                // An empty map becomes an error with no message instead of an empty list. The
                // cache implementation here always returns three or four entries.
                return !it.isEmpty() ? io.reactivex.Single.just(NotificationInboxRepositoryImpl.this.mapToDomain(it))
                        : io.reactivex.Single.error(new Throwable());
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(categories, "cacheDataSource.getCateg\u2026able())\n                }");
        return categories;
    }

    @Override
    public io.reactivex.Single<NotificationsInbox> getNotificationWithBBMessageId(String bbMessageId, String customerId) {
        Intrinsics.checkParameterIsNotNull(bbMessageId, "bbMessageId");
        Intrinsics.checkParameterIsNotNull(customerId, "customerId");
        return this.cacheDataSource.getNotificationWithBBMessageId(bbMessageId, customerId);
    }

    @Override
    public io.reactivex.Single<List<NotificationsInbox>> getNotifications(String customerId) {
        Intrinsics.checkParameterIsNotNull(customerId, "customerId");
        return this.cacheDataSource.getNotifications(customerId);
    }

    /**
     * Builds one NotificationCategory per entry, name then image, in the map's iteration order.
     * For the prepaid map that order is Promos and Subscriptions, Advisory, Others.
     */
    public final List<NotificationCategory> mapToDomain(Map<String, String> map) {
        Intrinsics.checkParameterIsNotNull(map, "$this$mapToDomain");
        List<NotificationCategory> categories = new ArrayList<>();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            categories.add(new NotificationCategory(key, value));
        }
        return categories;
    }

    @Override
    public io.reactivex.Single<NotificationsInbox> readNotificationWithMessageId(String bbMessageId, String customerId) {
        Intrinsics.checkParameterIsNotNull(bbMessageId, "bbMessageId");
        Intrinsics.checkParameterIsNotNull(customerId, "customerId");
        return this.cacheDataSource.updateNotificationStatus("READ", bbMessageId, customerId);
    }
}

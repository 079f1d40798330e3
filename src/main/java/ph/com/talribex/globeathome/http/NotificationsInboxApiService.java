/*
 * Wraps NotificationsInboxApi so that each inbox read or status update first makes sure an access
 * token is available. Both public paths check AccessTokenPrefs. When the token has expired, they
 * request a new one with the customer's device and client IDs from UserPrefs, then chain the real
 * request with flatMap so it is sent only after the token call emits. If the token call fails, the
 * error reaches the subscriber and the inbox request is never made.
 */
package ph.com.talribex.globeathome.http;

import android.content.Context;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import ph.com.talribex.globeathome.dao.model.NotificationsInboxResponse;
import ph.com.talribex.globeathome.http.model.AccessTokenResponse;
import ph.com.talribex.globeathome.http.model.NotificationsInboxRequest;
import ph.com.talribex.globeathome.http.model.UpdateNotificationsInboxRequest;
import ph.com.talribex.globeathome.http.model.UpdateNotificationsInboxResponse;
import ph.com.talribex.globeathome.http.util.AccessTokenPrefs;
import ph.com.talribex.globeathome.prefs.UserPrefs;

public class NotificationsInboxApiService extends BaseApiService {

    /**
     * Holds the instance returned by createServiceInstance. It is filled on the first factory call
     * and reused afterwards, so a context passed on later calls is ignored.
     */
    private static NotificationsInboxApiService apiService;
    private final NotificationsInboxApi api = retrofit.create(NotificationsInboxApi.class);
    /**
     * Passed to every token refresh made by this instance.
     */
    private final Context context;

    public NotificationsInboxApiService(Context context) {
        this.context = context;
    }

    /**
     * Called inside flatMap once a new token arrives. The token response is not read, and the
     * original query values are forwarded unchanged.
     */
    private ObservableSource getNotificationsAfterTokenRefresh(String customerIdentifier,
                                                                        String numbers,
                                                                        boolean count,
                                                                        AccessTokenResponse accessTokenResponse) throws Exception {
        return api.getNotifications(customerIdentifier, numbers, count);
    }

    public static NotificationsInboxApiService createServiceInstance(Context context) {
        if (apiService == null) {
            apiService = new NotificationsInboxApiService(context);
        }
        return apiService;
    }

    public Observable<NotificationsInboxResponse> getNotifications(String customerIdentifier, String numbers) {
        // Sends count as false, so callers that only need the list never set that flag.
        return getNotifications(customerIdentifier, numbers, false);
    }

    public Observable<NotificationsInboxResponse> getNotifications(String customerIdentifier, String numbers, boolean count) {
        if (AccessTokenPrefs.isAccessTokenExpired()) {
            return AccessTokenApiService.createAccessTokenApiServiceInstance()
                    .getAccessToken(context, customerIdentifier,
                            UserPrefs.getDevIdByCustomerID(customerIdentifier), UserPrefs.getClientIdByCustomerID(customerIdentifier))
                    .flatMap(accessTokenResponse -> getNotificationsAfterTokenRefresh(customerIdentifier, numbers, count, accessTokenResponse));
        } else {
            return api.getNotifications(customerIdentifier, numbers, count);
        }
    }

    /**
     * The request body is built once, before the branch, so the direct path and the refresh path
     * send the same object. It is final because the anonymous Function below captures it.
     */
    public Observable<UpdateNotificationsInboxResponse> updateNotificationsStatus(final String customerIdentifier,
                                                                                                 NotificationsInboxRequest notificationsInboxRequest[]) {
        final UpdateNotificationsInboxRequest updateNotificationsInboxRequest = new UpdateNotificationsInboxRequest();
        updateNotificationsInboxRequest.setCustomerId(customerIdentifier);
        updateNotificationsInboxRequest.setNotificationsInboxRequest(notificationsInboxRequest);

        if (AccessTokenPrefs.isAccessTokenExpired()) {
            return AccessTokenApiService.createAccessTokenApiServiceInstance()
                    .getAccessToken(context, customerIdentifier,
                            UserPrefs.getDevIdByCustomerID(customerIdentifier), UserPrefs.getClientIdByCustomerID(customerIdentifier))
                    .flatMap(new Function<AccessTokenResponse, ObservableSource<UpdateNotificationsInboxResponse>>() {
                        @Override
                        public ObservableSource<UpdateNotificationsInboxResponse> apply(AccessTokenResponse accessTokenResponse) throws Exception {
                            return api.updateNotificationsStatus(updateNotificationsInboxRequest);
                        }
                    });
        } else {
            return api.updateNotificationsStatus(updateNotificationsInboxRequest);
        }
    }
}

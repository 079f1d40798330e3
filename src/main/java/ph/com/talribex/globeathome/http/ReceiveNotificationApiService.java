/*
 * Fetches device notifications for a customer through one shared service object. The caller
 * decides whether the access token has expired. If it has, a token request runs first, and the
 * notification request is subscribed only after that request emits. Otherwise the notification
 * request is returned directly.
 */
package ph.com.talribex.globeathome.http;

import android.content.Context;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import ph.com.talribex.globeathome.http.model.AccessTokenResponse;
import ph.com.talribex.globeathome.http.model.ReceiveNotificationResponse;
import ph.com.talribex.globeathome.prefs.UserPrefs;

/**
 * Receive Notification api service
 */
public class ReceiveNotificationApiService extends BaseApiService {

    /**
     * The singleton instance.
     */
    private static ReceiveNotificationApiService service;

    /**
     * Retrofit proxy for the notifications endpoint, built from the retrofit configuration
     * supplied by BaseApiService.
     */
    private final ReceiveNotificationApi api;

    public ReceiveNotificationApiService(){
        api =  retrofit.create(ReceiveNotificationApi.class);
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static ReceiveNotificationApiService createInstance(){
        if(service == null){
            service = new ReceiveNotificationApiService();
        }

        return service;
    }

    /**
     * The token response is never read. flatMap only delays the notification call until the token
     * observable emits, so a token error ends the stream before any notification request is sent.
     * The same customerId goes to both requests.
     */
    public Observable<ReceiveNotificationResponse> getNotificationWith(final Context context, final boolean isTokenExpired, final String customerId){
        if(isTokenExpired){
            return AccessTokenApiService
                    .createAccessTokenApiServiceInstance()
                    .getAccessToken(context, customerId,
                            UserPrefs.getDevIdByCustomerID(customerId),
                            UserPrefs.getClientIdByCustomerID(customerId))
                    .flatMap(new Function<AccessTokenResponse, ObservableSource<ReceiveNotificationResponse>>() {
                        @Override
                        public ObservableSource<ReceiveNotificationResponse> apply(AccessTokenResponse accessTokenResponse) throws Exception {
                            return api.getNotificationWith(customerId);
                        }
                    });
        }else{
            return api.getNotificationWith(customerId);
        }
    }
}

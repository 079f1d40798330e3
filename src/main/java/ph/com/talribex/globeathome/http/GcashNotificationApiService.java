/*
 * Sends a notification through GcashPushNotificationApi and renews the external access token first
 * when it has expired. createServiceInstance keeps a single static instance, built with the
 * Context of the first call; later Context arguments are ignored. The expiry check runs each time
 * gcashPushNotification is called, not once per instance.
 */
package ph.com.talribex.globeathome.http;

import android.content.Context;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import ph.com.talribex.globeathome.http.model.AccessTokenResponse;
import ph.com.talribex.globeathome.http.util.AccessTokenPrefs;

public class GcashNotificationApiService extends BaseApiService{
    private final Context context;

    private static GcashNotificationApiService apiService = null;
    private final GcashPushNotificationApi api;


    public GcashNotificationApiService(Context context){
        // The inherited retrofit field must already be set when this constructor runs, because the
        // API proxy is built from it here.
        this.api = retrofit.create(GcashPushNotificationApi.class);
        this.context = context;
    }

    /**
     * The token response is not read; taking it lets this method follow the token fetch in
     * flatMap, so the post goes out only after the token arrives.
     */
    private ObservableSource sendGcashPushNotification(GcashKYCRequest gcashKYCRequest, AccessTokenResponse accessTokenResponse) throws Exception {
        return api.gcashPushNotification(gcashKYCRequest);
    }

    public static GcashNotificationApiService createServiceInstance(Context context){
        if(apiService == null){
            apiService = new GcashNotificationApiService(context);
        }
        return apiService;
    }

    public Observable<GcashKycResponse> gcashPushNotification(Context ctx, String accountNumber, GcashKYCRequest gcashKYCRequest){
        // The check uses the external token rather than the account token that
        // EmailComplaintApiService checks.
        return AccessTokenPrefs.isExternalAccessTokenExpired()
                ? AccessTokenApiService.createAccessTokenApiServiceInstance().getExternalAccessToken()
                    .flatMap(accessTokenResponse -> sendGcashPushNotification(gcashKYCRequest, accessTokenResponse))
                : api.gcashPushNotification(gcashKYCRequest);
    }
}

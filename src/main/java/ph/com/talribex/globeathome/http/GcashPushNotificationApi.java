/*
 * Retrofit endpoint that posts a GcashKYCRequest as the body and emits the parsed
 * GcashKycResponse.
 */
package ph.com.talribex.globeathome.http;

import retrofit2.http.Body;
import retrofit2.http.POST;

import io.reactivex.Observable;

public interface GcashPushNotificationApi {
    @POST("v2/external/send-notification")
    Observable<GcashKycResponse> gcashPushNotification(@Body GcashKYCRequest gcashKYCRequest);
}

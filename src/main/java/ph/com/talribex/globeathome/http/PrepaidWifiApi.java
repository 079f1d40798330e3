/*
 * Retrofit declaration for subscribing to a promo paid from prepaid WiFi load, posting a
 * ProvisionRequest as the JSON body.
 */
package ph.com.talribex.globeathome.http;

import io.reactivex.Observable;

import ph.com.talribex.globeathome.http.model.ProvisionRequest;
import ph.com.talribex.globeathome.http.model.ProvisionResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PrepaidWifiApi {
    @POST("v5/account/provision")
    Observable<ProvisionResponse> subscribeToPromoViaPrepaidWifiLoad(@Body ProvisionRequest provisionRequest);
}

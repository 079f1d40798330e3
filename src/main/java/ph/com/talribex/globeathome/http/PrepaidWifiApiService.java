/*
 * Sends prepaid WiFi promo subscriptions through its own Retrofit instance rather than the one
 * BaseApiService supplies. The single shared instance is created by createPrepaidWifiApiService.
 * Each subscription checks AccessTokenPrefs. If the token has expired, it requests a new one with
 * the device and client IDs stored for the request's customer, then posts the request once that
 * call emits.
 */
package ph.com.talribex.globeathome.http;

import android.content.Context;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import ph.com.talribex.globeathome.http.model.AccessTokenResponse;
import ph.com.talribex.globeathome.http.model.ProvisionRequest;
import ph.com.talribex.globeathome.http.model.ProvisionResponse;
import ph.com.talribex.globeathome.http.util.AccessTokenPrefs;
import ph.com.talribex.globeathome.http.util.OkHttpClientFactory;
import ph.com.talribex.globeathome.prefs.UserPrefs;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class PrepaidWifiApiService extends BaseApiService {
    private static PrepaidWifiApiService prepaidWifiApiService;
    private final PrepaidWifiApi prepaidWifiApi;

    private PrepaidWifiApiService() {
        // The builder adds the RxJava2 call adapter and the Gson converter so that the API methods
        // can return Observables of JSON-mapped models.
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        builder.addConverterFactory(GsonConverterFactory.create());
        builder.baseUrl("https://app.telecom.example/api2/");
        // The only argument that differs from the client in ProductsApiService is the last one,
        // true here and false there.
        builder.client(OkHttpClientFactory.createOkHttpClient(0, CONN_TIMEOUT_MS, READ_TIMEOUT_MS, true).build());
        // The inherited retrofit field is replaced before prepaidWifiApi is created. Creating the
        // API earlier, for example in a field initializer as other services do, would bind it to
        // the inherited instance instead of this one.
        retrofit = builder.build();
        prepaidWifiApi = retrofit.create(PrepaidWifiApi.class);
    }

    public static PrepaidWifiApiService createPrepaidWifiApiService() {
        if (prepaidWifiApiService == null) {
            prepaidWifiApiService = new PrepaidWifiApiService();
        }
        return prepaidWifiApiService;
    }

    /**
     * The customer ID comes from the request itself, so provisionRequest must already have it set.
     * It is used to look up the device ID and client ID for the token call.
     */
    public Observable<ProvisionResponse> subscribeToPromoViaPrepaidWifiLoad(Context context, final ProvisionRequest provisionRequest) {
        if (AccessTokenPrefs.isAccessTokenExpired()) {
            return AccessTokenApiService.createAccessTokenApiServiceInstance()
                    .getAccessToken(context, provisionRequest.getCustomerId(),
                            UserPrefs.getDevIdByCustomerID(provisionRequest.getCustomerId()), UserPrefs.getClientIdByCustomerID(provisionRequest.getCustomerId()))
                    .flatMap(new Function<AccessTokenResponse, io.reactivex.ObservableSource<ProvisionResponse>>() {
                        @Override
                        public io.reactivex.ObservableSource<ProvisionResponse> apply(AccessTokenResponse accessTokenResponse) throws Exception {
                            // The token response is ignored, and the same provisionRequest object
                            // is posted unchanged after the refresh.
                            return prepaidWifiApi.subscribeToPromoViaPrepaidWifiLoad(provisionRequest);
                        }
                    });
        } else {
            return prepaidWifiApi.subscribeToPromoViaPrepaidWifiLoad(provisionRequest);
        }
    }
}

package ph.com.talribex.globeathome.http;

import android.content.Context;

import k.a.g_2;
import k.a.q.e_2;

import ph.com.talribex.globeathome.http.model.AccessTokenResponse;
import ph.com.talribex.globeathome.http.model.ProvisionRequest;
import ph.com.talribex.globeathome.http.model.ProvisionResponse;
import ph.com.talribex.globeathome.http.util.AccessTokenPrefs;
import ph.com.talribex.globeathome.http.util.OkHttpClientFactory;
import ph.com.talribex.globeathome.prefs.UserPrefs;

import retrofit2.Retrofit;
import t.q.a.h_2;
import t.r.a.a;

public class PrepaidWifiApiService extends BaseApiService {
    private static PrepaidWifiApiService prepaidWifiApiService;
    private final PrepaidWifiApi prepaidWifiApi;

    /**
     * Builds its own Retrofit instead of the inherited one, with a fixed base URL and a client
     * from OkHttpClientFactory.
     */
    private PrepaidWifiApiService() {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.a(h_2.d());
        builder.b(a.d());
        builder.baseUrl("https://app.telecom.example/api2/");
        builder.g(OkHttpClientFactory.createOkHttpClient(0, 32000L, 32000L, true).b());
        // Overwrites the inherited retrofit field for this instance. The API proxy below must be
        // created after this assignment so that it uses the new builder's settings.
        retrofit = builder.e();
        prepaidWifiApi = retrofit.create(PrepaidWifiApi.class);
    }

    public static PrepaidWifiApiService createPrepaidWifiApiService() {
        if (prepaidWifiApiService == null) {
            prepaidWifiApiService = new PrepaidWifiApiService();
        }
        return prepaidWifiApiService;
    }

    public g_2<ProvisionResponse> subscribeToPromoViaPrepaidWifiLoad(Context context, final ProvisionRequest provisionRequest) {
        // The customer ID from the request drives both the token refresh and the device and client
        // ID lookup.
        if (AccessTokenPrefs.isAccessTokenExpired()) {
            return AccessTokenApiService.createAccessTokenApiServiceInstance()
                    .getAccessToken(context, provisionRequest.getCustomerId(),
                            UserPrefs.getDevIdByCustomerID(provisionRequest.getCustomerId()), UserPrefs.getClientIdByCustomerID(provisionRequest.getCustomerId()))
                    .s(new e_2<AccessTokenResponse, k.a.h_2<ProvisionResponse>>() {
                        @Override
                        public k.a.h_2<ProvisionResponse> apply(AccessTokenResponse accessTokenResponse) throws Exception {
                            return prepaidWifiApi.subscribeToPromoViaPrepaidWifiLoad(provisionRequest);
                        }
                    });
        } else {
            return prepaidWifiApi.subscribeToPromoViaPrepaidWifiLoad(provisionRequest);
        }
    }
}

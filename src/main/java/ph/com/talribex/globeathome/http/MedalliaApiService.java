/*
 * Fetches customer feedback forms through the Retrofit-generated MedalliaApi, using one shared
 * instance from the static factory. getForms checks the stored token expiry before each request.
 * If the token has expired, it requests a new access token using the customer's device and client
 * IDs looked up in UserPrefs, and sends the forms request only once that token call emits.
 * Otherwise it calls the API directly.
 */
package ph.com.talribex.globeathome.http;

import android.content.Context;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import ph.com.talribex.globeathome.http.model.AccessTokenResponse;
import ph.com.talribex.globeathome.http.model.MedalliaResponse;
import ph.com.talribex.globeathome.http.util.AccessTokenPrefs;
import ph.com.talribex.globeathome.prefs.UserPrefs;

public class MedalliaApiService extends BaseApiService {
    private static MedalliaApiService medalliaApiService;

    private MedalliaApi medalliaApi = retrofit.create(MedalliaApi.class);

    private MedalliaApiService() {
    }

    /**
     * This is the flatMap step after a token refresh. The token response is never read; its
     * arrival is what triggers the request. The raw ObservableSource return type lets the lambda
     * in getForms hand it to flatMap.
     */
    private ObservableSource getFormsAfterTokenRefresh(String customerIdentifier,
                                                            AccessTokenResponse accessTokenResponse) throws Exception {
        return medalliaApi.getForms(customerIdentifier);
    }

    /**
     * Creates the instance on the first call; every later call returns that same object.
     */
    public static MedalliaApiService createMedaliaApiServiceInstance() {
        if (medalliaApiService == null) {
            medalliaApiService = new MedalliaApiService();
        }
        return medalliaApiService;
    }

    public Observable<MedalliaResponse> getForms(Context context, final String customerIdentifier) {
        if (AccessTokenPrefs.isAccessTokenExpired()) {
            return AccessTokenApiService.createAccessTokenApiServiceInstance()
                    .getAccessToken(context, customerIdentifier,
                            UserPrefs.getDevIdByCustomerID(customerIdentifier), UserPrefs.getClientIdByCustomerID(customerIdentifier))
                    .flatMap(accessTokenResponse -> getFormsAfterTokenRefresh(customerIdentifier, accessTokenResponse));
        } else {
            return medalliaApi.getForms(customerIdentifier);
        }
    }
}

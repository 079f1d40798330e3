/*
 * Singleton wrapper around CmsablePromoDateApi that returns every promo date for an account. When
 * the stored access token has expired, it first requests a new one through AccessTokenApiService
 * and chains the fetch after it with flatMap. Only the all-dates endpoint is exposed here.
 */
package ph.com.talribex.globeathome.http;

import android.content.Context;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import ph.com.talribex.globeathome.http.model.AccessTokenResponse;
import ph.com.talribex.globeathome.http.model.CmsablePromoDateResponse;
import ph.com.talribex.globeathome.http.util.AccessTokenPrefs;
import ph.com.talribex.globeathome.prefs.UserPrefs;

public class CmsablePromoDateApiService extends BaseApiService {

    private final CmsablePromoDateApi api = retrofit.create(CmsablePromoDateApi.class);


    private static CmsablePromoDateApiService apiService = null;

    /**
     * Despite the name, this returns the same instance after the first call.
     */
    public static CmsablePromoDateApiService createServiceInstance() {
        if (apiService == null) {
            apiService = new CmsablePromoDateApiService();
        }

        return apiService;
    }

    /**
     * Emits all the cmsable promo dates
     * from the server if the access token is NOT expired otherwise
     * generate new access token first
     */
    public Observable<CmsablePromoDateResponse> getAllCmsableDates(Context context, String accountNumber) {
        if (AccessTokenPrefs.isAccessTokenExpired()) {
            // The account number is used as the customer id to find the device and client ids for
            // the token request.
            String customerId = accountNumber;
            String devId = UserPrefs.getDevIdByCustomerID(customerId);
            String clientId = UserPrefs.getClientIdByCustomerID(customerId);
            return AccessTokenApiService.createAccessTokenApiServiceInstance()
                    .getAccessToken(context, accountNumber, devId, clientId)
                    .flatMap(accessTokenResponse -> fetchAllCmsablePromoDates(accountNumber, accessTokenResponse));
        }

        return api.getAllCmsablePromoDates(accountNumber);
    }

    /**
     * The token response is passed in but not used; this makes the same call as the unexpired
     * branch.
     */
    private ObservableSource<CmsablePromoDateResponse> fetchAllCmsablePromoDates(String accountNumber, AccessTokenResponse accessTokenResponse) throws Exception {
        return api.getAllCmsablePromoDates(accountNumber);
    }
}

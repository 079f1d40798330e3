/*
 * Wraps PrepaidPromosApi for listing and checking prepaid promos, with one shared instance from
 * createService. Unlike the other services here, it does not read the token state itself. The
 * caller's isTokenExpired flag decides whether a new access token is requested first. When it is,
 * the promo request is chained with flatMap and sent only after the token call emits. The token
 * response value is never used.
 */
package ph.com.talribex.globeathome.http;

import android.content.Context;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import ph.com.talribex.globeathome.http.model.AccessTokenResponse;
import ph.com.talribex.globeathome.http.model.PrepaidPromosResponse;
import ph.com.talribex.globeathome.prefs.UserPrefs;

public class PrepaidPromosApiService extends BaseApiService {
    private static PrepaidPromosApiService service;
    private PrepaidPromosApi api = retrofit.create(PrepaidPromosApi.class);

    private PrepaidPromosApiService() {

    }

    /**
     * Creates the instance on the first call and returns that same object afterwards.
     */
    public static PrepaidPromosApiService createService() {
        if (service == null) {
            service = new PrepaidPromosApiService();
        }
        return service;
    }

    /**
     * Passing false skips the refresh even if the stored token has lapsed, and passing true always
     * refreshes. Callers must therefore compute the flag themselves, for example from
     * AccessTokenPrefs, right before calling.
     */
    public Observable<PrepaidPromosResponse> checkPrepaidPromos(Context context, final String customerIdentifier, boolean isTokenExpired, final String promoIds) {
        if (isTokenExpired) {
            return AccessTokenApiService.createAccessTokenApiServiceInstance()
                    .getAccessToken(context, customerIdentifier,
                            UserPrefs.getDevIdByCustomerID(customerIdentifier), UserPrefs.getClientIdByCustomerID(customerIdentifier))
                    .flatMap(new Function<AccessTokenResponse, ObservableSource<PrepaidPromosResponse>>() {
                        @Override
                        public ObservableSource<PrepaidPromosResponse> apply(AccessTokenResponse accessTokenResponse) throws Exception {
                            return api.checkPrepaidPromos(customerIdentifier, promoIds);
                        }
                    });
        } else {
            return api.checkPrepaidPromos(customerIdentifier, promoIds);
        }
    }

    /**
     * Follows the same branching as checkPrepaidPromos but sends only the customer identifier, so
     * it lists all promos instead of checking given IDs.
     */
    public Observable<PrepaidPromosResponse> getPrepaidPromos(Context context, final String customerIdentifier, boolean isTokenExpired) {
        if (isTokenExpired) {
            return AccessTokenApiService.createAccessTokenApiServiceInstance()
                    .getAccessToken(context, customerIdentifier,
                            UserPrefs.getDevIdByCustomerID(customerIdentifier), UserPrefs.getClientIdByCustomerID(customerIdentifier))
                    .flatMap(new Function<AccessTokenResponse, ObservableSource<PrepaidPromosResponse>>() {
                        @Override
                        public ObservableSource<PrepaidPromosResponse> apply(AccessTokenResponse accessTokenResponse) throws Exception {
                            return api.getPrepaidPromos(customerIdentifier);
                        }
                    });
        } else {
            return api.getPrepaidPromos(customerIdentifier);
        }
    }
}

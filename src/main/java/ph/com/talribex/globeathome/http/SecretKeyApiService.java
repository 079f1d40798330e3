/*
 * Fetches a named secret for the logged-in user through a lazily created single instance, and
 * refreshes the access token first when the stored one has expired. getSecret decides from
 * AccessTokenPrefs, at the moment it is called, which of two paths to take. It either chains an
 * AccessTokenApiService token request ahead of the SecretKeyApi call or makes that call directly.
 * Both paths send the same current user id and key name.
 */
package ph.com.talribex.globeathome.http;

import android.content.Context;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import ph.com.talribex.globeathome.http.model.AccessTokenResponse;
import ph.com.talribex.globeathome.http.model.SecretKeyResponse;
import ph.com.talribex.globeathome.http.util.AccessTokenPrefs;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.prefs.UserPrefs;

public class SecretKeyApiService extends BaseApiService {
    private static SecretKeyApiService secretKeyApiService;

    private SecretKeyApi secretKeyApi;

    private SecretKeyApiService() {
        // Built from the retrofit field inherited from BaseApiService; this class does not build a
        // client of its own.
        secretKeyApi = retrofit.create(SecretKeyApi.class);
    }

    /**
     * The token argument is never read. The method only lets flatMap start the secret-key request
     * after the token request emits. If the token request errors, this is never reached.
     */
    private ObservableSource fetchSecretKey(String customerIdentifier, String keyName, AccessTokenResponse accessToken) throws Exception {
        return secretKeyApi.getSecretKey(customerIdentifier, keyName);
    }

    /**
     * Same lazy single-instance logic as getInstance, sharing the same static field, so after
     * either has run both return the same object.
     */
    public static SecretKeyApiService createSecretKeyApiServiceApiServiceInstance(){
        if(secretKeyApiService == null){
            secretKeyApiService = new SecretKeyApiService();
        }
        return  secretKeyApiService;
    }

    public static SecretKeyApiService getInstance() {
        if (secretKeyApiService == null){
            secretKeyApiService = new SecretKeyApiService();
        }
        return secretKeyApiService;
    }

    public Observable<SecretKeyResponse> getSecret(Context context, String keyName) {
        // Read once so the token refresh and the secret-key request use the same user id.
        String currentUserId = LoginStatePrefs.getCurrentUserId();


        // Expiry is checked when getSecret runs, not when the returned Observable is subscribed.
        if (AccessTokenPrefs.isAccessTokenExpired()) {
            Observable<AccessTokenResponse> accessToken =
                    AccessTokenApiService.createAccessTokenApiServiceInstance()
                            .getAccessToken(
                                    context
                                    , currentUserId
                                    , UserPrefs.getDevIdByCustomerID(currentUserId)
                                    , UserPrefs.getClientIdByCustomerID(currentUserId)
                            );

            return accessToken
                    .flatMap(accessTokenResponse -> fetchSecretKey(currentUserId, keyName, accessTokenResponse));
        } else {
            return secretKeyApi.getSecretKey(currentUserId, keyName);
        }
    }


}

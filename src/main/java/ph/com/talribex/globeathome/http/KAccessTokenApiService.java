/*
 * Gets a new access token and stores it. getAccessToken RSA-decrypts the developer and client ids,
 * calls AccessTokenApi with them, and saves each emitted token and its expiry in two places: the
 * global AccessTokenPrefs and the per-account UserPrefs. If decryption fails, it returns an error
 * Observable instead of throwing. Factory.create wires the API proxy, the RSA decryptor and both
 * prefs stores. EmailComplaintApiService chains its requests after this Observable.
 */
package ph.com.talribex.globeathome.http;

import android.content.Context;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import ph.com.talribex.globeathome.androidcipher.cipher.CipherAlgorithm;
import ph.com.talribex.globeathome.androidcipher.cipher.decrypt.AndroidCipherDecrypt;
import ph.com.talribex.globeathome.androidcipher.exception.AndroidCipherException;
import ph.com.talribex.globeathome.androidcipher.factory.AndroidCipherFactory;
import ph.com.talribex.globeathome.http.model.AccessTokenResponse;
import ph.com.talribex.globeathome.http.util.AccessTokenPrefs;
import ph.com.talribex.globeathome.prefs.UserPrefs;

public final class KAccessTokenApiService {
    public static final Factory Factory = new Factory();
    /**
     * The four collaborators are final and are set only through the constructor.
     */
    private final AccessTokenApi accessTokenApi;
    private final AndroidCipherDecrypt cipherDecryptMode;
    private final UserPrefs userPrefs;
    private final AccessTokenPrefs accessTokenPrefs;

    public static final class Factory {
        private Factory() {}

        public final KAccessTokenApiService create(Context context) {
            AccessTokenApi accessTokenApi = (new ConcreteBaseApiService())
                    .getRetrofit()
                    .create(AccessTokenApi.class);
            // Built with the Context, so decryption uses the cipher this factory provides for that
            // app context.
            AndroidCipherDecrypt cipherDecryptMode = new AndroidCipherFactory(context)
                    .getCipherDecryptMode(CipherAlgorithm.RSA);
            UserPrefs usersPrefs = UserPrefs.Factory.create();
            AccessTokenPrefs accessTokenPrefs = AccessTokenPrefs.Factory.create();
            return new KAccessTokenApiService(accessTokenApi, cipherDecryptMode, usersPrefs, accessTokenPrefs);
        }
    }

    public KAccessTokenApiService(AccessTokenApi accessTokenApi,
                                  AndroidCipherDecrypt cipherDecryptMode,
                                  UserPrefs userPrefs,
                                  AccessTokenPrefs accessTokenPrefs) {
        this.accessTokenApi = accessTokenApi;
        this.cipherDecryptMode = cipherDecryptMode;
        this.userPrefs = userPrefs;
        this.accessTokenPrefs = accessTokenPrefs;
    }

    /**
     * Decryption happens eagerly, when the method is called, not when the Observable is
     * subscribed, so a cipher failure is caught here rather than inside the stream.
     */
    public final Observable<AccessTokenResponse> getAccessToken(String accountNumber, String developerID, String clientID) {
        try {
            String decryptedDeveloperId = this.cipherDecryptMode.decrypt(developerID);
            String decryptedClientId = this.cipherDecryptMode.decrypt(clientID);
            // Stores the new token globally and for this account as it arrives
            return this.accessTokenApi.getAccessToken(decryptedDeveloperId, decryptedClientId)
                    .doOnNext(new Consumer<AccessTokenResponse>() {
                        @Override
                        public final void accept( AccessTokenResponse accessTokenResponse) {
                            // doOnNext runs before downstream flatMap sees the item, so the token
                            // is saved before any chained request is sent.
                            AccessTokenPrefs prefs = KAccessTokenApiService.this.accessTokenPrefs;
                            // If getResults() is null, the resulting NullPointerException is
                            // delivered to subscribers as onError.
                            String accessToken = accessTokenResponse.getResults().getAccessToken();
                            prefs.saveNewAccessToken(accessToken, accessTokenResponse.getResults().getExpiresIn());
                            UserPrefs userPrefs = KAccessTokenApiService.this.userPrefs;
                            userPrefs.setNewAccessToken(accountNumber, accessToken, accessTokenResponse.getResults().getExpiresIn());
                            // The expiry is also written through a separate setter, in addition to
                            // being passed to setNewAccessToken above.
                            userPrefs.setAccessTokenExpiresIn(accountNumber, accessTokenResponse.getResults().getExpiresIn());
                        }
                    });
        } catch (AndroidCipherException e) {
            // getMessage may be null, and String.valueOf turns it into the text "null" rather than
            // failing.
            String message = e.getMessage();
            // The failure is rewrapped in a plain Throwable, so subscribers see only the message,
            // not the AndroidCipherException type.
            return Observable.error(new Throwable(String.valueOf(message)));
        }
    }
}

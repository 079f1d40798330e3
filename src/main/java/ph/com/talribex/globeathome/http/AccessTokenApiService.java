/*
 * Fetches API access tokens through a shared instance with its own HTTP client configuration.
 * getAccessToken decrypts stored developer and client ids with an RSA device cipher, requests a
 * token, and writes the token and its expiry into both AccessTokenPrefs and the per-account
 * UserPrefs before any subscriber receives the response. getExternalAccessToken uses fixed client
 * credentials and stores its result in separate external-token preferences. Other services call
 * getAccessToken when AccessTokenPrefs reports expiry, then chain their own request after it.
 */
package ph.com.talribex.globeathome.http;

import android.content.Context;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import ph.com.talribex.globeathome.androidcipher.cipher.CipherAlgorithm;
import ph.com.talribex.globeathome.androidcipher.cipher.decrypt.AndroidCipherDecrypt;
import ph.com.talribex.globeathome.androidcipher.exception.AndroidCipherException;
import ph.com.talribex.globeathome.androidcipher.factory.AndroidCipherFactory;
import ph.com.talribex.globeathome.constants.TokenCredential;
import ph.com.talribex.globeathome.http.model.AccessTokenResponse;
import ph.com.talribex.globeathome.http.util.AccessTokenPrefs;
import ph.com.talribex.globeathome.http.util.OkHttpClientFactory;
import ph.com.talribex.globeathome.prefs.UserPrefs;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class AccessTokenApiService extends BaseApiService {
  private static AccessTokenApiService accessTokenApiService;
  private AccessTokenApi accessTokenApi;

  /**
   * Replaces the Retrofit instance built by the base constructor, keeping the same base URL and
   * timeouts but passing false as the last client flag where the base passes true.
   */
  private AccessTokenApiService() {
    super();

    Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
    retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
    retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
    retrofitBuilder.baseUrl("https://service.example/api2/");
    retrofitBuilder.client(OkHttpClientFactory.createOkHttpClient(
        0, CONN_TIMEOUT_MS, READ_TIMEOUT_MS, false).build());

    retrofit = retrofitBuilder.build();
    accessTokenApi = retrofit.create(AccessTokenApi.class);
  }

  /**
   * Created on the first call and reused by every later call.
   */
  public static AccessTokenApiService createAccessTokenApiServiceInstance() {
    if (accessTokenApiService == null) {
      accessTokenApiService = new AccessTokenApiService();
    }
    return accessTokenApiService;
  }

  /**
   * Decryption runs immediately when this method is called, not at subscription. The returned
   * Observable emits the token response only after the doOnNext callback has saved it, so code
   * chained with flatMap already sees the updated preferences.
   */
  public Observable<AccessTokenResponse> getAccessToken(Context context, String accountNum,
      String cipherDeveloperID, String cipherClientID){

    AndroidCipherFactory androidCipherFactory = new AndroidCipherFactory(context);
    AndroidCipherDecrypt androidCipherDecrypt = androidCipherFactory.getCipherDecryptMode(CipherAlgorithm.RSA);

    try {
      String developerId = androidCipherDecrypt.decrypt(cipherDeveloperID);
      String clientId = androidCipherDecrypt.decrypt(cipherClientID);

      return accessTokenApi.getAccessToken(developerId, clientId)
          .doOnNext(new Consumer<AccessTokenResponse>() {
            @Override
            public void accept(AccessTokenResponse accessTokenResponse) throws Exception {
              // The token is stored twice: once globally, which is what the expiry check in other
              // services reads, and once under the account number.
              AccessTokenPrefs.saveAccessToken(accessTokenResponse.getResults().getAccessToken(),
                  accessTokenResponse.getResults().getExpiresIn());

              UserPrefs.setAccessToken(accountNum,
                  accessTokenResponse.getResults().getAccessToken(), accessTokenResponse.getResults().getExpiresIn());
              UserPrefs.setExpiresIn(accountNum, accessTokenResponse.getResults().getExpiresIn());
            }
          });

    } catch (AndroidCipherException e) {
      // A decryption failure becomes an error Observable that carries only the message, so the
      // original exception type is lost.
      return Observable.error(new Throwable(e.getMessage()));
    }

  }

  public Observable<AccessTokenResponse> getExternalAccessToken() {
    return accessTokenApi.getExternalToken(TokenCredential.INSTANCE.getCLIENT_ID(), TokenCredential.INSTANCE.getCLIENT_SECRET())
        .doOnNext(new Consumer<AccessTokenResponse>() {
          @Override
          public void accept(AccessTokenResponse accessTokenResponse) throws Exception {
            // An expiry of zero is replaced with 3600 before saving; the response object itself is
            // changed, so subscribers also see 3600.
            if(accessTokenResponse.getResults().getExpiresIn() == 0L){
              accessTokenResponse.getResults().setExpiresIn(3600L);
            }

            UserPrefs.setExternalAccessToken(accessTokenResponse.getResults().getAccessToken());
            UserPrefs.setExternalExpiresIn(accessTokenResponse.getResults().getExpiresIn());
          }
        });
  }
}

package ph.com.talribex.globeathome.http;

import android.content.Context;

import k.a.g_2;
import k.a.q.d_2;

import ph.com.talribex.globeathome.androidcipher.cipher.CipherAlgorithm;
import ph.com.talribex.globeathome.androidcipher.cipher.decrypt.AndroidCipherDecrypt;
import ph.com.talribex.globeathome.androidcipher.exception.AndroidCipherException;
import ph.com.talribex.globeathome.androidcipher.factory.AndroidCipherFactory;
import ph.com.talribex.globeathome.constants.TokenCredential;
import ph.com.talribex.globeathome.http.model.AccessTokenResponse;
import ph.com.talribex.globeathome.http.util.AccessTokenPrefs;
import ph.com.talribex.globeathome.http.util.OkHttpClientFactory;
import ph.com.talribex.globeathome.prefs.UserPrefs;

import t.n_2;
import t.q.a.h_2;
import t.r.a.a;

/**
 * Runs after the base constructor, so the base client is built first and then replaced by one
 * whose fourth factory argument is false.
 */
public class AccessTokenApiService extends BaseApiService {
  private static AccessTokenApiService accessTokenApiService;
  private AccessTokenApi accessTokenApi;

  private AccessTokenApiService() {
    super();

    n_2.b retrofitBuilder = new n_2.b();
    retrofitBuilder.a(h_2.d());
    retrofitBuilder.b(a.d());
    retrofitBuilder.c("https://service.example/api2/");
    retrofitBuilder.g(OkHttpClientFactory.createOkHttpClient(
        0, CONN_TIMEOUT_MS, READ_TIMEOUT_MS, false).b());

    retrofit = retrofitBuilder.e();
    accessTokenApi = retrofit.d(AccessTokenApi.class);
  }

  /**
   * Created on first call and reused afterwards.
   */
  public static AccessTokenApiService createAccessTokenApiServiceInstance() {
    if (accessTokenApiService == null) {
      accessTokenApiService = new AccessTokenApiService();
    }
    return accessTokenApiService;
  }

  /**
   * Both ids arrive RSA-encrypted and are decrypted before the request is built.
   */
  public g_2<AccessTokenResponse> getAccessToken(Context context, String accountNum,
      String cipherDeveloperID, String cipherClientID){

    AndroidCipherFactory androidCipherFactory = new AndroidCipherFactory(context);
    AndroidCipherDecrypt androidCipherDecrypt = androidCipherFactory.getCipherDecryptMode(CipherAlgorithm.RSA);

    try {
      String developerId = androidCipherDecrypt.decrypt(cipherDeveloperID);
      String clientId = androidCipherDecrypt.decrypt(cipherClientID);

      return accessTokenApi.getAccessToken(developerId, clientId)
          .l(new d_2<AccessTokenResponse>() {
            @Override
            public void accept(AccessTokenResponse accessTokenResponse) throws Exception {
              // The token is stored globally and per account; other services check only the global
              // copy for expiry.
              AccessTokenPrefs.saveAccessToken(accessTokenResponse.getResults().getAccessToken(),
                  accessTokenResponse.getResults().getExpiresIn());

              UserPrefs.setAccessToken(accountNum,
                  accessTokenResponse.getResults().getAccessToken(), accessTokenResponse.getResults().getExpiresIn());
              UserPrefs.setExpiresIn(accountNum, accessTokenResponse.getResults().getExpiresIn());
            }
          });

    } catch (AndroidCipherException e) {
      // Only the message is kept, so the original exception type and stack trace are lost.
      return g_2.p(new Throwable(e.getMessage()));
    }

  }

  public g_2<AccessTokenResponse> getExternalAccessToken() {
    return accessTokenApi.getExternalToken(TokenCredential.INSTANCE.getCLIENT_ID(), TokenCredential.INSTANCE.getCLIENT_SECRET())
        .l(new d_2<AccessTokenResponse>() {
          @Override
          public void accept(AccessTokenResponse accessTokenResponse) throws Exception {
            // A zero expiry is changed to 3600 on the response itself, so both the stored value
            // and downstream consumers see 3600.
            if(accessTokenResponse.getResults().getExpiresIn() == 0L){
              accessTokenResponse.getResults().setExpiresIn(3600L);
            }

            UserPrefs.setExternalAccessToken(accessTokenResponse.getResults().getAccessToken());
            UserPrefs.setExternalExpiresIn(accessTokenResponse.getResults().getExpiresIn());
          }
        });
  }
}

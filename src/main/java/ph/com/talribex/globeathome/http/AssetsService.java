/*
 * Requests the customer's asset list through a shared instance, first renewing the access token
 * through AccessTokenApiService when AccessTokenPrefs reports it expired. No scheduler is applied,
 * so the caller picks threads.
 */
package ph.com.talribex.globeathome.http;

import android.content.Context;
import android.util.Log;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import ph.com.talribex.globeathome.http.model.AccessTokenResponse;
import ph.com.talribex.globeathome.http.model.AssetsResponse;
import ph.com.talribex.globeathome.http.util.AccessTokenPrefs;
import ph.com.talribex.globeathome.prefs.UserPrefs;

public class AssetsService extends BaseApiService {

  private static AssetsService apiService;

  /**
   * Field initializers run after the base constructor, so this uses the Retrofit instance
   * BaseApiService already built.
   */
  private final AssetsApi api = retrofit.create(AssetsApi.class);

  private AssetsService() {

    super();
  }

  public static AssetsService getInstance() {
    if (apiService == null) {
      apiService = new AssetsService();
    }
    return apiService;
  }

  public Observable<AssetsResponse> getAssetResponse(Context context, final String customerIdentifier) {
    Observable<AssetsResponse> onlineObservable;
    // Logs under the caller's class name; a null context throws here.
    Log.i(context.getClass().getSimpleName(), "getAssetResponse");

    // Checked when the method is called, not at subscription.
    if (AccessTokenPrefs.isAccessTokenExpired()) {
      onlineObservable = AccessTokenApiService.createAccessTokenApiServiceInstance()
          .getAccessToken(context, customerIdentifier, UserPrefs.getDevIdByCustomerID(customerIdentifier),
              UserPrefs.getClientIdByCustomerID(customerIdentifier))
          .flatMap(accessTokenResponse -> getAssetsAfterToken(customerIdentifier, accessTokenResponse));
    } else {
      onlineObservable = api.getAssets(customerIdentifier);
    }

    return onlineObservable;
  }

  private ObservableSource<AssetsResponse> getAssetsAfterToken(final String customerIdentifier,
                                                  AccessTokenResponse response) throws Exception {
    return api.getAssets(customerIdentifier);
  }
}

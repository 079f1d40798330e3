/*
 * Lazily created singleton that exposes the campaign, campaign-state and Christmas delighter
 * endpoints as RxJava observables. Each public method first checks whether the stored access token
 * has expired. If it has, the method requests a new token using the device and client ids saved
 * for that account and chains the endpoint call after it with flatMap; otherwise it returns the
 * endpoint call directly. The endpoint proxies are built from the retrofit instance inherited from
 * BaseApiService.
 */
package ph.com.talribex.globeathome.http;

import android.content.Context;
import android.util.Log;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import ph.com.talribex.globeathome.http.model.AccessTokenResponse;
import ph.com.talribex.globeathome.http.model.ChristmasDelighterResponse;
import ph.com.talribex.globeathome.http.model.campaign.list.CampaignResponse;
import ph.com.talribex.globeathome.http.model.campaign.state.CampaignStateResponse;
import ph.com.talribex.globeathome.http.util.AccessTokenPrefs;
import ph.com.talribex.globeathome.prefs.UserPrefs;

public class CampaignService extends BaseApiService {

    /**
     * Created on the first getInstance call and reused afterwards; the private constructor stops
     * other code from creating more.
     */
    private static CampaignService apiService = null;

    private final CampaignApi api = retrofit.create(CampaignApi.class);

    private final CampaignStateApi stateApi = retrofit.create(CampaignStateApi.class);

    private CampaignService() {
    }

    public static CampaignService getInstance() {
        if (apiService == null) {
            apiService = new CampaignService();
        }

        return apiService;
    }

    /**
     * The token response is accepted but not used; the request is the same as on the unexpired
     * path.
     */
    private ObservableSource<CampaignResponse> fetchCampaign(String accountNumber, AccessTokenResponse accessTokenResponse) throws Exception {
        return api.getCampaign(accountNumber);
    }

    private ObservableSource<CampaignStateResponse> fetchCampaignState(String accountNumber, AccessTokenResponse accessTokenResponse) throws Exception {
        return stateApi.getCampaignState(accountNumber);
    }

    private ObservableSource<ChristmasDelighterResponse> fetchChristmasDelighter(String accountNumber, AccessTokenResponse accessTokenResponse) throws Exception {
        return api.getChristmasDelighter(accountNumber);
    }

    public Observable<CampaignResponse> getCampaignResponse(Context context, String accountNumber) {
        Log.i(context.getClass().getSimpleName(), "getCampaignResponse");

        if (AccessTokenPrefs.isAccessTokenExpired()) {
            String customerId = accountNumber;
            // The account number serves as the customer id when looking up the saved device and
            // client ids.
            String devId = UserPrefs.getDevIdByCustomerID(customerId);
            String clientId = UserPrefs.getClientIdByCustomerID(customerId);

            // Nothing is sent until the returned observable is subscribed; the campaign request
            // then waits for the token request, and a token failure ends the stream with that
            // error.
            return AccessTokenApiService
                    .createAccessTokenApiServiceInstance()
                    .getAccessToken(context, accountNumber, devId, clientId)
                    .flatMap(accessTokenResponse -> fetchCampaign(accountNumber, accessTokenResponse));
        }

        return api.getCampaign(accountNumber);
    }

    /**
     * Same expiry check and token refresh as getCampaignResponse, aimed at the survey state
     * endpoint.
     */
    public Observable<CampaignStateResponse> getCampaignStateResponse(Context context, String accountNumber) {
        Log.i(context.getClass().getSimpleName(), "getCampaignStateResponse");

        if (AccessTokenPrefs.isAccessTokenExpired()) {
            String customerId = accountNumber;
            String devId = UserPrefs.getDevIdByCustomerID(customerId);
            String clientId = UserPrefs.getClientIdByCustomerID(customerId);

            return AccessTokenApiService
                    .createAccessTokenApiServiceInstance()
                    .getAccessToken(context, accountNumber, devId, clientId)
                    .flatMap(accessTokenResponse -> fetchCampaignState(accountNumber, accessTokenResponse));
        }

        return stateApi.getCampaignState(accountNumber);
    }

    /**
     * Same pattern again for the Christmas delighter, except that this method writes no log line.
     */
    public Observable<ChristmasDelighterResponse> getChristmasDelighter(Context context, String accountNumber) {
        if (AccessTokenPrefs.isAccessTokenExpired()) {
            String customerId = accountNumber;
            String devId = UserPrefs.getDevIdByCustomerID(customerId);
            String clientId = UserPrefs.getClientIdByCustomerID(customerId);

            return AccessTokenApiService
                    .createAccessTokenApiServiceInstance()
                    .getAccessToken(context, accountNumber, devId, clientId)
                    .flatMap(accessTokenResponse -> fetchChristmasDelighter(accountNumber, accessTokenResponse));
        }

        return api.getChristmasDelighter(accountNumber);
    }
}

/*
 * Supplies the data calls behind the volume boost screen: the promo list, the eligibility check
 * and the boost request return RxJava Observables from AccountApiService, and a local promo table
 * is parsed from a JSON asset chosen by broadband type. When the access token is expired, each
 * network method first requests a new token and chains the account call with flatMap, so it starts
 * only after the token call emits. getPostpaidPromos reads expiry from AccessTokenPrefs itself,
 * while the eligibility and boost methods take it from the caller.
 */
package ph.com.talribex.globeathome.landing.fragment;

import android.content.Context;

import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import ph.com.talribex.globeathome.analytics.AnalyticsStrategy;
import ph.com.talribex.globeathome.dao.AccountDetailsDao;
import ph.com.talribex.globeathome.http.AccessTokenApiService;
import ph.com.talribex.globeathome.http.AccountApiService;
import ph.com.talribex.globeathome.http.model.AccessTokenResponse;
import ph.com.talribex.globeathome.http.model.AccountDetailsData;
import ph.com.talribex.globeathome.http.model.PostpaidPromoResponse;
import ph.com.talribex.globeathome.http.model.VolumeBoostData;
import ph.com.talribex.globeathome.http.model.VolumeBoostResultResponse;
import ph.com.talribex.globeathome.http.model.VolumeboostEligibiltyResponse;
import ph.com.talribex.globeathome.http.util.AccessTokenPrefs;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.prefs.UserPrefs;
import ph.com.talribex.globeathome.utils.TextUtils;

public class VolumeBoostModel {
    /**
     * Asset names picked by getVolumeBoostDataFile, matched against the DSL and LTE types without
     * regard to case.
     */
    private final String FILE_DSL = "volumeboost_dsl.json";
    private final String FILE_LTE = "volumeboost_lte.json";
    private final String DSL = "DSL";
    private final String LTE = "LTE";
    private final Gson mGson = new Gson();
    private final AccountDetailsDao accountDetailsDao;
    private AnalyticsStrategy appDynamics;
    public VolumeBoostModel(AccountDetailsDao accountDetailsDao, AnalyticsStrategy appDynamics) {
        this.accountDetailsDao = accountDetailsDao;
        this.appDynamics = appDynamics;
    }

    public Observable<PostpaidPromoResponse> getPostpaidPromos(Context context, String currentCustomer, String bbType) {
        // The token response is not read inside flatMap; it only orders the calls, and a failed
        // token request ends the stream before the promo call is made.
        if (AccessTokenPrefs.isAccessTokenExpired()) {
            return AccessTokenApiService.createAccessTokenApiServiceInstance()
                    .getAccessToken(context, currentCustomer, UserPrefs.getDevIdByCustomerID(currentCustomer),
                            UserPrefs.getClientIdByCustomerID(currentCustomer))
                    .flatMap(new Function<AccessTokenResponse, ObservableSource<PostpaidPromoResponse>>() {
                        @Override
                        public ObservableSource<PostpaidPromoResponse> apply(AccessTokenResponse accessTokenResponse) throws Exception {
                            return AccountApiService.createAccountApiServiceInstance()
                                    .getPostpaidPromos(context, currentCustomer, bbType);
                        }
                    });
        }
        return AccountApiService.createAccountApiServiceInstance().getPostpaidPromos(context, currentCustomer, bbType);
    }

    /**
     * Maps the stored account's broadband type to an asset: "dsl" or "DSL" gives
     * volumeboost_dsl.json and "LTE" gives volumeboost_lte.json, while any other type or no stored
     * account gives an empty name. getBbType() must be non-null here, as equalsIgnoreCase is
     * called on it.
     */
    public String getVolumeBoostDataFile() {
        AccountDetailsData accountDetailsData = accountDetailsDao.getAccountDetails(LoginStatePrefs.getCurrentUserId());
        if(accountDetailsData != null) {
            if (accountDetailsData.getBbType().equalsIgnoreCase(DSL))
                return FILE_DSL;
            else if (accountDetailsData.getBbType().equalsIgnoreCase(LTE))
                return FILE_LTE;
        }
        return "";
    }

    /**
     * Parses the asset picked above into an array; if the loaded text is null or empty, Gson
     * returns null rather than an empty array.
     */
    public VolumeBoostData[] getVolumeBoostDataList (Context context){
        String fileName = getVolumeBoostDataFile();
        String jsonLoad = TextUtils.loadJSONFromAsset(context, fileName);
        VolumeBoostData[] dataList = mGson.fromJson(jsonLoad, VolumeBoostData[].class);
        return dataList;
    }

    /**
     * When isTokenExpired is true the eligibility call waits for a new token; otherwise it goes
     * out at once.
     */
    public Observable<VolumeboostEligibiltyResponse> getVolumeboostEligibility(Context context, String customerId, boolean isTokenExpired) {
        if (isTokenExpired){
            return AccessTokenApiService.createAccessTokenApiServiceInstance()
                    .getAccessToken(context, customerId, UserPrefs.getDevIdByCustomerID(customerId),
                            UserPrefs.getClientIdByCustomerID(customerId))
                    .flatMap(new Function<AccessTokenResponse, ObservableSource<VolumeboostEligibiltyResponse>>() {
                        @Override
                        public ObservableSource<VolumeboostEligibiltyResponse> apply(AccessTokenResponse accessTokenResponse) throws Exception {
                            return AccountApiService.createAccountApiServiceInstance().getVolumeboostEligibility(context, customerId);
                        }
                    });
        } else {
            return AccountApiService.createAccountApiServiceInstance().getVolumeboostEligibility(context, customerId);
        }
    }

    /**
     * Same token-first ordering as the eligibility call; productName is passed unchanged to
     * AccountApiService.volumeBoost.
     */
    public Observable<VolumeBoostResultResponse> startVolumeBoost(Context context, String customerId, String productName, boolean isTokenExpired) {

        if (isTokenExpired) {
            return AccessTokenApiService.createAccessTokenApiServiceInstance()
                    .getAccessToken(context, customerId, UserPrefs.getDevIdByCustomerID(customerId), UserPrefs.getClientIdByCustomerID(customerId))
                    .flatMap(new Function<AccessTokenResponse, ObservableSource<VolumeBoostResultResponse>>() {
                        @Override
                        public ObservableSource<VolumeBoostResultResponse> apply(AccessTokenResponse accessTokenResponse) throws Exception {
                            return AccountApiService.createAccountApiServiceInstance().volumeBoost(context, customerId, productName);
                        }
                    });
        } else {
            return AccountApiService.createAccountApiServiceInstance().volumeBoost(context, customerId, productName);
        }
    }
}

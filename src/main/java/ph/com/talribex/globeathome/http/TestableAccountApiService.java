/*
 * Makes account-related requests. Three methods use the account number and expiry flag fixed at
 * construction; three others read the current user id and token expiry from preferences on each
 * call. When the token counts as expired, each method chains an AccessTokenApiService token
 * request through flatMap ahead of its AccountApi call; otherwise it calls AccountApi directly.
 * The static factory fills the expiry flag from AccessTokenPrefs, while the public constructor
 * takes it as given.
 */
package ph.com.talribex.globeathome.http;

import android.content.Context;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import ph.com.talribex.globeathome.http.model.AccessTokenResponse;
import ph.com.talribex.globeathome.http.model.AccountDetailsResponse;
import ph.com.talribex.globeathome.http.model.DataUsageResponse;
import ph.com.talribex.globeathome.http.model.MigrationResponse;
import ph.com.talribex.globeathome.http.model.OuttageResponse;
import ph.com.talribex.globeathome.http.model.PromoDetailsResponse;
import ph.com.talribex.globeathome.http.util.AccessTokenPrefs;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.prefs.UserPrefs;

/**
 * Account API service that is not a singleton: each instance is bound
 * to a fixed account number and a fixed access token expiry state.
 */
public class TestableAccountApiService extends BaseApiService {
    private final Context context;
    private final String landlineAccntNum;
    /**
     * Fixed for the object's lifetime. getAccountDetails, getDataUsage and getPromoDetails keep
     * taking the same branch even if the token is refreshed or expires later.
     */
    private final boolean isAccessTokenExpired;
    private final AccountApi accountApi;

    public TestableAccountApiService(
            Context context, String landlineAccntNum, boolean isAccessTokenExpired) {
        this.context = context;
        this.landlineAccntNum = landlineAccntNum;
        this.isAccessTokenExpired = isAccessTokenExpired;
        // Uses the retrofit inherited from BaseApiService; this class builds no client of its own.
        this.accountApi = retrofit.create(AccountApi.class);
    }

    //create
    public static TestableAccountApiService createInstanceWithContextAndAccntNum(Context context, String landlineAccntNum) {
        // Takes a snapshot of expiry at creation, so later changes in AccessTokenPrefs do not
        // reach the new instance.
        boolean isAccessTokenExpired = AccessTokenPrefs.isAccessTokenExpired();
        return new TestableAccountApiService(context,landlineAccntNum, isAccessTokenExpired);
    }


    //AfterToken Methods

    private ObservableSource getKqiAfterToken(String customerIdentifier, AccessTokenResponse accessTokenResponse) throws Exception {
        // The token argument is unused; the method only orders the KQI request after the refresh.
        return accountApi.getKQI(customerIdentifier);
    }

    private ObservableSource getMigrationStatusAfterToken(String customerIdentifier, String transactionId, AccessTokenResponse accessToken) throws Exception {
        return accountApi.getMigrationStatus(customerIdentifier, transactionId);
    }

    private ObservableSource getOuttageAfterToken(String customerIdentifier, AccessTokenResponse accessTokenResponse) throws Exception {
        // The first argument is the literal "repair", the same value the direct branch of
        // getOuttage sends.
        return accountApi.getOuttage("repair", customerIdentifier);
    }

    //END AFTER TOKEN


    //OPERATIONS

    public Observable<AccountDetailsResponse> getAccountDetails() {
        // Refreshes with the device id and client id looked up by the bound account number, then
        // requests details for that same number; the token value itself is not read.
        if (isAccessTokenExpired) {
            Observable<AccessTokenResponse> accessToken =
                    AccessTokenApiService.createAccessTokenApiServiceInstance()
                            .getAccessToken(
                                    context
                                    , landlineAccntNum
                                    , UserPrefs.getDevIdByCustomerID(landlineAccntNum)
                                    , UserPrefs.getClientIdByCustomerID(landlineAccntNum)
                            );

            return accessToken
                    .flatMap(new Function<AccessTokenResponse, ObservableSource<AccountDetailsResponse>>() {
                        @Override
                        public ObservableSource<AccountDetailsResponse> apply(
                                AccessTokenResponse accessTokenResponse) throws Exception {
                            return accountApi.getAccountDetails(landlineAccntNum);
                        }
                    });
        } else {
            return accountApi.getAccountDetails(landlineAccntNum);
        }
    }

    public Observable<DataUsageResponse> getDataUsage() {
        if (isAccessTokenExpired) {
            Observable<AccessTokenResponse> accessToken =
                    AccessTokenApiService.createAccessTokenApiServiceInstance()
                            .getAccessToken(
                                    context
                                    , landlineAccntNum
                                    , UserPrefs.getDevIdByCustomerID(landlineAccntNum)
                                    , UserPrefs.getClientIdByCustomerID(landlineAccntNum)
                            );

            return accessToken
                    .flatMap(new Function<AccessTokenResponse, ObservableSource<DataUsageResponse>>() {
                        @Override
                        public ObservableSource<DataUsageResponse> apply(
                                AccessTokenResponse accessTokenResponse) throws Exception {
                            return accountApi.getDataUsage(landlineAccntNum);
                        }
                    });
        } else {
            return accountApi.getDataUsage(landlineAccntNum);
        }
    }

    /**
     * Ignores the bound fields: the Context parameter shadows the field, and the user id and
     * expiry are read from preferences when this runs. It returns a MigrationResponse, the same
     * type as getMigrationStatus.
     */
    public Observable<MigrationResponse> getKQI(Context context){
        String currentUserId = LoginStatePrefs.getCurrentUserId();

        if(AccessTokenPrefs.isAccessTokenExpired()){
            Observable<AccessTokenResponse> accessToken =
                    AccessTokenApiService.createAccessTokenApiServiceInstance()
                            .getAccessToken(context
                                    , currentUserId
                                    , UserPrefs.getDevIdByCustomerID(currentUserId)
                                    , UserPrefs.getClientIdByCustomerID(currentUserId)
                            );

            return accessToken
                    .flatMap(response -> getKqiAfterToken(currentUserId, response));
        } else {
            return accountApi.getKQI(currentUserId);
        }

    }

    /**
     * The caller's customerIdentifier is used both for the token credentials and for the status
     * request, alongside the transaction id.
     */
    public Observable<MigrationResponse> getMigrationStatus(
            Context context
            , String customerIdentifier
            , String transactionId){
        if(AccessTokenPrefs.isAccessTokenExpired()){
            Observable<AccessTokenResponse> accessToken =
                    AccessTokenApiService.createAccessTokenApiServiceInstance()
                            .getAccessToken(
                                    context
                                    , customerIdentifier
                                    , UserPrefs.getDevIdByCustomerID(customerIdentifier)
                                    , UserPrefs.getClientIdByCustomerID(customerIdentifier)
                            );

            return accessToken
                    .flatMap(response -> getMigrationStatusAfterToken(customerIdentifier, transactionId, response));
        } else {
            return accountApi.getMigrationStatus(customerIdentifier, transactionId);
        }
    }

    /**
     * Follows getKQI: it reads the logged-in user and live expiry state and ignores the bound
     * account number.
     */
    public Observable<OuttageResponse> getOuttage(Context context){
        String currentUserId = LoginStatePrefs.getCurrentUserId();

        if(AccessTokenPrefs.isAccessTokenExpired()){
            Observable<AccessTokenResponse> accessToken =
                    AccessTokenApiService.createAccessTokenApiServiceInstance()
                            .getAccessToken(context
                                    , currentUserId
                                    , UserPrefs.getDevIdByCustomerID(currentUserId)
                                    , UserPrefs.getClientIdByCustomerID(currentUserId)
                            );

            return accessToken
                    .flatMap(response -> getOuttageAfterToken(currentUserId, response));
        } else {
            return accountApi.getOuttage("repair", currentUserId);
        }

    }

    /**
     * Same pattern as getAccountDetails, using the bound account number and the expiry flag fixed
     * at construction.
     */
    public Observable<PromoDetailsResponse> getPromoDetails() {

        if (isAccessTokenExpired) {
            Observable<AccessTokenResponse> accessToken =
                    AccessTokenApiService.createAccessTokenApiServiceInstance()
                            .getAccessToken(
                                    context
                                    , landlineAccntNum
                                    , UserPrefs.getDevIdByCustomerID(landlineAccntNum)
                                    , UserPrefs.getClientIdByCustomerID(landlineAccntNum)
                            );

            return accessToken
                    .flatMap(new Function<AccessTokenResponse, ObservableSource<PromoDetailsResponse>>() {
                        @Override
                        public ObservableSource<PromoDetailsResponse> apply(
                                AccessTokenResponse accessTokenResponse) throws Exception {
                            return accountApi.getPromoDetails(landlineAccntNum);
                        }
                    });
        } else {
            return accountApi.getPromoDetails(landlineAccntNum);
        }
    }

}

/*
 * Wraps the rewards endpoints: claiming a voucher promo, reading points and promos, and redeeming
 * a fixed promo. Each public method builds its request and checks whether the access token has
 * expired. If it has, the method fetches a token first and chains the real call with flatMap, so
 * the call is subscribed only after the token observable emits; if not, it returns the Retrofit
 * observable directly. The private with-token helpers ignore the token response and issue the same
 * call as the direct path. The customer id comes from the login state, except in redeem, where the
 * caller supplies the id placed in the request.
 */
package ph.com.talribex.globeathome.http;

import android.content.Context;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import ph.com.talribex.globeathome.http.model.AccessTokenResponse;
import ph.com.talribex.globeathome.http.model.RedeemRequest;
import ph.com.talribex.globeathome.http.model.RedeemResponse;
import ph.com.talribex.globeathome.http.model.rewards.RewardPromoDataRequest;
import ph.com.talribex.globeathome.http.model.rewards.RewardPromoTagDataResponse;
import ph.com.talribex.globeathome.http.model.rewards.RewardsPointsResponse;
import ph.com.talribex.globeathome.http.model.rewards.RewardsPromoResponse;
import ph.com.talribex.globeathome.http.util.AccessTokenPrefs;
import ph.com.talribex.globeathome.http.util.OkHttpClientFactory;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.prefs.UserPrefs;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Class RewardsApiService.
 */
public class RewardsApiService extends BaseApiService {

    /**
     * The rewards api service instance.
     */
    private static RewardsApiService rewardsApiService;

    /**
     * The rewards api.
     */
    private final RewardsApi rewardsApi;

    /**
     * Instantiates a new rewards api service.
     */
    private RewardsApiService() {
        // Builds a dedicated Retrofit client. RxJava2 call adapting makes each RewardsApi method
        // return Observable, and Gson converts request and response bodies.
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        builder.addConverterFactory(GsonConverterFactory.create());
        builder.baseUrl("https://service.example/api2/");
        builder.client(OkHttpClientFactory.createOkHttpClient(0, CONN_TIMEOUT_MS, READ_TIMEOUT_MS, true).build());
        // The client is stored in the retrofit field first, and the RewardsApi proxy is then
        // created from it.
        retrofit = builder.build();
        rewardsApi = retrofit.create(RewardsApi.class);
    }

    /**
     * Creates the rewards api service instance.
     *
     * @return the rewards api service
     */
    public static RewardsApiService createRewardsApiServiceInstance() {
        // The first call builds the service and its client; every later call returns the same
        // object.
        if (rewardsApiService == null) {
            rewardsApiService = new RewardsApiService();
        }

        return rewardsApiService;
    }

    /**
     * Claims a voucher reward.
     *
     * @return the observable
     */
    public Observable<RewardPromoTagDataResponse> claimVoucherReward(final Context context, final String serviceId) {
        // The claim request pairs the logged-in user's id with the serviceId supplied by the
        // caller.
        final String customerId = LoginStatePrefs.getCurrentUserId();
        final RewardPromoDataRequest request = new RewardPromoDataRequest();
        request.setCustomerId(customerId);
        request.setServiceId(serviceId);

        // The request is built before the branch and captured by the inner function, so both
        // branches send the same object.
        if (AccessTokenPrefs.isAccessTokenExpired()) {
            return AccessTokenApiService
                    .createAccessTokenApiServiceInstance()
                    .getAccessToken(context, customerId,
                            UserPrefs.getDevIdByCustomerID(customerId),
                            UserPrefs.getClientIdByCustomerID(customerId))
                    .flatMap(new Function<AccessTokenResponse, ObservableSource<RewardPromoTagDataResponse>>() {
                        @Override
                        public ObservableSource<RewardPromoTagDataResponse> apply(AccessTokenResponse response) throws Exception {
                            // The token response is passed to the helper but is not used to build
                            // the call.
                            return claimRewardPromoWithToken(request, response);
                        }
                    });
        } else {
            // Token is still valid, so the claim is sent without a token step.
            return rewardsApi.claimRewardPromo(request);
        }
    }

    /**
     * Claim Reward promo with token.
     *
     * @param request             the claim rewards request
     * @param accessTokenResponse the access token response
     * @return the observable
     * @throws Exception the exception
     */
    private ObservableSource<RewardPromoTagDataResponse> claimRewardPromoWithToken(
            final RewardPromoDataRequest request,
            final AccessTokenResponse accessTokenResponse) throws Exception {
        // Same call as the unexpired branch; accessTokenResponse is never read.
        return rewardsApi.claimRewardPromo(request);
    }

    /**
     * Gets the rewards points.
     *
     * @return the rewards points
     */
    public Observable<RewardsPointsResponse> getRewardsPoints(final Context context) {
        // customerId is final so the anonymous Function can capture it for the deferred call.
        final String customerId = LoginStatePrefs.getCurrentUserId();

        if (AccessTokenPrefs.isAccessTokenExpired()) {
            return AccessTokenApiService
                    .createAccessTokenApiServiceInstance()
                    .getAccessToken(context, customerId,
                            UserPrefs.getDevIdByCustomerID(customerId),
                            UserPrefs.getClientIdByCustomerID(customerId))
                    .flatMap(new Function<AccessTokenResponse, ObservableSource<RewardsPointsResponse>>() {
                        @Override
                        public ObservableSource<RewardsPointsResponse> apply(AccessTokenResponse response) throws Exception {
                            // Runs only after the token observable emits; an error from the token
                            // request ends the stream before points are requested.
                            return getRewardPointsWithToken(customerId, response);
                        }
                    });
        } else {
            // Token is still valid, so points are requested directly for the logged-in user.
            return rewardsApi.getRewardPoints(customerId);
        }
    }

    /**
     * Gets Rewards points with token.
     *
     * @param customerId          the customer id
     * @param accessTokenResponse the access token response
     * @return the Rewards points with token
     * @throws Exception the exception
     */
    private ObservableSource<RewardsPointsResponse> getRewardPointsWithToken(
            final String customerId,
            final AccessTokenResponse accessTokenResponse) throws Exception {
        // Same call as the direct branch; the token response is unread.
        return rewardsApi.getRewardPoints(customerId);
    }

    /**
     * Gets the rewards promos.
     *
     * @return the rewards promos
     */
    public Observable<RewardsPromoResponse> getRewardsPromos(final Context context) {
        // As with points, the logged-in user's id serves both the token request and the promos
        // query.
        final String customerId = LoginStatePrefs.getCurrentUserId();

        if (AccessTokenPrefs.isAccessTokenExpired()) {
            return AccessTokenApiService
                    .createAccessTokenApiServiceInstance()
                    .getAccessToken(context, customerId,
                            UserPrefs.getDevIdByCustomerID(customerId),
                            UserPrefs.getClientIdByCustomerID(customerId))
                    .flatMap(new Function<AccessTokenResponse, ObservableSource<RewardsPromoResponse>>() {
                        @Override
                        public ObservableSource<RewardsPromoResponse> apply(AccessTokenResponse response) throws Exception {
                            // Waits for the token observable to emit, then requests promos for the
                            // captured customerId.
                            return getRewardPromosWithToken(customerId, response);
                        }
                    });
        } else {
            // Token is still valid, so promos are requested directly.
            return rewardsApi.getRewardPromos(customerId);
        }
    }

    /**
     * Gets reward promos with token.
     *
     * @param customerId          the customer id
     * @param accessTokenResponse the access token response
     * @return the reward promos with token
     * @throws Exception the exception
     */
    private ObservableSource<RewardsPromoResponse> getRewardPromosWithToken(
            final String customerId,
            final AccessTokenResponse accessTokenResponse) throws Exception {
        // Same call as the direct branch; accessTokenResponse is unread.
        return rewardsApi.getRewardPromos(customerId);
    }


    /**
     * Redeem.
     *
     * @return the observable.
     */
    public Observable<RedeemResponse> redeem(final Context context, String customerId) {
        // The redeem request carries the caller's customerId and the fixed promo name "galaxy".
        final RedeemRequest redeemRequest = new RedeemRequest();
        redeemRequest.setCustomerIdentifier(customerId);
        redeemRequest.setPromo("galaxy");

        if (AccessTokenPrefs.isAccessTokenExpired()) {
            // customerId is reassigned only on this branch and only after redeemRequest was
            // filled. The request keeps the caller's id, while the token request uses the
            // logged-in user's id.
            customerId = LoginStatePrefs.getCurrentUserId();
            return AccessTokenApiService
                    .createAccessTokenApiServiceInstance()
                    .getAccessToken(context, customerId,
                            UserPrefs.getDevIdByCustomerID(customerId),
                            UserPrefs.getClientIdByCustomerID(customerId))
                    .flatMap(new Function<AccessTokenResponse, ObservableSource<RedeemResponse>>() {
                        @Override
                        public ObservableSource<RedeemResponse> apply(AccessTokenResponse accessTokenResponse) throws Exception {
                            // The captured request is sent unchanged once the token request emits.
                            return redeemWithToken(redeemRequest, accessTokenResponse);
                        }
                    });
        } else {
            // Token is still valid, so the request with the caller's customer id is sent directly.
            return rewardsApi.redeem(redeemRequest);
        }
    }

    /**
     * Redeem with token.
     *
     * @param redeemRequest       the redeem request
     * @param accessTokenResponse the access token response
     * @return the observable
     * @throws Exception the exception
     */
    private ObservableSource<RedeemResponse> redeemWithToken(final RedeemRequest redeemRequest,
                                                             final AccessTokenResponse accessTokenResponse) throws Exception {
        // Same call as the direct branch; the token response plays no part in the request.
        return rewardsApi.redeem(redeemRequest);
    }
}

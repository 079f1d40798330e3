package ph.com.talribex.globeathome.http;

import android.content.Context;
import android.util.Log;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import ph.com.talribex.globeathome.http.model.AccessTokenResponse;
import ph.com.talribex.globeathome.http.model.AtlasRegistrationRequest;
import ph.com.talribex.globeathome.http.model.BaseResponse;
import ph.com.talribex.globeathome.http.model.ClaimRewardsRequest;
import ph.com.talribex.globeathome.http.model.ClaimRewardsResponse;
import ph.com.talribex.globeathome.http.model.CustomerRewardsResponse;
import ph.com.talribex.globeathome.http.model.SurveyRequest;
import ph.com.talribex.globeathome.http.model.SurveyResponse;
import ph.com.talribex.globeathome.http.util.AccessTokenPrefs;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.prefs.UserPrefs;

/**
 * The Class PromotionsApiService.
 */
public class PromotionsApiService extends BaseApiService {

    /**
     * The promotions api service instance.
     */
    private static PromotionsApiService promotionsApiService;

    /**
     * The promotions api.
     */
    private final PromotionsApi promotionsApi;

    /**
     * Instantiates a new promotions api service.
     */
    private PromotionsApiService() {
        // retrofit is inherited from BaseApiService. It must already be built when this runs,
        // because the API proxy is created from it here.
        promotionsApi = retrofit.create(PromotionsApi.class);
    }

    /**
     * Creates the promotions api service instance.
     *
     * @return the promotions api service
     */
    public static PromotionsApiService createAccountApiServiceInstance() {
        // The instance is created on the first call and returned on every later call, so the API
        // proxy is built only once.
        if (promotionsApiService == null) {
            promotionsApiService = new PromotionsApiService();
        }

        return promotionsApiService;
    }

    /**
     * Claim rewards.
     *
     * @return the observable
     */
    public Observable<ClaimRewardsResponse> claimRewards(final Context context) {
        // The reward is always claimed for the logged-in user; the caller cannot choose the
        // customer.
        String customerId = LoginStatePrefs.getCurrentUserId();
        // "10 Points" is a fixed reward type. getCustomerRewards sends the same literal, so the
        // two must change together.
        final ClaimRewardsRequest claimRewardsRequest =
                new ClaimRewardsRequest(customerId, "10 Points");

        // Expiry is checked when this method is called, not when the Observable is subscribed. The
        // branch chosen here stays fixed even if subscription happens much later.
        if (AccessTokenPrefs.isAccessTokenExpired()) {
            // On expiry a token is requested first, for the current user, with the dev id and
            // client id stored for that customer.
            return AccessTokenApiService
                    .createAccessTokenApiServiceInstance()
                    .getAccessToken(context, customerId,
                            UserPrefs.getDevIdByCustomerID(customerId),
                            UserPrefs.getClientIdByCustomerID(customerId))
                    .flatMap(accessTokenResponse ->
                            claimRewardsWithToken(claimRewardsRequest, accessTokenResponse));
        } else {
            return promotionsApi.claimRewards(claimRewardsRequest);
        }
    }

    /**
     * Claim rewards with token.
     *
     * @param claimRewardsRequest the claim rewards request
     * @param accessTokenResponse the access token response
     * @return the observable
     * @throws Exception the exception
     */
    private ObservableSource<ClaimRewardsResponse> claimRewardsWithToken(
            final ClaimRewardsRequest claimRewardsRequest,
            final AccessTokenResponse accessTokenResponse) throws Exception {
        // The token response is never read. The same request object is sent as in the unexpired
        // branch.
        return promotionsApi.claimRewards(claimRewardsRequest);
    }

    /**
     * Gets the customer rewards.
     *
     * @return the customer rewards
     */
    public Observable<CustomerRewardsResponse> getCustomerRewards(final Context context) {
        // final because the lambda below captures customerId.
        final String customerId = LoginStatePrefs.getCurrentUserId();

        if (AccessTokenPrefs.isAccessTokenExpired()) {
            return AccessTokenApiService
                    .createAccessTokenApiServiceInstance()
                    .getAccessToken(context, customerId,
                            UserPrefs.getDevIdByCustomerID(customerId),
                            UserPrefs.getClientIdByCustomerID(customerId))
                    .flatMap(accessTokenResponse ->
                            getCustomerRewardsWithToken(customerId, "10 Points",
                                    accessTokenResponse));
        } else {
            return promotionsApi.getCustomerRewards(customerId, "10 Points");
        }
    }

    /**
     * Gets the customer rewards with token.
     *
     * @param customerId          the customer id
     * @param rewardsType         the rewards type
     * @param accessTokenResponse the access token response
     * @return the customer rewards with token
     * @throws Exception the exception
     */
    private ObservableSource<CustomerRewardsResponse> getCustomerRewardsWithToken(
            final String customerId, final String rewardsType,
            final AccessTokenResponse accessTokenResponse) throws Exception {
        // The token response is not read, and the rewards type passed in is sent unchanged.
        return promotionsApi.getCustomerRewards(customerId, rewardsType);
    }

    /**
     * Gets the survey.
     *
     * @param context    the context
     * @param customerId the customer id
     * @return the survey
     */
    public Observable<SurveyResponse> getSurvey(final Context context, final String customerId) {
        // context must be non-null, because its class name is read for the log tag before any
        // request is built.
        Log.i(context.getClass().getSimpleName(), "getSurvey :: " + context.getClass().getSimpleName());
        // Unlike the other calls here, this uses the customerId passed in for both the survey and
        // the token request, not the logged-in user.
        if (AccessTokenPrefs.isAccessTokenExpired()) {
            return AccessTokenApiService
                    .createAccessTokenApiServiceInstance()
                    .getAccessToken(context, customerId,
                            UserPrefs.getDevIdByCustomerID(customerId),
                            UserPrefs.getClientIdByCustomerID(customerId))
                    .flatMap(accessTokenResponse ->
                            getSurveyWithToken(customerId, accessTokenResponse));
        } else {
            return promotionsApi.getSurvey(customerId);
        }
    }

    /**
     * Gets the survey with token.
     *
     * @param customerId          the customer id
     * @param accessTokenResponse the access token response
     * @return the survey with token
     * @throws Exception the exception
     */
    private ObservableSource<SurveyResponse> getSurveyWithToken(
            final String customerId,
            final AccessTokenResponse accessTokenResponse) throws Exception {
        return promotionsApi.getSurvey(customerId);
    }

    /**
     * Post survey.
     *
     * @param context       the context
     * @param surveyRequest the survey request
     * @return the observable
     */
    public Observable<BaseResponse> postSurvey(final Context context,
                                               SurveyRequest surveyRequest) {
        Log.i(context.getClass().getSimpleName(), "postSurvey :: " + context.getClass().getSimpleName());
        String customerId = LoginStatePrefs.getCurrentUserId();
        // The caller's request object is modified: its customer identifier is overwritten with the
        // logged-in user's id.
        surveyRequest.setCustomerIdentifier(customerId);
        // This is the same object, not a copy, so both branches send the request with the
        // identifier already set.
        final SurveyRequest surveyRequestWithToken = surveyRequest;

        if (AccessTokenPrefs.isAccessTokenExpired()) {
            return AccessTokenApiService
                    .createAccessTokenApiServiceInstance()
                    .getAccessToken(context, customerId,
                            UserPrefs.getDevIdByCustomerID(customerId),
                            UserPrefs.getClientIdByCustomerID(customerId))
                    .flatMap(accessTokenResponse ->
                            postSurveyWithToken(surveyRequestWithToken, accessTokenResponse));
        } else {
            return promotionsApi.postSurvey(surveyRequest);
        }
    }

    /**
     * Post atlas.
     *
     * @param context       the context
     * @param atlasRequest the registration request
     * @return the observable
     */
    public Observable<BaseResponse> postAtlas(final Context context,
            AtlasRegistrationRequest atlasRequest) {
        Log.i(context.getClass().getSimpleName(), "postSurvey :: " + context.getClass().getSimpleName());
        String customerId = LoginStatePrefs.getCurrentUserId();
        // The caller's request is modified in place with the logged-in user's id before either
        // branch sends it.
        atlasRequest.setCustomerIdentifier(customerId);
        final AtlasRegistrationRequest atlasRequestWithToken = atlasRequest;

        if (AccessTokenPrefs.isAccessTokenExpired()) {
            return AccessTokenApiService
                    .createAccessTokenApiServiceInstance()
                    .getAccessToken(context, customerId,
                            UserPrefs.getDevIdByCustomerID(customerId),
                            UserPrefs.getClientIdByCustomerID(customerId))
                    .flatMap(accessTokenResponse ->
                            postAtlasWithToken(atlasRequestWithToken, accessTokenResponse));
        } else {
            return promotionsApi.postAtlas(atlasRequest);
        }
    }


    /**
     * Post survey with token.
     *
     * @param surveyRequest       the survey request
     * @param accessTokenResponse the access token response
     * @return the observable
     * @throws Exception the exception
     */
    private ObservableSource<BaseResponse> postSurveyWithToken(
            final SurveyRequest surveyRequest,
            final AccessTokenResponse accessTokenResponse) throws Exception {
        // The token response is not read; the request is sent as it was passed in.
        return promotionsApi.postSurvey(surveyRequest);
    }

    /**
     * Post atlas with token.
     *
     * @param registrationRequest       the atlas request
     * @param accessTokenResponse the access token response
     * @return the observable
     * @throws Exception the exception
     */
    private ObservableSource<BaseResponse> postAtlasWithToken(
            final AtlasRegistrationRequest registrationRequest,
            final AccessTokenResponse accessTokenResponse) throws Exception {
        return promotionsApi.postAtlas(registrationRequest);
    }
}

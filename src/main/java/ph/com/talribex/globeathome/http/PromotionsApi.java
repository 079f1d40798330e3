/*
 * Retrofit declarations for promotion surveys and customer rewards. Each method returns a cold
 * Observable that sends its request when subscribed. Survey registration and survey answers share
 * one path, and rewards are read and claimed through another.
 */
package ph.com.talribex.globeathome.http;

import io.reactivex.Observable;

import ph.com.talribex.globeathome.http.model.AtlasRegistrationRequest;
import ph.com.talribex.globeathome.http.model.BaseResponse;
import ph.com.talribex.globeathome.http.model.ClaimRewardsRequest;
import ph.com.talribex.globeathome.http.model.ClaimRewardsResponse;
import ph.com.talribex.globeathome.http.model.CustomerRewardsResponse;
import ph.com.talribex.globeathome.http.model.SurveyRequest;
import ph.com.talribex.globeathome.http.model.SurveyResponse;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface PromotionsApi {

    /**
     * postAtlas and postSurvey send a POST to the same path and differ only in the type of body
     * serialised, so the server sees them apart only by the JSON they carry.
     */
    @POST("v2/promotion/survey")
    Observable<BaseResponse> postAtlas(@Body AtlasRegistrationRequest atlasRegistrationRequest);

    @POST("v2/promotion/survey")
    Observable<BaseResponse> postSurvey(@Body SurveyRequest surveyRequest);

    /**
     * Reads from the same path the two posts write to, keyed by customer identifier.
     */
    @GET("v2/promotion/survey")
    Observable<SurveyResponse> getSurvey(@Query("customer_identifier") String customerId);

    //********* Reward Redemption Promo *********//
    @GET("v2/promotion/customer-rewards")
    Observable<CustomerRewardsResponse> getCustomerRewards(@Query("customer_identifier") String customerIdentifier, @Query("rewards") String rewards);

    /**
     * Claims are posted to the same path that getCustomerRewards reads from, with the request
     * details in the body instead of the query.
     */
    @POST("v2/promotion/customer-rewards")
    Observable<ClaimRewardsResponse> claimRewards(@Body ClaimRewardsRequest claimRewardsRequest);
}

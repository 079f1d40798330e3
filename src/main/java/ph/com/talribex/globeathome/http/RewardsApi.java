package ph.com.talribex.globeathome.http;

import io.reactivex.Observable;

import ph.com.talribex.globeathome.http.model.RedeemRequest;
import ph.com.talribex.globeathome.http.model.RedeemResponse;
import ph.com.talribex.globeathome.http.model.rewards.RewardPromoDataRequest;
import ph.com.talribex.globeathome.http.model.rewards.RewardPromoTagDataResponse;
import ph.com.talribex.globeathome.http.model.rewards.RewardsPointsResponse;
import ph.com.talribex.globeathome.http.model.rewards.RewardsPromoResponse;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * This interface describes all the Rewards APIs.
 */
public interface RewardsApi {

    /**
     * Claims a reward promo.
     *
     * @param request the request
     * @return the reward promo tag data response
     */
    @POST("v3/rewards/claim")
    Observable<RewardPromoTagDataResponse> claimRewardPromo(@Body RewardPromoDataRequest request);

    /**
     * Gets the Points Rewards.
     *
     * @param customerId the customer id
     * @return the rewards points
     */
    @GET("v3/rewards/points")
    Observable<RewardsPointsResponse> getRewardPoints(@Query("customer_identifier") String customerId);

    /**
     * Gets the reward promos.
     *
     * @param customerId the customer id
     * @return the reward promos
     */
    @GET("v3/rewards/promos")
    Observable<RewardsPromoResponse> getRewardPromos(@Query("customer_identifier") String customerId);

    /**
     * Redeem.
     *
     * @param request the redeem request
     * @return the redeem response
     */
    @POST("v2/account/redeem")
    Observable<RedeemResponse> redeem(@Body RedeemRequest request);

}

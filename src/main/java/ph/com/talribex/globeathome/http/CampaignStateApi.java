/*
 * Retrofit declaration of the promotion survey endpoint, queried by account number as
 * customer_identifier.
 */
package ph.com.talribex.globeathome.http;

import io.reactivex.Observable;

import ph.com.talribex.globeathome.http.model.campaign.state.CampaignStateResponse;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CampaignStateApi {

    @GET("v2/promotion/survey")
    Observable<CampaignStateResponse> getCampaignState(@Query("customer_identifier") String accountNumber);

}

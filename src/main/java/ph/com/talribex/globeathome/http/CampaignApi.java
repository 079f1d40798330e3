/*
 * Retrofit endpoint declarations for campaign data; all but getCampaignUrl send the account number
 * as the customer_identifier query parameter.
 */
package ph.com.talribex.globeathome.http;

import io.reactivex.Observable;

import ph.com.talribex.globeathome.http.model.ChristmasDelighterResponse;
import ph.com.talribex.globeathome.http.model.campaign.list.CampaignResponse;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface CampaignApi {

    @GET("v3/cms/campaign/campaigns-list")
    Observable<CampaignResponse> getCampaign(@Query("customer_identifier") String accountNumber);

    @GET("v2/takeovers/christmas-delighter")
    Observable<ChristmasDelighterResponse> getChristmasDelighter(@Query("customer_identifier") String accountNumber);

    @GET
    Observable<CampaignResponse> getCampaignUrl(@Url String value);

}

package ph.com.talribex.globeathome.http;

import k.a.g_2;

import ph.com.talribex.globeathome.http.model.ChristmasDelighterResponse;
import ph.com.talribex.globeathome.http.model.campaign.list.CampaignResponse;

import codec.annotation.f_2;
import codec.annotation.t_2;
import codec.annotation.x;

/**
 * Both fixed endpoints send the account number as the customer_identifier parameter.
 */
public interface CampaignApi {

    @f_2("v3/cms/campaign/campaigns-list")
    g_2<CampaignResponse> getCampaign(@t_2("customer_identifier") String accountNumber);

    @f_2("v2/takeovers/christmas-delighter")
    g_2<ChristmasDelighterResponse> getChristmasDelighter(@t_2("customer_identifier") String accountNumber);

    @f_2
    g_2<CampaignResponse> getCampaignUrl(@x String value);

}

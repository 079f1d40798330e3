package ph.com.talribex.globeathome.http;

import k.a.g_2;

import ph.com.talribex.globeathome.http.model.campaign.state.CampaignStateResponse;

import codec.annotation.f_2;
import codec.annotation.t_2;

/**
 * Campaign state comes from the promotion survey endpoint, keyed by customer_identifier.
 */
public interface CampaignStateApi {

    @f_2("v2/promotion/survey")
    g_2<CampaignStateResponse> getCampaignState(@t_2("customer_identifier") String accountNumber);

}

/*
 * Only stores the campaign data given to its constructor; no method reads it.
 */
package ph.com.talribex.globeathome.campaign.graduation.strategy;

import ph.com.talribex.globeathome.http.model.CampaignData;

public class GraduationTakeoverStrategy {

    private CampaignData campaignData;

    public GraduationTakeoverStrategy(CampaignData data){
        this.campaignData = data;
    }

}

/*
 * Builds the request body for campaign state. Gson nests a CampaignStateSurvey under the "survey"
 * key, giving JSON shaped like {"survey":{"customer_identifier":...,"progress_status":...}}.
 */
package ph.com.talribex.globeathome.http.model.campaign.list;

import com.google.gson.annotations.SerializedName;

public class CampaignStateRequest {

    /**
     * Stays null until the setter is called, and Gson leaves null fields out of its output by
     * default.
     */
    @SerializedName("survey")
    private CampaignStateSurvey campaignStateSurvey;

    public CampaignStateSurvey getCampaignStateSurvey() {
        return campaignStateSurvey;
    }

    public void setCampaignStateSurvey(CampaignStateSurvey campaignStateSurvey) {
        this.campaignStateSurvey = campaignStateSurvey;
    }

    @Override
    public String toString() {
        return "CampaignStateRequest{" +
                "campaignStateSurvey=" + campaignStateSurvey +
                '}';
    }
}

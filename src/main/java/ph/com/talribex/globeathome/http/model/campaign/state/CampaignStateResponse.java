/*
 * Models the campaign state response: a meta block of the shared SurveyResponse.Meta type and a
 * list of CampaignStateResult entries read from "results".
 */
package ph.com.talribex.globeathome.http.model.campaign.state;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import ph.com.talribex.globeathome.http.model.SurveyResponse;

public class CampaignStateResponse {

    @SerializedName("meta")
    private SurveyResponse.Meta meta;
    @SerializedName("results")
    private List<CampaignStateResult> results;

    /**
     * Starts results as an empty list. When Gson uses this constructor and the JSON has no
     * "results" key, getResults returns an empty list rather than null.
     */
    public CampaignStateResponse() {
        this.results = new ArrayList<>();
    }

    public SurveyResponse.Meta getMeta() { return meta; }

    public List<CampaignStateResult> getResults() {
        return results;
    }

    public void setMeta(SurveyResponse.Meta meta) { this.meta = meta; }

    public void setResults(List<CampaignStateResult> results) {
        this.results = results;
    }

    @Override
    public String toString() {
        return "CampaignResponse{" +
                "results=" + results +
                '}';
    }
}

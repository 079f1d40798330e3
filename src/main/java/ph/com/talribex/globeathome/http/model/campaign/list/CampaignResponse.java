/*
 * Top-level reply of the campaign list call, in which "meta" becomes a Meta object and "results" a
 * list of CampaignData.
 */
package ph.com.talribex.globeathome.http.model.campaign.list;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import ph.com.talribex.globeathome.http.model.Meta;

public class CampaignResponse {

    @SerializedName("meta")
    private Meta meta;

    /**
     * Starts empty, so a reply without "results" still gives an empty list. toString prints only
     * the results and not meta.
     */
    @SerializedName("results")
    private List<CampaignData> results = new ArrayList<>();

    public Meta getMeta() {
        return meta;
    }

    public List<CampaignData> getResults() {
        return results;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    public void setResults(List<CampaignData> results) {
        this.results = results;
    }

    @Override
    public String toString() {
        return "CampaignResponse{" +
                "results=" + results +
                '}';
    }
}

/*
 * Extends BaseResponse and adds one UpgradePlanData object read from the "results" key. getResults
 * returns null when that key is absent.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

public class UpgradePlanResponse extends BaseResponse {

    @SerializedName("results")
    private UpgradePlanData results;

    public UpgradePlanData getResults() {
        return results;
    }

    public void setResults(UpgradePlanData results) {
        this.results = results;
    }

}

/*
 * Adds a results object, read as PendingUpgradePlanData, to the fields it inherits from
 * BaseResponse.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

public class PendingUpgradePlanResponse extends BaseResponse {

    @SerializedName("results")
    private PendingUpgradePlanData results;

    public PendingUpgradePlanData getResults() {
        return results;
    }

    public void setResults(PendingUpgradePlanData results) {
        this.results = results;
    }
}

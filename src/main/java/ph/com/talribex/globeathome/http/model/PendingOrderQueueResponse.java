/*
 * Wraps the results object of a pending order queue reply, which Gson fills as
 * PendingOrderQueueResults.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

public class PendingOrderQueueResponse {

    @SerializedName("results")
    private PendingOrderQueueResults results;

    public PendingOrderQueueResults getResults() {
        return results;
    }

    public void setResults(PendingOrderQueueResults results) {
        this.results = results;
    }
}

/*
 * Envelope for a data usage reply: Gson maps "meta" to a Meta and "results" to a DataUsageResult,
 * and either getter returns null when its key was absent.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

public class DataUsageResponse {

    @SerializedName("meta")
    private Meta meta;

    @SerializedName("results")
    private DataUsageResult results;


    public Meta getMeta() {
        return meta;
    }

    public DataUsageResult getResults() {
        return results;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    public void setResults(DataUsageResult results) {
        this.results = results;
    }
}

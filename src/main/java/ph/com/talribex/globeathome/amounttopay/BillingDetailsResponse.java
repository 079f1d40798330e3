/*
 * Gson-mapped envelope for a billing details reply: the "results" JSON object becomes a
 * BillingDetailsResult and "meta" becomes a Meta, each read and replaced through plain getters and
 * setters. A key missing from the JSON leaves its field null.
 */
package ph.com.talribex.globeathome.amounttopay;

import com.google.gson.annotations.SerializedName;

import ph.com.talribex.globeathome.http.model.Meta;

public class BillingDetailsResponse {

    @SerializedName("results")
    private BillingDetailsResult results;
    @SerializedName("meta")
    private Meta meta;

    /**
     * @return The results
     */
    public BillingDetailsResult getResults() {
        return results;
    }

    /**
     * @return The meta
     */
    public Meta getMeta() {
        return meta;
    }

    /**
     * @param meta The meta
     */
    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    /**
     * @param results The results
     */
    public void setResults(BillingDetailsResult results) {
        this.results = results;
    }
}

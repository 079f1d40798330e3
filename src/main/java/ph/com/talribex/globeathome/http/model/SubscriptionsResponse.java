/*
 * Holds a subscriptions JSON response as Gson maps it: a meta block and a list of
 * SubscriptionsResult entries. Either getter returns null when its key is absent.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SubscriptionsResponse {

    @SerializedName("meta")
    private Meta meta;

    @SerializedName("results")
    private List<SubscriptionsResult> results;

    public Meta getMeta() {
        return meta;
    }

    public List<SubscriptionsResult> getResults() {
        return results;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    public void setResults(List<SubscriptionsResult> results) {
        this.results = results;
    }
}

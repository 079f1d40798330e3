/*
 * Gson target whose "results" object is read into a single ProvisionResponseData, null when the
 * key is absent.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

public class ProvisionResponse {
    @SerializedName("results")
    private ProvisionResponseData results;

    public ProvisionResponseData getResults() {
        return results;
    }

    public void setResults(ProvisionResponseData results) {
        this.results = results;
    }
}

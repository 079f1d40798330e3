/*
 * Wraps the single ReconnectionData object under the results key, which stays null if the response
 * carries no results.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

public class ReconnectionResponse {
    @SerializedName("results")
    private ReconnectionData results;

    public ReconnectionData getResults() {
        return results;
    }

    public void setResults(ReconnectionData results) {
        this.results = results;
    }
}

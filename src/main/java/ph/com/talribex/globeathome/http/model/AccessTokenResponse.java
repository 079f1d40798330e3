/*
 * Holds the "results" object of an access-token reply as parsed by Gson. getResults never returns
 * null: when no results were parsed, it hands back a new empty AccessTokenData that is not stored.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

public class AccessTokenResponse {

    @SerializedName("results")
    private AccessTokenData results;

    public AccessTokenData getResults() {
        return results == null ? new AccessTokenData() : results;
    }

    public void setResults(final AccessTokenData results) {
        this.results = results;
    }
}

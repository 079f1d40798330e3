/*
 * Wraps the "results" object of the reply as VerifyAccountData; getResults returns null when that
 * key is absent.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

public class VerifyAccountResponse {

    @SerializedName("results")
    private VerifyAccountData results;

    public VerifyAccountData getResults() {
        return results;
    }

    public void setResults(VerifyAccountData results) {
        this.results = results;
    }
}

/*
 * Wraps SecretKeyData under results and never hands back null: a missing results key yields a new
 * SecretKeyData on each call.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

public class SecretKeyResponse {
    @SerializedName("results")
    private SecretKeyData results;

    public SecretKeyData getResults() {
        return results == null ? new SecretKeyData() : results;
    }

    public void setResults(SecretKeyData results) {
        this.results = results;
    }
}

/*
 * Wraps SendOtpData under the results key; getResults returns null if the response has none.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

public class SendOtpResponse {
    @SerializedName("results")
    private SendOtpData results;

    public SendOtpData getResults() {
        return results;
    }

    public void setResults(SendOtpData results) {
        this.results = results;
    }
}

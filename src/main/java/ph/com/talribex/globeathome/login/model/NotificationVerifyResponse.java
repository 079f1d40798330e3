/*
 * Gson model for a verification reply: the JSON field results maps to a VerifyOtp object, which
 * stays null when the field is absent.
 */
package ph.com.talribex.globeathome.login.model;

import com.google.gson.annotations.SerializedName;

public final class NotificationVerifyResponse {
    @SerializedName("results")
    private VerifyOtp results;

    public final VerifyOtp getResults() {
        return results;
    }

    public final void setResults(VerifyOtp results) {
        this.results = results;
    }

}

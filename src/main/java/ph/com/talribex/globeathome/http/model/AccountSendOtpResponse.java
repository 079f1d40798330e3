/*
 * Wraps a send-OTP reply: "meta" is parsed into Meta and "results" into AccountSendOtpData. Either
 * getter returns null when its key is absent.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

public class AccountSendOtpResponse {

    @SerializedName("meta")
    private Meta meta;

    @SerializedName("results")
    private AccountSendOtpData results;

    public Meta getMeta() {
        return meta;
    }

    public AccountSendOtpData getResults() {
        return results;
    }

    public void setMeta(final Meta meta) {
        this.meta = meta;

    }

    public void setResults(AccountSendOtpData results) {
        this.results = results;
    }
}

/*
 * Wraps an account-availment reply: "meta" is parsed into Meta and "results" into
 * AccountAvailmentData. Either getter returns null when its key is absent.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

public class AccountAvailmentResponse {

    @SerializedName("meta")
    private Meta meta;

    @SerializedName("results")
    private AccountAvailmentData results;

    public Meta getMeta() {
        return meta;
    }

    public AccountAvailmentData getResults() {
        return results;
    }

    public void setMeta(final Meta meta) {
        this.meta = meta;
    }

    public void setResults(final AccountAvailmentData results) {
        this.results = results;
    }
}

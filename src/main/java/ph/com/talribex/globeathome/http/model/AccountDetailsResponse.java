/*
 * Wraps an account-details reply: "meta" is parsed into Meta and "results" into
 * AccountDetailsData. Either getter returns null when its key is absent.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

public class AccountDetailsResponse {

    @SerializedName("meta")
    private Meta meta;

    @SerializedName("results")
    private AccountDetailsData results;

    public Meta getMeta() {
        return meta;
    }

    public AccountDetailsData getResults() {
        return results;
    }

    public void setMeta(final Meta meta) {
        this.meta = meta;
    }

    public void setResults(final AccountDetailsData results) {
        this.results = results;
    }
}

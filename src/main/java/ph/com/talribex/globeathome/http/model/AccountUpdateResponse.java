/*
 * Wraps an account-update reply. Its "results" key is parsed into AccountUpdateData, which is null
 * when the key is absent.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

public class AccountUpdateResponse {

    @SerializedName("results")
    private AccountUpdateData results;

    public AccountUpdateData getResults() {
        return results;
    }

    public void setResults(final AccountUpdateData results) {
        this.results = results;
    }
}

/*
 * Wraps the "results" array as a list of voucher categories; the class is marked deprecated, and
 * the getter returns null if the key is missing.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Deprecated
public class VoucherResponse {

    @SerializedName("results")
    private List<VoucherCategory> results;

    public List<VoucherCategory> getResults() {
        return results;
    }

    public void setResults(List<VoucherCategory> results) {
        this.results = results;
    }
}

/*
 * Top-level Gson shape of a voucher response, with an error object, a meta object and a list of
 * VoucherResults. The getters never return null: a missing part becomes a new VoucherError, a new
 * VoucherMeta or a new empty list. None of these defaults is stored back, so changes made to them
 * are lost.
 */
package ph.com.talribex.globeathome.vouchers.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class VoucherResponse {

    @SerializedName("error")
    private VoucherError error;

    @SerializedName("meta")
    private VoucherMeta meta;

    @SerializedName("results")
    private List<VoucherResults> results;

    public VoucherError getError() {
        return error == null ? new VoucherError() : error;
    }

    public VoucherMeta getMeta() {
        return meta == null ? new VoucherMeta() : meta;
    }

    public List<VoucherResults> getResults() {
        return results == null ? new ArrayList<VoucherResults>() : results;
    }

    public void setError(VoucherError error) {
        this.error = error;
    }

    public void setMeta(VoucherMeta meta) {
        this.meta = meta;
    }

    public void setResults(List<VoucherResults> results) {
        this.results = results;
    }
}

/*
 * Older response model holding error, meta and a list of VoucherCodeResults. Each getter returns a
 * new empty object or list when its field is null.
 */
package ph.com.talribex.globeathome.vouchers.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class VoucherCodeResponse {

    @SerializedName("error")
    private VoucherError error;

    @SerializedName("meta")
    private VoucherMeta meta;

    @SerializedName("results")
    private List<VoucherCodeResults> results;

    /**
     * The default objects are built fresh on each call and never stored, so changes made to them
     * are lost. Use the setters to keep a value.
     */
    public VoucherError getError() {
        return error == null ? new VoucherError() : error;
    }

    public VoucherMeta getMeta() {
        return meta == null ? new VoucherMeta() : meta;
    }

    public List<VoucherCodeResults> getResults() {
        return results == null ? new ArrayList<VoucherCodeResults>() : results;
    }

    public void setError(VoucherError error) {
        this.error = error;
    }

    public void setMeta(VoucherMeta meta) {
        this.meta = meta;
    }

    public void setResults(List<VoucherCodeResults> results) {
        this.results = results;
    }
}

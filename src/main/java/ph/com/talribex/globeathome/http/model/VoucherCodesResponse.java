/*
 * Wraps the "results" array as a list of voucher code groups; the list is returned as stored and
 * is null if the key is missing.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VoucherCodesResponse {

    @SerializedName("results")
    private List<VoucherCodeGroup> voucherCodeGroups;

    public List<VoucherCodeGroup> getVoucherCodeGroups() {
        return voucherCodeGroups;
    }

    public void setVoucherCodeGroups(List<VoucherCodeGroup> voucherCodeGroups) {
        this.voucherCodeGroups = voucherCodeGroups;
    }
}

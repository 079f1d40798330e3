/*
 * Groups voucher codes with a shared status string, read from the "vouchers" and "voucher_status"
 * keys.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VoucherCodeGroup {
    @SerializedName("vouchers")
    private List<VoucherCode> voucherCodes;

    @SerializedName("voucher_status")
    private String voucherStatus;

    /**
     * Returns the list as stored, possibly null, while getVoucherStatus falls back to an empty
     * string.
     */
    public List<VoucherCode> getVoucherCodes() {
        return voucherCodes;
    }

    public String getVoucherStatus() {
        return voucherStatus == null ? "" : voucherStatus;
    }

    public void setVoucherCodes(List<VoucherCode> voucherCodes) {
        this.voucherCodes = voucherCodes;
    }

    public void setVoucherStatus(String voucherStatus) {
        this.voucherStatus = voucherStatus;
    }
}

/*
 * One voucher entry for CodeRequest: a code string and an int promo voucher id, mapped to the keys
 * code and promo_vouchers_id. An unset id is 0.
 */
package ph.com.talribex.globeathome.vouchers.model;

import com.google.gson.annotations.SerializedName;

public class CodeRequestData {

    @SerializedName("code")
    private String code;

    @SerializedName("promo_vouchers_id")
    private int promoVoucherID;

    public String getCode() {
        return code;
    }

    public int getPromoVoucherID() {
        return promoVoucherID;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setPromoVoucherID(int promoVoucherID) {
        this.promoVoucherID = promoVoucherID;
    }
}

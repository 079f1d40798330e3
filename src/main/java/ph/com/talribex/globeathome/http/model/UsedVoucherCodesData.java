/*
 * One voucher entry in a used-vouchers request, pairing a code string with its promo voucher id
 * under the keys "code" and "promo_vouchers_id".
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

public class UsedVoucherCodesData {

    @SerializedName("code")
    private String code;

    /**
     * If the key is missing on deserialization, this stays 0.
     */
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

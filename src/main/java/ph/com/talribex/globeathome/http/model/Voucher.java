/*
 * Holds a voucher's sponsor, validity and description as read from the reply; the getters return
 * raw values, so any of them may be null.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

public class Voucher {

    @SerializedName("sponsor")
    private String sponsor;

    @SerializedName("validity")
    private String validity;

    @SerializedName("voucher_desc")
    private String voucherDesc;

    public String getSponsor() {
        return sponsor;
    }

    public String getValidity() {
        return validity;
    }

    public String getVoucherDesc() {
        return voucherDesc;
    }


    public void setSponsor(String sponsor) {
        this.sponsor = sponsor;
    }

    public void setValidity(String validity) {
        this.validity = validity;
    }

    public void setVoucherDesc(String voucherDesc) {
        this.voucherDesc = voucherDesc;
    }

    /**
     * Builds a debug string in the order sponsor, voucher_desc, validity, for example
     * Voucher{sponsor='A', voucher_desc='B', validity='C'}; a null field prints as null.
     */
    @Override
    public String toString() {
        return "Voucher{" +
                "sponsor='" + sponsor + '\'' +
                ", voucher_desc='" + voucherDesc + '\'' +
                ", validity='" + validity + '\'' +
                '}';
    }
}

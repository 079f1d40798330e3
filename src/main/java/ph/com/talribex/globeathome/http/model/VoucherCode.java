/*
 * Holds one voucher code with its expiry and a used flag; the code and expiry getters return an
 * empty string in place of null.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

public class VoucherCode {
    @SerializedName("code")
    private String code;

    @SerializedName("expiry")
    private String expiry;

    /**
     * Read from the camelCase "isUsed" key; it stays false unless the reply or setUsed sets it.
     */
    @SerializedName("isUsed")
    private boolean isUsed = false;

    public String getCode() {
        return code == null ? "" : code;
    }

    public String getExpiry() {
        return expiry == null ? "" : expiry;
    }

    public boolean isUsed() {
        return isUsed;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setExpiry(String expiry) {
        this.expiry = expiry;
    }

    public void setUsed(boolean used) {
        isUsed = used;
    }
}

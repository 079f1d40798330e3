/*
 * Gson target for response metadata holding one date string; the getter reports a missing date as
 * empty.
 */
package ph.com.talribex.globeathome.vouchers.model;

import com.google.gson.annotations.SerializedName;

public class VoucherMeta {

    @SerializedName("date")
    private String date;

    public String getDate() {
        return date == null ? "" : date;
    }

    public void setDate(String date) {
        this.date = date;
    }

}

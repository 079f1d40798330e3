/*
 * Gson target for a single "type" value, which the getter returns as stored, possibly null.
 */
package ph.com.talribex.globeathome.vouchers.model;

import com.google.gson.annotations.SerializedName;

public class VoucherDetail {

    @SerializedName("type")
    private String type;

    public String getType() {
        return type;
    }
}

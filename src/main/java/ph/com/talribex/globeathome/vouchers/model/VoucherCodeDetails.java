/*
 * The addon key holds JSON as a string, and getAddon parses it on each call into a fresh
 * VoucherCodeAddon.
 */
package ph.com.talribex.globeathome.vouchers.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class VoucherCodeDetails {

    @SerializedName("addon")
    private String addon;

    @SerializedName("type")
    private String type;

    public VoucherCodeAddon getAddon() {
        if (addon != null) {
            try {
                // The regex strips one leading and one trailing double quote, so a quoted payload
                // like "{...}" parses as {...}. Any parse failure returns null.
                return new Gson().fromJson(addon.replaceAll("^\"|\"$", ""), VoucherCodeAddon.class);
            } catch (Exception e) {
                return null;
            }
        } else {
            return null;
        }
    }

    public String getType() {
        // When the type key is missing, the literal code is returned.
        return type == null ? "code" : type;
    }

    public void setAddon(String addon) {
        this.addon = addon;
    }

    public void setType(String type) {
        this.type = type;
    }
}

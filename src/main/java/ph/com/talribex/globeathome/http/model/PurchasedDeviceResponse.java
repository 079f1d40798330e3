/*
 * Top-level Gson target for the purchased-devices call: "results" becomes a PurchasedDeviceBase
 * holding the device list, and "meta" is read into a Meta object. Both getters return null when
 * their key is missing.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

public class PurchasedDeviceResponse {
    @SerializedName("results")
    private PurchasedDeviceBase purchasedDeviceBase;

    @SerializedName("meta")
    private Meta meta;

    public Meta getMeta() {
        return meta;
    }

    public PurchasedDeviceBase getPurchasedDeviceBase() {
        return purchasedDeviceBase;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    public void setPurchasedDeviceBase(PurchasedDeviceBase purchasedDeviceBase) {
        this.purchasedDeviceBase = purchasedDeviceBase;
    }
}

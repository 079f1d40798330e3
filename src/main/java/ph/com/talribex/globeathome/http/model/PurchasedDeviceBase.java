/*
 * Gson model for the "devices" array of a purchased-devices response, read into a list of
 * PurchasedDevice; the list is null when the key is missing.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PurchasedDeviceBase {
    @SerializedName("devices")
    private List<PurchasedDevice> purchasedDevices;

    public List<PurchasedDevice> getPurchasedDevices() {
        return purchasedDevices;
    }

    public void setPurchasedDevices(List<PurchasedDevice> purchasedDevices) {
        this.purchasedDevices = purchasedDevices;
    }
}

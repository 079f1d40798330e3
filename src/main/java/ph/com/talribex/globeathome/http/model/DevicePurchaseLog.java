/*
 * Records one purchased device: its id, the spiel texts shown for it and the purchase date.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

public class DevicePurchaseLog
{
    @SerializedName("device_id")
    private String deviceId;

    @SerializedName("spiels")
    private DevicePurchaseLogSpiels devicePurchaseLogSpiels;

    /**
     * Kept as the raw string from the reply and not parsed, so its format is whatever the server
     * sends.
     */
    @SerializedName("purchased_date")
    private String purchasedDate;

    public String getDeviceId() {
        return deviceId;
    }

    public DevicePurchaseLogSpiels getDevicePurchaseLogSpiels() {
        return devicePurchaseLogSpiels;
    }

    public String getPurchasedDate() {
        return purchasedDate;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDevicePurchaseLogSpiels(DevicePurchaseLogSpiels devicePurchaseLogSpiels) {
        this.devicePurchaseLogSpiels = devicePurchaseLogSpiels;
    }

    public void setPurchasedDate(String purchasedDate) {
        this.purchasedDate = purchasedDate;
    }
}

/*
 * Gson model for one device category in the purchased-devices response, grouping its total count,
 * image assets, purchase log entries and spiels text. The nested objects and the list come back
 * null from their getters when their keys are missing, and totalPurchase then reads 0.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Device model
 */

public class PurchasedDevice {
    @SerializedName("device_category")
    private String deviceCategory;

    /**
     * Filled from total_purchased; nothing here checks it against the number of purchased_list
     * entries.
     */
    @SerializedName("total_purchased")
    private int totalPurchase;

    @SerializedName("assets")
    private PurchaseDeviceAssets deviceAssets;

    /**
     * Each JSON element is parsed as a DevicePurchaseLog object.
     */
    @SerializedName("purchased_list")
    private List<DevicePurchaseLog> devicePurchaseLogList;

    @SerializedName("spiels")
    private PurchasedDeviceSpiels spiels;

    public PurchaseDeviceAssets getDeviceAssets() {
        return deviceAssets;
    }

    public String getDeviceCategory() {
        return deviceCategory;
    }

    public List<DevicePurchaseLog> getDevicePurchaseLogList() {
        return devicePurchaseLogList;
    }

    public PurchasedDeviceSpiels getSpiels() {
        return spiels;
    }

    public int getTotalPurchase() {
        return totalPurchase;
    }

    public void setDeviceAssets(PurchaseDeviceAssets deviceAssets) {
        this.deviceAssets = deviceAssets;
    }

    public void setDeviceCategory(String deviceCategory) {
        this.deviceCategory = deviceCategory;
    }

    public void setDevicePurchaseLogList(List<DevicePurchaseLog> devicePurchaseLogList) {
        this.devicePurchaseLogList = devicePurchaseLogList;
    }

    public void setSpiels(PurchasedDeviceSpiels spiels) {
        this.spiels = spiels;
    }

    public void setTotalPurchase(int totalPurchase) {
        this.totalPurchase = totalPurchase;
    }
}

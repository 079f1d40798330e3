/*
 * Request body for a provisioning call that Gson serializes with the keys device_id,
 * customer_identifier and promo_name; the Java field customerId maps to customer_identifier.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

public class ProvisionRequest {
    @SerializedName("device_id")
    private String deviceId;
    @SerializedName("customer_identifier")
    private String customerId;
    @SerializedName("promo_name")
    private String promoName;

    public String getCustomerId() {
        return customerId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getPromoName() {
        return promoName;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setPromoName(String promoName) {
        this.promoName = promoName;
    }
}

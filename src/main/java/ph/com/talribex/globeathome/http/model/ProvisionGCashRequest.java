/*
 * Request body that Gson serializes with snake_case keys. It carries the device, customer and
 * promo name of a provisioning call, plus payment_mode and payment_id. It repeats
 * ProvisionRequest's three fields and adds the two payment fields; any field not set stays null.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

public class ProvisionGCashRequest {
    @SerializedName("device_id")
    private String deviceId;
    @SerializedName("customer_identifier")
    private String customerId;
    @SerializedName("promo_name")
    private String promoName;
    @SerializedName("payment_mode")
    private String paymentMode;
    /**
     * Serialized under payment_id, though the Java name capitalizes ID.
     */
    @SerializedName("payment_id")
    private String paymentID;

    public String getCustomerId() {
        return customerId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getPaymentID() {
        return paymentID;
    }

    public String getPaymentMode() {
        return paymentMode;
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

    public void setPaymentID(String paymentID) {
        this.paymentID = paymentID;
    }

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    public void setPromoName(String promoName) {
        this.promoName = promoName;
    }
}

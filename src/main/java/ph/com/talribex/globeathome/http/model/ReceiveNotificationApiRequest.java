/*
 * Carries the customer identifier and device token that Gson writes as the customer_identifier and
 * device_token keys of a notification request body.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

public class ReceiveNotificationApiRequest {
    /**
     * The Java name differs from the wire key, so renaming the field leaves the JSON unchanged.
     */
    @SerializedName("customer_identifier")
    private String customerId;

    @SerializedName("device_token")
    private String deviceToken;

    public String getCustomerId() {
        return customerId;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }
}

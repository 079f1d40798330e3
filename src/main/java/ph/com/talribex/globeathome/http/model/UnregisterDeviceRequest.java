/*
 * Body for removing a device registration: an account number, a device id and a device token. Gson
 * serializes it, and it also implements Serializable.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UnregisterDeviceRequest implements Serializable {

    /**
     * Named accountNum in Java but sent under "customer_identifier", the key that other requests
     * use for their customer field.
     */
    @SerializedName("customer_identifier")
    private String accountNum;

    @SerializedName("device_id")
    private String deviceId;

    @SerializedName("device_token")
    private String deviceToken;

    public String getAccountNum() {
        return accountNum;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public void setAccountNum(String accountNum) {
        this.accountNum = accountNum;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }
}

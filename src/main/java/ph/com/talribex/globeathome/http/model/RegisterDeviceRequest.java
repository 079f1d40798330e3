/*
 * Builds the device registration body that Gson serializes, mapping account, device, contact and
 * modem details to snake_case keys. It implements Serializable, so an instance can also pass
 * through Java serialization, which Gson itself does not need. Two fields start with fixed
 * defaults, so a request created with no setters called still sends a platform and an app version.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RegisterDeviceRequest implements Serializable {
    /**
     * Named accountNumber in Java but sent under customer_identifier, the same key the other
     * request bodies use for the customer.
     */
    @SerializedName("customer_identifier")
    private String accountNumber;

    @SerializedName("customer_type")
    private String customerType;

    @SerializedName("device_id")
    private String deviceId;

    @SerializedName("device_model")
    private String deviceModel;

    @SerializedName("device_name")
    private String deviceName;

    @SerializedName("device_token")
    private String deviceToken;

    /**
     * The field named email is written as email_address in the JSON.
     */
    @SerializedName("email_address")
    private String email;

    @SerializedName("modem_type")
    private String modemType;

    @SerializedName("os_version")
    private String osVersion;

    /**
     * Defaults to ANDROID; setPlatform can replace it, and passing null clears it.
     */
    @SerializedName("platform")
    private String platform = "ANDROID";

    /**
     * Set at construction with no getter or setter, so every request sends this literal unless the
     * field is changed in code; Gson still reads and writes it through reflection.
     */
    @SerializedName("app_version")
    private String appVersion = "2.65.0(1721)";

    public String getAccountNumber() {
        return this.accountNumber;
    }

    public String getCustomerType() {
        return this.customerType;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public String getDeviceModel() {
        return this.deviceModel;
    }

    public String getDeviceName() {
        return this.deviceName;
    }

    public String getDeviceToken() {
        return this.deviceToken;
    }

    public String getEmail() {
        return this.email;
    }

    public String getModemType() {
        return this.modemType;
    }

    public String getOsVersion() {
        return this.osVersion;
    }
    
    public String getPlatform() {
        return this.platform;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setModemType(String modemType) {
        this.modemType = modemType;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }
    
    public void setPlatform(String platform) {
        this.platform = platform;
    }
}

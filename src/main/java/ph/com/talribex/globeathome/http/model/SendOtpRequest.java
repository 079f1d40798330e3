/*
 * Builds the body of an OTP send request with a customer identifier, device id, recipient and
 * version, plus three boolean flags. The flags are primitives, so each is sent as false unless its
 * setter is called.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

public class SendOtpRequest {
    @SerializedName("customer_identifier")
    private String customerIdentifier;

    @SerializedName("device_id")
    private String deviceID;

    /**
     * A boolean flag under the email key, not an address string.
     */
    @SerializedName("email")
    private boolean email;

    @SerializedName("recipient")
    private String recipient;

    @SerializedName("silent")
    private boolean silent;

    @SerializedName("sms")
    private boolean sms;

    @SerializedName("version")
    private String version;

    public String getCustomerIdentifier() {
        return customerIdentifier;
    }
    
    /**
     * The getter and setter use the spelling DeviceID while the JSON key is device_id.
     */
    public String getDeviceID() {
        return deviceID;
    }

    public String getRecipient() {
        return recipient;
    }

    public String getVersion() {
        return version;
    }

    /**
     * Boolean getters use the is prefix, so isEmail, isSilent and isSms read the three flags.
     */
    public boolean isEmail() {
        return email;
    }

    public boolean isSilent() {
        return silent;
    }

    public boolean isSms() {
        return sms;
    }

    public void setCustomerIdentifier(String customerIdentifier) {
        this.customerIdentifier = customerIdentifier;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }
    
    public void setEmail(boolean email) {
        this.email = email;
    }

    public void setRecipient(String recipient) {
        this.recipient = recipient;
    }

    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    public void setSms(boolean sms) {
        this.sms = sms;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}

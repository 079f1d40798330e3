/*
 * Request body for checking a code: it carries the code, the customer identifier, a device id, a
 * hash, a reference id, a token, a type and an is_otp flag, each under its snake_case key. The
 * class only holds values and checks none of them; with Gson's default settings, string fields
 * left null are omitted from the JSON rather than sent as null.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

public class VerifyOtpRequest {

    @SerializedName("code")
    private String code;

    @SerializedName("customer_identifier")
    private String customerIdentifier;

    @SerializedName("device_id")
    private String deviceId;

    @SerializedName("hash")
    private String hash;

    /**
     * Being a primitive boolean, this is always serialized, as false unless setOtp(true) was
     * called.
     */
    @SerializedName("is_otp")
    private boolean isOtp;

    @SerializedName("reference_id")
    private String referenceId;

    @SerializedName("token")
    private String token;

    @SerializedName("type")
    private String type;

    public String getCode() {
        return code;
    }

    public String getCustomerIdentifier() {
        return customerIdentifier;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getHash() {
        return hash;
    }

    public String getReferenceId() {
        return referenceId;
    }

    public String getToken() {
        return token;
    }

    public String getType() {
        return type;
    }

    public boolean isOtp() {
        return isOtp;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCustomerIdentifier(String customerIdentifier) {
        this.customerIdentifier = customerIdentifier;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public void setOtp(boolean otp) {
        isOtp = otp;
    }

    public void setReferenceId(String referenceId) {
        this.referenceId = referenceId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setType(String type) {
        this.type = type;
    }
}

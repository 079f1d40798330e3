/*
 * Holds one-time-password state read by Gson: the value, whether it is verified and editable, and
 * two timestamps kept as raw strings. No getter parses or checks them, so any expiry comparison
 * must parse otpExpiry itself.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

public class OtpData {

    /**
     * The booleans stay false when their keys are missing.
     */
    @SerializedName("editable")
    private boolean editable;

    @SerializedName("otp_expiry")
    private String otpExpiry;

    /**
     * Filled from the JSON key "last_generated_timestamp", despite the shorter field name.
     */
    @SerializedName("last_generated_timestamp")
    private String timeStamp;

    @SerializedName("value")
    private String value;

    @SerializedName("verified")
    private boolean verified;

    public String getOtpExpiry() {
        return otpExpiry;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getValue() {
        return value;
    }

    public boolean isEditable() {
        return editable;
    }

    public boolean isVerified() {
        return verified;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setOtpExpiry(String otpExpiry) {
        this.otpExpiry = otpExpiry;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

}

/*
 * Holds the fields of a send-OTP reply: a token, transaction and reference ids, and expiry values
 * in two forms, a numeric expires_in and the otp_expiry and resend_expiry strings.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

public class SendOtpData {
    /**
     * A primitive long, so it reads 0 when expires_in is absent; this class neither converts nor
     * checks it.
     */
    @SerializedName("expires_in")
    private long expiresIn;

    /**
     * Kept as raw text with no parsing, so any date or time comparison must be done by the caller.
     */
    @SerializedName("otp_expiry")
    private String otpExpiry;

    @SerializedName("reference_id")
    private String referenceId;

    @SerializedName("resend_expiry")
    private String resendExpiry;

    @SerializedName("token")
    private String token;

    @SerializedName("transaction_id")
    private String transactionId;

    public long getExpiresIn() {
        return expiresIn;
    }

    public String getOtpExpiry() {
        return otpExpiry;
    }

    public String getReferenceId() {
        return referenceId;
    }

    public String getResendExpiry() {
        return resendExpiry;
    }

    public String getToken() {
        return token;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setExpiresIn(long expiresIn) {
        this.expiresIn = expiresIn;
    }

    public void setOtpExpiry(String otpExpiry) {
        this.otpExpiry = otpExpiry;
    }

    public void setReferenceId(String referenceId) {
        this.referenceId = referenceId;
    }

    public void setResendExpiry(String resendExpiry) {
        this.resendExpiry = resendExpiry;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }
}

/*
 * Holds the result of an OTP send request: a message, an expiry, a status and the transaction id,
 * all as strings.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

public class TransactionSendOtpData {

    @SerializedName("message")
    private String message;

    @SerializedName("otp_expiry")
    private String otpExpiry;

    @SerializedName("status")
    private String status;

    @SerializedName("transaction_id")
    private String transactionId;

    public String getMessage() {
        return message;
    }

    public String getOtpExpiry() {
        return otpExpiry;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Returns "" when the JSON had no "transaction_id". The other getters return null in that
     * case.
     */
    public String getTransactionId() {
        return transactionId == null ? "" : transactionId;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOtpExpiry(String otpExpiry) {
        this.otpExpiry = otpExpiry;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }
}

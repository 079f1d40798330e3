/*
 * Body for checking an OTP. It carries the entered code, the customer identifier, and a
 * transaction id under the same key that TransactionSendOtpData reads back.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

public class TransactionVerifyOtpRequest {

    /**
     * Held as a string, so leading zeros in a numeric code are kept.
     */
    @SerializedName("code")
    private String code;

    @SerializedName("customer_identifier")
    private String customerIdentifier;

    @SerializedName("transaction_id")
    private String transactionId;

    public String getCode() {
        return code;
    }

    public String getCustomerIdentifier() {
        return customerIdentifier;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCustomerIdentifier(String customerIdentifier) {
        this.customerIdentifier = customerIdentifier;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }
}

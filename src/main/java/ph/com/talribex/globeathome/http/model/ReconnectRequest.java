/*
 * Builds the body of a reconnection request that Gson serializes with snake_case keys for the
 * payment fields. Every field, including the amount and the date, is kept as a String, so values
 * go to the JSON exactly as set, with no number or date formatting done here.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

public class ReconnectRequest {
    
    /**
     * A String rather than a number, so the amount is written as a quoted JSON string and is never
     * parsed or rounded in this class.
     */
    @SerializedName("amount_paid")
    private String amountPaid;
    
    /**
     * The field is named customerId but goes out under the customer_identifier key.
     */
    @SerializedName("customer_identifier")
    private String customerId;
    
    @SerializedName("payment_channel")
    private String paymentChannel;
    
    @SerializedName("payment_date")
    private String paymentDate;
    
    @SerializedName("payment_mode")
    private String paymentMode;
    
    @SerializedName("transaction_number")
    private String transactionNumber;
    
    @SerializedName("type")
    private String type;

    public String getAmountPaid() {
        return amountPaid;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getPaymentChannel() {
        return paymentChannel;
    }

    public String getPaymentDate() {
        return paymentDate;
    }
    
    public String getPaymentMode() {
        return paymentMode;
    }
    
    public String getTransactionNumber() {
        return transactionNumber;
    }
    
    public String getType() {
        return type;
    }

    public void setAmountPaid(String amountPaid) {
        this.amountPaid = amountPaid;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setPaymentChannel(String paymentChannel) {
        this.paymentChannel = paymentChannel;
    }

    public void setPaymentDate(String paymentDate) {
        this.paymentDate = paymentDate;
    }
    
    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }
    
    public void setTransactionNumber(String transactionNumber) {
        this.transactionNumber = transactionNumber;
    }

    public void setType(String type) {
        this.type = type;
    }
}

/*
 * Builds a request body of customer and billing details that Gson serializes under snake_case
 * keys. The values mix types: the cut-off is an int and the last payment amount a double, while
 * the fee, dates and names are Strings.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

public class SecurityQuestionRequest {
    @SerializedName("customer_identifier")
    private String accountNum;

    @SerializedName("birthday")
    private String birthday;

    /**
     * A primitive int, so an unset cut-off is sent as 0 rather than left out.
     */
    @SerializedName("cut_off")
    private int cutoff;

    @SerializedName("device_id")
    private String deviceId;

    @SerializedName("last_bill_due_date")
    private String lastBillDueDate;

    /**
     * A double, so an unset amount is sent as 0.0, and amounts carry binary floating-point
     * rounding; for example 0.1 cannot be held exactly.
     */
    @SerializedName("last_bill_payment_amount")
    private double lastBillPaymentAmount;

    @SerializedName("middle_name")
    private String middleName;

    /**
     * Sent under monthly_service_fee; its getter and setter keep the field's own spelling,
     * getMonthyServiceFee and setMonthyServiceFee.
     */
    @SerializedName("monthly_service_fee")
    private String monthyServiceFee;

    public String getAccountNum() {
        return accountNum;
    }

    public String getBirthday() {
        return birthday;
    }

    public int getCutoff() {
        return cutoff;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getLastBillDueDate() {
        return lastBillDueDate;
    }

    public double getLastBillPaymentAmount() {
        return lastBillPaymentAmount;
    }

    public String getMiddleName() {
        return middleName;
    }

    public String getMonthyServiceFee() {
        return monthyServiceFee;
    }

    public void setAccountNum(String accountNum) {
        this.accountNum = accountNum;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCutoff(int cutoff) {
        this.cutoff = cutoff;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setLastBillDueDate(String lastBillDueDate) {
        this.lastBillDueDate = lastBillDueDate;
    }

    public void setLastBillPaymentAmount(double lastBillPaymentAmount) {
        this.lastBillPaymentAmount = lastBillPaymentAmount;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    public void setMonthyServiceFee(String monthyServiceFee) {
        this.monthyServiceFee = monthyServiceFee;
    }
}

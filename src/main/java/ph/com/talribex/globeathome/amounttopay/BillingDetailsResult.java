/*
 * Gson-mapped billing figures: the JSON keys in the @SerializedName annotations fill a due-date
 * string and four double amounts, which callers read and overwrite through getters and setters
 * with no checks or arithmetic between them.
 */
package ph.com.talribex.globeathome.amounttopay;

import com.google.gson.annotations.SerializedName;

public class BillingDetailsResult  {

    /**
     * Due date kept as the raw JSON string; no parsing or format check happens here.
     */
    @SerializedName("due_date")
    private String currentDueDate;
    /**
     * Field names differ from the JSON keys, and only the annotation values tie them to the reply,
     * so those values must match what the server sends.
     */
    @SerializedName("outstanding_balance")
    private double outStandingBalance;
    @SerializedName("current_bill_charges")
    private double currentBillCharges;
    /**
     * Filled from the "previous_balance" key despite the field's name.
     */
    @SerializedName("previous_balance")
    private double previousBillCharges;
    /**
     * Read as sent; nothing here checks that it equals the other amounts combined. A key absent
     * from the JSON leaves the amount at 0.0.
     */
    @SerializedName("total_amount_due")
    private double totalAmountDue;

    /**
     * @return The currentBillCharges
     */
    public double getCurrentBillCharges() {
        return currentBillCharges;
    }

    /**
     * @return The currentDueDate
     */
    public String getCurrentDueDate() {
        return currentDueDate;
    }

    /**
     * @return The outStandingBalance
     */
    public double getOutStandingBalance() {
        return outStandingBalance;
    }

    /**
     * @return The previousBillCharges
     */
    public double getPreviousBillCharges() {
        return previousBillCharges;
    }

    /**
     * @return The totalAmountDue
     */
    public double getTotalAmountDue() {
        return totalAmountDue;
    }

    /**
     * @param currentBillCharges The currentBillCharges
     */
    public void setCurrentBillCharges(double currentBillCharges) {
        this.currentBillCharges = currentBillCharges;
    }

    /**
     * @param currentDueDate The currentDueDate
     */
    public void setCurrentDueDate(String currentDueDate) {
        this.currentDueDate = currentDueDate;
    }

    /**
     * @param outStandingBalance The outStandingBalance
     */
    public void setOutStandingBalance(double outStandingBalance) {
        this.outStandingBalance = outStandingBalance;
    }

    /**
     * @param previousBillCharges The previousBillCharges
     */
    public void setPreviousBillCharges(double previousBillCharges) {
        this.previousBillCharges = previousBillCharges;
    }

    /**
     * @param totalAmountDue The totalAmountDue
     */
    public void setTotalAmountDue(double totalAmountDue) {
        this.totalAmountDue = totalAmountDue;
    }
}

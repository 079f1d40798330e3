/*
 * Gson model of a balance inquiry result whose JSON keys are capitalized (BalanceAmount, FreeText,
 * BalStatus); all three values stay strings.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

public class BalInqData {
    /**
     * Unlike BalanceData, this class offers no numeric parsing, so callers converting the amount
     * must handle commas or bad text themselves.
     */
    @SerializedName("BalanceAmount")
    private String balanceAmount;

    @SerializedName("FreeText")
    private String freeText;

    @SerializedName("BalStatus")
    private String balStatus;

    public String getBalanceAmount() {
        return balanceAmount;
    }

    public String getFreeText() {
        return freeText;
    }

    public String getBalStatus() {
        return balStatus;
    }

    public void setBalanceAmount(String balanceAmount) {
        this.balanceAmount = balanceAmount;
    }

    public void setFreeText(String freeText) {
        this.freeText = freeText;
    }

    public void setBalStatus(String balStatus) {
        this.balStatus = balStatus;
    }
}

/*
 * Gson model of a balance: the amount and expiry date as received, a numeric view of the amount,
 * and a responseDate set by the caller.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class BalanceData {
    @SerializedName("amount")
    public String amount;

    @SerializedName("expiry_date")
    public String expiryDate;

    private long responseDate;

    public String getAmount() {
        return amount;
    }

    public BigDecimal getBigDecimalAmount() {
        BigDecimal bigDecimalAmount;
        try {
            // Strips thousands separators first, so "1,234.50" becomes 1234.50; a null amount or
            // text such as "N/A" throws, and the catch returns zero instead.
            bigDecimalAmount = new BigDecimal(amount.replace(",",""));
        } catch (Exception e) {
            bigDecimalAmount = new BigDecimal(0);
        }
        return bigDecimalAmount;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public long getResponseDate() {
        return responseDate;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setResponseDate(long responseDate) {
        this.responseDate = responseDate;
    }
}

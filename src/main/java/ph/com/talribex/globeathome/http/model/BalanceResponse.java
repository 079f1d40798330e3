/*
 * Gson envelope that reads "results" into BalanceData; the field is public, so it can also be read
 * or replaced directly.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

public class BalanceResponse {
    @SerializedName("results")
    public BalanceData balance;

    public BalanceData getBalance() {
        return balance;
    }

    public void setBalance(BalanceData balance) {
        this.balance = balance;
    }
}

/*
 * Carries the customer identifier and promo value that Gson writes under the customer_identifier
 * and promo keys of a redeem request body, both left null until set.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

public class RedeemRequest {
    @SerializedName("customer_identifier")
    private String customerIdentifier;

    @SerializedName("promo")
    private String promo;

    public String getCustomerIdentifier() {
        return customerIdentifier;
    }

    public String getPromo() {
        return promo;
    }

    public void setCustomerIdentifier(String customerIdentifier) {
        this.customerIdentifier = customerIdentifier;
    }

    public void setPromo(String promo) {
        this.promo = promo;
    }
}

/*
 * Request body with one field, the customer identifier, sent under the "customer_identifier" key;
 * an unset identifier stays null.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

public class VerifyAccountRequest {

    @SerializedName("customer_identifier")
    private String customerIdentifier;

    public String getCustomerIdentifier() {
        return customerIdentifier;
    }

    public void setCustomerIdentifier(String customerIdentifier) {
        this.customerIdentifier = customerIdentifier;
    }
}

package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

/**
 * Balance inquiry request body: the account number, sent as "customer_identifier".
 */
public class BalInqRequest {

    @SerializedName("customer_identifier")
    private String customerIdentifier;

    public BalInqRequest(String customerIdentifier) {
        this.customerIdentifier = customerIdentifier;
    }

    public String getCustomerIdentifier() {
        return customerIdentifier;
    }
}

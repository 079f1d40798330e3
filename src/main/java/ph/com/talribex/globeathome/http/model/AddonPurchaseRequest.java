/*
 * Request body for an add-on purchase, which Gson writes as customer_identifier and partner_id
 * from the two fields set through the setters.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

public class AddonPurchaseRequest {

    @SerializedName("customer_identifier")
    private String customerIdentifier;

    @SerializedName("partner_id")
    private String partnerId;

    public String getCustomerIdentifier() {
        return customerIdentifier;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public void setCustomerIdentifier(final String customerIdentifier) {
        this.customerIdentifier = customerIdentifier;
    }

    public void setPartnerId(final String partnerId) {
        this.partnerId = partnerId;
    }
}

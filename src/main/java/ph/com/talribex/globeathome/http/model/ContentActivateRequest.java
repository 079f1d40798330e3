/*
 * Request body pairing a customer identifier with a partner id, written by Gson under the
 * annotated snake_case keys. The getters return the fields exactly as set, null included.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

public class ContentActivateRequest {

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

    public void setCustomerIdentifier(String customerIdentifier) {
        this.customerIdentifier = customerIdentifier;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }
}

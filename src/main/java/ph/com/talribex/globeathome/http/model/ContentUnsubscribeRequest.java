/*
 * Request body for unsubscribing, pairing a partner id with a customer identifier under the
 * annotated snake_case keys. The getters do no null replacement.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

public class ContentUnsubscribeRequest {

    @SerializedName("partner_id")
    private String partnerId;

    @SerializedName("customer_identifier")
    private String customerIdentifier;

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

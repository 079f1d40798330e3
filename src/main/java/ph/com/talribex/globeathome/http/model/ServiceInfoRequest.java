/*
 * Carries the customer identifier and service number that Gson writes as customer_identifier and
 * service_number in a service info request body, both null until set.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

public class ServiceInfoRequest {
    @SerializedName("customer_identifier")
    private String customerIdentifier;

    /**
     * Kept as a String, so it is sent as quoted text.
     */
    @SerializedName("service_number")
    private String serviceNumber;

    public String getCustomerIdentifier() {
        return customerIdentifier;
    }

    public String getServiceNumber() {
        return serviceNumber;
    }

    public void setCustomerIdentifier(String customerIdentifier) {
        this.customerIdentifier = customerIdentifier;
    }

    public void setServiceNumber(String serviceNumber) {
        this.serviceNumber = serviceNumber;
    }
}

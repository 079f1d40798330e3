/*
 * Gson request body for an auth refresh: developer and client ids, a hash and the customer
 * identifier, each serialized under its snake_case key.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

public class AuthRefreshRequest {

    @SerializedName("developer_id")
    private String developerId;

    @SerializedName("client_id")
    private String clientId;

    /**
     * The hash is taken as given; nothing here computes or checks it, so the caller must set it
     * before the request is sent.
     */
    @SerializedName("hash")
    private String hash;

    @SerializedName("customer_identifier")
    private String customerIdentifier;

    public String getClientId() {
        return clientId;
    }

    public String getCustomerIdentifier() {
        return customerIdentifier;
    }

    public String getDeveloperId() {
        return developerId;
    }

    public String getHash() {
        return hash;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setCustomerIdentifier(String customerIdentifier) {
        this.customerIdentifier = customerIdentifier;
    }

    public void setDeveloperId(String developerId) {
        this.developerId = developerId;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }
}

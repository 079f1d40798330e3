/*
 * Body for a plan upgrade request: the customer identifier, an email address, and two ids sent
 * under "lpid" and "mpid", all plain strings mapped by Gson.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

public class UpgradePlanRequest {

    @SerializedName("customer_identifier")
    private String customerIdentifier;

    @SerializedName("email_address")
    private String emailAddress;

    /**
     * Both ids are kept as strings with no checks here. A null value is omitted from the JSON
     * under default Gson settings.
     */
    @SerializedName("lpid")
    private String lpid;

    @SerializedName("mpid")
    private String mpid;

    public String getCustomerIdentifier() {
        return customerIdentifier;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public String getLpid() {
        return lpid;
    }

    public String getMpid() {
        return mpid;
    }

    public void setCustomerIdentifier(String customerIdentifier) {
        this.customerIdentifier = customerIdentifier;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public void setLpid(String lpid) {
        this.lpid = lpid;
    }

    public void setMpid(String mpid) {
        this.mpid = mpid;
    }
}

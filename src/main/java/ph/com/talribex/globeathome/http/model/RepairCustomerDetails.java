/*
 * Carries a customer's account number, contact number, email address and service id, each bound to
 * a snake_case JSON key and stored as text.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

public class RepairCustomerDetails {
    /**
     * Kept as a String, so the value is carried as text and never parsed as a number here.
     */
    @SerializedName("account_number")
    private String accountNumber;

    @SerializedName("contact_number")
    private String contactNumber;

    @SerializedName("email_address")
    private String emailAddress;

    @SerializedName("service_id")
    private String serviceId;

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }
}

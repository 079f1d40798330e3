/*
 * Request body for sending an OTP, which Gson writes under snake_case keys. The caller fills the
 * customer identifier and the email address or mobile number through the setters.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

public class AccountSendOtpRequest {

    @SerializedName("customer_identifier")
    private String customerIdentifier;

    @SerializedName("email_address")
    private String emailAddress;

    @SerializedName("mobile_number")
    private String mobileNumber;

    /**
     * A primitive, so it defaults to false and is always written. With Gson's default settings,
     * unset String fields are left out of the JSON instead.
     */
    @SerializedName("resend")
    private boolean resend;

    public String getCustomerIdentifier() {
        return customerIdentifier;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public boolean isResend() {
        return resend;
    }

    public void setCustomerIdentifier(final String customerIdentifier) {
        this.customerIdentifier = customerIdentifier;
    }

    public void setEmailAddress(final String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public void setMobileNumber(final String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setResend(final boolean resend) {
        this.resend = resend;
    }
}

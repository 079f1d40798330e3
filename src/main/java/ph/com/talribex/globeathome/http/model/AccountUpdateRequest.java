/*
 * Request body for an account update, which Gson writes under the code, customer_identifier,
 * email_address and mobile_number keys. The caller fills each field through its setter before the
 * object is serialized.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

public class AccountUpdateRequest {

    /**
     * This is the only field here that the send-OTP request lacks; the other three keys are shared
     * with AccountSendOtpRequest.
     */
    @SerializedName("code")
    private String code;

    @SerializedName("customer_identifier")
    private String customerIdentifier;

    @SerializedName("email_address")
    private String emailAddress;

    @SerializedName("mobile_number")
    private String mobileNumber;

    public String getCode() {
        return code;
    }

    public String getCustomerIdentifier() {
        return customerIdentifier;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setCode(final String code) {
        this.code = code;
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
}

package ph.com.talribex.globeathome.kyc.repository.model;

import com.google.gson.annotations.SerializedName;

/**
 * A prepaid account's KYC details as the prepaid-details service returns them. The keys are those
 * KycModel stores; a missing flag reads false.
 */
public class KycDetails {

    @SerializedName("id")
    private int id;
    @SerializedName("customerIdentifier")
    private String customerIdentifier;
    @SerializedName("firstName")
    private String firstName;
    @SerializedName("lastName")
    private String lastName;
    @SerializedName("email")
    private String email;
    @SerializedName("mobile")
    private String mobile;
    @SerializedName("dob")
    private String dob;
    @SerializedName("is_email_editable")
    private boolean emailEditable;
    @SerializedName("is_mobile_editable")
    private boolean mobileEditable;
    @SerializedName("emailOtpVerified")
    private boolean emailOtpVerified;
    @SerializedName("mobileOtpVerified")
    private boolean mobileOtpVerified;

    public int getId() {
        return id;
    }

    public String getCustomerIdentifier() {
        return customerIdentifier;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }

    public String getDob() {
        return dob;
    }

    public boolean getEmailEditable() {
        return emailEditable;
    }

    public boolean getMobileEditable() {
        return mobileEditable;
    }

    public boolean getEmailOtpVerified() {
        return emailOtpVerified;
    }

    public boolean getMobileOtpVerified() {
        return mobileOtpVerified;
    }
}

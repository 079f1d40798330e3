package ph.com.talribex.globeathome.kyc.repository.model;

/**
 * The KYC email and mobile number as kept for the user, each already encrypted.
 */
public class EmailMobileModel {
    private final String email;
    private final String mobile;

    public EmailMobileModel(String email, String mobile) {
        this.email = email;
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }
}

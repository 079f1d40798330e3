/*
 * Holds the "results" of a send-OTP reply, parsed by Gson. The email_address and mobile_number
 * keys each map to their own OtpData, and either is null when the reply leaves its key out.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

public class AccountSendOtpData {

    @SerializedName("email_address")
    private OtpData emailOtpData;

    @SerializedName("mobile_number")
    private OtpData mobileOtpData;

    public OtpData getEmailOtpData() {
        return emailOtpData;
    }

    public OtpData getMobileOtpData() {
        return mobileOtpData;
    }

    public void setEmailOtpData(OtpData emailOtpData) {
        this.emailOtpData = emailOtpData;
    }

    public void setMobileOtpData(OtpData mobileOtpData) {
        this.mobileOtpData = mobileOtpData;
    }
}

/*
 * Holds the result of an account lookup: contact details, whether a PIN exists, DIY and reboarding
 * flags, a DIY status, the account type and whether email or mobile should be shown. Gson fills it
 * from the reply, and the string getters for email, mobile number, msisdn and type return an empty
 * string in place of null.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

public class VerifyAccountData {

    @SerializedName("email_address")
    private String email;

    @SerializedName("has_pin")
    private boolean hasPin;

    @SerializedName("identifier")
    private String identifier;

    @SerializedName("is_diy")
    private boolean isDiy;

    @SerializedName("diy_status")
    private String isDiyStatus;

    @SerializedName("is_for_reboarding")
    private boolean isForReboarding;

    @SerializedName("mobile_number")
    private String mobileNumber;

    /**
     * Has no annotation, so with Gson's default naming it maps to a key spelled exactly msisdn.
     */
    private String msisdn;

    /**
     * These two flags have no setters; outside deserialization nothing here sets them, and
     * shouldAskEmail and shouldAskMobile read them back under different names.
     */
    @SerializedName("should_show_email")
    private boolean shouldShowEmail;

    @SerializedName("should_show_mobile")
    private boolean shouldShowMobile;

    @SerializedName("type")
    private String type;

    public VerifyAccountData() {
    }

    /**
     * Lets a caller build an instance with only the type set, leaving every other field at its
     * default.
     */
    public VerifyAccountData(String type) {
        this.type = type;
    }

    public String getEmail() {
        return email == null ? "" : email;
    }

    public boolean getHasPin() {
        return hasPin;
    }

    public String getIdentifier() {
        return identifier;
    }

    /**
     * Read from the "diy_status" key and returned as stored, so it can be null, unlike the boolean
     * isDiy flag.
     */
    public String getIsDiyStatus() {
        return isDiyStatus;
    }

    public String getMobileNumber() {
        return mobileNumber == null ? "" : mobileNumber;
    }

    public String getMsisdn() {
        return msisdn == null ? "" : msisdn;
    }

    public String getType() {
        return type == null ? "" : type;
    }

    public boolean isDiy() {
        return isDiy;
    }

    public boolean isForReboarding() {
        return isForReboarding;
    }

    public void setDiy(boolean isDiy) {
        this.isDiy = isDiy;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setForReboarding(boolean isForReboarding) {
        this.isForReboarding = isForReboarding;
    }

    public void setHasPin(boolean hasPin) {
        this.hasPin = hasPin;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setIsDiyStatus(String isDiyStatus) {
        this.isDiyStatus = isDiyStatus;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean shouldAskEmail() {
        return shouldShowEmail;
    }

    public boolean shouldAskMobile() {
        return shouldShowMobile;
    }
}

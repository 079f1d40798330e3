/*
 * Holds one customer's KYC record: name, birth date, contact details, whether mobile and email may
 * be edited, and whether each has passed one-time-password checks. Gson fills it from JSON by
 * matching each @SerializedName key to its field, and it extends the DBFlow BaseModel so it can
 * also be saved locally. Most fields are public and also have getters and setters, so code may
 * reach them either way.
 */
package ph.com.talribex.globeathome.kyc.repository.model;

import com.google.gson.annotations.SerializedName;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class KycModel extends BaseModel {

    private int id;
    @SerializedName("kyc")
    private String kyc;
    /**
     * Two separate keys are mapped: "customer_id" fills customerId and "customerIdentifier" fills
     * customerIdentifier, and they are not kept in sync.
     */
    @SerializedName("customer_id")
    private String customerId;
    @SerializedName("firstName")
    public String firstName;
    @SerializedName("lastName")
    public String lastName;
    @SerializedName("dob")
    public String dob;
    @SerializedName("mobile")
    public String mobile;
    @SerializedName("email")
    public String email;
    @SerializedName("customerIdentifier")
    public String customerIdentifier;


    /**
     * These booleans default to false when their JSON keys are absent, so a missing flag reads as
     * not editable or not verified.
     */
    @SerializedName("is_mobile_editable")
    public boolean mobileEditable;
    @SerializedName("is_email_editable")
    public boolean emailEditable;
    @SerializedName("emailOtpVerified")
    public boolean emailOtpVerified;
    @SerializedName("mobileOtpVerified")
    public boolean mobileOtpVerified;


    public KycModel() {
    }

    public String getKyc() {
        return kyc;
    }

    public void setKyc(String kyc) {
        this.kyc = kyc;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isMobileEditable() {
        return mobileEditable;
    }

    public void setMobileEditable(boolean mobileEditable) {
        this.mobileEditable = mobileEditable;
    }

    public boolean isEmailEditable() {
        return emailEditable;
    }

    public void setEmailEditable(boolean emailEditable) {
        this.emailEditable = emailEditable;
    }

    public boolean isEmailOtpVerified() {
        return emailOtpVerified;
    }

    public void setEmailOtpVerified(boolean emailOtpVerified) {
        this.emailOtpVerified = emailOtpVerified;
    }

    public boolean isMobileOtpVerified(){
        return mobileOtpVerified;
    }

    public void setMobileOtpVerified(boolean mobileOtpVerified) {
        this.mobileOtpVerified = mobileOtpVerified;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCustomerIdentifier() {
        return customerIdentifier;
    }

    public void setCustomerIdentifier(String customerIdentifier) {
        this.customerIdentifier = customerIdentifier;
    }


    /**
     * Passes straight through to BaseModel.save and returns its result unchanged, so any pre-save
     * step would go before the super call.
     */
    @Override
    public boolean save() {
        return super.save();
    }
}

/*
 * Mutable record of the in-progress login and verification state: the OTP hash and its timestamp,
 * a temporary access token, the account's number, type and contact details, and flags for which
 * prompts or screens to show. Apart from getDecryptedOtp it holds no logic. It is stored as one
 * JSON object through IntermediaryDataUtil, so a caller loads it, changes fields and then calls
 * save(). Changes that are not saved are lost when the next load reads the stored copy.
 */
package ph.com.talribex.globeathome.utils;

import ph.com.talribex.globeathome.http.model.VerifyAccountResponse;
import ph.com.talribex.globeathome.login.util.VerificationMedium;

/**
 * Gson serializes these fields by their Java names, so renaming or retyping one changes the stored
 * JSON, and a previously saved record no longer fills that field. Every boolean and long reads as
 * false or 0 until set.
 */
public class IntermediaryData {
    private String salt;
    private String hash;
    /**
     * Set back to 0 by IntermediaryDataUtil.clearOtp.
     */
    private long otpTimestamp;
    private long tempAccessTokenExpiresIn;
    private String tempAccessToken;
    private VerificationMedium lastVerifMedium;
    private String accountNum;
    private String hashedNip;
    private boolean isVerified;
    private boolean hasPin;
    private boolean isFromForgotPin;

    private String securedDeveloperID;
    private String securedClientID;

    private String identifier;
    private String mobileNumber;
    private String accountType;
    private boolean isDiy;
    private String email;

    /**
     * The ask-mobile and ask-email accessors below read and write these two fields; the field
     * names, not the accessor names, are the JSON keys.
     */
    private boolean shouldShowMobile;
    private boolean shouldShowEmail;
    private boolean isAddEmailMobileShown;

    private boolean shouldShowReboarding;

    public IntermediaryData() { /* Empty constructor */ }

    /**
     * Copies type, mobile number and email from the response results as they are, nulls included,
     * so getResults() must not be null. All other fields keep their defaults.
     */
    public IntermediaryData(VerifyAccountResponse verifyAccountResponse) {
        this.accountType = verifyAccountResponse.getResults().getType();
        this.mobileNumber = verifyAccountResponse.getResults().getMobileNumber();
        this.email = verifyAccountResponse.getResults().getEmail();
        if (verifyAccountResponse.getResults().getIdentifier() != null) {
            this.identifier = verifyAccountResponse.getResults().getIdentifier();
        }
    }

    public String getAccountNum() {
        return accountNum;
    }

    public void setAccountNum(String accountNum) {
        this.accountNum = accountNum;
    }

    /**
     * Decrypts the stored hash and keeps the text before the first colon: a decrypted "123456:abc"
     * yields "123456", and text with no colon is returned whole.
     */
    public String getDecryptedOtp() {
        return Base64Utils.decryptString(hash).split(":")[0];
    }

    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public String getHashedNip() {
        return hashedNip;
    }

    public void setHashedNip(String hashedNip) {
        this.hashedNip = hashedNip;
    }

    public VerificationMedium getLastVerifMedium() {
        return lastVerifMedium;
    }

    public void setLastVerifMedium(final VerificationMedium lastVerifMedium) {
        this.lastVerifMedium = lastVerifMedium;
    }

    /**
     * Clears the medium in this object only; IntermediaryDataUtil.clearLastVerifyMedium also saves
     * the change.
     */
    public void clearLastVerifyMedium() {
        this.lastVerifMedium = null;
    }

    public long getOtpTimestamp() {
        return otpTimestamp;
    }

    public void setOtpTimestamp(long otpTimestamp) {
        this.otpTimestamp = otpTimestamp;
    }

    public long getTempAccessTokenExpiresIn() {
        return tempAccessTokenExpiresIn;
    }

    public void setTempAccessTokenExpiresIn(long tempAccessTokenExpiresIn) {
        this.tempAccessTokenExpiresIn = tempAccessTokenExpiresIn;
    }

    public String getTempAccessToken() {
        return tempAccessToken;
    }

    public void setTempAccessToken(String tempAccessToken) {
        this.tempAccessToken = tempAccessToken;
    }

    public boolean isVerified() {
        return isVerified;
    }

    public void setVerified(boolean verified) {
        isVerified = verified;
    }

    public boolean isHasPin() {
        return hasPin;
    }

    public void setHasPin(boolean hasPin) {
        this.hasPin = hasPin;
    }

    public boolean isFromForgotPin() {
        return isFromForgotPin;
    }

    public void setFromForgotPin(boolean fromForgotPin) {
        isFromForgotPin = fromForgotPin;
    }

    public void setSecuredDeveloperID(String securedDeveloperID) {
        this.securedDeveloperID = securedDeveloperID;
    }

    public void setSecuredClientID(String securedClientID) {
        this.securedClientID = securedClientID;
    }

    public String getSecuredDeveloperID() {
        return securedDeveloperID;
    }

    public String getSecuredClientID() {
        return securedClientID;
    }

    public void setSalt(String salt) {
        this.salt = salt;
    }

    public String getSalt() {
        return salt;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public String getAccountType() {
        return accountType;
    }

    public boolean isDiy() {
        return isDiy;
    }

    public void setDiy(boolean diy) {
        isDiy = diy;
    }

    public boolean shouldAskMobile() {
        return shouldShowMobile;
    }

    public void setShouldAskMobile(boolean shouldAskMobile) {
        this.shouldShowMobile = shouldAskMobile;
    }

    public boolean shouldAskEmail() {
        return shouldShowEmail;
    }

    public void setShouldAskEmail(boolean shouldAskEmail) {
        this.shouldShowEmail = shouldAskEmail;
    }

    public boolean isAddEmailMobileShown() {
        return isAddEmailMobileShown;
    }

    public void setAddEmailMobileShown(boolean addEmailMobileShown) {
        isAddEmailMobileShown = addEmailMobileShown;
    }

    public boolean isShouldShowReboarding() {
        return shouldShowReboarding;
    }

    public void setShouldShowReboarding(boolean shouldShowReboarding) {
        this.shouldShowReboarding = shouldShowReboarding;
    }

    /**
     * Overwrites the single stored record with this object's current fields.
     */
    public void save() { IntermediaryDataUtil.saveIntermediaryData(this); }
}

/*
 * Carries one account's details, parsed by Gson from the "results" of an account-details reply,
 * plus responseDate and serviceInfoData, which have no JSON annotation. Many getters turn missing
 * text into display defaults such as "", "None" or "Not yet available", and some return fresh
 * empty objects instead of null. getBbType falls back to serviceInfoData, and
 * isEligibleForPlanUpdate builds on getBbType, so setting serviceInfoData can change eligibility.
 * The nested Utils class looks up a stored record through AccountDetailsDao instead of reading an
 * instance.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import ph.com.talribex.globeathome.dao.AccountDetailsDao;
import ph.com.talribex.globeathome.dao.model.GalaxyData;
import ph.com.talribex.globeathome.utils.TextUtils;
import ph.com.talribex.globeathome.utils.ValidationUtils;

public class AccountDetailsData {

    /**
     * Length of a mobile number kept without its leading zero; getMobileNumber prefixes "0" only
     * at exactly this length.
     */
    private static final int MAX_MOBILE_NUM_DISP = 10;

    @SerializedName("account_number")
    private String accountNumber;

    @SerializedName("account_type")
    private String accountType;

    /**
     * Starts as "N" so that an object without this key still reads as "N". getBarringIndicator
     * also returns "N" when the field is set to null, for example through
     * setBarringIndicator(null).
     */
    @SerializedName("barring_indicator")
    private String barringIndicator = "N";

    @SerializedName("barring_type")
    private String barringType;

    @SerializedName("bb_type")
    private String bbType;

    @SerializedName("billing_address")
    private String billingAddress;

    /**
     * Kept as a raw JsonObject, so callers read its keys directly without a typed model.
     */
    @SerializedName("bolt_devices")
    private JsonObject bolt_devices;

    @SerializedName("cabinet_id")
    private String cabinetId;

    @SerializedName("cutoff")
    private String cutOff;

    @SerializedName("graduation")
    private CampaignData campaignData;

    @SerializedName("dob")
    private String dob;

    @SerializedName("eligibility_type")
    private String eligibilityType;

    @SerializedName("email_address")
    private String emailAddress;

    @SerializedName("first_name")
    private String firstName;

    @SerializedName("galaxy")
    private GalaxyData galaxyData;

    @SerializedName("has_upgraded")
    private boolean hasUpgraded;

    @SerializedName("installation_address")
    private String installationAddress;

    @SerializedName("installation_address_breakdown")
    private InstallationAddressData installationAddressData;

    @SerializedName("installation_date")
    private String installationDate;

    @SerializedName("is_bundled")
    private boolean isBundled;

    @SerializedName("is_diy")
    private boolean isDiy;

    @SerializedName("is_migratable")
    private boolean isMigratable = false;

    @SerializedName("has_bolt")
    private boolean isHasBolt = false;

    @SerializedName("is_whitelisted")
    private boolean isWhitelisted = false;

    @SerializedName("is_upgradable")
    private boolean isUpgradeable;

    @SerializedName("landline_number")
    private String landlineNumber;

    @SerializedName("last_name")
    private String lastName;

    @SerializedName("mobile_number")
    private String mobileNumber;

    @SerializedName("nominations")
    private Nominations nominations;

    @SerializedName("overdue_balance")
    private String overdueBalance;

    @SerializedName("reconnect_request_date")
    private String reconnectRequestDate;

    private long responseDate;

    @SerializedName("running_charges")
    private String runningCharges;

    @SerializedName("service_id")
    private String serviceId;

    /**
     * Has no annotation, so it is matched to a key named serviceInfoData. getBbType uses its
     * access type as a fallback.
     */
    private ServiceInfoData serviceInfoData;

    @SerializedName("source")
    private String source;

    @SerializedName("status")
    private String status;

    @SerializedName("upgrade_gift_type")
    private String upgradeGiftType;

    @SerializedName("is_5g")
    private boolean is5G;

    @SerializedName("bts_for_prepaid")
    private boolean showBtsForPrepaid;

    /**
     * Static helper that checks the 5G flag of a stored record, found by account number, through a
     * new AccountDetailsDao instance on each call.
     */
    public static class Utils {

        public static boolean is5G(String accountNumber) {
            AccountDetailsData details = AccountDetailsDao.createAccountDetailsDaoInstance().getAccountDetails(accountNumber);
            // Returns false both when nothing is stored for the number and when the stored
            // record's flag is false.
            return  details != null && details.is5G();
        }

    }

    public String getAccountNumber() {
        // A null field becomes "" here and in the other text getters that test for null, so
        // callers can display or compare the value without a null check. The field itself is left
        // unchanged.
        return accountNumber == null ? "" : accountNumber;
    }

    public String getAccountType() {
        return accountType;
    }

    public String getBarringIndicator() {
        return barringIndicator == null ? "N" : barringIndicator;
    }

    public String getBarringType() {
        return barringType;
    }

    public String getBbType() {
        // Checks three sources in order: the own bbType if ValidationUtils.isEmpty rejects it as
        // empty-free, otherwise serviceInfoData's access type, otherwise "" when serviceInfoData
        // is null. For example, bbType null with an access type of "DSL" gives "DSL".
        return !ValidationUtils.isEmpty(bbType) ? bbType : serviceInfoData != null ? serviceInfoData.getAccessType() : "";
    }

    public String getBillingAddress() {
        return billingAddress == null ? "" : billingAddress;
    }

    public JsonObject getBoltDevices() {
        return bolt_devices;
    }

    public String getCabinetId() {
        return cabinetId;
    }

    public String getCutOff() {
        // Returns the literal placeholder "Not yet available" when cutOff is missing, so callers
        // must not parse the result as a real value.
        return !ValidationUtils.isEmptyNoTrim(cutOff) ? cutOff : "Not yet available";
    }

    /**
     * The argument, which shadows the field, and a missing cutOff decide whether any text is produced. The
     * message uses the raw cutOff without getCutOff's placeholder, e.g. "15th" gives "Every 15th
     * of the month".
     */
    public String getCutoffMessage(String bbType) {
        if(ValidationUtils.isEmpty(bbType) || ValidationUtils.isEmptyNoTrim(cutOff)) return "";
        return "Every "+cutOff+" of the month";
    }

    public String getDob() {
        return dob;
    }

    public String getEligibilityType() {
        return eligibilityType;
    }

    public String getEmailAddress() {
        // A missing email address is shown as the literal "None"; getMobileNumber uses the same
        // placeholder.
        return !ValidationUtils.isEmptyNoTrim(emailAddress) ? emailAddress : "None";
    }

    public String getFirstName() {
        // Null gives "". A non-null name is passed through TextUtils.toTitleCase rather than
        // returned as stored; getLastName does the same.
        return firstName != null ? TextUtils.toTitleCase(firstName) : "";
    }

    public GalaxyData getGalaxyData() {
        return galaxyData;
    }

    @Deprecated
    public String getInstallationAddress() {
        return installationAddress == null ? "" : installationAddress;
    }

    public InstallationAddressData getInstallationAddressData() {
        // When nothing was parsed, a new empty InstallationAddressData is returned and not stored.
        // Edits to it therefore do not persist, and two calls return different objects.
        return installationAddressData == null ? new InstallationAddressData() : installationAddressData;
    }

    public String getInstallationDate() {
        return installationDate;
    }

    public String getLandlineNumber() {
        return landlineNumber == null ? "" : landlineNumber;
    }

    public String getLastName() {
        return lastName != null ? TextUtils.toTitleCase(lastName) : "";
    }

    public String getMobileNumber() {
        // Starts as "None", which is also the result when isEmptyNoTrim reports the number as
        // empty.
        String res = "None";
        if(!ValidationUtils.isEmptyNoTrim(mobileNumber)) {
            // For example, "1234567890" has 10 characters and becomes "01234567890". An
            // 11-character number, or one of any other length, is returned unchanged.
            res = mobileNumber.length() == MAX_MOBILE_NUM_DISP ? "0"+mobileNumber : mobileNumber;
        }
        return res;
    }

    public Nominations getNominations() {
        // Like getInstallationAddressData, this returns a new, unstored Nominations object when
        // none was parsed.
        return nominations == null ? new Nominations() : nominations;
    }

    public String getOverdueBalance() {
        return overdueBalance;
    }

    public String getReconnectRequestDate() {
        return reconnectRequestDate == null ? "" : reconnectRequestDate;
    }

    public long getResponseDate() {
        return responseDate;
    }

    public String getRunningCharges() {
        return runningCharges;
    }

    public String getServiceId() {
        return serviceId == null ? "" : serviceId;
    }

    public ServiceInfoData getServiceInfoData() {
        return serviceInfoData;
    }

    public String getSource() {
        return source;
    }

    public String getStatus() {
        return status == null ? "" : status;
    }

    public String getUpgradeGiftType() {
        return upgradeGiftType == null ? "" : upgradeGiftType;
    }

    public boolean is5G() {
        // Reads only this instance's field, whereas Utils.is5G looks up a stored record by account
        // number.
        return is5G;
    }

    public boolean isBtsForPrepaid() {
        // isBtsForPrepaid and isShowBtsForPrepaid return the same field.
        return  showBtsForPrepaid;
    }

    public boolean isBundled() {
        return isBundled;
    }

    public boolean isDiy() {
        return isDiy;
    }

    public boolean isEligibleForPlanUpdate() {
        // True only when all of these hold: the account is upgradeable, it has not already been
        // upgraded, getBbType() equals "DSL" exactly (case-sensitive, and including the
        // serviceInfoData fallback), and eligibilityType is present and not "NONE". For example,
        // an upgradeable account that has not upgraded, has an access type of "DSL" and has
        // eligibilityType "NONE" gives false.
        return isUpgradeable && !hasUpgraded
                && getBbType().equals("DSL")
                && eligibilityType != null
                && !eligibilityType.equals("NONE");
    }

    public boolean isHasBolt() {
        return isHasBolt;
    }

    public boolean isHasUpgraded() {
        return hasUpgraded;
    }

    public boolean isMigratable() {
        return isMigratable;
    }

    public boolean isShowBtsForPrepaid() {
        return showBtsForPrepaid;
    }

    public boolean isUpgradeable() {
        return isUpgradeable;
    }

    public boolean isWhitelisted() {
        return isWhitelisted;
    }

    public void setAccountNumber(final String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setAccountType(final String accountType) {
        this.accountType = accountType;
    }

    public void setBarringIndicator(final String barringIndicator) {
        this.barringIndicator = barringIndicator;
    }

    public void setBarringType(final String barringType) {
        this.barringType = barringType;
    }

    public void setBbType(final String bbType) {
        this.bbType = bbType;
    }

    public void setBundled(final boolean bundled) {
        isBundled = bundled;
    }

    public void setCabinetId(final String cabinetId) {
        this.cabinetId = cabinetId;
    }

    public void setCampaignData(final CampaignData campaignData) {
        this.campaignData = campaignData;
    }

    public void setDiy(final boolean diy) {
        isDiy = diy;
    }

    public void setDob(final String dob) {
        this.dob = dob;
    }

    public void setEligibilityType(final String eligibilityType) {
        this.eligibilityType = eligibilityType;
    }

    public void setEmailAddress(final String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public void setGalaxyData(final GalaxyData galaxyData) {
        this.galaxyData = galaxyData;
    }

    public void setHasUpgraded(final boolean hasUpgraded) {
        this.hasUpgraded = hasUpgraded;
    }

    @Deprecated
    public void setInstallationAddress(final String installationAddress) {
        this.installationAddress = installationAddress;
    }

    public void setInstallationAddressData(final InstallationAddressData installationAddressData) {
        this.installationAddressData = installationAddressData;
    }

    public void setInstallationDate(final String installationDate) {
        this.installationDate = installationDate;
    }

    public void setIs5G(boolean is5G) {
        this.is5G = is5G;
    }

    public void setMigratable(final boolean migratable) {
        isMigratable = migratable;
    }

    public void setMobileNumber(final String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setNominations(final Nominations nominations) {
        this.nominations = nominations;
    }

    public void setOverdueBalance(final String overdueBalance) {
        this.overdueBalance = overdueBalance;
    }

    public void setResponseDate(final long responseDate) {
        this.responseDate = responseDate;
    }

    public void setRunningCharges(final String runningCharges) {
        this.runningCharges = runningCharges;
    }

    public void setServiceInfoData(final ServiceInfoData serviceInfoData) {
        // Replacing this changes the fallback in getBbType, and through it the result of
        // isEligibleForPlanUpdate.
        this.serviceInfoData = serviceInfoData;
    }

    public void setSource(final String source) {
        this.source = source;
    }

    public void setStatus(final String status) {
        this.status = status;
    }

    public void setUpgradeGiftType(final String upgradeGiftType) {
        this.upgradeGiftType = upgradeGiftType;
    }

    public void setUpgradeable(final boolean upgradeable) {
        isUpgradeable = upgradeable;
    }

    public void setshowBtsForPrepaid(boolean showBtsForPrepaid) {
        // This is the only setter for the field read by both isBtsForPrepaid and
        // isShowBtsForPrepaid.
        this.showBtsForPrepaid = showBtsForPrepaid;
    }
}

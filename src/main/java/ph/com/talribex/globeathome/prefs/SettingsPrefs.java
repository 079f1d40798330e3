/*
 * Static accessors over the shared base preference store for app settings: one-shot dialog flags,
 * the device token, per-account service ids and two once-a-day call gates. Most keys join a fixed
 * key name and an account or customer id with an underscore. The service ids put the account after
 * the key name, while the per-account dialog and dashboard flags put it before. gotKey and
 * gotSubscription read the current user's id from LoginStatePrefs and compare a day stamp against
 * a stored one. They write the new stamp when they pass, so the call itself uses up the pass.
 */
package ph.com.talribex.globeathome.prefs;

import java.util.Calendar;

import ph.com.talribex.globeathome.base.GlobeAtHomeBasePreferences;
import ph.com.talribex.globeathome.utils.ValidationUtils;

/**
 * Not instantiable because of the private constructor; every member is static.
 */
public final class SettingsPrefs {
    private static final String KEY_HOHOHOME_SHOW_DLIFE_IN_DASHBOARD = "key_hohohome_show_dlife_in_dashboard";
    private static final String KEY_NEWSKU_DIALOG_SHOWN = "key_sku_dialog";
    private static final String KEY_NEWSKU_DIOR_DIALOG_SHOWN = "key_sku_dior_dialog";
    private static final String KEY_NEWSKU_NIKLAUS_DIALOG_SHOWN = "key_sku_niklaus_dialog";

    /**
     * One device-wide value, not per account, written by saveDeviceToken and read by
     * getDeviceToken.
     */
    private static final String YEK_DEVICE_TOKS = "key_device_toks";
    private static final String KEY_APP_UPDATED_DIALOG_SHOWN = "key_app_updated_shown";
    private static final String KEY_APP_ACCOUNT_VERIFIED_SHOWN = "key_acc_verified_shown";

    /**
     * Each service key below gets "_" plus an account number appended, e.g. "key_service_mpid" and
     * account 123 give "key_service_mpid_123", so each account keeps its own ids.
     */
    private static final String KEY_SERVICE_MPID      = "key_service_mpid";
    private static final String KEY_SERVICE_SID       = "key_service_sid";
    private static final String KEY_SERVICE_LPID      = "key_service_lpid";
    private static final String KEY_SERVICE_ServiceType = "key_service_serviceType";
    private static final String KEY_SERVICE_GUETTAID  = "key_service_guetta_id";
    private static final String KEY_DATA_USAGE_ALERT_ENABLED = "key_data_usage_alert";
    /**
     * Both call keys hold a millisecond day stamp per account; gotSubscription and gotKey compare
     * against them.
     */
    private static final String KEY_SUBSCRIPTION_CALL = "key_subscription_call";
    private static final String KEY_SECRET_CALL = "key_secret_call";

    private SettingsPrefs() {
    }

    public static boolean getDataUsageAlertEnabled() {
        return GlobeAtHomeBasePreferences.readBool(KEY_DATA_USAGE_ALERT_ENABLED);
    }

    public static String getDeviceToken() {
        return GlobeAtHomeBasePreferences.readString(YEK_DEVICE_TOKS);
    }

    public static String getGUETTAID(String accNumber){
        return GlobeAtHomeBasePreferences.readString(KEY_SERVICE_GUETTAID + "_" + accNumber);
    }

    /**
     * Private, so outside code reaches this stamp only through gotKey and the no-argument
     * saveKeySecretCall.
     */
    private static long getKeySecretCall(String accNumber){
        return GlobeAtHomeBasePreferences.readLong(KEY_SECRET_CALL + "_" + accNumber);
    }

    public static String getLPID(String accNumber){
        return GlobeAtHomeBasePreferences.readString(KEY_SERVICE_LPID + "_" + accNumber);
    }

    public static String getMPID(String accNumber){
        return GlobeAtHomeBasePreferences.readString(KEY_SERVICE_MPID + "_" + accNumber);
    }

    public static String getServiceID(String accNumber){
        return GlobeAtHomeBasePreferences.readString(KEY_SERVICE_SID + "_" + accNumber);
    }

    public static String getServiceType(String accNumber){
        return GlobeAtHomeBasePreferences.readString(KEY_SERVICE_ServiceType + "_" + accNumber);
    }

    private static long getSubscriptionCall(String accNumber){
        return GlobeAtHomeBasePreferences.readLong(KEY_SUBSCRIPTION_CALL + "_" + accNumber);
    }

    /**
     * Returns true at most once per day-stamp step for the current user: if today's stamp is at
     * least one day past the stored one, it stores today's stamp and then returns true, so a
     * second call the same day returns false.
     */
    public static boolean gotKey(){
        String  acctNo      = LoginStatePrefs.getCurrentUserId();
        Calendar today      = Calendar.getInstance();
        // Clears the time-of-day fields so the stamp stands for the day rather than the moment;
        // two calls on the same day then give a difference of 0.
        today.clear(Calendar.HOUR);
        today.clear(Calendar.HOUR_OF_DAY);
        today.clear(Calendar.MINUTE);
        today.clear(Calendar.SECOND);
        today.clear(Calendar.MILLISECOND);

        long dateToday        = today.getTimeInMillis();
        long dateCalledBefore = SettingsPrefs.getKeySecretCall(acctNo);

        // Example: stored stamp from yesterday and today 86,400,000 ms later gives diff equal to
        // dayOld, so the check passes; a stamp from earlier today gives diff 0 and fails. A stored
        // stamp that reads as 0 makes diff the whole epoch time, so the check passes.
        long dateDiff = dateToday - dateCalledBefore;
        // 86,400,000 is computed in int arithmetic and fits without overflow.
        long dayOld = 24*60*60*1000; //24 hours x 60 minutes x 60 secs x 1000 milliseconds

        if(dateDiff >=dayOld){
            // Writing before returning makes the gate one-shot: a caller must keep the true
            // result, because calling again the same day returns false.
            SettingsPrefs.saveKeySecretCall(acctNo,dateToday);
            return true;
        }

        return false;
    }

    /**
     * Same once-a-day gate as gotKey but on the subscription stamp; the two stamps are separate,
     * so passing one does not use up the other.
     */
    public static boolean gotSubscription(){
        String  acctNo      = LoginStatePrefs.getCurrentUserId();
        Calendar today      = Calendar.getInstance();
        today.clear(Calendar.HOUR);
        today.clear(Calendar.HOUR_OF_DAY);
        today.clear(Calendar.MINUTE);
        today.clear(Calendar.SECOND);
        today.clear(Calendar.MILLISECOND);

        long dateToday        = today.getTimeInMillis();
        long dateCalledBefore = SettingsPrefs.getSubscriptionCall(acctNo);

        long dateDiff = dateToday - dateCalledBefore;
        long dayOld = 24*60*60*1000; //24 hours x 60 minutes x 60 secs x 1000 milliseconds

        if(dateDiff >=dayOld){
            SettingsPrefs.saveSubscriptionCall(acctNo,dateToday);
            return true;
        }

        return false;
    }

    public static boolean isAccntVerifShown() {
        return GlobeAtHomeBasePreferences.readBool(KEY_APP_ACCOUNT_VERIFIED_SHOWN);
    }

    public static boolean isAppUpdatedShown() {
        return GlobeAtHomeBasePreferences.readBool(KEY_APP_UPDATED_DIALOG_SHOWN);
    }

    public static boolean isSkuDialogShown() {
        return GlobeAtHomeBasePreferences.readBool(KEY_NEWSKU_DIALOG_SHOWN);
    }

    /**
     * The account goes before the key name, so this flag is per account, unlike isSkuDialogShown
     * and isSkuNiklausDialogShown, which are device-wide.
     */
    public static boolean isSkuDiorDialogShown(String accountNumber) {
        return GlobeAtHomeBasePreferences.readBool(accountNumber + "_" + KEY_NEWSKU_DIOR_DIALOG_SHOWN);
    }

    public static boolean isSkuNiklausDialogShown() {
        return GlobeAtHomeBasePreferences.readBool(KEY_NEWSKU_NIKLAUS_DIALOG_SHOWN);
    }

    public static void saveAccntVerifShown(boolean val) {
        GlobeAtHomeBasePreferences.write(KEY_APP_ACCOUNT_VERIFIED_SHOWN, val);
    }

    public static void saveAppUpdatedShown(boolean val) {
        GlobeAtHomeBasePreferences.write(KEY_APP_UPDATED_DIALOG_SHOWN, val);
    }

    public static void saveDataUsageAlertEnabled(boolean value) {
        GlobeAtHomeBasePreferences.write(KEY_DATA_USAGE_ALERT_ENABLED, value);
    }

    public static void saveDeviceToken(String value) {
        GlobeAtHomeBasePreferences.write(YEK_DEVICE_TOKS, value);
    }

    public static void saveGUETTAID(String accNumber, String GUETTAID){
        GlobeAtHomeBasePreferences.write(KEY_SERVICE_GUETTAID + "_" + accNumber, GUETTAID);
    }

    /**
     * Stamps today with time of day cleared for the current user without any check, so a later
     * gotKey on the same day returns false.
     */
    public static void saveKeySecretCall(){
        String  acctNo = LoginStatePrefs.getCurrentUserId();
        Calendar today    = Calendar.getInstance();
        today.clear(Calendar.HOUR);
        today.clear(Calendar.HOUR_OF_DAY);
        today.clear(Calendar.MINUTE);
        today.clear(Calendar.SECOND);
        today.clear(Calendar.MILLISECOND);

        long dateToday = today.getTimeInMillis();
        SettingsPrefs.saveKeySecretCall(acctNo,dateToday);
    }

    /**
     * Overload with an explicit stamp; it is private and called from gotKey and the no-argument
     * version.
     */
    private static void saveKeySecretCall(String accNumber, long value){
        GlobeAtHomeBasePreferences.write(KEY_SECRET_CALL + "_" +accNumber, value);
    }

    public static void saveLPID(String accNumber, String LPID){
        GlobeAtHomeBasePreferences.write(KEY_SERVICE_LPID + "_" + accNumber, LPID);
    }

    public static void saveMPID(String accNumber, String MPID){
        GlobeAtHomeBasePreferences.write(KEY_SERVICE_MPID+ "_" + accNumber, MPID);
    }

    /**
     * Stores the three plan ids of a picked plan, each as "" when the plan lacks it, so no id of
     * an earlier pick survives.
     */
    public static void savePlanIds(String accNumber, String MPID, String LPID, String GUETTAID){
        saveMPID(accNumber, ValidationUtils.isEmpty(MPID) ? "" : MPID);
        saveLPID(accNumber, ValidationUtils.isEmpty(LPID) ? "" : LPID);
        saveGUETTAID(accNumber, ValidationUtils.isEmpty(GUETTAID) ? "" : GUETTAID);
    }

    public static void saveServiceID(String accNumber, String serviceID){
        GlobeAtHomeBasePreferences.write(KEY_SERVICE_SID+ "_" + accNumber, serviceID);
    }

    public static void saveServiceType(String accNumber, String serviceType){
        GlobeAtHomeBasePreferences.write(KEY_SERVICE_ServiceType+ "_" + accNumber, serviceType);
    }

    /**
     * Public, unlike the secret-call writer, so callers may store any stamp; gotSubscription
     * compares against whatever was written last.
     */
    public static void saveSubscriptionCall(String accNumber, long value){
        GlobeAtHomeBasePreferences.write(KEY_SUBSCRIPTION_CALL + "_" +accNumber, value);
    }

    /**
     * Keyed as customerID + "_" + key name, so each customer has a separate flag.
     */
    public static boolean showHohohomeDLifeInDashboard(String customerID) {
        return GlobeAtHomeBasePreferences.readBool(customerID + "_" + KEY_HOHOHOME_SHOW_DLIFE_IN_DASHBOARD);
    }

    public static void setShowHohohomeDLifeInDashboard(boolean shouldShow, String customerID) {
        GlobeAtHomeBasePreferences.write(customerID + "_" + KEY_HOHOHOME_SHOW_DLIFE_IN_DASHBOARD, shouldShow);
    }

    public static void setSkuDialogShown(boolean val) {
        GlobeAtHomeBasePreferences.write(KEY_NEWSKU_DIALOG_SHOWN, val);
    }

    /**
     * Must receive the same accountNumber as isSkuDiorDialogShown, or the read will not see this
     * write.
     */
    public static void setSkuDiorDialogShown(boolean val, String accountNumber) {
        GlobeAtHomeBasePreferences.write(accountNumber + "_" + KEY_NEWSKU_DIOR_DIALOG_SHOWN, val);
    }

    public static void setSkuNiklausDialogShown(boolean val) {
        GlobeAtHomeBasePreferences.write(KEY_NEWSKU_NIKLAUS_DIALOG_SHOWN, val);
    }

}

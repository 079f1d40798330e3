/*
 * Keeps per-customer login data (access token, client and device ids, token expiry, KYC email and
 * mobile, onboarding flags) plus a few device-wide values in the shared base preference store,
 * mostly under customerId + "_" + key names. Expiry setters turn a lifetime in seconds into an
 * absolute time in milliseconds set 60,000 ms early. Most members are static. The instance methods
 * setAccessTokenExpiresIn and setNewAccessToken instead write through an injected
 * SharedPreferences and AccessTokenPrefs, which Factory.create builds from the application's
 * shared preferences.
 */
package ph.com.talribex.globeathome.prefs;

import android.content.SharedPreferences;

import java.util.Date;

import ph.com.talribex.globeathome.base.BbAllInOneApplication;
import ph.com.talribex.globeathome.base.GlobeAtHomeBasePreferences;
import ph.com.talribex.globeathome.http.util.AccessTokenPrefs;

public final class UserPrefs {
    public static final String YEK_ACCESS_TOKEN = "pref_access_token";
    public static final String KEY_CLIENT_ID = "pref_client_id";
    public static final String KEY_DEV_ID = "pref_dev_id";
    private static final String KEY_DONE_REGISTER_DEVICE = "pref_done_register_device_v2";
    private static final String KEY_EXPIRES_IN = "pref_expires_in";
    private static final String KEY_NO_METERING_ACCOUNT = "pref_nms";
    private static final String KEY_WELCOME_TOUR = "pref_welcome_tour";
    public static final String KEY_KYC_EMAIL = "key_kyc_email";
    public static final String KEY_KYC_MOBILE = "key_kyc_mobile";
    private static final String KEY_GTM = "pref_gtm";

    /**
     * Subtracted from every computed expiry, so a stored expiry falls 60,000 ms before the given
     * lifetime runs out.
     */
    private static final long EXPIRY_BUFFER_MILLIS = 1000 * 60;
    private static final long MILLIS_IN_SEC = 1000;
    private static final String YEK_EXTERNAL_ACCESS_TOKEN = "pref_external_access_token";
    private static final String KEY_EXTERNAL_EXPIRES_IN = "pref_external_expires_in";

    /**
     * Set only by the public constructor; the static methods ignore both fields.
     */
    private SharedPreferences sharedPreferences;
    private AccessTokenPrefs accessTokenPrefs;

    private UserPrefs() {
    }

    public UserPrefs(SharedPreferences sharedPreferences, AccessTokenPrefs accessTokenPrefs) {
        this.sharedPreferences = sharedPreferences;
        this.accessTokenPrefs = accessTokenPrefs;
    }

    /**
     * Reads under customerId + "_" + "pref_access_token", the key name that setAccessToken and
     * setNewAccessToken write.
     */
    public static String getAccessToken(String customerId) {
        return GlobeAtHomeBasePreferences.readString(customerId + "_" + YEK_ACCESS_TOKEN);
    }

    public static String getClientIdByCustomerID(String customerId) {
        return GlobeAtHomeBasePreferences.readString(customerId + "_" + KEY_CLIENT_ID);
    }

    public static String getDevIdByCustomerID(String customerId) {
        return GlobeAtHomeBasePreferences.readString(customerId + "_" + KEY_DEV_ID);
    }

    public static long getExpiresIn(String customerId) {
        return GlobeAtHomeBasePreferences.readLong(customerId + "_" + KEY_EXPIRES_IN);
    }

    public static String getExternalAccessToken() {
        return GlobeAtHomeBasePreferences.readString(YEK_EXTERNAL_ACCESS_TOKEN);
    }

    public static long getExternalExpiresIn() {
        return GlobeAtHomeBasePreferences.readLong(KEY_EXTERNAL_EXPIRES_IN);
    }

    public static String getKycEmail(String customerID) {
        return GlobeAtHomeBasePreferences.readString(customerID + "_" + KEY_KYC_EMAIL);
    }

    public static String getKycMobile(String customerId) {
        return GlobeAtHomeBasePreferences.readString(customerId + "_" + KEY_KYC_MOBILE);
    }

    /**
     * True only when neither stored id equals the empty string.
     */
    public static boolean hasDevIDAndClientID(String customerId) {
        return !getClientIdByCustomerID(customerId).equals("") && !getDevIdByCustomerID(customerId).equals("");
    }

    public static boolean isDoneRegisterDevice(String customerId) {
        return GlobeAtHomeBasePreferences.readBool(customerId + "_" + KEY_DONE_REGISTER_DEVICE);
    }

    /**
     * Device-wide flag with no customer id in its key, as is isNoMeteringAccount.
     */
    public static boolean isGTMDone() {
        return GlobeAtHomeBasePreferences.readBool(KEY_GTM);
    }

    public static boolean isNoMeteringAccount() {
        return GlobeAtHomeBasePreferences.readBool(KEY_NO_METERING_ACCOUNT);
    }

    public static boolean isWelcomeTourDone(String customerId) {
        return GlobeAtHomeBasePreferences.readBool(customerId + "_" + KEY_WELCOME_TOUR);
    }

    /**
     * Writes the token per customer but sends its expiry to the static
     * AccessTokenPrefs.saveAccessTokenExpiry, not to KEY_EXPIRES_IN, so getExpiresIn does not
     * reflect this call.
     */
    public static void setAccessToken(String customerId, String accessToken, long expiresIn) {
        String keyAccessToken = customerId + "_" + YEK_ACCESS_TOKEN;
        GlobeAtHomeBasePreferences.write(keyAccessToken, accessToken);
        // Example: expiresIn 3600 s gives now + 3,600,000 - 60,000 = now + 3,540,000 ms. An
        // expiresIn of 60 or less gives an expiry at or before now.
        long expiryDate = new Date().getTime() + ((expiresIn * MILLIS_IN_SEC) - EXPIRY_BUFFER_MILLIS);
        AccessTokenPrefs.saveAccessTokenExpiry(expiryDate);
    }

    public static void setClientIdByCustomerID(String customerId, String clientID) {
        GlobeAtHomeBasePreferences.write(customerId + "_" + KEY_CLIENT_ID, clientID);
    }

    public static void setDevIdByCustomerID(String customerId, String deviceId) {
        GlobeAtHomeBasePreferences.write(customerId + "_" + KEY_DEV_ID, deviceId);
    }

    public static void setDoneRegisterDevice(String customerId, boolean doneRegisterDevice) {
        GlobeAtHomeBasePreferences.write(customerId + "_" + KEY_DONE_REGISTER_DEVICE, doneRegisterDevice);
    }

    /**
     * Uses the same seconds-to-absolute-milliseconds conversion as setAccessToken but stores the
     * result per customer under KEY_EXPIRES_IN, where getExpiresIn reads it.
     */
    public static void setExpiresIn(String customerId, long expiresIn) {
        String timeOfExpiry = customerId + "_" + KEY_EXPIRES_IN;
        long tokenExpiry = new Date().getTime() + ((expiresIn * MILLIS_IN_SEC) - EXPIRY_BUFFER_MILLIS);
        GlobeAtHomeBasePreferences.write(timeOfExpiry, tokenExpiry);
    }

    public static void setExternalAccessToken(String token) {
        GlobeAtHomeBasePreferences.write(YEK_EXTERNAL_ACCESS_TOKEN, token);
    }

    /**
     * Device-wide counterpart of setExpiresIn for the external token, with the same conversion and
     * one-minute buffer.
     */
    public static void setExternalExpiresIn(long expiresIn) {
        long externalExpiryDate = new Date().getTime() + ((expiresIn * MILLIS_IN_SEC) - EXPIRY_BUFFER_MILLIS);
        GlobeAtHomeBasePreferences.write(KEY_EXTERNAL_EXPIRES_IN, externalExpiryDate);
    }

    public static void setGTMDone(boolean done) {
        GlobeAtHomeBasePreferences.write(KEY_GTM, done);
    }

    public static void setKycEmail(String customerId, String email) {
        GlobeAtHomeBasePreferences.write(customerId + "_" + KEY_KYC_EMAIL, email);
    }

    public static void setKycMobile(String customerId, String mobile) {
        GlobeAtHomeBasePreferences.write(customerId + "_" + KEY_KYC_MOBILE, mobile);
    }

    public static void setNoMeteringAccountStatus(boolean isNoMeteringAccount) {
        GlobeAtHomeBasePreferences.write(KEY_NO_METERING_ACCOUNT, isNoMeteringAccount);
    }

    public static void setWelcomeTourDone(String customerId, boolean welcomeTourDone) {
        GlobeAtHomeBasePreferences.write(customerId + "_" + KEY_WELCOME_TOUR, welcomeTourDone);
    }

    /**
     * Computes the same value as setExpiresIn, since now + s*1000 - 60000 is equal under either
     * grouping, but writes it through the injected SharedPreferences with apply(), which persists
     * asynchronously.
     */
    public void setAccessTokenExpiresIn(String customerId, long expiresIn) {
        long accessTokenExpiryMs = new Date().getTime() + (expiresIn * MILLIS_IN_SEC) - EXPIRY_BUFFER_MILLIS;
        sharedPreferences.edit()
                .putLong(customerId + "_" + KEY_EXPIRES_IN, accessTokenExpiryMs)
                .apply();
    }

    /**
     * Instance form of setAccessToken: the token goes to the injected SharedPreferences under the
     * same key name getAccessToken reads, and the expiry goes to the injected AccessTokenPrefs
     * through saveNewAccessTokenExpiry.
     */
    public void setNewAccessToken(String customerId, String newAccessToken, long expiresIn) {
        sharedPreferences.edit().putString(customerId + "_" + YEK_ACCESS_TOKEN, newAccessToken).apply();

        long accessTokenExpiryMs = new Date().getTime() + (expiresIn * MILLIS_IN_SEC) - EXPIRY_BUFFER_MILLIS;
        accessTokenPrefs.saveNewAccessTokenExpiry(accessTokenExpiryMs);
    }

    public static class Factory {

        /**
         * Wires a UserPrefs to the application's shared preferences and to an AccessTokenPrefs
         * from its own factory, giving the instance methods the app-wide stores.
         */
        public static UserPrefs create() {
            SharedPreferences sharedPreferences = BbAllInOneApplication.getSharedPrefs();
            AccessTokenPrefs accessTokenPrefs = AccessTokenPrefs.Factory.create();
            return new UserPrefs(sharedPreferences, accessTokenPrefs);
        }
    }
}

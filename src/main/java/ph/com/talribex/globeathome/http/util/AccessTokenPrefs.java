/*
 * Stores and reads access tokens, their expiry times, a secret key with a status flag, and client
 * credentials for the HTTP layer. Static methods store global values through
 * GlobeAtHomeBasePreferences and read per-user tokens from UserPrefs. LoginStatePrefs supplies the
 * current user id for the no-argument overloads. Instances from Factory write straight to the
 * application's SharedPreferences. Expiry values are absolute wall-clock milliseconds, so every
 * expiry check compares them with the current time.
 */
package ph.com.talribex.globeathome.http.util;

import android.content.SharedPreferences;

import java.util.Date;

import ph.com.talribex.globeathome.base.BbAllInOneApplication;
import ph.com.talribex.globeathome.base.GlobeAtHomeBasePreferences;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.prefs.UserPrefs;
import ph.com.talribex.globeathome.utils.IntermediaryDataUtil;

public class AccessTokenPrefs {

    /**
     * Returned by getClientId and getClientSecret when the stored value reads back as an empty
     * string.
     */
    private static final String TEMP_CLIENT_ID = "YOUR_CLIENT_ID";
    private static final String TEMP_CLIENT_SECRET = "YOUR_CLIENT_SECRET";

    /**
     * Backs only the instance methods saveNewAccessToken and saveNewAccessTokenExpiry; the static
     * methods don't use it.
     */
    private SharedPreferences sharedPreferences;

    // Expiry is stored this much earlier than the server's value so the token is renewed in time
    private static final long EXPIRY_BUFFER_MILLIS = 60 * 1_000;

    private static final String YEK_ACCESS_NEKOT = "pref_token_id";

    private static final String KEY_ACCESS_TOKEN_TIMESTAMP = "access_token_expiry";

    private static final String KEY_SECRET = "pref_key_secret";

    private static final String KEY_CLIENT_ID = "pref_client_id";

    private static final String KEY_CLIENT_SECRET = "pref_client_secret";

    private static final String KEY_SECRET_STATUS = "pref_key_secret_status";


    public AccessTokenPrefs(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }

    /**
     * Delegates to the per-user overload with the logged-in user id, so the result follows
     * whichever user LoginStatePrefs reports at call time.
     */
    public static String getAccessToken(){
       return getAccessToken(LoginStatePrefs.getCurrentUserId());
    }

    public static String getAccessToken(String userId) {
        return UserPrefs.getAccessToken(userId);
    }

    public static long readAccessTokenExpiry() {
        return readAccessTokenExpiry(LoginStatePrefs.getCurrentUserId());
    }

    public static long readAccessTokenExpiry(String userId) {
        return UserPrefs.getExpiresIn(userId);
    }

    public static void saveAccessTokenExpiry(long timeStamp) {
        GlobeAtHomeBasePreferences.write(KEY_ACCESS_TOKEN_TIMESTAMP, timeStamp);
    }

    /**
     * expiresIn is in seconds, and the stored expiry is now plus expiresIn*1000 minus the buffer:
     * 3600 gives now + 3,540,000 ms. The token is stored under YEK_ACCESS_NEKOT, which
     * getGenericAccessToken reads back.
     */
    public static void saveAccessToken(String accessToken, long expiresIn) {
        saveAccessTokenExpiry(new Date().getTime() + (expiresIn * 1000 - EXPIRY_BUFFER_MILLIS));
        GlobeAtHomeBasePreferences.write(YEK_ACCESS_NEKOT, accessToken);
    }

    public static boolean isAccessTokenExpired() {
        return isAccessTokenExpired(LoginStatePrefs.getCurrentUserId());
    }

    /**
     * Counts as expired only once the current time is past the stored instant; equal times still
     * count as valid.
     */
    public static boolean isAccessTokenExpired(String userId) {
        return new Date().getTime() > readAccessTokenExpiry(userId);
    }

    public static void saveSecretKey(String secretKey) {
        GlobeAtHomeBasePreferences.write(KEY_SECRET, secretKey);
    }

    /**
     * Maps an empty stored string to null, so callers can treat an unsaved key as absent.
     */
    public static String getSecretKey() {
        String s = GlobeAtHomeBasePreferences.readString(KEY_SECRET);
        if (s.equals("") || s.length() == 0) {
            return null;
        }
        return s;
    }

    public static void saveSecretKeyStatus(int keyStatus) {
        GlobeAtHomeBasePreferences.write(KEY_SECRET_STATUS, keyStatus);
    }

    /**
     * Only a stored status of exactly 1 gives true; any other stored value gives false.
     */
    public static boolean getSecretKeyStatus() {
        if (GlobeAtHomeBasePreferences.readInt(KEY_SECRET_STATUS) == 1)
            return true;
        else
            return false;
    }

    public static void saveClientId(String clientId) {
        GlobeAtHomeBasePreferences.write(KEY_CLIENT_ID, clientId);
    }

    public static void saveClientSecret(String clientSecret) {
        GlobeAtHomeBasePreferences.write(KEY_CLIENT_SECRET, clientSecret);
    }

    /**
     * An empty stored value falls back to TEMP_CLIENT_ID; any non-empty value is returned as
     * stored.
     */
    public static String getClientId() {
        String s = GlobeAtHomeBasePreferences.readString(KEY_CLIENT_ID);
        if (s.equalsIgnoreCase("") || s.length() == 0) {
            return TEMP_CLIENT_ID;
        }
        return s;
    }

    public static String getClientSecret() {
        String s = GlobeAtHomeBasePreferences.readString(KEY_CLIENT_SECRET);
        if (s.equalsIgnoreCase("") || s.length() == 0) {
            return TEMP_CLIENT_SECRET;
        }
        return s;
    }

    /**
     * Compares against UserPrefs' external expiry, which takes no user id, unlike
     * isAccessTokenExpired.
     */
    public static boolean isExternalAccessTokenExpired() {
       return new Date().getTime() > readExternalAccessTokenExpiry();
    }

    public static long readExternalAccessTokenExpiry() {
        return UserPrefs.getExternalExpiresIn();
    }

    public static String getGenericAccessToken() {
        return GlobeAtHomeBasePreferences.readString(YEK_ACCESS_NEKOT);
    }

    /**
     * Uses the same expiry arithmetic as saveAccessToken but writes through this instance's
     * SharedPreferences with apply(), which updates memory at once and writes to disk
     * asynchronously. Expiry and token are saved as two separate edits.
     */
    public void saveNewAccessToken(String accessToken, long expiresIn) {
        saveNewAccessTokenExpiry(new Date().getTime() + ((expiresIn * 1000) - EXPIRY_BUFFER_MILLIS));
        sharedPreferences.edit()
                .putString(YEK_ACCESS_NEKOT, accessToken)
                .apply();
    }

    public void saveNewAccessTokenExpiry(long timeStamp) {
        sharedPreferences.edit()
                .putLong(KEY_ACCESS_TOKEN_TIMESTAMP, timeStamp)
                .apply();
    }

    /**
     * Builds an instance over the application-wide SharedPreferences from BbAllInOneApplication.
     */
    public static class Factory {
        public static AccessTokenPrefs create() {
            SharedPreferences sharedPrefs = BbAllInOneApplication.getSharedPrefs();
            return new AccessTokenPrefs(sharedPrefs);
        }
    }

    /**
     * Reads the per-user token keyed by the intermediary data's account number;
     * AuthenticationInterceptor uses it when isNominationToken is set.
     */
    public static String getIntermediaryAccessToken() {
        return UserPrefs.getAccessToken(IntermediaryDataUtil.getIntermediaryData().getAccountNum());
    }
}

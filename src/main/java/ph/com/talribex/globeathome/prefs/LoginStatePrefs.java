/*
 * Static accessors over GlobeAtHomeBasePreferences that read and write login, lock and per-account
 * flag state, each pairing a fixed key with one read or write call. Global values such as the
 * current user id, YEK_NIP_HASH, the salt and the lock flag use bare keys. Most account-scoped
 * values prefix the account id and an underscore. The logged-in flag and log date append the
 * current user id instead, so their key depends on what saveCurrentUserId last stored. logOutUser
 * resets only the global login values and leaves every account-scoped entry in place.
 */
package ph.com.talribex.globeathome.prefs;

import java.util.Date;

import ph.com.talribex.globeathome.base.GlobeAtHomeBasePreferences;
import ph.com.talribex.globeathome.dao.AccountDao;
import ph.com.talribex.globeathome.helper.AccountDetailsHelper;
import ph.com.talribex.globeathome.utils.ValidationUtils;

public final class LoginStatePrefs {

    /**
     * Private constructor: the class has only static members and is never instantiated.
     */
    private LoginStatePrefs() {
    }

    /**
     * Key suffixes for per-account takeover flags, stored as accntNumber + "_" + suffix; changing
     * a string value makes flags already written under the old key unreachable.
     */
    private static final String KEY_IS_DIOR_TAKEOVER_ACTIVE = "pref_is_dior2_takeover_active";
    private static final String KEY_IS_FREYA_TAKEOVER_ACTIVE = "pref_is_freya_takeover_active";

    private static final String KEY_IS_GRAD_TAKEOVER_DISMISSED = "pref_is_grad_takeover_dismissed";

    private static final String KEY_IS_FREE10GB_AVAILED = "pref_is_free10gb_availed";
    private static final String KEY_IS_FREE10GB_FRESH = "pref_is_free10gb_fresh";

    private static final String KEY_IS_CUSTOMIZED_PROFILE = "pref_customized_profile";
    private static final String KEY_IS_DONE_WALKTHROUGH = "pref_done_walkthrough";

    private static final String KEY_WALKTHROUGH_SHOWN = "pref_is_walkthrough_shown";

    /**
     * Stored per account as accntId + "_" + this key; getAccntType falls back to AccountDao when
     * the stored value is empty.
     */
    private static final String KEY_ACCOUNT_TYPE = "pref_account_type";

    /**
     * Unlike most account keys here, this constant comes first: the stored key is this value, an
     * underscore, then the id.
     */
    private static final String KEY_ACCOUNT_LAST_REFRESH_TS = "pref_accnt_last_refresh_ts";

    /**
     * Global keys with no account prefix; logOutUser writes empty strings to KEY_SALT and
     * YEK_NIP_HASH and false to KEY_IS_LOCKED.
     */
    private static final String KEY_SALT = "pref_salt";
    private static final String YEK_NIP_HASH = "pref_pin_hash";
    private static final String KEY_IS_LOCKED = "pref_is_locked";

    private static final String KEY_PREF_USER_ID = "pref_user_id";

    /**
     * Used as prefixes with the current user id appended directly and no underscore, e.g. user id
     * u1 gives the key KEY_IS_LOGGED_INu1.
     */
    private static final String KEY_PREF_IS_LOGGED_IN = "KEY_IS_LOGGED_IN";
    private static final String KEY_PREF_LOG_DATE = "KEY_IS_LOG_DATE";

    private static final String KEY_IS_MOTHERS_DAY_TAKEOVER_VISIBLE = "pref_is_mothers_day_takeover_visible";
    private static final String KEY_IS_UPGRADE_GET_GIFT_TAKEOVER_ACTIVE = "pref_is_upgrade_get_gift_takeover_active";

    private static final String KEY_IS_MIGRATION_TAKEOVER_ACTIVE = "pref_is_migration_takeover_active";

    private static final String KEY_IS_GREENDAY_REWARD_DISMISSED = "pref_is_greenday_reward_dismissed";

    /**
     * Both are suffixes: the getters and setters prefix them with the id and an underscore.
     */
    private static final String YEK_TEMP_NEKOT = "pref_temp_token";
    private static final String KEY_SERVER_TIME = "KEY_SERVER_TIME";

    private static final String KEY_LAST_UNLOCKED_DATE = "pref_last_unlocked_date";
    private static final String KEY_IS_CAMPAIGN_JOINED = "pref_is_campaign_joined";
    private static final String KEY_IS_GRAD_CAROUSEL_DISMISSED ="pref_is_grad_carousel_dismissed";

    private static final String KEY_PD = "pref_pd";

    private static final String KEY_IS_OFFLINE_FREE10GB_ELIGIBLE = "pref_is_offline_free10gb_eligible";

    public static String getAccntType(String accntId) {
        String accntType = GlobeAtHomeBasePreferences.readString(accntId + "_" + KEY_ACCOUNT_TYPE);
        // An empty cached value, as judged by ValidationUtils.isEmpty, triggers a lookup through
        // AccountDao.getUserById; that result is returned but not written back, so each later call
        // repeats the lookup until setAccntType stores a value.
        if (ValidationUtils.isEmpty(accntType)) {
            return AccountDao.getUserById(accntId).getAccountType();
        }
        return accntType;
    }

    /**
     * Builds an AccountDetailsHelper from the stored user id, so the result depends on
     * saveCurrentUserId having run; it returns whatever getAccountNumberOrMobileNumber yields for
     * that user.
     */
    public static String getCurrentAccountId() {
        AccountDetailsHelper mAccDetailsHelper = AccountDetailsHelper.createInstance(getCurrentUserId());
        return mAccDetailsHelper.getAccountNumberOrMobileNumber();
    }

    public static String getCurrentUserId() {
        return GlobeAtHomeBasePreferences.readString(KEY_PREF_USER_ID);
    }

    public static String getDeviceHubSubscription(String id) {
        String keyIsEligible = id + "_" + "device_eligible";
        // Reads the entry whose key is the id itself, the same key setDeviceHubSubscription
        // writes, so an id equal to any other key in this store would share its entry.
        return GlobeAtHomeBasePreferences.readString(id);
    }

    public static boolean getKeyIsCustomizedProfile() {
        return GlobeAtHomeBasePreferences.readBool(KEY_IS_CUSTOMIZED_PROFILE);
    }

    public static boolean getKeyIsDoneWalkThrough() {
        return GlobeAtHomeBasePreferences.readBool(KEY_IS_DONE_WALKTHROUGH);
    }

    /**
     * Builds the same KEY_ACCOUNT_LAST_REFRESH_TS + "_" + id key as setLastRefreshTimeStamp; the
     * value is a long.
     */
    public static long getLastRefreshTimeStamp(String id) {
        return GlobeAtHomeBasePreferences.readLong(KEY_ACCOUNT_LAST_REFRESH_TS + "_" + id);
    }

    /**
     * Epoch milliseconds, written either by setIsLocked when the lock is cleared or directly by
     * setLastUnlockedDate.
     */
    public static long getLastUnlockedDate() {
        return GlobeAtHomeBasePreferences.readLong(KEY_LAST_UNLOCKED_DATE);
    }

    /**
     * Keyed by the current user id at call time, so it returns the date saved by saveLogDate while
     * that same id was stored.
     */
    public static String getLogDate() {
        return GlobeAtHomeBasePreferences.readString(KEY_PREF_LOG_DATE + getCurrentUserId());
    }

    public static String getNipHash() {
        return GlobeAtHomeBasePreferences.readString(YEK_NIP_HASH);
    }

    public static String getSalt() {
        return GlobeAtHomeBasePreferences.readString(KEY_SALT);
    }

    public static String getServerTime(String id) {
        return GlobeAtHomeBasePreferences.readString(id + "_" + KEY_SERVER_TIME);
    }

    public static String getTempToken(String id) {
        return GlobeAtHomeBasePreferences.readString(id + "_" + YEK_TEMP_NEKOT);
    }

    /**
     * Treats id as a complete key, not a suffix. It returns false when the stored string is empty
     * and true otherwise; both checks test for the empty string.
     */
    public static boolean hasActiveUserId(String id) {
        String uid = GlobeAtHomeBasePreferences.readString(id);
        return !uid.equalsIgnoreCase("") && !(uid.length() == 0);
    }

    /**
     * Key order is accntNumber, deviceNumber, then "requested_replacement", which is the same
     * order setHasRequestedReplacement uses.
     */
    public static boolean isDeviceHasRequestReplacement(String accntNumber, String deviceNumber) {
        return GlobeAtHomeBasePreferences.readBool(accntNumber + "_" + deviceNumber + "_" + "requested_replacement");
    }

    /* Checks if device is eligible for replacement
     * @param accntNumber
     * @param deviceNumber
     */
    public static boolean isDeviceReplacementEligible(String accntNumber, String deviceNumber) {
        return GlobeAtHomeBasePreferences.readBool(deviceNumber + "_" + accntNumber + "_" + "eligible");
    }

    /**
     * Like the per-account getters that follow, this reads the boolean stored under accntNumber +
     * "_" + its key, written by the setter of the matching name.
     */
    public static boolean isDiorTakeoverActive(String accntNumber) {
        return GlobeAtHomeBasePreferences.readBool(accntNumber + "_" + KEY_IS_DIOR_TAKEOVER_ACTIVE);
    }

    public static boolean isFree10GbAvailed(String accntNumber) {
        return GlobeAtHomeBasePreferences.readBool(accntNumber + "_" + KEY_IS_FREE10GB_AVAILED);
    }

    public static boolean isFree10GbFresh(String accntNumber) {
        return GlobeAtHomeBasePreferences.readBool(accntNumber + "_" + KEY_IS_FREE10GB_FRESH);
    }

    public static boolean isFreyaTakeoverActive(String accntNumber) {
        return GlobeAtHomeBasePreferences.readBool(accntNumber + "_" + KEY_IS_FREYA_TAKEOVER_ACTIVE);
    }

    /**
     * Reads KEY_IS_GREENDAY_REWARD_DISMISSED, the same key setGalaxyRewardDismissed writes.
     */
    public static boolean isGalaxyRewardDismissed(String accntNumber) {
        return GlobeAtHomeBasePreferences.readBool(accntNumber + "_" + KEY_IS_GREENDAY_REWARD_DISMISSED);
    }

    /**
     * Reads KEY_IS_CAMPAIGN_JOINED, which setGraduationJoined writes.
     */
    public static boolean isGradJoined(String accntNumber) {
        return GlobeAtHomeBasePreferences.readBool(accntNumber + "_" + KEY_IS_CAMPAIGN_JOINED);
    }

    public static boolean isGraduationCarouselDismissed(String accntNumber) {
        return GlobeAtHomeBasePreferences.readBool(accntNumber + "_" + KEY_IS_GRAD_CAROUSEL_DISMISSED);
    }

    public static boolean isGraduationTakeoverDismissed(String accntNumber) {
        return GlobeAtHomeBasePreferences.readBool(accntNumber + "_" + KEY_IS_GRAD_TAKEOVER_DISMISSED);
    }

    public static boolean isLocked() {
        return GlobeAtHomeBasePreferences.readBool(KEY_IS_LOCKED);
    }

    /**
     * The key appends getCurrentUserId(). After logOutUser empties the user id, this reads the
     * bare KEY_IS_LOGGED_IN entry rather than the one saved for the earlier user.
     */
    public static boolean isLoggedIn() {
        return GlobeAtHomeBasePreferences.readBool(KEY_PREF_IS_LOGGED_IN + getCurrentUserId());
    }

    public static boolean isMigrationTakeoverActive(String accntNumber) {
        return GlobeAtHomeBasePreferences.readBool(accntNumber + "_" + KEY_IS_MIGRATION_TAKEOVER_ACTIVE);
    }

    public static boolean isMothersDayTakeoverVisible(String accntNumber) {
        return GlobeAtHomeBasePreferences.readBool(accntNumber + "_" + KEY_IS_MOTHERS_DAY_TAKEOVER_VISIBLE);
    }

    /**
     * The literal suffix "isNotToLoadCampaign" is repeated in setNotToLoadBoltCampaign; both must
     * stay identical for the flag to round-trip.
     */
    public static boolean isNotToLoadBoltCampaign(String accntNumber) {
        return GlobeAtHomeBasePreferences.readBool(accntNumber + "_" + "isNotToLoadCampaign");
    }

    public static boolean isOfflineEligibleForFree10Gb(String accntNumber) {
        return GlobeAtHomeBasePreferences.readBool(accntNumber + "_" + KEY_IS_OFFLINE_FREE10GB_ELIGIBLE);
    }

    /**
     * Only setPD writes this flag, and only ever as true; no method in this class sets it back to
     * false.
     */
    public static boolean isPD(String accntNumber) {
        return GlobeAtHomeBasePreferences.readBool(accntNumber + "_" + KEY_PD);
    }

    public static boolean isUpgradeGetGiftTakeoverActive(String accntNumber) {
        return GlobeAtHomeBasePreferences.readBool(accntNumber + "_" + KEY_IS_UPGRADE_GET_GIFT_TAKEOVER_ACTIVE);
    }

    public static boolean isWalkthroughShown() {
        return GlobeAtHomeBasePreferences.readBool(KEY_WALKTHROUGH_SHOWN);
    }

    /**
     * Overwrites with empty strings and false rather than removing entries. After this,
     * getCurrentUserId reads an empty id, so isLoggedIn, getLogDate and their savers switch to the
     * unsuffixed keys.
     */
    public static void logOutUser() {
        GlobeAtHomeBasePreferences.write(KEY_PREF_USER_ID, "");
        GlobeAtHomeBasePreferences.write(KEY_SALT, "");
        GlobeAtHomeBasePreferences.write(YEK_NIP_HASH, "");
        GlobeAtHomeBasePreferences.write(KEY_IS_LOCKED, false);
        GlobeAtHomeBasePreferences.write(KEY_IS_CUSTOMIZED_PROFILE, false);
    }

    public static void saveCurrentUserId(String uid) {
        GlobeAtHomeBasePreferences.write(KEY_PREF_USER_ID, uid);
    }

    /**
     * Call after saveCurrentUserId, since the key is built from whichever user id is stored at the
     * moment of the call.
     */
    public static void saveIsLoggedIn(boolean isLoggedIn) {
        GlobeAtHomeBasePreferences.write(KEY_PREF_IS_LOGGED_IN + getCurrentUserId(), isLoggedIn);
    }

    /**
     * Same timing rule as saveIsLoggedIn: the entry belongs to the user id stored when this runs.
     */
    public static void saveLogDate(String logDate) {
        GlobeAtHomeBasePreferences.write(KEY_PREF_LOG_DATE + getCurrentUserId(), logDate);
    }

    public static void setAccntType(String accntId, String accntType) {
        GlobeAtHomeBasePreferences.write(accntId + "_" + KEY_ACCOUNT_TYPE, accntType);
    }

    /**
     * Stores the response under the raw id as the key, which getDeviceHubSubscription reads back.
     */
    public static void setDeviceHubSubscription(String id, String response) {
        String keyIsEligible = id + "_" + "device_eligible";
        GlobeAtHomeBasePreferences.write(id, response);
    }

    public static void setFree10GbAvailed(String accntNumber, boolean isAvailed) {
        GlobeAtHomeBasePreferences.write(accntNumber + "_" + KEY_IS_FREE10GB_AVAILED, isAvailed);
    }

    public static void setFree10GbFresh(String accntNumber, boolean isFresh) {
        GlobeAtHomeBasePreferences.write(accntNumber + "_" + KEY_IS_FREE10GB_FRESH, isFresh);
    }

    public static void setGalaxyRewardDismissed(String accntNumber, boolean isDismissed) {
        GlobeAtHomeBasePreferences.write(accntNumber + "_" + KEY_IS_GREENDAY_REWARD_DISMISSED, isDismissed);
    }

    public static void setGraduationCarouselDismissed(String accntNumber, boolean isDismissed) {
        GlobeAtHomeBasePreferences.write(accntNumber + "_" + KEY_IS_GRAD_CAROUSEL_DISMISSED, isDismissed);
    }

    public static void setGraduationJoined(String accntNumber, boolean join) {
        GlobeAtHomeBasePreferences.write(accntNumber + "_" + KEY_IS_CAMPAIGN_JOINED, join);
    }

    public static void setGraduationTakeoverDismissed(String accntNumber, boolean isDismissed) {
        GlobeAtHomeBasePreferences.write(accntNumber + "_" + KEY_IS_GRAD_TAKEOVER_DISMISSED, isDismissed);
    }

    public static void setHasRequestedReplacement(String accntNumber, String deviceNumber, boolean flag) {
        GlobeAtHomeBasePreferences.write(accntNumber + "_" + deviceNumber + "_" + "requested_replacement", flag);
    }

    /**
     * Sets if device is eligible for replacement
     * @param accntNumber
     * @param deviceNumber
     */
    public static void setIsDeviceReplacementEligible(String accntNumber, String deviceNumber, boolean isEligible) {
        GlobeAtHomeBasePreferences.write(accntNumber + "_" + deviceNumber + "_" + "eligible", isEligible);
    }

    /**
     * Like the Freya, migration and upgrade-gift setters, this stores its boolean as given under
     * the key that the matching is...TakeoverActive getter reads.
     */
    public static void setIsDiorTakeoverActive(String accntNumber, boolean isDismissed) {
        GlobeAtHomeBasePreferences.write(accntNumber + "_" + KEY_IS_DIOR_TAKEOVER_ACTIVE, isDismissed);
    }

    public static void setIsFreyaTakeoverActive(String accntNumber, boolean isDismissed) {
        GlobeAtHomeBasePreferences.write(accntNumber + "_" + KEY_IS_FREYA_TAKEOVER_ACTIVE, isDismissed);
    }

    /**
     * Clearing the lock also records the current time in epoch milliseconds as the last unlocked
     * date. Setting the lock leaves that date unchanged.
     */
    public static void setIsLocked(boolean locked) {
        GlobeAtHomeBasePreferences.write(KEY_IS_LOCKED, locked);
        if (!locked) {
            setLastUnlockedDate(new Date().getTime());
        }
    }

    public static void setIsMigrationTakeoverActive(String accntNumber, boolean isDismissed) {
        GlobeAtHomeBasePreferences.write(accntNumber + "_" + KEY_IS_MIGRATION_TAKEOVER_ACTIVE, isDismissed);
    }

    public static void setIsOfflineEligibleForFree10Gb(String accntNumber, boolean isOfflineEligible) {
        GlobeAtHomeBasePreferences.write(accntNumber + "_" + KEY_IS_OFFLINE_FREE10GB_ELIGIBLE, isOfflineEligible);
    }

    public static void setIsUpgradeGetGiftTakeoverActive(String accntNumber, boolean isDismissed) {
        GlobeAtHomeBasePreferences.write(accntNumber + "_" + KEY_IS_UPGRADE_GET_GIFT_TAKEOVER_ACTIVE, isDismissed);
    }

    public static void setIsWalkthroughShown(boolean done) {
        GlobeAtHomeBasePreferences.write(KEY_WALKTHROUGH_SHOWN, done);
    }

    public static void setKeyIsCustomizedProfile(boolean isCustomized) {
        GlobeAtHomeBasePreferences.write(KEY_IS_CUSTOMIZED_PROFILE, isCustomized);
    }

    public static void setKeyIsDoneWalkthrough(boolean isDone) {
        GlobeAtHomeBasePreferences.write(KEY_IS_DONE_WALKTHROUGH, isDone);
    }

    /**
     * Uses the same constant-first key as getLastRefreshTimeStamp, so the two stay paired.
     */
    public static void setLastRefreshTimeStamp(String id, long lastRefreshTimeStamp) {
        GlobeAtHomeBasePreferences.write(KEY_ACCOUNT_LAST_REFRESH_TS + "_" + id, lastRefreshTimeStamp);
    }

    public static void setLastUnlockedDate(long unlockedDate) {
        GlobeAtHomeBasePreferences.write(KEY_LAST_UNLOCKED_DATE, unlockedDate);
    }

    public static void setMothersDayTakeoverVisible(String accntNumber, boolean isVisible) {
        GlobeAtHomeBasePreferences.write(accntNumber + "_" + KEY_IS_MOTHERS_DAY_TAKEOVER_VISIBLE, isVisible);
    }

    public static void setNipHash(String hash) {
        GlobeAtHomeBasePreferences.write(YEK_NIP_HASH, hash);
    }

    public static void setNotToLoadBoltCampaign(String accountNumber, boolean isNotToLoad) {
        GlobeAtHomeBasePreferences.write(accountNumber + "_" + "isNotToLoadCampaign", isNotToLoad);
    }

    /**
     * Always writes true; there is no parameter for clearing the flag.
     */
    public static void setPD(String accntNumber) {
        GlobeAtHomeBasePreferences.write(accntNumber + "_" + KEY_PD, true);
    }

    public static void setSalt(String salt) {
        GlobeAtHomeBasePreferences.write(KEY_SALT, salt);
    }

    public static void setServerTime(String id, String serverTime) {
        GlobeAtHomeBasePreferences.write(id + "_" + KEY_SERVER_TIME, serverTime);
    }

    public static void setTempToken(String id, String token) {
        GlobeAtHomeBasePreferences.write(id + "_" + YEK_TEMP_NEKOT, token);
    }
}

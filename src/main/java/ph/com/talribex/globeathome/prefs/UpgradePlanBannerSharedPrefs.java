package ph.com.talribex.globeathome.prefs;

import android.content.SharedPreferences;

public class UpgradePlanBannerSharedPrefs implements SharedPrefs {

    private static final String HAS_ALREADY_DISMISSED_BANNER = "has_already_dismissed_upgrade_plan_banner";

    private final SharedPreferences sharedPrefs;
    private final String accountNumber;

    /**
     * Constructor for injecting dependencies.
     *
     * @param sharedPrefs   {@link SharedPreferences}.
     * @param accountNumber account number.
     */
    public UpgradePlanBannerSharedPrefs(SharedPreferences sharedPrefs, String accountNumber) {
        this.sharedPrefs = sharedPrefs;
        this.accountNumber = accountNumber;
    }

    @Override
    public void clear() {
        // Writes false rather than removing the key. apply() is asynchronous and reports no
        // result.
        sharedPrefs.edit()
                .putBoolean(accountNumber + "_" + HAS_ALREADY_DISMISSED_BANNER, false)
                .apply();
    }

    public boolean hasUserNotYetDismissedBanner() {
        // An absent key reads as false, so an account with nothing stored counts as not yet
        // dismissed.
        return !sharedPrefs.getBoolean(accountNumber + "_" + HAS_ALREADY_DISMISSED_BANNER, false);
    }

    /**
     * Saves a flag indicating that the user has dismissed the Upgrade Plan Banner.
     *
     * @return true if the value was successfully placed in
     * the {@link SharedPreferences}, false on failure.
     */
    public boolean saveUserHasAlreadyDismissedUpgradePlanBanner() {
        // commit() writes synchronously so the caller gets the success result, unlike clear().
        return sharedPrefs.edit()
                .putBoolean(accountNumber + "_" + HAS_ALREADY_DISMISSED_BANNER, true)
                .commit();
    }

}

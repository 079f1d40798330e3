package ph.com.talribex.globeathome.prefs;

import ph.com.talribex.globeathome.base.GlobeAtHomeBasePreferences;

/**
 * Entrypoint for {@link SharedPreferences} specific to holding a temporary email used for
 * fetching the user's upgrade plan.
 *
 */
public class UpgradePlanEmailPrefs {

    /**
     * Key value to identify the email used for fetching the user's upgrade plan.
     */
    private static final String KEY_TEMP_EMAIL_FOR_NUMBER = "pref_temp_email_for_number";

    /**
     * Key value to identify the date of the last time a successful upgrade plan was fetched
     * for the user.
     */
    private static final String KEY_LAST_SUCCESSFUL_GET_PLAN = "pref_last_successful_get_plan";

    /**
     * Key value identifying the plans retrieved for the particular user.
     */
    private static final String KEY_PLANS_PER_USER = "pref_plans_per_user";

    private UpgradePlanEmailPrefs() {
        // Utility, do not instantiate
    }

    /**
     * Clears any saved email and plans data.
     *
     * @param accountNumber number of the account.
     */
    public static void clear(String accountNumber) {
        // These keys append the account number with no separator, for example
        // "pref_temp_email_for_number" + "123" gives "pref_temp_email_for_number123". Values are
        // overwritten with "" and 0 rather than removed, so readers see those as the cleared
        // state.
        GlobeAtHomeBasePreferences.write(KEY_TEMP_EMAIL_FOR_NUMBER + accountNumber, "");
        GlobeAtHomeBasePreferences.write(KEY_LAST_SUCCESSFUL_GET_PLAN + accountNumber, 0L);
        GlobeAtHomeBasePreferences.write(KEY_PLANS_PER_USER + accountNumber, "");
    }

    /**
     * Retrieve the timestamp of the last time a successful upgrade plan was fetched for the user.
     */
    public static long getLastSuccessfulGetPlanTimestamp(String accountNumber) {
        // Returns 0 after clear(), which callers should read as no successful fetch recorded.
        return GlobeAtHomeBasePreferences.readLong(KEY_LAST_SUCCESSFUL_GET_PLAN + accountNumber);
    }

    /**
     * Retrieve the list of plans associated with the user.
     */
    public static String getPlanListForUser(String accountNumber) {
        // The plan list is held as one string, and its format is whatever setPlanListForUser was
        // given.
        return GlobeAtHomeBasePreferences.readString(KEY_PLANS_PER_USER + accountNumber);
    }

    /**
     * Retrieves the email saved in preferences for the associated account number.
     *
     * @param accountNumber number of the user.
     * @return the saved email.
     */
    public static String getTempEmailForNumber(String accountNumber) {
        return GlobeAtHomeBasePreferences.readString(KEY_TEMP_EMAIL_FOR_NUMBER + accountNumber);
    }

    /**
     * Save the timestamp of the last time a successful upgrade plan was fetched for the user.
     */
    public static void setLastSuccessfulGetPlanTimestamp(String accountNumber, long timestamp) {
        GlobeAtHomeBasePreferences.write(KEY_LAST_SUCCESSFUL_GET_PLAN + accountNumber, timestamp);
    }

    /**
     * Save the list of plans associated with the user.
     */
    public static void setPlanListForUser(String accountNumber, String planList) {
        GlobeAtHomeBasePreferences.write(KEY_PLANS_PER_USER + accountNumber, planList);
    }

    /**
     * Saves an email to the {@link SharedPreferences} with the specified key.
     *
     * @param accountNumber number of the user.
     * @param email         email to save.
     */
    public static void setTempEmailForNumber(String accountNumber, String email) {
        GlobeAtHomeBasePreferences.write(KEY_TEMP_EMAIL_FOR_NUMBER + accountNumber, email);
    }

}

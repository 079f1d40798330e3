/*
 * Caches each account's rewards points, new points, a preformatted expiration date string and two
 * new-points flags, each under accntNumber + "_" + a fixed key. hasNewRewardsPoints and
 * hasNewRewardsPointsShown are overloaded: the form with a boolean writes and the one-argument
 * form reads.
 */
package ph.com.talribex.globeathome.prefs;

import ph.com.talribex.globeathome.base.GlobeAtHomeBasePreferences;

public class RewardsSharedPrefs {

    private static final String REWARDS_POINTS = "REWARDS_POINTS";
    private static final String NEW_REWARDS_POINTS = "NEW_REWARDS_POINTS";
    private static final String EXPIRATION_DATE = "EXPIRATION_DATE";
    private static final String HAS_NEW_REWARDS_POINTS = "HAS_NEW_REWARDS_POINTS";
    private static final String HAS_NEW_REWARDS_POINTS_SHOWN = "HAS_NEW_REWARDS_POINTS_SHOWN";

    /**
     * Private constructor: only static members exist, so the class is never instantiated.
     */
    private RewardsSharedPrefs() {
    }

    /**
     * Returns the string exactly as setFormattedExpirationDate stored it; no date parsing or
     * formatting happens here.
     */
    public static String getFormattedExpirationDate(String accntNumber) {
        return GlobeAtHomeBasePreferences.readString(accntNumber + "_" + EXPIRATION_DATE);
    }

    /**
     * New points have their own key, separate from the rewards total, and neither setter changes
     * the other value.
     */
    public static int getNewRewardsPoints(String accntNumber) {
        return GlobeAtHomeBasePreferences.readInt(accntNumber + "_" + NEW_REWARDS_POINTS);
    }

    public static int getRewardsPoints(String accntNumber) {
        return GlobeAtHomeBasePreferences.readInt(accntNumber + "_" + REWARDS_POINTS);
    }

    /**
     * Despite the has- prefix, this overload writes the flag; the one-argument overload reads it
     * back.
     */
    public static void hasNewRewardsPoints(String accntNumber, boolean hasNewRewardsPoints) {
        GlobeAtHomeBasePreferences.write(accntNumber + "_" + HAS_NEW_REWARDS_POINTS, hasNewRewardsPoints);
    }

    public static boolean hasNewRewardsPoints(String accntNumber) {
        return GlobeAtHomeBasePreferences.readBool(accntNumber + "_" + HAS_NEW_REWARDS_POINTS);
    }

    public static void hasNewRewardsPointsShown(String accntNumber, boolean hasNewRewardsPointsShown) {
        GlobeAtHomeBasePreferences.write(accntNumber + "_" + HAS_NEW_REWARDS_POINTS_SHOWN, hasNewRewardsPointsShown);
    }

    public static boolean hasNewRewardsPointsShown(String accntNumber) {
        return GlobeAtHomeBasePreferences.readBool(accntNumber + "_" + HAS_NEW_REWARDS_POINTS_SHOWN);
    }

    public static void setFormattedExpirationDate(String accntNumber, String formattedExpirationDate) {
        GlobeAtHomeBasePreferences.write(accntNumber + "_" + EXPIRATION_DATE, formattedExpirationDate);
    }

    public static void setNewRewardsPoints(String accntNumber, int newRewardsPoints) {
        GlobeAtHomeBasePreferences.write(accntNumber + "_" + NEW_REWARDS_POINTS, newRewardsPoints);
    }

    public static void setRewardsPoints(String accntNumber, int rewardsPoints) {
        GlobeAtHomeBasePreferences.write(accntNumber + "_" + REWARDS_POINTS, rewardsPoints);
    }
}

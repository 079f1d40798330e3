/*
 * Answers two questions about a user's subscription list. The first is whether it holds an
 * unexpired plan whose name starts with HOMESURF or GOSURF; checkExpired decides expiry by
 * comparing the expiry time with the current clock. The second is whether a free 10GB package is
 * present; when the user is not flagged eligible, an analytics status is also recorded.
 */
package ph.com.talribex.globeathome.utils;

import android.content.Context;
import android.util.Log;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import ph.com.talribex.globeathome.analytics.Free10GBAnalytics;
import ph.com.talribex.globeathome.http.model.SubscriptionsResult;

public final class SubscriptionUtils {
    private static final String GOSURF = "GOSURF";
    private static final String GOSURF50 = "GOSURF 50";
    private static final String HOMESURF = "HOMESURF";
    private static final String HOMESURF15 = "HOMESURF 15";

    private static final String FREE_10_GB_OLD = "4421";
    private static final String FREE_10_GB_NEW = "FREE10GB";

    private SubscriptionUtils() {
    }

    /**
     * A null expiry counts as expired. Otherwise the difference is truncated to whole seconds, so
     * an expiry 500 ms away gives 0 and also counts as expired.
     */
    private static boolean checkExpired(String expiryDate) {
        if (expiryDate != null) {
            long timeDifference = DateUtils.getEpochTime(expiryDate,
                    "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "GMT +8") - System.currentTimeMillis();
            return TimeUnit.MILLISECONDS.toSeconds(timeDifference) <= 0;
        }
        return true;
    }

    public static boolean isEligibleForHS15(List<SubscriptionsResult> subscriptionList) {

        boolean isEligible = false;

        if (subscriptionList != null && !subscriptionList.isEmpty()) {
            for (int x = 0; x < subscriptionList.size(); x++) {

                // Gather data
                String name = "";
                // A name that cannot be read, such as a null one, stays empty and matches neither
                // prefix.
                try {
                    name = subscriptionList.get(x).getName().trim();
                } catch (Exception e) {
                }

                // The case-insensitive prefix test also accepts longer names such as "HOMESURF 15"
                // or "gosurf50"; the loop stops at the first unexpired match.
                if ((name.trim().toUpperCase(Locale.ENGLISH).startsWith(HOMESURF) ||
                        name.trim().toUpperCase(Locale.ENGLISH).startsWith(GOSURF))
                        && !checkExpired(subscriptionList.get(x).getExpiry())) {
                    Log.i(SubscriptionUtils.class.getSimpleName(), "ELIGIBLE :: " + name);
                    isEligible = true;
                    break;
                }
            }
        }

        return isEligible;
    }

    /**
     * Checks whether the subscriptions contain the FREE 10GB package by comparing
     * each subscription name against the known package names. The activation
     * status is recorded in the analytics when the user is not flagged as eligible.
     *
     * @param subscriptionsResultList the user's subscriptions
     * @param context                 context used for the analytics
     * @return boolean representing if package only found.
     */
    public static boolean isFree10GbActivated(List<SubscriptionsResult> subscriptionsResultList, Context context) {
        // A name must equal one of the two constants after trimming, ignoring case, so " free10gb
        // " matches but "FREE 10GB" does not. A null list or name throws NullPointerException
        // here.
        for (int i = 0; i < subscriptionsResultList.size(); i++) {
            if (subscriptionsResultList.get(i).getName().trim().equalsIgnoreCase(FREE_10_GB_OLD) ||
                    subscriptionsResultList.get(i).getName().trim().equalsIgnoreCase(FREE_10_GB_NEW)) {

                if (!Free10GBAnalytics.INSTANCE.isFree10GbEligible()) {
                    Free10GBAnalytics.INSTANCE.createAnalytics(
                            Free10GBAnalytics.ActivationStatus.ALREADY_PROVISIONED, context);
                }

                return true;
            }
        }

        // Reached only when no name matched; the ERROR status is recorded under the same
        // eligibility condition as above.
        if (!Free10GBAnalytics.INSTANCE.isFree10GbEligible()) {
            Free10GBAnalytics.INSTANCE.createAnalytics(Free10GBAnalytics.ActivationStatus.ERROR,
                    context);
        }

        return false;
    }
}

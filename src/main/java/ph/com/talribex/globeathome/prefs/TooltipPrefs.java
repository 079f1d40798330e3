package ph.com.talribex.globeathome.prefs;

import ph.com.talribex.globeathome.base.BbAllInOneApplication;
import ph.com.talribex.globeathome.base.GlobeAtHomeBasePreferences;

public class TooltipPrefs {

    private static final String KEY_SHOWN_TOOLTIP_PREPAID = "pref_has_shown_tooltip_prepaid";
    private static final String KEY_SHOWN_TOOLTIP_POSTPAID = "pref_has_shown_tooltip_postpaid";

    /**
     * Checks if the tooltip has ever been shown on this device.
     *
     * @param customerType customer type.
     * @return true if has already been shown at least once,
     * false if otherwise.
     */
    public static boolean hasShownTooltip(String customerType) {
        boolean hasShown = false;

        // Only an exact, case-sensitive "POSTPAID" uses the postpaid key, and every other value
        // uses the prepaid key. A null customerType throws NullPointerException.
        if (customerType.equals("POSTPAID")) {
            hasShown = GlobeAtHomeBasePreferences.readBool(KEY_SHOWN_TOOLTIP_POSTPAID);
        } else {
            hasShown = GlobeAtHomeBasePreferences.readBool(KEY_SHOWN_TOOLTIP_PREPAID);
        }

        return hasShown;
    }

    /**
     * Checks whether the key exists at all, so a stored false still counts as present. This
     * separates a key that was never written from one written false.
     */
    public static boolean hasTooltipKey(String customerType) {
        boolean hasKey;

        if (customerType.equals("POSTPAID")) {
            hasKey = BbAllInOneApplication.getSharedPrefs().contains(KEY_SHOWN_TOOLTIP_POSTPAID);
        } else {
            hasKey = BbAllInOneApplication.getSharedPrefs().contains(KEY_SHOWN_TOOLTIP_PREPAID);
        }

        return hasKey;
    }

    /**
     * Sets whether or not the tooltip has ever been shown on this device.
     *
     * @param customerType customer type.
     */
    public static void setHasShownTooltip(String customerType) {
        if (customerType.equals("POSTPAID")) {
            GlobeAtHomeBasePreferences.write(KEY_SHOWN_TOOLTIP_POSTPAID, true);
        } else {
            GlobeAtHomeBasePreferences.write(KEY_SHOWN_TOOLTIP_PREPAID, true);
        }
    }
}

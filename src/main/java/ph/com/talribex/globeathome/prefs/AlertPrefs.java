/*
 * Reads and writes one boolean data-alert flag through the app's base preferences helper; the
 * value before any write depends on readBool's default.
 */
package ph.com.talribex.globeathome.prefs;

import ph.com.talribex.globeathome.base.GlobeAtHomeBasePreferences;

public class AlertPrefs {
    private static final String KEY_ALLOW_DATA_ALERTS = "pref_allow_data_alerts";

    public static boolean allowDataAlert() {
        return GlobeAtHomeBasePreferences.readBool(KEY_ALLOW_DATA_ALERTS);
    }

    public static void setAllowDataAlert(boolean isAllowed) {
        GlobeAtHomeBasePreferences.write(KEY_ALLOW_DATA_ALERTS, isAllowed);
    }
}

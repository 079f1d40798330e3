/*
 * Per-account flags recording whether two offer dialogs have been shown, read and written through
 * GlobeAtHomeBasePreferences. Keys put the constant first and the account number after an
 * underscore, for example pref_is_home_night_ plus the account number.
 */
package ph.com.talribex.globeathome.prefs;

import ph.com.talribex.globeathome.base.GlobeAtHomeBasePreferences;

public class MyOffersPrefs {

    /**
     * isEnterpriseDialogShown and setKeyIsEnterprise150DialogShown both use this key, so despite
     * their different names they address one flag.
     */
    private static final String KEY_IS_EG_TACK_ON_DIALOG_SHOWN = "pref_is_enterprise_shown";
    private static final String KEY_IS_HOME_NIGHT_DIALOG_SHOWN = "pref_is_home_night";

    public static boolean isEnterpriseDialogShown(String accntNumber) {
        return GlobeAtHomeBasePreferences.readBool(KEY_IS_EG_TACK_ON_DIALOG_SHOWN + "_" + accntNumber);
    }

    public static boolean isHomeNightDialogShown(String accntNumber) {
        return GlobeAtHomeBasePreferences.readBool(KEY_IS_HOME_NIGHT_DIALOG_SHOWN + "_" + accntNumber);
    }

    public static void setKeyIsEnterprise150DialogShown(String accntNumber, boolean isShown) {
        GlobeAtHomeBasePreferences.write(KEY_IS_EG_TACK_ON_DIALOG_SHOWN + "_" + accntNumber, isShown);
    }

    public static void setKeyIsHomeNightDialogShown(String accntNumber, boolean isShown) {
        GlobeAtHomeBasePreferences.write(KEY_IS_HOME_NIGHT_DIALOG_SHOWN + "_" + accntNumber, isShown);
    }
}

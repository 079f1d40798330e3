/*
 * Static accessors over the shared base preferences for three values: a remind-me-later flag, a
 * flag for notifying through the burger menu, and an update URL string. The private constructor
 * keeps the class from being instantiated.
 */
package ph.com.talribex.globeathome.prefs;

import ph.com.talribex.globeathome.base.GlobeAtHomeBasePreferences;

public final class ForceUpdatePrefs {

    private ForceUpdatePrefs() {
        //private constructor
    }

    private static final String KEY_REMIND_ME_LATER = "pref_remind_me_later";
    private static final String KEY_BURGER_MENU = "pref_burger_menu_update";
    private static final String KEY_UPDATE_URL = "pref_update_url";


    public static boolean getKeyRemindMeLater() {
        return GlobeAtHomeBasePreferences.readBool(KEY_REMIND_ME_LATER);
    }

    public static void setKeyRemindMeLater(boolean value) {
        GlobeAtHomeBasePreferences.write(KEY_REMIND_ME_LATER, value);
    }


    public static boolean getNotifyViaBurgerMenu() {
        return GlobeAtHomeBasePreferences.readBool(KEY_BURGER_MENU);
    }

    public static void setNotifyViaBurgerMenu(boolean value) {
        GlobeAtHomeBasePreferences.write(KEY_BURGER_MENU, value);
    }


    public static String getUpdateURL() {
        // The result when no URL was ever written depends on readString's default.
        return GlobeAtHomeBasePreferences.readString(KEY_UPDATE_URL);
    }

    public static void setUpdateURL(String value) {
        GlobeAtHomeBasePreferences.write(KEY_UPDATE_URL, value);
    }

}

/*
 * Keeps boolean flags per notification type recording whether a carousel item was shown or
 * dismissed. Each key is the type, an underscore and a suffix, and a second dismiss flag also puts
 * the user id in the key. The global dismiss flag and the per-user dismiss flag are separate keys,
 * so writing one never changes the other.
 */
package ph.com.talribex.globeathome.prefs;

import ph.com.talribex.globeathome.base.GlobeAtHomeBasePreferences;

public class CarouselItemSharedPrefs {
    public static final String NOTIF_FREE10GB_ACTIVATED = "notif_free10gb_activated";
    public static final String NOTIF_TYPE_TECH_TRACKER = "notif_type_tech_tracker";
    public static final String NOTIF_FREE10GB_FAILED = "notif_free10gb_failed";
    private static final String HAS_ALREADY_DISMISS = "HAS_ALREADY_DISMISS";
    private static final String HAS_ALREADY_SHOWN = "HAS_ALREADY_SHOWN";

    public boolean hasAlreadyDismiss(String type) {
        // This negates the stored flag, so it returns true while the dismiss flag for the type is
        // unset or false.
        return !GlobeAtHomeBasePreferences.readBool(type + "_" + HAS_ALREADY_DISMISS);
    }

    public boolean hasNotYetShown(String type) {
        return !GlobeAtHomeBasePreferences.readBool(type + "_" + HAS_ALREADY_SHOWN);
    }

    public boolean hasUserAlreadyDismiss(String type, String userId) {
        // Key example: type notif_free10gb_failed and user u1 give
        // notif_free10gb_failed_u1_HAS_ALREADY_DISMISS. Unlike the two checks above, this result
        // is not negated.
        return GlobeAtHomeBasePreferences.readBool(type + "_" + userId + "_" + HAS_ALREADY_DISMISS);
    }

    public void setHasAlreadyDismiss(String type, boolean isDismiss) {
        GlobeAtHomeBasePreferences.write(type +
                "_" + HAS_ALREADY_DISMISS, isDismiss);
    }

    public void setHasAlreadyShown(String type, boolean hasAlreadyShown) {
        GlobeAtHomeBasePreferences.write(type +
                "_" + HAS_ALREADY_SHOWN, hasAlreadyShown);
    }

    public void setUserHasAlreadyDismiss(String type, String userId, boolean isDismiss) {
        GlobeAtHomeBasePreferences.write(type +
                "_" + userId + "_" + HAS_ALREADY_DISMISS, isDismiss);
    }
}

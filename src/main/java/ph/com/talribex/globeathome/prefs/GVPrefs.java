/*
 * Keeps two boolean flags per id in the base preferences: the back-upgrade-plan flag and the
 * GCash-voucher-shown flag. Each key is a fixed prefix, an underscore and the id; for example, id
 * 42 gives key_is_back_upgrade_plan_42, so different ids never share a flag.
 */
package ph.com.talribex.globeathome.prefs;

import ph.com.talribex.globeathome.base.GlobeAtHomeBasePreferences;

public class GVPrefs {
    private static final String KEY_IS_BACK_UPGRADE_PLAN = "key_is_back_upgrade_plan";
    private static final String KEY_IS_GCASH_SHOWN_FOR_GV_UPGRADE_PLAN = "key_is_gcash_shown_for_gv_upgrade_plan";

    public static boolean isBackUpgradePlan(String id) {
        return GlobeAtHomeBasePreferences.readBool(KEY_IS_BACK_UPGRADE_PLAN + "_" + id);
    }

    public static void setIsBackUpgradePlan(String id, boolean isBack) {
        GlobeAtHomeBasePreferences.write(KEY_IS_BACK_UPGRADE_PLAN + "_" + id, isBack);
    }

    public static boolean isGCashVoucherShownForGVUpgradePlan(String id) {
        return GlobeAtHomeBasePreferences.readBool(KEY_IS_GCASH_SHOWN_FOR_GV_UPGRADE_PLAN + "_" + id);
    }

    public static void setGCashVoucherShowForGVUpgradePlan(String id, boolean isShown) {
        GlobeAtHomeBasePreferences.write(KEY_IS_GCASH_SHOWN_FOR_GV_UPGRADE_PLAN + "_" + id, isShown);
    }
}

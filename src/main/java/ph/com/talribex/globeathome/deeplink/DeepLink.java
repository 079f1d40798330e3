/*
 * Lists the deep-link targets the app can route to. Each target has a string value that acts as
 * its lookup key, and a custom flag that only MIGRATION and CONTENT set. DeepLinkHelper maps these
 * values to navigation actions, and DeepLinkNavigator passes the constants themselves to
 * subscribers. Each constant also carries one Intent, built once when the enum loads and shared by
 * every caller of getData.
 */
package ph.com.talribex.globeathome.deeplink;

import android.content.Intent;

public enum DeepLink {

    HOMEPAGE("HOMEPAGE", false),
    VOUCHER("VOUCHER", false),
    DASHBOARD("DASHBOARD", false),
    /**
     * Its value is "SETTING", not the constant name, so DeepLink.valueOf("SETTING") would throw
     * IllegalArgumentException; lookups must compare through getValue.
     */
    ACCOUNT_SETTING("SETTING", false),
    ACCOUNT_SERVICES("ACCOUNT_SERVICES", false),
    ACCOUNT_DETAIL("ACCOUNT_DETAIL", false),
    HELP_AND_SUPPORT("HELP_AND_SUPPORT", false),
    PRIVACY_POLICY("PRIVACY_POLICY", false),
    GET_MORE_DATA("GET_MORE_DATA", false),
    UPGRADE_PLAN("UPGRADE_PLAN", false),
    NOTIFICATION("NOTIFICATION", false),
    VIEWBILL("VIEWBILL", false),
    MIGRATION("MIGRATION", true),
    CONTENT("CONTENT", true),
    ADD_ON_DEVICE("ADD_ON_DEVICE", false),
    LONG_LAT_917("LONG_LAT_917", false),
    WORLD_AT_HOME("WORLD_AT_HOME", false),
    WORLD_AT_HOME_TO_HOMEPAGE("WORLD_AT_HOME_TO_HOMEPAGE", false),
    VERIFY_MODEM("VERIFY_MODEM", false),
    ATLAS_HAS_VOUCHER("ATLAS_HAS_VOUCHER", false),
    NONE("NONE", false),
    GV_UPGRADE_PLAN("GV_UPGRADE_PLAN", false),
    GV_ACCOUNT_SERVICES("GV_ACCOUNT_SERVICES", false)
    ;

    private final String value;
    private final boolean isCustom;
    /**
     * There is one Intent per constant for the life of the process, so extras put on it through
     * getData stay visible to every later caller.
     */
    private final Intent data;

    DeepLink(String value, boolean isCustom) {
        this.value = value;
        this.isCustom = isCustom;
        this.data = new Intent();
    }

    public Intent getData() {
        return data;
    }

    public String getValue() {
        return value;
    }

    public boolean isCustom() {
        return isCustom;
    }
}

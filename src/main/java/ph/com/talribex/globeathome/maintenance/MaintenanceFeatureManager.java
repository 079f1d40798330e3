/*
 * Handles the buttons of a maintenance screen through one shared instance. addAnalytics records a
 * maintenance event for a screen element, and onClickButton turns a button's type and value into
 * navigation. Types are matched case-insensitively. The null-value, deeplink, dismiss and
 * unrecognised cases finish the activity, while the link-opening cases leave it open. Any
 * exception also ends in finish.
 */
package ph.com.talribex.globeathome.maintenance;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import java.util.Locale;

import kotlin.text.StringsKt;

import ph.com.talribex.globeathome.analytics.PostAnalyticsManager;
import ph.com.talribex.globeathome.analytics.enums.EventCategory;
import ph.com.talribex.globeathome.backtoschool.AppUtil;
import ph.com.talribex.globeathome.common.InAppBrowserActivity;
import ph.com.talribex.globeathome.deeplink.DeepLink;
import ph.com.talribex.globeathome.deeplink.DeepLinkHelper;
import ph.com.talribex.globeathome.http.model.Analytics;
import ph.com.talribex.globeathome.utils.DateUtils;

public final class MaintenanceFeatureManager {

    /**
     * This is the only instance, because the constructor is private.
     */
    public static final MaintenanceFeatureManager INSTANCE = new MaintenanceFeatureManager();

    public static final String DEEPLINK = "deeplink";
    public static final String EXTERNAL = "external";
    public static final String DISMISS = "dismiss";
    public static final String MESSENGER = "messenger";
    public static final String PAYBILL = "PAYBILL";
    public static final String UPGRADE = "UPGRADE";
    public static final String TOL = "TOL";
    public static final String MIGRATION = "MIGRATION";
    public static final String GET_MORE_DATA = "GET_MORE_DATA";
    public static final String VOLUME_BOOST = "VOLUME_BOOST";
    public static final String WORLD_AT_HOME = "WORLD_AT_HOME";
    public static final String REPAIR = "REPAIR";
    public static final String HELP_SUPP_POSTPAID = "HELP_SUPP_POSTPAID";
    public static final String HELP_SUPP_PREPAID = "HELP_SUPP_PREPAID";
    public static final String IN_APP = "in-app-browser";

    private MaintenanceFeatureManager() {
    }

    /**
     * The label joins the lower-cased code with the element suffix. For example, "PAYBILL" with
     * POSITIVE gives "paybill_positive_click". Lower-casing is locale-independent.
     */
    public final void addAnalytics(Context context, String code, String actionType, ElementType elementType) {
        PostAnalyticsManager.INSTANCE.saveAnalytics(
                new Analytics(
                        code,
                        EventCategory.MAINTENANCE.getCategory(),
                        code.toLowerCase(Locale.ROOT) + elementType.getOrigin(),
                        actionType,
                        DateUtils.getCurrentTimeStamp("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"),
                        null
                ),
                context
        );
    }


    /**
     * Every start and finish call is guarded against a null activity. packageManager is used only
     * by the messaging branch, and title only by the in-app browser branch.
     */
    public final void onClickButton(Activity activity,
                                    String type,
                                    String value,
                                    String title,
                                    PackageManager packageManager) {
        try {
            // A null value closes the screen whatever the type is.
            if (value == null) {
                if (activity != null) activity.finish();
            } else if (StringsKt.equals(DEEPLINK, type, true)) {
                DeepLink deepLink = null;
                DeepLink[] values = DeepLink.values();
                int length = values.length;
                // A linear, case-insensitive search in which the first constant whose value equals
                // value wins. With no match nothing is shown, but the activity still finishes.
                for (int i = 0; i < length; i++) {
                    DeepLink candidate = values[i];
                    if (StringsKt.equals(candidate.getValue(), value, true)) {
                        deepLink = candidate;
                        break;
                    }
                }
                if (deepLink != null) {
                    DeepLinkHelper.createInstance(activity).showDeepLink(deepLink.getValue());
                }
                if (activity != null) activity.finish();
            } else if (StringsKt.equals(MESSENGER, type, true)) {
                // When the app is installed, its chat link opens directly. Otherwise the user is
                // sent to an install page chosen below.
                boolean appInstalled = AppUtil.isPackageInstalled("com.facebook.orca", packageManager);
                if (!appInstalled) {
                    // Messenger is missing: open its store page, or the web page where no store fits
                    Intent goToMarket = null;
                    if (AppUtil.isPackageInstalled("com.android.vending", packageManager)) {
                        goToMarket = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.facebook.orca"));
                    } else if (AppUtil.isPackageInstalled("com.huawei.appmarket", packageManager)) {
                        goToMarket = new Intent(Intent.ACTION_VIEW, Uri.parse("https://m.facebook.com/samplepage/"));
                    } else {
                        // With neither store app installed, the device model decides: a model name
                        // containing the checked text in any case gets the web page, and any other
                        // model gets the store's web address.
                        String model = Build.MODEL;
                        if (StringsKt.contains(model, "huawei", true)) {
                            goToMarket = new Intent(Intent.ACTION_VIEW, Uri.parse("https://m.facebook.com/samplepage/"));
                        } else {
                            goToMarket = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + "com.facebook.orca"));
                        }
                    }
                    if (activity != null) activity.startActivity(goToMarket);
                } else {
                    if (activity != null) activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://m.me/samplepage/")));
                }
            } else if (StringsKt.equals(EXTERNAL, type, true)) {
                String url = value;
                if (!StringsKt.startsWith(value, "http", true)) {
                    url = "http://" + value;
                }
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // NO_HISTORY keeps the launched activity out of the back stack once the user
                // leaves it.
                intent.addFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);
                if (activity != null) activity.startActivity(intent);
            } else if (StringsKt.equals(IN_APP, type, true)) {
                String url = value;
                if (!StringsKt.startsWith(value, "http", true)) {
                    url = "http://" + value;
                }
                // The same scheme rule applies. The URL and title reach the in-app browser as the
                // key_url and key_title extras.
                Intent intent = new Intent(activity, InAppBrowserActivity.class);
                intent.addFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.putExtra("key_url", url);
                intent.putExtra("key_title", title);
                if (activity != null) activity.startActivity(intent);
            } else {
                // Dismiss and any unrecognised type both just close the screen.
                if (StringsKt.equals(DISMISS, type, true)) {
                    if (activity != null) activity.finish();
                } else {
                    if (activity != null) activity.finish();
                }
            }
        } catch (Exception ignore) {
            // Any failure, such as no activity being able to handle an intent, closes the screen
            // instead of propagating.
            if (activity != null) activity.finish();
        }
    }

    /**
     * Suffixes appended to the lower-cased code to form an analytics label. For example, VIEW
     * turns "TOL" into "tol_view".
     */
    public enum ElementType {

        VIEW("_view"),
        BACK("_back_click"),
        POSITIVE("_positive_click"),
        NEGATIVE("_negative_click");

        private final String origin;

        public final String getOrigin() {
            return this.origin;
        }

        private ElementType(String origin) {
            this.origin = origin;
        }
    }
}

package ph.com.talribex.globeathome.analytics;

import android.util.Log;

import app.metrics.Analytics2;

/**
 * Each method passes its values to Analytics2.setUserData2 under the AppDynamicsUserDataKeys names, with the action's
 * AppDynamicsCustomMetricKeys name under ACTION.
 */
public class AppDynamicsAnalytics implements AnalyticsStrategy {

    private static final String TAG = "AppDynamics";

    @Override
    public void trackHomeSurfPurchaseAndActivation(String accountNumber, String description,
                                                   String status) {
        Log.d(TAG, "trackHomeSurfPurchaseAndActivation");
        Analytics2.setUserData2(AppDynamicsUserDataKeys.USER_ID, accountNumber, true);
        Analytics2.setUserData2(AppDynamicsUserDataKeys.ACTION, AppDynamicsCustomMetricKeys.BBAPP_PURCHASE_HOMESURF, true);
        Analytics2.setUserData2(AppDynamicsUserDataKeys.ITEM_ID, description, true);
        Analytics2.setUserData2(AppDynamicsUserDataKeys.STATUS, status, true);

        // status must be non-null here and in the other status checks, because equalsIgnoreCase is
        // called on it. Only a match with SUCCESS, in any letter case, reaches Analytics2.reportMetric2; the user data
        // above is set either way.
        if (status.equalsIgnoreCase(InfoPointStatus.SUCCESS.toString())) {
            Analytics2.reportMetric2(AppDynamicsCustomMetricKeys.BBAPP_PURCHASE_HOMESURF, 1l);
        }
    }

    @Override
    public void trackPlanUpgradeRequest(String accountNumber, String description, String status) {
    }

    @Override
    public void trackPrepaidUsersFree10GBActivations(String accountNumber, String status) {
        // Unlike the purchase methods, this one sets no ITEM_ID.
        Log.d(TAG, "trackPrepaidUsersFree10GBActivations");
        Analytics2.setUserData2(AppDynamicsUserDataKeys.USER_ID, accountNumber, true);
        Analytics2.setUserData2(AppDynamicsUserDataKeys.ACTION, AppDynamicsCustomMetricKeys.BBAPP_PURCHASE_FREE_10GB, true);
        Analytics2.setUserData2(AppDynamicsUserDataKeys.STATUS, status, true);

        if (status.equalsIgnoreCase(InfoPointStatus.SUCCESS.toString())) {
            Analytics2.reportMetric2(AppDynamicsCustomMetricKeys.BBAPP_PURCHASE_FREE_10GB, 1l);
        }
    }

    @Override
    public void trackRedirectionToPaybill(String accountNumber) {
        // This method sets no STATUS and never reaches Analytics2.reportMetric2.
        Log.d(TAG, "trackRedirectionToPaybill");
        Analytics2.setUserData2(AppDynamicsUserDataKeys.USER_ID, accountNumber, true);
        Analytics2.setUserData2(AppDynamicsUserDataKeys.ACTION, AppDynamicsCustomMetricKeys.BBAPP_LINKOUT_PAYBILL, true);
    }

    @Override
    public void trackVolumeBoostPurchase(String accountNumber, String description, String status) {
        Log.d(TAG, "trackVolumeBoostPurchase");
        Analytics2.setUserData2(AppDynamicsUserDataKeys.USER_ID, accountNumber, true);
        Analytics2.setUserData2(AppDynamicsUserDataKeys.ACTION, AppDynamicsCustomMetricKeys.BBAPP_PURCHASE_VOLUME_BOOST, true);
        Analytics2.setUserData2(AppDynamicsUserDataKeys.ITEM_ID, description, true);
        Analytics2.setUserData2(AppDynamicsUserDataKeys.STATUS, status, true);

        if (status.equalsIgnoreCase(InfoPointStatus.SUCCESS.toString())) {
            Analytics2.reportMetric2(AppDynamicsCustomMetricKeys.BBAPP_PURCHASE_VOLUME_BOOST, 1l);
        }
    }
}

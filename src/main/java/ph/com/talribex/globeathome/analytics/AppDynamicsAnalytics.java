package ph.com.talribex.globeathome.analytics;

import android.util.Log;

import app.metrics.Instrumentation;

/**
 * Each method passes its values to Instrumentation.setUserData under the AppDynamicsUserDataKeys names, with the action's
 * AppDynamicsCustomMetricKeys name under ACTION.
 */
public class AppDynamicsAnalytics implements AnalyticsStrategy {

    private static final String TAG = "AppDynamics";

    @Override
    public void trackHomeSurfPurchaseAndActivation(String accountNumber, String description,
                                                   String status) {
        Log.d(TAG, "trackHomeSurfPurchaseAndActivation");
        Instrumentation.setUserData(AppDynamicsUserDataKeys.USER_ID, accountNumber, true);
        Instrumentation.setUserData(AppDynamicsUserDataKeys.ACTION, AppDynamicsCustomMetricKeys.BBAPP_PURCHASE_HOMESURF, true);
        Instrumentation.setUserData(AppDynamicsUserDataKeys.ITEM_ID, description, true);
        Instrumentation.setUserData(AppDynamicsUserDataKeys.STATUS, status, true);

        // status must be non-null here and in the other status checks, because equalsIgnoreCase is
        // called on it. Only a match with SUCCESS, in any letter case, reaches Instrumentation.reportMetric; the user data
        // above is set either way.
        if (status.equalsIgnoreCase(InfoPointStatus.SUCCESS.toString())) {
            Instrumentation.reportMetric(AppDynamicsCustomMetricKeys.BBAPP_PURCHASE_HOMESURF, 1l);
        }
    }

    @Override
    public void trackPlanUpgradeRequest(String accountNumber, String description, String status) {
    }

    @Override
    public void trackPrepaidUsersFree10GBActivations(String accountNumber, String status) {
        // Unlike the purchase methods, this one sets no ITEM_ID.
        Log.d(TAG, "trackPrepaidUsersFree10GBActivations");
        Instrumentation.setUserData(AppDynamicsUserDataKeys.USER_ID, accountNumber, true);
        Instrumentation.setUserData(AppDynamicsUserDataKeys.ACTION, AppDynamicsCustomMetricKeys.BBAPP_PURCHASE_FREE_10GB, true);
        Instrumentation.setUserData(AppDynamicsUserDataKeys.STATUS, status, true);

        if (status.equalsIgnoreCase(InfoPointStatus.SUCCESS.toString())) {
            Instrumentation.reportMetric(AppDynamicsCustomMetricKeys.BBAPP_PURCHASE_FREE_10GB, 1l);
        }
    }

    @Override
    public void trackRedirectionToPaybill(String accountNumber) {
        // This method sets no STATUS and never reaches Instrumentation.reportMetric.
        Log.d(TAG, "trackRedirectionToPaybill");
        Instrumentation.setUserData(AppDynamicsUserDataKeys.USER_ID, accountNumber, true);
        Instrumentation.setUserData(AppDynamicsUserDataKeys.ACTION, AppDynamicsCustomMetricKeys.BBAPP_LINKOUT_PAYBILL, true);
    }

    @Override
    public void trackVolumeBoostPurchase(String accountNumber, String description, String status) {
        Log.d(TAG, "trackVolumeBoostPurchase");
        Instrumentation.setUserData(AppDynamicsUserDataKeys.USER_ID, accountNumber, true);
        Instrumentation.setUserData(AppDynamicsUserDataKeys.ACTION, AppDynamicsCustomMetricKeys.BBAPP_PURCHASE_VOLUME_BOOST, true);
        Instrumentation.setUserData(AppDynamicsUserDataKeys.ITEM_ID, description, true);
        Instrumentation.setUserData(AppDynamicsUserDataKeys.STATUS, status, true);

        if (status.equalsIgnoreCase(InfoPointStatus.SUCCESS.toString())) {
            Instrumentation.reportMetric(AppDynamicsCustomMetricKeys.BBAPP_PURCHASE_VOLUME_BOOST, 1l);
        }
    }
}

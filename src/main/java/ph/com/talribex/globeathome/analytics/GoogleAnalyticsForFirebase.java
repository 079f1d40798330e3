/*
 * Sends each tracked action to Firebase Analytics through the instance obtained from the given
 * Context. Home surf and plan upgrade requests log select_content directly with the bundle from
 * getFirebaseParameters. Volume boost purchases go through GAHSelectContentEvent, which adds null,
 * empty and base-URL checks. Free 10GB activations and Paybill redirections log under event names
 * built from metric key values.
 */
package ph.com.talribex.globeathome.analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class GoogleAnalyticsForFirebase implements AnalyticsStrategy {

    private static final String DEV = "dev";

    private FirebaseAnalytics mFirebaseAnalytics;

    public GoogleAnalyticsForFirebase(Context context) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    private Bundle getFirebaseParameters(String accountNumber, String description,
                                         String status) {
        Bundle bundle = new Bundle();
        bundle.putString("item_id", accountNumber);
        // String concatenation turns a null description or status into the text "null", since this
        // path has no checks.
        bundle.putString("content_type", description + " - " + status);
        return bundle;
    }

    @Override
    public void trackHomeSurfPurchaseAndActivation(String accountNumber, String description,
                                                   String status) {
        Bundle bundle = getFirebaseParameters(accountNumber, description, status);
        mFirebaseAnalytics.logEvent("select_content", bundle);
    }

    @Override
    public void trackPlanUpgradeRequest(String accountNumber, String description, String status) {
        Bundle bundle = getFirebaseParameters(accountNumber, description, status);
        mFirebaseAnalytics.logEvent("select_content", bundle);
    }

    @Override
    public void trackPrepaidUsersFree10GBActivations(String userId, String status) {
        Bundle bundle = new Bundle();
        bundle.putString("item_id", userId);
        // For example status "SUCCESS" gives the event name "BBAPP_ACTIVATION_FREE10GB_SUCCESS",
        // so the status text becomes part of the event name.
        String eventName = AppDynamicsCustomMetricKeys.BBAPP_PURCHASE_FREE_10GB + "_" + status;
        mFirebaseAnalytics.logEvent(eventName, bundle);
    }

    @Override
    public void trackRedirectionToPaybill(String lastEnrolledModemSerialNo) {
        Bundle bundle = new Bundle();
        bundle.putString("item_id", lastEnrolledModemSerialNo);
        mFirebaseAnalytics.logEvent(AppDynamicsCustomMetricKeys.BBAPP_LINKOUT_PAYBILL, bundle);
    }

    @Override
    public void trackVolumeBoostPurchase(String accountNumber, String description, String status) {
        // The fixed base URL given here contains no "dev", so GAHSelectContentEvent does not skip
        // the event on that account; null arguments throw IllegalArgumentException from it.
        GAHSelectContentEvent gahSelectContentEvent = new GAHSelectContentEvent(
                accountNumber,
                description,
                status,
                "https://broadband-app.example/api2/",
                new FirebaseAnalyticsWrapper(mFirebaseAnalytics)
        );
        gahSelectContentEvent.logEvent();
    }

}

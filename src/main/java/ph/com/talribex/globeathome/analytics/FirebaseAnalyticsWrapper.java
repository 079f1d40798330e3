/*
 * Adapts a FirebaseAnalytics instance to FirebaseAnalyticsLogEvent by forwarding each logEvent
 * call unchanged, so event classes can be given this interface instead of the Firebase object.
 */
package ph.com.talribex.globeathome.analytics;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class FirebaseAnalyticsWrapper implements FirebaseAnalyticsLogEvent {

    private final FirebaseAnalytics firebaseAnalytics;

    public FirebaseAnalyticsWrapper(FirebaseAnalytics firebaseAnalytics) {
        this.firebaseAnalytics = firebaseAnalytics;
    }

    @Override
    public void logEvent(String eventName, Bundle bundle) {
        firebaseAnalytics.logEvent(eventName, bundle);
    }
}

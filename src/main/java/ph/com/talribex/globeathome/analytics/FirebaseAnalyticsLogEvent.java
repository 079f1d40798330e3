/*
 * Abstraction over logging a named event with a Bundle of parameters.
 */
package ph.com.talribex.globeathome.analytics;

import android.os.Bundle;

public interface FirebaseAnalyticsLogEvent {

    void logEvent(String eventName, Bundle bundle);
}

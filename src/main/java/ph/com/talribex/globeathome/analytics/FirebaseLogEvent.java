/*
 * Contract for an event object that logs itself without arguments.
 */
package ph.com.talribex.globeathome.analytics;

public interface FirebaseLogEvent {

    void logEvent();
}

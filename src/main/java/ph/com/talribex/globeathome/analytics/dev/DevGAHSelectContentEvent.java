/*
 * Subclass of GAHSelectContentEvent with no behaviour of its own; the constructor forwards account
 * number, description, status and base URL, and passes null as the last argument.
 */
package ph.com.talribex.globeathome.analytics.dev;

import ph.com.talribex.globeathome.analytics.FirebaseAnalyticsWrapper;
import ph.com.talribex.globeathome.analytics.GAHSelectContentEvent;

public class DevGAHSelectContentEvent extends GAHSelectContentEvent {

    public DevGAHSelectContentEvent(String accountNumber, String description, String status, String baseUrl, FirebaseAnalyticsWrapper firebaseAnalyticsWrapper) {
        super(accountNumber, description, status, baseUrl, null);
    }
}

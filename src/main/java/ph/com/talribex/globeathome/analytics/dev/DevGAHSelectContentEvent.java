package ph.com.talribex.globeathome.analytics.dev;

import ph.com.talribex.globeathome.analytics.FirebaseAnalyticsWrapper;
import ph.com.talribex.globeathome.analytics.GAHSelectContentEvent;

public class DevGAHSelectContentEvent extends GAHSelectContentEvent {

    /**
     * Forwards the first four arguments unchanged to GAHSelectContentEvent.
     */
    public DevGAHSelectContentEvent(String contentType, String bolt, String s, String s1, FirebaseAnalyticsWrapper firebaseAnalyticsWrapper) {
        super(contentType, bolt, s, s1, null);
    }
}

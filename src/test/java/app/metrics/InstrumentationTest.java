package app.metrics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.util.collect.DebugLog;
import ph.com.talribex.globeathome.analytics.AppDynamicsAnalytics;
import ph.com.talribex.globeathome.analytics.AppDynamicsCustomMetricKeys;

/**
 * analytics/AppDynamicsAnalytics reports through Instrumentation, which hands events to EventDispatcher;
 * the metrics collector is not rebuilt, so a dispatched event ends in the metrics log.
 */
@RunWith(RobolectricTestRunner.class)
public class InstrumentationTest {

    @After
    public void tearDown() {
        Instrumentation.enabled = false;
    }

    private static List<String> dispatched() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(DebugLog.TAG)) {
            if (item.msg.startsWith("dispatch(")) {
                messages.add(item.msg);
            }
        }
        return messages;
    }

    @Test
    public void whenEnabledAPurchaseDispatchesUserDataAndTheMetric() {
        Instrumentation.enabled = true;

        new AppDynamicsAnalytics().trackVolumeBoostPurchase("1234567890", "Volume Boost 99", "success");

        List<String> events = dispatched();
        assertEquals(5, events.size());
        assertTrue(events.get(0).startsWith("dispatch(UserDataEvent"));
        assertTrue(events.get(4).startsWith("dispatch(CustomMetricEvent: CustomMetric{name='"
                + AppDynamicsCustomMetricKeys.BBAPP_PURCHASE_VOLUME_BOOST + "', value=1"));
        assertTrue(DebugLog.metricNames.containsKey(AppDynamicsCustomMetricKeys.BBAPP_PURCHASE_VOLUME_BOOST));
    }

    @Test
    public void aFailedPurchaseSetsUserDataButNoMetric() {
        Instrumentation.enabled = true;

        new AppDynamicsAnalytics().trackVolumeBoostPurchase("1234567890", "Volume Boost 99", "failed");

        for (String event : dispatched()) {
            assertTrue(event.startsWith("dispatch(UserDataEvent"));
        }
        assertEquals(4, dispatched().size());
    }

    @Test
    public void whenDisabledNothingIsDispatched() {
        new AppDynamicsAnalytics().trackRedirectionToPaybill("1234567890");
        Instrumentation.reportMetric("BBAPP_LINKOUT_PAYBILL", 1L);

        assertTrue(dispatched().isEmpty());
    }

    @Test
    public void aKeyOver2048CharactersThrowsEvenWhileDisabled() {
        char[] key = new char[2049];
        Arrays.fill(key, 'k');
        try {
            Instrumentation.setUserData(new String(key), "v", true);
            fail("expected IllegalArgumentException");
        } catch (IllegalArgumentException e) {
            assertEquals("key cannot have length > 2048", e.getMessage());
        }
        // Exactly 2048 passes.
        Instrumentation.setUserData(new String(key, 0, 2048), "v", true);
    }
}

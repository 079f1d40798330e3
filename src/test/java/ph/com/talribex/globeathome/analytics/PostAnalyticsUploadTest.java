package ph.com.talribex.globeathome.analytics;

import android.app.Application;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.function.BooleanSupplier;

import ph.com.talribex.globeathome.SignedInCustomer;
import ph.com.talribex.globeathome.http.AccountApiService;
import ph.com.talribex.globeathome.http.ReplacementServerRule;
import ph.com.talribex.globeathome.http.model.Analytics;
import ph.com.talribex.globeathome.http.model.PostAnalytics;
import ph.com.talribex.globeathome.login.LoginSteps;

import server.ReplacementServer;

import static org.junit.Assert.assertTrue;

/**
 * Usage analytics (jobs.md N1, N6): the session the app keeps for a signed-in customer collects the
 * screens they open; when the app goes to the background, BbAllInOneApplication closes the session
 * and PostAnalyticsManager uploads it (v2/analytics/events), then drops it from the device.
 */
@RunWith(RobolectricTestRunner.class)
public class PostAnalyticsUploadTest {

    @Rule
    public ReplacementServerRule server = new ReplacementServerRule();

    private final Application app = RuntimeEnvironment.getApplication();

    private static void await(String what, BooleanSupplier condition) throws InterruptedException {
        assertTrue(what, LoginSteps.await(condition));
    }

    @Test
    public void goingToTheBackgroundUploadsTheClosedSessionAndDropsIt() throws Exception {
        String customer = SignedInCustomer.postpaid();
        // The home screen's first load, which also gets the app its access token.
        AccountApiService.createAccountApiServiceInstance().getAccountDetails(app, customer).blockingFirst();
        // As BbAllInOneApplication.onCreate does for a customer who is signed in.
        PostAnalyticsManager.INSTANCE.createSession(app);
        PostAnalyticsManager.INSTANCE.logScreen(app, "LandingFragment");
        await("the session start and the home view are stored",
                () -> SQLite.select().from(Analytics.class).queryList().size() >= 2);
        String session = SQLite.select().from(PostAnalytics.class).queryList().get(0).getSession_id();

        // The process lifecycle the Application observes, for this test's Application alone (the
        // JVM-wide ProcessLifecycleOwner keeps the state and observers of earlier tests).
        LifecycleOwner owner = new LifecycleOwner() {
            private final LifecycleRegistry lifecycle = new LifecycleRegistry(this);

            @Override
            public Lifecycle getLifecycle() {
                return lifecycle;
            }
        };
        LifecycleRegistry process = (LifecycleRegistry) owner.getLifecycle();
        process.addObserver((LifecycleObserver) app);
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);

        String uploaded = "analytics session " + session + " of " + customer + ": ";
        await("the server received " + uploaded, () -> line(uploaded) != null);
        String events = line(uploaded).substring(uploaded.length());
        assertTrue(events, events.startsWith("[view_load, view_load") && events.endsWith("session_ended]"));
        await("the uploaded session is dropped from the device", () ->
                SQLite.select().from(PostAnalytics.class).queryList().isEmpty()
                        && SQLite.select().from(Analytics.class).queryList().isEmpty());
    }

    private static String line(String prefix) {
        List<String> lines = ReplacementServer.logLines();
        for (String line : lines) {
            if (line.startsWith(prefix)) {
                return line;
            }
        }
        return null;
    }
}

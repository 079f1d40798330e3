package ph.com.talribex.globeathome.analytics;

import android.app.Activity;
import android.app.Application;
import android.widget.EditText;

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

import ph.com.talribex.globeathome.Launcher;
import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.SignedInCustomer;
import ph.com.talribex.globeathome.http.AccountApiService;
import ph.com.talribex.globeathome.http.ReplacementServerRule;
import ph.com.talribex.globeathome.http.model.Analytics;
import ph.com.talribex.globeathome.http.model.AnalyticsGuest;
import ph.com.talribex.globeathome.http.model.PostAnalytics;
import ph.com.talribex.globeathome.http.model.PostAnalyticsGuest;
import ph.com.talribex.globeathome.http.util.AuthenticationInterceptor;
import ph.com.talribex.globeathome.installtracker.form.InstallTrackerActivity;
import ph.com.talribex.globeathome.installtracker.info.InstallTrackerInfoActivity;
import ph.com.talribex.globeathome.login.LoginSteps;
import ph.com.talribex.globeathome.walkthrough.WalkthroughActivity;

import server.ReplacementServer;

import static org.junit.Assert.assertFalse;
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

        toTheBackground();

        String uploaded = "analytics session " + session + " of " + customer + ": ";
        await("the server received " + uploaded, () -> line(uploaded) != null);
        String events = line(uploaded).substring(uploaded.length());
        assertTrue(events, events.startsWith("[view_load, view_load") && events.endsWith("session_ended]"));
        await("the uploaded session is dropped from the device", () ->
                SQLite.select().from(PostAnalytics.class).queryList().isEmpty()
                        && SQLite.select().from(Analytics.class).queryList().isEmpty());
    }

    @Test
    public void goingToTheBackgroundUploadsAGuestsStoredEvents() throws Exception {
        // A visitor who has not signed in looks up a work order from the walkthrough; the install
        // tracker logs the look-up in a guest session.
        Activity walkthrough = Launcher.startUntil(WalkthroughActivity.class);
        Launcher.tap(walkthrough, R.id.btn_walkthrough_start);
        Activity enrol = Launcher.next(walkthrough);
        Launcher.tap(enrol, R.id.tv_track_status);
        Activity form = Launcher.until(Launcher.next(enrol), InstallTrackerActivity.class);
        Launcher.tap(form, R.id.view_clickable_work_order);
        ((EditText) form.findViewById(R.id.tb_work_order)).setText("WO-2026-004512");
        Launcher.tap(form, R.id.btn_send);
        Launcher.until(Launcher.next(form), InstallTrackerInfoActivity.class);
        await("the guest event is stored", () -> !SQLite.select().from(AnalyticsGuest.class).queryList().isEmpty());
        String session = SQLite.select().from(PostAnalyticsGuest.class).queryList().get(0).getSession_id();

        toTheBackground();

        String uploaded = "guest analytics session " + session + ": ";
        await("the server received " + uploaded, () -> line(uploaded) != null);
        assertFalse(line(uploaded), line(uploaded).endsWith(": 0 events"));
        AuthenticationInterceptor.shouldUseExternalToken = false;
    }

    /**
     * The app goes to the background: the process lifecycle the Application observes, for this
     * test's Application alone (the JVM-wide ProcessLifecycleOwner keeps the state and observers
     * of earlier tests), starts and stops.
     */
    private void toTheBackground() {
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

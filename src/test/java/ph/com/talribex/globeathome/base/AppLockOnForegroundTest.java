package ph.com.talribex.globeathome.base;

import android.app.Application;
import android.content.Intent;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import ph.com.talribex.globeathome.Constants;
import ph.com.talribex.globeathome.Launcher;
import ph.com.talribex.globeathome.SignedInCustomer;
import ph.com.talribex.globeathome.http.ReplacementServerRule;
import ph.com.talribex.globeathome.landing.LandingActivity;
import ph.com.talribex.globeathome.login.pin.kotlin.PinCodeBaseActivity;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * App lock (jobs.md N1, N5): each time the app comes to the foreground (here after the launcher
 * took a signed-in customer home), BbAllInOneApplication runs
 * AppLockManager's auto-lock; a signed-in customer who last unlocked more than the period ago
 * (about 91 days) is sent to the PIN login, with the back stack cleared.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLockOnForegroundTest {

    @Rule
    public ReplacementServerRule server = new ReplacementServerRule();

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The process lifecycle the Application observes (it adds itself to ProcessLifecycleOwner in
     * onCreate), for this test's Application alone: the process owner is one per JVM and would
     * keep its state and the observers of earlier tests.
     */
    private final LifecycleOwner process = new LifecycleOwner() {
        private final LifecycleRegistry lifecycle = new LifecycleRegistry(this);

        @Override
        public Lifecycle getLifecycle() {
            return lifecycle;
        }
    };

    /** What ProcessLifecycleOwner sends the Application when the first activity starts. */
    private void appComesToTheForeground() {
        process.getLifecycle().addObserver((LifecycleObserver) app);
        ((LifecycleRegistry) process.getLifecycle()).handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    @Test
    public void comingBackAfterMoreThanTheLockPeriodOpensThePinLogin() throws Exception {
        SignedInCustomer.postpaid();
        LandingActivity landing = Launcher.startUntil(LandingActivity.class);
        LoginStatePrefs.setLastUnlockedDate(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(92));

        appComesToTheForeground();

        PinCodeBaseActivity pin = Launcher.startedBy(landing, PinCodeBaseActivity.class);
        Intent next = pin.getIntent();
        assertEquals(Constants.BbappState.PIN_LOGIN.getState(), next.getStringExtra("state"));
        assertEquals(Constants.BbappOrigin.LOGIN.getOrigin(), next.getStringExtra("origin"));
        int clearTask = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        assertEquals(clearTask, next.getFlags() & clearTask);
        assertTrue(LoginStatePrefs.isLocked());
    }

    @Test
    public void comingBackWithinTheLockPeriodKeepsTheAppOpen() {
        SignedInCustomer.postpaid();
        LoginStatePrefs.setLastUnlockedDate(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(90));

        appComesToTheForeground();

        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(LoginStatePrefs.isLocked());
    }

    @Test
    public void withoutAnUnlockDateTheCountStartsNowInsteadOfLocking() {
        SignedInCustomer.postpaid();
        LoginStatePrefs.setLastUnlockedDate(0);
        long before = System.currentTimeMillis();

        appComesToTheForeground();

        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(LoginStatePrefs.isLocked());
        assertTrue(LoginStatePrefs.getLastUnlockedDate() >= before);
    }
}

package ph.com.talribex.globeathome.sylvester;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import ph.com.talribex.globeathome.Launcher;
import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.SignedInCustomer;
import ph.com.talribex.globeathome.http.ReplacementServerRule;
import ph.com.talribex.globeathome.landing.HomeState;
import ph.com.talribex.globeathome.landing.LandingActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Data-usage alerts (jobs.md §3 job 35): the home of a customer who has used more than 80% of the
 * data opens the alert takeover with the server's spiel; "don't show again" with Dismiss turns the
 * alert off. A customer is opted in to the 50% and 80% alerts until they change them in the
 * drawer's Settings (SylvesterDataAlertSettings); a switch turned off is kept for the account and
 * shown off when the settings are opened again.
 */
@RunWith(RobolectricTestRunner.class)
public class SylvesterDataAlertSettingsTest {

    private static final String USED_88_PERCENT = "09270009999";

    @Rule
    public ReplacementServerRule server = new ReplacementServerRule(seed -> ReplacementServerRule.seedAccount(seed, USED_88_PERCENT)
            .getAsJsonObject("usage").getAsJsonObject("total").addProperty("total_remaining_percentage", "12"));

    @Test
    public void theHomeOpensThe80PercentAlertWhichCanBeTurnedOff() throws Exception {
        SignedInCustomer.signIn(USED_88_PERCENT);
        LandingActivity landing = Launcher.startUntil(LandingActivity.class);
        SylvesterTakeoverPage alert = Launcher.until(Launcher.next(landing), SylvesterTakeoverPage.class);
        assertEquals("You have used 80% of your data. Register to a promo to keep surfing.",
                ((TextView) alert.findViewById(R.id.tv_message)).getText().toString());

        Launcher.tap(alert, R.id.checkBox);
        Launcher.tap(alert, R.id.btn_dismiss);

        assertTrue(alert.isFinishing());
        assertFalse(SylvesterLocalDataSourceImpl.Companion.create().isOptInToDataUsageAlert80(USED_88_PERCENT));
    }

    @Test
    public void theAlertsMessageComesWhenThePhoneTurnsBeforeItArrives() throws Exception {
        SignedInCustomer.signIn(USED_88_PERCENT);
        LandingActivity landing = Launcher.startUntil(LandingActivity.class);
        Intent opened = HomeState.nextStarted(landing);
        // The home may show its walkthrough first.
        while (!SylvesterTakeoverPage.class.getName().equals(opened.getComponent().getClassName())) {
            opened = HomeState.nextStarted(landing);
        }
        // A slow line: the message's request waits until the phone has turned.
        TestScheduler line = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(io -> line);
        ActivityController<SylvesterTakeoverPage> alert;
        try {
            alert = Robolectric.buildActivity(SylvesterTakeoverPage.class, opened).setup();
            alert.recreate();
            line.triggerActions();
        } finally {
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
        HomeState.idle(20);

        assertEquals("You have used 80% of your data. Register to a promo to keep surfing.",
                ((TextView) alert.get().findViewById(R.id.tv_message)).getText().toString());
    }

    @Test
    public void turningOffThe80PercentAlertInSettingsIsKeptForTheAccount() throws Exception {
        String customer = SignedInCustomer.prepaid();
        LandingActivity landing = Launcher.startUntil(LandingActivity.class);
        Launcher.openDrawer(landing);
        Launcher.tap(landing, R.id.nav_settings);
        Launcher.tap(landing, R.id.data_usage_settings);
        Activity settings = Launcher.until(Launcher.next(landing), SylvesterDataAlertSettings.class);
        SwitchCompat alert50 = settings.findViewById(R.id.alert_switch_50);
        SwitchCompat alert80 = settings.findViewById(R.id.alert_switch_80);
        assertTrue("opted in until changed", alert50.isChecked() && alert80.isChecked());

        Launcher.tap(alert80);

        SylvesterLocalDataSourceImpl stored = SylvesterLocalDataSourceImpl.Companion.create();
        assertFalse(stored.isOptInToDataUsageAlert80(customer));
        assertTrue(stored.isOptInToDataUsageAlert50(customer));
        Launcher.openDrawer(landing);
        Launcher.tap(landing, R.id.nav_settings);
        Launcher.tap(landing, R.id.data_usage_settings);
        Activity reopened = Launcher.until(Launcher.next(landing), SylvesterDataAlertSettings.class);
        assertFalse(((SwitchCompat) reopened.findViewById(R.id.alert_switch_80)).isChecked());
        assertTrue(((SwitchCompat) reopened.findViewById(R.id.alert_switch_50)).isChecked());
    }
}

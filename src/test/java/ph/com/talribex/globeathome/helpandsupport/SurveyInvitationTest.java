package ph.com.talribex.globeathome.helpandsupport;

import android.app.Activity;
import android.app.Application;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.MedalliaDigital;
import app.core.ResultCallback;
import app.core.SdkError;
import ph.com.talribex.globeathome.Launcher;
import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.SignedInCustomer;
import ph.com.talribex.globeathome.http.ReplacementServerRule;
import ph.com.talribex.globeathome.landing.HomeState;
import ph.com.talribex.globeathome.login.LoginSteps;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Job "survey invitation" (jobs.md N7): the app names the survey as the customer leaves a success
 * page (here the back-online page that the drawer's Help & Support troubleshooting steps end at,
 * whose Finish goes home); the invitation shows on the screen the customer is on next.
 */
@RunWith(RobolectricTestRunner.class)
public class SurveyInvitationTest {

    @Rule
    public ReplacementServerRule server = new ReplacementServerRule();

    @Test
    public void leavingTheBackOnlinePageShowsTheInvitationOnTheHomeScreen() throws Exception {
        SignedInCustomer.prepaid();
        Application app = RuntimeEnvironment.getApplication();
        boolean[] started = new boolean[1];
        // The survey SDK starts as BbAllInOneApplication starts it, with the back end up.
        MedalliaDigital.init(app, app.getString(R.string.medallia_token), new ResultCallback() {
            @Override
            public void onSuccess() {
                started[0] = true;
            }

            @Override
            public void onError(SdkError error) {
            }
        });
        assertTrue(LoginSteps.await(() -> started[0]));
        Activity modem = Launcher.troubleshoot("I can't connect to the internet");
        Launcher.tap(modem, R.id.btn_negative);
        Activity signal = Launcher.next(modem);
        Launcher.tap(signal, R.id.btn_positive);
        Activity page = Launcher.until(Launcher.next(signal), GladYoureBackOnlineActivity.class);

        Launcher.tap(page, R.id.btn_finish_troubleshooting);
        Activity home = Launcher.next(page);
        HomeState.idle(20);

        assertNull(page.findViewById(R.id.medallia_banner_root_view));
        assertNotNull(home.findViewById(R.id.medallia_banner_root_view));
    }
}

package ph.com.talribex.globeathome.walkthrough;

import android.app.Activity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ph.com.talribex.globeathome.Launcher;
import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.SignedInCustomer;
import ph.com.talribex.globeathome.diy.OnBoardingActivity;
import ph.com.talribex.globeathome.diy.WelcomeActivity;
import ph.com.talribex.globeathome.diy.Wifi101Activity;
import ph.com.talribex.globeathome.http.ReplacementServerRule;
import ph.com.talribex.globeathome.landing.HomeState;
import ph.com.talribex.globeathome.landing.LandingActivity;
import ph.com.talribex.globeathome.login.CustomizeProfileActivity;
import ph.com.talribex.globeathome.login.NominateAccountActivity;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.prefs.UserPrefs;
import ph.com.talribex.globeathome.utils.IntermediaryData;
import ph.com.talribex.globeathome.utils.IntermediaryDataUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Job "learn the app": on a fresh install the launcher shows the walkthrough, whose "Get started"
 * opens enrolment, and the next start skips it; after a do-it-yourself customer's profile setup the
 * welcome page opens the tour, which pages through, opens Wi-Fi 101 on its Wi-Fi page, and ends with
 * Done on the landing.
 */
@RunWith(RobolectricTestRunner.class)
public class LearnTheAppTest {

    @Rule
    public ReplacementServerRule server = new ReplacementServerRule();

    @Test
    public void getStartedOpensEnrolmentAndTheNextStartSkipsTheWalkthrough() throws Exception {
        WalkthroughActivity walkthrough = Launcher.startUntil(WalkthroughActivity.class);
        assertTrue(walkthrough.mViewPager.getAdapter().getCount() > 0);

        Launcher.tap(walkthrough, R.id.btn_walkthrough_start);
        Launcher.until(Launcher.next(walkthrough), NominateAccountActivity.class);

        assertTrue(walkthrough.isFinishing());
        assertTrue(LoginStatePrefs.getKeyIsDoneWalkThrough());
        assertEquals(NominateAccountActivity.class, Launcher.next(Launcher.start()).getClass());
    }

    @Test
    public void aDiyCustomersProfileSetupLeadsToTheTourWithWifi101EndingOnTheLanding() throws Exception {
        String account = SignedInCustomer.verified(SignedInCustomer.POSTPAID);
        // A do-it-yourself installation, as its enrolment leaves it (VerifyAccountFragment.setDiy).
        IntermediaryData enrolment = IntermediaryDataUtil.getIntermediaryData();
        enrolment.setDiy(true);
        enrolment.save();
        CustomizeProfileActivity profile = Launcher.startUntil(CustomizeProfileActivity.class);
        ((EditText) profile.findViewById(R.id.spet_customize_profile_nickname)).setText("Maria");
        Launcher.tap(profile, R.id.pbtn_customize_profile_submit);
        WelcomeActivity welcome = Launcher.until(Launcher.next(profile), WelcomeActivity.class);
        assertEquals("Welcome, Maria!", ((TextView) welcome.findViewById(R.id.tv_welcome)).getText().toString());
        Launcher.tapText(welcome, welcome.getString(R.string.welcome_lets_get_started));

        OnBoardingActivity tour = Launcher.until(Launcher.next(welcome), OnBoardingActivity.class);
        Button next = tour.findViewById(R.id.btn_done);
        assertEquals(tour.getString(R.string.next), next.getText().toString());
        Launcher.tap(next);
        Launcher.tap(next);
        assertEquals(tour.getString(R.string.done), next.getText().toString());
        assertFalse(UserPrefs.isWelcomeTourDone(account));
        Launcher.tap(HomeState.find(tour.mViewPager, v -> v.getId() == R.id.tv_onboard_btn && v.isShown()));
        Wifi101Activity wifi101 = Launcher.until(Launcher.next(tour), Wifi101Activity.class);
        assertTrue(HomeState.texts(wifi101.mViewPager).toString(),
                HomeState.texts(wifi101.mViewPager).contains(tour.getString(R.string.diy_wifi101_title1)));
        for (int page = 0; page < 3; page++) {
            Launcher.tap(wifi101, R.id.btn_next);
        }
        assertTrue("Done closes Wi-Fi 101", wifi101.isFinishing());

        Launcher.tap(next);
        Launcher.until(Launcher.next(tour), LandingActivity.class);
        assertTrue(UserPrefs.isWelcomeTourDone(account));
    }
}

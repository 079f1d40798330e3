package ph.com.talribex.globeathome.walkthrough;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ph.com.talribex.globeathome.Launcher;
import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.SignedInCustomer;
import ph.com.talribex.globeathome.dao.AccountDetailsDao;
import ph.com.talribex.globeathome.diy.OnBoardingActivity;
import ph.com.talribex.globeathome.diy.WelcomeActivity;
import ph.com.talribex.globeathome.diy.Wifi101Activity;
import ph.com.talribex.globeathome.http.ReplacementServerRule;
import ph.com.talribex.globeathome.landing.HomeState;
import ph.com.talribex.globeathome.landing.LandingActivity;
import ph.com.talribex.globeathome.login.CustomizeProfileActivity;
import ph.com.talribex.globeathome.login.LoginSteps;
import ph.com.talribex.globeathome.login.NominateAccountActivity;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.prefs.UserPrefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Job "learn the app": on a fresh install the launcher shows the walkthrough, whose "Get started"
 * opens enrolment, and the next start skips it; a do-it-yourself customer's sign-up leads after the
 * profile setup to the welcome page, which opens the tour, which pages through, opens Wi-Fi 101 on
 * its Wi-Fi page, and ends with Done on the landing; a signed-in do-it-yourself customer who has not
 * finished the tour takes it from the drawer's Welcome tour.
 */
@RunWith(RobolectricTestRunner.class)
public class LearnTheAppTest {

    private static final String PIN = "246810";

    /** The postpaid customer's installation is a do-it-yourself one, in the enrolment and details answers. */
    @Rule
    public ReplacementServerRule server = new ReplacementServerRule(seed -> {
        for (JsonElement account : seed.getAsJsonArray("accounts")) {
            if (SignedInCustomer.POSTPAID.equals(account.getAsJsonObject().get("account_number").getAsString())) {
                account.getAsJsonObject().addProperty("is_diy", true);
                account.getAsJsonObject().getAsJsonObject("details").addProperty("is_diy", true);
            }
        }
    });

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
    public void aDiyCustomersSignUpLeadsFromTheProfileToTheTourWithWifi101EndingOnTheLanding() throws Exception {
        Activity pinScreen = LoginSteps.verify(SignedInCustomer.POSTPAID);
        LoginSteps.type(LoginSteps.pinEntry(pinScreen), PIN);
        LoginSteps.type(LoginSteps.pinEntry(pinScreen), PIN);
        Activity success = Launcher.next(pinScreen);
        LoginSteps.tap(success.findViewById(R.id.cmdNext));
        CustomizeProfileActivity profile = Launcher.until(Launcher.next(success), CustomizeProfileActivity.class);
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
        assertFalse(UserPrefs.isWelcomeTourDone(SignedInCustomer.POSTPAID));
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
        assertTrue(UserPrefs.isWelcomeTourDone(SignedInCustomer.POSTPAID));
    }

    @Test
    public void aSignedInDiyCustomerTakesTheTourFromTheDrawerBackToTheHome() throws Exception {
        SignedInCustomer.signIn(SignedInCustomer.POSTPAID);
        // As the tour's Skip and "Go to home" leave it (OnBoardingAdapter.goToLanding).
        UserPrefs.setWelcomeTourDone(SignedInCustomer.POSTPAID, false);
        LandingActivity landing = Launcher.startUntil(LandingActivity.class);
        assertTrue(LoginSteps.await(() -> AccountDetailsDao.createAccountDetailsDaoInstance()
                .getAccountDetails(SignedInCustomer.POSTPAID) != null));
        Launcher.openDrawer(landing);
        assertEquals("the drawer offers the tour", View.VISIBLE, landing.tvWelcomeTour.getVisibility());

        Launcher.tap(landing.tvWelcomeTour);
        OnBoardingActivity tour = Launcher.startedBy(landing, OnBoardingActivity.class);
        for (int page = 0; page < 3; page++) {
            Launcher.tap(tour, R.id.btn_done);
        }
        LandingActivity home = Launcher.until(Launcher.next(tour), LandingActivity.class);
        assertTrue(UserPrefs.isWelcomeTourDone(SignedInCustomer.POSTPAID));
        Launcher.openDrawer(home);
        assertEquals("the drawer no longer offers the tour", View.GONE, home.tvWelcomeTour.getVisibility());
    }
}

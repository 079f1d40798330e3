package ph.com.talribex.globeathome.walkthrough;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import device.keystore.AndroidKeyStoreProvider;
import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.SignedInCustomer;
import ph.com.talribex.globeathome.SplashScreenActivity;
import ph.com.talribex.globeathome.diy.OnBoardingActivity;
import ph.com.talribex.globeathome.http.ReplacementServerRule;
import ph.com.talribex.globeathome.landing.LandingActivity;
import ph.com.talribex.globeathome.login.LoginSteps;
import ph.com.talribex.globeathome.login.NominateAccountActivity;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.prefs.UserPrefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Job "learn the app": the first-run walkthrough ends on "Get started" with enrolment and is not
 * shown again; the welcome tour after sign-in pages through to Done and the landing screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LearnTheAppTest {

    @Rule
    public ReplacementServerRule server = new ReplacementServerRule();

    @Test
    public void getStartedOpensEnrolmentAndTheNextStartSkipsTheWalkthrough() throws Exception {
        AndroidKeyStoreProvider.install();
        Activity walkthrough = Robolectric.buildActivity(WalkthroughActivity.class, new Intent()).setup().get();
        assertTrue(((WalkthroughActivity) walkthrough).mViewPager.getAdapter().getCount() > 0);

        LoginSteps.tap(walkthrough.findViewById(R.id.btn_walkthrough_start));
        Intent next = LoginSteps.nextStarted(walkthrough);

        assertEquals(NominateAccountActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(walkthrough.isFinishing());
        assertTrue(LoginStatePrefs.getKeyIsDoneWalkThrough());
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class, launch).setup().get();
        Intent start = LoginSteps.nextStarted(splash);
        assertNotNull(start);
        assertEquals(NominateAccountActivity.class.getName(), start.getComponent().getClassName());
    }

    @Test
    public void theWelcomeTourPagesThroughToDoneAndTheLanding() throws Exception {
        String account = SignedInCustomer.postpaid();
        UserPrefs.setWelcomeTourDone(account, false);
        OnBoardingActivity tour = Robolectric.buildActivity(OnBoardingActivity.class, new Intent()).setup().get();
        Button next = tour.findViewById(R.id.btn_done);

        Intent landing = null;
        for (int page = 0; page < 6 && landing == null; page++) {
            assertFalse(UserPrefs.isWelcomeTourDone(account));
            LoginSteps.tap(next);
            landing = org.robolectric.Shadows.shadowOf(tour).getNextStartedActivity();
        }

        assertNotNull("Done on the last page leaves the tour", landing);
        assertEquals(LandingActivity.class.getName(), landing.getComponent().getClassName());
        assertEquals(tour.getString(R.string.done), next.getText().toString());
        assertTrue(UserPrefs.isWelcomeTourDone(account));
    }
}

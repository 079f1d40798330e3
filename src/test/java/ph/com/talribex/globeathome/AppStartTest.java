package ph.com.talribex.globeathome;

import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ph.com.talribex.globeathome.base.BbAllInOneApplication;
import ph.com.talribex.globeathome.http.ReplacementServerRule;
import ph.com.talribex.globeathome.landing.LandingActivity;
import ph.com.talribex.globeathome.login.pin.kotlin.PinCodeBaseActivity;
import ph.com.talribex.globeathome.login.verify.SupplyMissingDetailsActivity;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.walkthrough.WalkthroughActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The app's start (README: "Start"): Robolectric builds the manifest's Application and launches the
 * launcher activity with the replacement back end up; each screen that the app starts is launched in
 * turn and printed (activity class and visible texts).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Rule
    public ReplacementServerRule server = new ReplacementServerRule();

    @Test
    public void launcherRoutesAFirstRunToTheWalkthrough() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof BbAllInOneApplication);
        TextView start = Launcher.startUntil(WalkthroughActivity.class).findViewById(R.id.btn_walkthrough_start);
        assertEquals("Get started", start.getText().toString());
    }

    @Test
    public void launcherRoutesASignedInCustomerHome() throws Exception {
        SignedInCustomer.postpaid();
        Launcher.startUntil(LandingActivity.class);
    }

    @Test
    public void launcherRoutesALockedCustomerToThePin() throws Exception {
        SignedInCustomer.postpaid();
        LoginStatePrefs.setIsLocked(true);
        Launcher.startUntil(PinCodeBaseActivity.class);
    }

    @Test
    public void launcherAsksACustomerWithoutEmailForIt() throws Exception {
        SignedInCustomer.verified("09270009999");
        assertEquals("EMAIL", String.valueOf(Launcher.startUntil(SupplyMissingDetailsActivity.class).getIntent().getSerializableExtra("acct_field")));
    }

    @Test
    public void launcherAsksACustomerWithoutEmailAndMobileForTheEmailFirst() throws Exception {
        SignedInCustomer.verified("1020304050");
        assertEquals("EMAIL", String.valueOf(Launcher.startUntil(SupplyMissingDetailsActivity.class).getIntent().getSerializableExtra("acct_field")));
    }
}

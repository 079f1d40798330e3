package ph.com.talribex.globeathome.landing.fragment;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ph.com.talribex.globeathome.Launcher;
import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.SignedInCustomer;
import ph.com.talribex.globeathome.analytics.GoogleAnalyticsForFirebase;
import ph.com.talribex.globeathome.custom.view.dialogs.SimpleDialogV2;
import ph.com.talribex.globeathome.dao.AccountDetailsDao;
import ph.com.talribex.globeathome.http.ReplacementServerRule;
import ph.com.talribex.globeathome.landing.HomeState;
import ph.com.talribex.globeathome.landing.LandingActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Job "boost postpaid data": the drawer's Get More Data for a postpaid customer, from the
 * launcher, lists the volume boosts, and a boost picked and confirmed is applied by the back end (which then allows no second boost this cycle)
 * and answered with the success dialog; for a customer who has boosted this cycle already, the
 * boost confirmed is refused with the back end's message; a boost whose eligibility check cannot
 * reach the back end gets the network error.
 */
@RunWith(RobolectricTestRunner.class)
public class VolumeBoostTest {

    private static final String BOOSTED_THIS_CYCLE = "1030405060";

    @Rule
    public ReplacementServerRule server = new ReplacementServerRule(seed -> {
        JsonObject account = ReplacementServerRule.seedAccount(seed, BOOSTED_THIS_CYCLE);
        JsonObject boost = account.getAsJsonObject("volume_boost");
        boost.addProperty("eligible", false);
        boost.addProperty("message", "You have already boosted your data this cycle.");
        // Plans that take a boost: the drawer offers Get More Data for them.
        account.getAsJsonObject("plan").addProperty("has_volume_boost", true);
        ReplacementServerRule.seedAccount(seed, SignedInCustomer.POSTPAID).getAsJsonObject("plan").addProperty("has_volume_boost", true);
    });

    @Test
    public void boostsAreListedAndAConfirmedBoostIsApplied() throws Exception {
        String customer = SignedInCustomer.POSTPAID;
        LandingActivity landing = Launcher.home(customer);
        Launcher.openDrawer(landing);
        Launcher.tap(landing, R.id.nav_moredata);
        HomeState.idle(60);
        RecyclerView list = landing.findViewById(R.id.rv_volume_boost);
        assertEquals(2, list.getAdapter().getItemCount());

        Launcher.tap(landing, R.id.btn_volume_boost);
        Launcher.tapText(landing, "PROCEED");
        assertTrue(Launcher.shows(landing, "You can boost your data once this cycle."));
        Launcher.tapText(landing, "Confirm");

        assertTrue(Launcher.shows(landing, "You have successfully availed a 10GB volume boost!"));
        Context context = RuntimeEnvironment.getApplication();
        String eligibility = new VolumeBoostModel(AccountDetailsDao.createAccountDetailsDaoInstance(), new GoogleAnalyticsForFirebase(context))
                .getVolumeboostEligibility(context, customer, false).blockingFirst().getResults().getMessage();
        assertEquals("You have already boosted your data this cycle.", eligibility);
    }

    @Test
    public void aSecondBoostInTheSameCycleIsRefusedWithTheBackEndsMessage() throws Exception {
        LandingActivity landing = Launcher.home(BOOSTED_THIS_CYCLE);
        Launcher.openDrawer(landing);
        Launcher.tap(landing, R.id.nav_moredata);

        Launcher.tap(landing, R.id.btn_volume_boost);
        Launcher.tapText(landing, "PROCEED");
        Launcher.tapText(landing, "Confirm");

        assertTrue(Launcher.shows(landing, "You have already boosted your data this cycle."));
        assertTrue("the refusal's own button", Launcher.shows(landing, "OK"));
    }

    @Test
    public void anEligibilityCheckThatCannotReachTheBackEndShowsTheNetworkError() throws Exception {
        LandingActivity landing = Launcher.home(SignedInCustomer.POSTPAID);
        Launcher.openDrawer(landing);
        Launcher.tap(landing, R.id.nav_moredata);
        HomeState.idle(60);
        server.server().stop();

        Launcher.tap(landing, R.id.btn_volume_boost);
        Launcher.tapText(landing, "PROCEED");

        assertTrue(Launcher.shows(landing, "CHECK SETTINGS"));
    }

    @Test
    public void theBoostPromptClosesWhenThePhoneTurns() throws Exception {
        LandingActivity landing = Launcher.home(SignedInCustomer.POSTPAID);
        Launcher.openDrawer(landing);
        Launcher.tap(landing, R.id.nav_moredata);
        Launcher.tap(landing, R.id.btn_volume_boost);
        Launcher.dialogOn(landing, "PROCEED");

        LandingActivity turned = (LandingActivity) Launcher.turn(landing).get(0);

        for (Fragment shown : turned.getSupportFragmentManager().getFragments()) {
            assertFalse("the prompt whose PROCEED no longer boosts is left open", shown instanceof SimpleDialogV2);
        }
    }
}

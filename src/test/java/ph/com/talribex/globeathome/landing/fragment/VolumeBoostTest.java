package ph.com.talribex.globeathome.landing.fragment;

import android.content.Context;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import ph.com.talribex.globeathome.Launcher;
import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.SignedInCustomer;
import ph.com.talribex.globeathome.analytics.GoogleAnalyticsForFirebase;
import ph.com.talribex.globeathome.dao.AccountDetailsDao;
import ph.com.talribex.globeathome.dao.PostpaidPromoDao;
import ph.com.talribex.globeathome.http.ReplacementServerRule;
import ph.com.talribex.globeathome.http.model.VolumeBoostData;
import ph.com.talribex.globeathome.landing.GetMoreDataActivity;
import ph.com.talribex.globeathome.landing.HomeState;
import ph.com.talribex.globeathome.landing.LandingActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job "boost postpaid data": the drawer's Get More Data for a postpaid customer, from the
 * launcher, lists the volume boosts, and a boost picked and confirmed is applied by the back end (which then allows no second boost this cycle)
 * and answered with the success dialog; a second boost in the same cycle is refused with the
 * back end's message.
 */
@RunWith(RobolectricTestRunner.class)
public class VolumeBoostTest {

    @Rule
    public ReplacementServerRule server = new ReplacementServerRule();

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
        String customer = SignedInCustomer.postpaid();
        HomeState.loaded(customer, true);
        GetMoreDataActivity screen = Robolectric.buildActivity(GetMoreDataActivity.class).setup().get();
        HomeState.idle(60);
        VolumeBoostFragment boosts = (VolumeBoostFragment) screen.getSupportFragmentManager().findFragmentById(R.id.flcontent);
        VolumeBoostData tenGigs = PostpaidPromoDao.createPostpaidPromosDaoInstance().getPostpaidPromos(customer).getResults().get(0);
        boosts.onStartVolumeBoost(tenGigs);
        HomeState.idle(60);

        boosts.onStartVolumeBoost(tenGigs);
        HomeState.idle(60);

        List<String> shown = new ArrayList<>();
        for (Fragment dialog : boosts.getChildFragmentManager().getFragments()) {
            if (dialog instanceof DialogFragment && ((DialogFragment) dialog).getDialog() != null) {
                shown.addAll(HomeState.texts(((DialogFragment) dialog).getDialog().getWindow().getDecorView()));
            }
        }
        assertTrue(shown.toString(), shown.contains("You have already boosted your data this cycle."));
    }
}

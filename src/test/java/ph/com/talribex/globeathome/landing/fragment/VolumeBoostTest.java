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

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.SignedInCustomer;
import ph.com.talribex.globeathome.analytics.GoogleAnalyticsForFirebase;
import ph.com.talribex.globeathome.dao.AccountDetailsDao;
import ph.com.talribex.globeathome.dao.PostpaidPromoDao;
import ph.com.talribex.globeathome.http.ReplacementServerRule;
import ph.com.talribex.globeathome.http.model.VolumeBoostData;
import ph.com.talribex.globeathome.landing.GetMoreDataActivity;
import ph.com.talribex.globeathome.landing.HomeState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job "boost postpaid data": Get More Data for a postpaid customer lists the volume boosts, and
 * a confirmed boost is applied by the back end (which then allows no second boost this cycle)
 * and answered with the success dialog; a second boost in the same cycle is refused with the
 * back end's message.
 */
@RunWith(RobolectricTestRunner.class)
public class VolumeBoostTest {

    @Rule
    public ReplacementServerRule server = new ReplacementServerRule();

    @Test
    public void boostsAreListedAndAConfirmedBoostIsApplied() throws Exception {
        String customer = SignedInCustomer.postpaid();
        HomeState.loaded(customer, true);

        GetMoreDataActivity screen = Robolectric.buildActivity(GetMoreDataActivity.class).setup().get();
        HomeState.idle(60);
        VolumeBoostFragment boosts = (VolumeBoostFragment) screen.getSupportFragmentManager().findFragmentById(R.id.flcontent);
        RecyclerView list = boosts.getView().findViewById(R.id.rv_volume_boost);
        assertEquals(2, list.getAdapter().getItemCount());

        List<VolumeBoostData> offered = PostpaidPromoDao.createPostpaidPromosDaoInstance().getPostpaidPromos(customer).getResults();
        boosts.onStartVolumeBoost(offered.get(0));
        HomeState.idle(60);

        Context context = RuntimeEnvironment.getApplication();
        String eligibility = new VolumeBoostModel(AccountDetailsDao.createAccountDetailsDaoInstance(), new GoogleAnalyticsForFirebase(context))
                .getVolumeboostEligibility(context, customer, false).blockingFirst().getResults().getMessage();
        assertEquals("You have already boosted your data this cycle.", eligibility);
        assertTrue("success dialog: " + screen.getSupportFragmentManager().getFragments(),
                screen.getSupportFragmentManager().getFragments().size() > 1);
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

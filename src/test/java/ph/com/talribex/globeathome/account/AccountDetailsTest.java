package ph.com.talribex.globeathome.account;

import androidx.viewpager.widget.ViewPager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import ph.com.talribex.globeathome.Launcher;
import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.SignedInCustomer;
import ph.com.talribex.globeathome.http.ReplacementServerRule;
import ph.com.talribex.globeathome.landing.HomeState;
import ph.com.talribex.globeathome.landing.LandingActivity;

import static org.junit.Assert.assertTrue;

/**
 * Job "view account and plan details": the drawer's Account Details shows a postpaid customer's
 * profile (name, email, mobile, bill cut-off) and, a swipe on, the plan, from what the home screen
 * loaded.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountDetailsTest {

    @Rule
    public ReplacementServerRule server = new ReplacementServerRule();

    @Test
    public void theDrawersAccountDetailsShowTheProfileAndThePlan() throws Exception {
        SignedInCustomer.postpaid();
        LandingActivity landing = Launcher.startUntil(LandingActivity.class);
        HomeState.idle(80);
        Launcher.openDrawer(landing);
        Launcher.tap(landing, R.id.nav_account_details);
        HomeState.idle(40);

        List<String> texts = HomeState.texts(landing.findViewById(R.id.flcontent));
        assertTrue(texts.toString(), texts.contains("Maria Santos"));
        assertTrue(texts.toString(), texts.contains("maria.santos@mail.example"));
        assertTrue(texts.toString(), texts.contains("0917 123 4567"));
        assertTrue("bill cut-off: " + texts, texts.contains("Every 5 of the month"));

        ((ViewPager) landing.findViewById(R.id.pager)).setCurrentItem(1);
        HomeState.idle(20);
        List<String> plan = HomeState.texts(landing.findViewById(R.id.pager));
        assertTrue(plan.toString(), plan.contains("Plan 1699"));
        assertTrue(plan.toString(), plan.contains("Up to 100"));
    }
}

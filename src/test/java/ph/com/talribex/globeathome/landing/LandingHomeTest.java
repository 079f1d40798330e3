package ph.com.talribex.globeathome.landing;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import ph.com.talribex.globeathome.Launcher;
import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.SignedInCustomer;
import ph.com.talribex.globeathome.dashboard.DashboardActivity;
import ph.com.talribex.globeathome.dao.AccountDetailsDao;
import ph.com.talribex.globeathome.dao.PaymentDetailsDao;
import ph.com.talribex.globeathome.http.ReplacementServerRule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Job "see my account at a glance": the home screen (LandingActivity with LandingFragment) of a
 * signed-in postpaid customer, reached from the launcher, shows who is signed in, the bill's due
 * date and the day the usage is counted from, and loads the account's details and bill from the
 * back end into the caches the other screens read; its dashboard shows the usage and the content
 * subscriptions.
 */
@RunWith(RobolectricTestRunner.class)
public class LandingHomeTest {

    /** A postpaid account whose usage comes without its total section. */
    private static final String NO_USAGE_TOTAL = "1030405060";

    @Rule
    public ReplacementServerRule server = new ReplacementServerRule(
            seed -> ReplacementServerRule.seedAccount(seed, NO_USAGE_TOTAL).getAsJsonObject("usage").remove("total"));

    @Test
    public void homeShowsTheSignedInAccountAndLoadsItsDetailsAndBill() throws Exception {
        String customer = SignedInCustomer.postpaid();

        LandingActivity landing = Launcher.startUntil(LandingActivity.class);
        HomeState.idle(160);

        List<String> texts = HomeState.texts(landing.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("101 928 3746"));
        assertTrue("greets by first name: " + texts, texts.contains("Maria!"));
        assertTrue("amount due: " + texts, texts.contains("PHP 1,699.00"));
        assertTrue("due date: " + texts, texts.contains("DUE ON DEC 25"));
        assertNotNull("account details loaded", AccountDetailsDao.createAccountDetailsDaoInstance().getAccountDetails(customer));
        assertEquals("Maria", AccountDetailsDao.createAccountDetailsDaoInstance().getAccountDetails(customer).getFirstName());
        assertEquals(1699.0, PaymentDetailsDao.createPaymentDetailsDaoInstance().getPaymentDetails(customer).getOutstandingBalance(), 0.001);

        Launcher.tap(HomeState.find(landing.getWindow().getDecorView(), view -> view.getId() == R.id.link_view_dashboard && view.isShown()));
        DashboardActivity dashboard = (DashboardActivity) Launcher.next(landing);
        HomeState.idle(120);
        List<String> usage = HomeState.texts(dashboard.getWindow().getDecorView());
        assertTrue("usage counted from the last renewal: " + usage, usage.contains("Used since Dec. 5, 2026"));
        assertTrue("the plan's content subscription: " + usage, usage.contains("HBO GO"));
    }

    @Test
    public void homeLoadsWhenTheUsageHasNoTotal() throws Exception {
        LandingActivity landing = Launcher.home(NO_USAGE_TOTAL);

        List<String> texts = HomeState.texts(landing.getWindow().getDecorView());
        assertTrue("greets by first name: " + texts, texts.contains("Carlo!"));
        assertTrue("amount due: " + texts, texts.contains("PHP 1,699.00"));
    }
}

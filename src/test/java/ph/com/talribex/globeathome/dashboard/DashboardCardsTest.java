package ph.com.talribex.globeathome.dashboard;

import android.app.Activity;
import android.view.View;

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
import ph.com.talribex.globeathome.landing.ViewDetailsActivity;
import ph.com.talribex.globeathome.postpaidpaymentgateway.presentation.activity.PayYourBillActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Job "see my bill and usage in detail": from the home card of a signed-in postpaid customer, the
 * dashboard and the details page show the bill, and neither shows the prepaid load card or a
 * failed-to-load card.
 */
@RunWith(RobolectricTestRunner.class)
public class DashboardCardsTest {

    @Rule
    public ReplacementServerRule server = new ReplacementServerRule();

    @Test
    public void postpaidHomeCardOpensTheDashboardAndTheDetails() throws Exception {
        SignedInCustomer.postpaid();
        LandingActivity landing = Launcher.startUntil(LandingActivity.class);
        HomeState.idle(160);

        Launcher.tap(landing, R.id.link_view_dashboard);
        DashboardActivity dashboard = Launcher.until(landing, DashboardActivity.class);
        HomeState.idle(80);
        assertEquals(View.GONE, dashboard.findViewById(R.id.dashboard_prepaid_load_view).getVisibility());
        assertBillShown(dashboard);

        Launcher.tap(landing, R.id.link_view_details);
        assertBillShown(Launcher.until(landing, ViewDetailsActivity.class));
    }

    @Test
    public void payNowOnTheDetailsLeadsToTheBillDetails() throws Exception {
        LandingActivity landing = Launcher.home(SignedInCustomer.POSTPAID);
        Launcher.tap(landing, R.id.link_view_details);
        ViewDetailsActivity details = Launcher.until(landing, ViewDetailsActivity.class);
        HomeState.idle(80);

        Launcher.tap(details, R.id.get_more_data);
        Launcher.tapText(details, "PROCEED");
        PayYourBillActivity pay = Launcher.until(details, PayYourBillActivity.class);
        assertTrue(Launcher.shows(pay, "₱ 1,699.00"));
    }

    private static void assertBillShown(Activity screen) throws Exception {
        HomeState.idle(80);
        List<String> texts = HomeState.texts(screen.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.toString().contains("1,699.00"));
        assertFalse("failed-to-load card: " + texts, HomeState.find(screen.getWindow().getDecorView(),
                v -> v.getId() == R.id.failed_to_load && v.isShown()) != null);
    }
}

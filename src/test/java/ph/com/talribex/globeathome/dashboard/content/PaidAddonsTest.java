package ph.com.talribex.globeathome.dashboard.content;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import ph.com.talribex.globeathome.ButterKnifeClicks;
import ph.com.talribex.globeathome.Launcher;
import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.SignedInCustomer;
import ph.com.talribex.globeathome.common.InAppBrowserActivity;
import ph.com.talribex.globeathome.dashboard.DashboardActivity;
import ph.com.talribex.globeathome.http.ReplacementServerRule;
import ph.com.talribex.globeathome.http.model.ContentPartner;
import ph.com.talribex.globeathome.landing.HomeState;
import ph.com.talribex.globeathome.landing.LandingActivity;
import ph.com.talribex.globeathome.login.LoginSteps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job "subscribe to content partners": from the postpaid home's dashboard, the paid add-ons screen
 * lists the partners the back end offers; subscribing to one shows its summary (charged to the
 * bill), asks for the transaction code sent by e-mail, and once verified the back end subscribes
 * the customer: the partner's activation page opens, and back on the dashboard the partner shows
 * as active.
 */
@RunWith(RobolectricTestRunner.class)
public class PaidAddonsTest {

    /** A postpaid customer whose HBO GO freebie (two redeem steps) is registered, not yet active. */
    private static final String REGISTERED_FREEBIE = "1030405060";

    @Rule
    public ReplacementServerRule server = new ReplacementServerRule(seed -> ReplacementServerRule.seedAccount(seed, REGISTERED_FREEBIE)
            .getAsJsonArray("contents").get(0).getAsJsonObject().addProperty("status", "registered"));

    @Before
    public void openButterKnifeClicks() throws Exception {
        ButterKnifeClicks.open();
    }

    @After
    public void resetDashboardRefresh() {
        DashboardActivity.setShouldRefreshPostpaidContents(false);
    }

    /** The postpaid customer's way to the add-ons: the home's card, its dashboard, Get add-ons. */
    private static PaidAddonsActivity addOns() throws Exception {
        LandingActivity landing = Launcher.home(SignedInCustomer.POSTPAID);
        Launcher.tap(landing, R.id.link_view_dashboard);
        DashboardActivity dashboard = Launcher.startedBy(landing, DashboardActivity.class);
        HomeState.idle(80);
        Launcher.tap(dashboard, R.id.tv_get_addons);
        PaidAddonsActivity addons = Launcher.startedBy(dashboard, PaidAddonsActivity.class);
        HomeState.idle(60);
        return addons;
    }

    /** Enters the code sent by e-mail (the server's log) and hands the verification back to the summary. */
    private static void enterCode(PaidAddonsSummaryActivity summary) throws Exception {
        TransactionVerificationActivity code = Launcher.startedBy(summary, TransactionVerificationActivity.class);
        String sent = LoginSteps.awaitCode(SignedInCustomer.POSTPAID, 0);
        HomeState.idle(40); // the screen takes the send's answer (its transaction id) before the code is typed
        LoginSteps.type(code, sent);
        HomeState.idle(40);
        Launcher.returnResult(summary, code);
    }

    @Test
    public void postpaidSubscriptionStaysActiveOnTheDashboard() throws Exception {
        PaidAddonsActivity addons = addOns();
        List<String> texts = HomeState.texts(addons.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("FlixNow"));
        assertTrue(texts.toString(), texts.contains("PHP 149 month"));
        assertFalse(texts.toString(), texts.contains("Something went wrong while loading. Please try again."));
        Launcher.tap(HomeState.find(addons.getWindow().getDecorView(), view -> view instanceof TextView
                && view.isShown() && "Subscribe".contentEquals(((TextView) view).getText())));
        PaidAddonsSummaryActivity summary = Launcher.startedBy(addons, PaidAddonsSummaryActivity.class);
        assertTrue(HomeState.texts(summary.getWindow().getDecorView()).contains("PHP 149"));

        Launcher.tap(summary, R.id.btn_confirm_and_subscribe);
        enterCode(summary);

        InAppBrowserActivity activation = Launcher.startedBy(summary, InAppBrowserActivity.class);
        assertTrue(activation.getIntent().getStringExtra("key_url").startsWith("https://www.telco.example/flixnow"));
        shadowOf(summary).receiveResult(activation.getIntent(), Activity.RESULT_CANCELED, null);
        DashboardActivity back = Launcher.startedBy(summary, DashboardActivity.class);
        HomeState.idle(80);
        RecyclerView list = back.findViewById(R.id.rv_postpaid_content_addons);
        List<String> shown = HomeState.texts(list);
        assertTrue("the subscription the server activated: " + shown, shown.contains("FlixNow") && shown.contains("Unsubscribe"));
        View newest = list.getChildAt(list.getChildCount() - 1);
        assertTrue("the newest add-on's row shows whole", newest.getBottom() <= list.getHeight());
    }

    @Test
    public void aPartnerWithTermsIsSubscribedOnceTheBoxIsTicked() throws Exception {
        PaidAddonsActivity addons = addOns();
        View list = addons.findViewById(R.id.rv_paid_add_ons);
        View viuPrime = HomeState.find(list, row -> row.getParent() == list && HomeState.texts(row).contains("ViuPrime"));
        Launcher.tap(viuPrime.findViewById(R.id.btn_subscribe));
        PaidAddonsSummaryActivity summary = Launcher.startedBy(addons, PaidAddonsSummaryActivity.class);

        // Its send starts off until the customer ticks the partner's terms.
        assertFalse(summary.findViewById(R.id.btn_confirm_and_subscribe).isEnabled());
        Launcher.tap(summary, R.id.iv_check);
        Launcher.tap(summary, R.id.btn_confirm_and_subscribe);
        enterCode(summary);
        Activity success = Launcher.startedBy(summary, PostpaidContentSuccessActivity.class);
        String partner = success.getIntent().getStringExtra(PostpaidContentSuccessActivity.EXTRA_CONTENT);
        assertEquals("P-APV", new Gson().fromJson(partner, ContentPartner.class).getPartnerId());
    }

    @Test
    public void aRegisteredFreebiesKnowMoreShowsItsRedeemSteps() throws Exception {
        LandingActivity landing = Launcher.home(REGISTERED_FREEBIE);
        Launcher.tap(landing, R.id.link_view_dashboard);
        DashboardActivity dashboard = Launcher.startedBy(landing, DashboardActivity.class);
        HomeState.idle(80);
        Launcher.tap(HomeState.find(dashboard.getWindow().getDecorView(), view -> view.getId() == R.id.tv_know_more && view.isShown()));

        KnowMoreActivity knowMore = Launcher.startedBy(dashboard, KnowMoreActivity.class);
        assertTrue(Launcher.shows(knowMore, "Open the HBO GO app"));
        assertTrue(Launcher.shows(knowMore, "Sign in with your account email"));
    }
}

package ph.com.talribex.globeathome.dashboard.content;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import ph.com.talribex.globeathome.ButterKnifeClicks;
import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.SignedInCustomer;
import ph.com.talribex.globeathome.common.InAppBrowserActivity;
import ph.com.talribex.globeathome.dashboard.DashboardActivity;
import ph.com.talribex.globeathome.http.ReplacementServerRule;
import ph.com.talribex.globeathome.landing.HomeState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job "subscribe to content partners": the paid add-ons screen of a postpaid customer lists the
 * partners the back end offers; subscribing to one shows its summary (charged to the bill), asks
 * for the transaction code, and once verified the back end subscribes the customer (the partner's
 * activation page opens and the partner is no longer on sale).
 */
@RunWith(RobolectricTestRunner.class)
public class PaidAddonsTest {

    @Rule
    public ReplacementServerRule server = new ReplacementServerRule();

    @Before
    public void openButterKnifeClicks() throws Exception {
        ButterKnifeClicks.open();
    }

    @After
    public void resetDashboardRefresh() {
        DashboardActivity.setShouldRefreshPostpaidContents(false);
    }

    @Test
    public void postpaidSubscribeOpensTheAddOnSummary() throws Exception {
        HomeState.loaded(SignedInCustomer.postpaid(), true);

        PaidAddonsActivity addons = Robolectric.buildActivity(PaidAddonsActivity.class).setup().get();
        HomeState.idle(60);
        List<String> texts = HomeState.texts(addons.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("FlixNow"));
        assertTrue(texts.toString(), texts.contains("PHP 149 month"));

        View subscribe = HomeState.find(addons.getWindow().getDecorView(), view -> view instanceof TextView
                && view.isShown() && "Subscribe".contentEquals(((TextView) view).getText()));
        assertNotNull(subscribe);
        subscribe.performClick();

        Intent next = HomeState.nextStarted(addons);
        assertNotNull(next);
        assertEquals(PaidAddonsSummaryActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("extra_partner"), next.getStringExtra("extra_partner").contains("FlixNow"));

        PaidAddonsSummaryActivity summary = Robolectric.buildActivity(PaidAddonsSummaryActivity.class, next).setup().get();
        assertTrue(HomeState.texts(summary.getWindow().getDecorView()).contains("PHP 149"));
        summary.findViewById(R.id.btn_confirm_and_subscribe).performClick();
        Intent verify = shadowOf(summary).getNextStartedActivity();
        assertEquals(TransactionVerificationActivity.class.getName(), verify.getComponent().getClassName());
        assertEquals("maria.santos@mail.example", verify.getStringExtra("extra_email"));

        // The customer enters the code sent by email; the verification screen answers OK.
        shadowOf(summary).receiveResult(verify, Activity.RESULT_OK, new Intent());
        Intent activation = HomeState.nextStarted(summary);
        assertNotNull(activation);
        assertEquals(InAppBrowserActivity.class.getName(), activation.getComponent().getClassName());
        assertFalse(activation.getStringExtra("key_url").isEmpty());

        PaidAddonsActivity again = Robolectric.buildActivity(PaidAddonsActivity.class).setup().get();
        HomeState.idle(60);
        assertFalse("bought, so no longer on sale", HomeState.texts(again.getWindow().getDecorView()).contains("FlixNow"));
    }
}

package ph.com.talribex.globeathome.serviceability;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;

import ph.com.talribex.globeathome.ButterKnifeClicks;
import ph.com.talribex.globeathome.Launcher;
import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.ServiceCustomer;
import ph.com.talribex.globeathome.account.PlanUpgradeSuccessActivity;
import ph.com.talribex.globeathome.account.PlanUpgradeSummaryActivity;
import ph.com.talribex.globeathome.custom.view.kt.dropdown.GemaPath;
import ph.com.talribex.globeathome.http.AccountApiService;
import ph.com.talribex.globeathome.http.ReplacementServerRule;
import ph.com.talribex.globeathome.landing.LandingActivity;
import ph.com.talribex.globeathome.serviceability.presentation.activity.ToLIntroductionActivity;
import ph.com.talribex.globeathome.serviceability.domain.entity.ToLPlanData;
import ph.com.talribex.globeathome.serviceability.domain.entity.ToLScheduleData;
import ph.com.talribex.globeathome.serviceability.presentation.activity.RequestSummaryActivityData;
import ph.com.talribex.globeathome.serviceability.presentation.dialog.ToLRequestPendingDialog;
import ph.com.talribex.globeathome.serviceability.presentation.model.ToLAccountDetailsData;
import ph.com.talribex.globeathome.serviceability.data.repository.ToLRepositoryImpl;
import ph.com.talribex.globeathome.serviceability.domain.entity.ToLGetTransferRequestData;

/**
 * Job "Transfer service to a new address": with no transfer pending, Account Services starts it
 * (the introduction opens); on the summary the request summary screen opens in
 * TOL mode, the customer agrees and sends; the server files the transfer and the success page
 * opens. While that transfer is pending, a new one is not filed: the pending request is shown.
 */
@RunWith(RobolectricTestRunner.class)
public class TransferOfLocationTest {

    private static final String NEW_ADDRESS = "8 Jupiter St., Bel-Air, Makati City";

    @Rule
    public ReplacementServerRule server = new ReplacementServerRule();

    private Context context;
    private Intent summary;

    @Before
    public void chooseTheNewPlaceAndSchedule() throws Exception {
        ButterKnifeClicks.open();
        context = ServiceCustomer.signInPostpaid();
        // What RequestSummaryActivity.goToReviewSummary sends on in TOL mode.
        RequestSummaryActivityData data = new RequestSummaryActivityData(
                new ToLAccountDetailsData("Maria Santos", ServiceCustomer.POSTPAID, "maria.santos@mail.example",
                        "09171234567", NEW_ADDRESS),
                new ToLPlanData("Fiber Plan 1699", "Unlimited fiber internet up to 100 Mbps", "1699", "MP-1699"),
                new ToLPlanData("Fiber Plan 1999", "Unlimited fiber internet up to 300 Mbps", "1999", "MP-1999"),
                // The installation schedule screen asks for three preferred slots.
                Arrays.asList(new ToLScheduleData("2026-12-28", "AM"), new ToLScheduleData("2026-12-29", "PM"),
                        new ToLScheduleData("2026-12-30", "AM")),
                new GemaPath(14.5547, 121.0244), "Near the chapel");
        summary = new Intent(context, PlanUpgradeSummaryActivity.class);
        summary.putExtra(PlanUpgradeSummaryActivity.EXTRA_ACTIVITY_DATA, data);
        summary.putExtra("email", "maria.santos@mail.example");
        summary.putExtra(PlanUpgradeSummaryActivity.EXTRA_MODULE, "TOL");
        summary.putExtra("plan", AccountApiService.createAccountApiServiceInstance()
                .getPlans(context, ServiceCustomer.POSTPAID, "").blockingFirst().getResults().get(1));
        summary.putExtra("EXTRA_SHOULD_SEND_EMAIL", true);
    }

    /**
     * The user reaches this summary only past the map pin (ChooseNewLocationOnMapActivity), whose
     * Google map never loads under Robolectric (no Google Play services), so its Next stays
     * disabled; the summary is built from what the request summary hands on.
     */
    private PlanUpgradeSummaryActivity send() {
        PlanUpgradeSummaryActivity screen = Robolectric.buildActivity(PlanUpgradeSummaryActivity.class, summary).setup().get();
        screen.findViewById(R.id.iv_check).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        screen.btnUpgrade.performClick();
        return screen;
    }

    /** The transfer the server holds for the customer, read as the app reads it. */
    private ToLGetTransferRequestData transferOnFile() {
        return ToLRepositoryImpl.create(context).getTransferRequest(ServiceCustomer.POSTPAID).blockingFirst().getResults();
    }

    @Test
    public void withNothingPendingTheTransferStartsFromAccountServices() throws Exception {
        LandingActivity landing = Launcher.home(ServiceCustomer.POSTPAID);
        Launcher.openDrawer(landing);
        Launcher.tap(landing, R.id.nav_account_services);
        Launcher.tap(landing, R.id.transfer_of_location);

        Launcher.until(Launcher.next(landing), ToLIntroductionActivity.class);
    }

    @Test
    public void sendingTheTransferFilesItAndOpensTheSuccessPage() throws Exception {
        assertEquals("nothing pending", "available", transferOnFile().getStatus());

        PlanUpgradeSummaryActivity screen = send();

        Intent next = waitForNextStartedActivity(screen);
        assertNotNull("the success page opens", next);
        assertEquals(PlanUpgradeSuccessActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("tol", false));
        assertEquals(NEW_ADDRESS, transferOnFile().getAddress());
        assertEquals("PENDING", transferOnFile().getStatus());
    }

    @Test
    public void aSecondTransferWhileOneIsPendingShowsThePendingRequestInstead() throws Exception {
        assertNotNull(waitForNextStartedActivity(send()));
        String filedAt = transferOnFile().getCreatedAt();

        PlanUpgradeSummaryActivity again = send();

        ToLRequestPendingDialog pending = null;
        for (int i = 0; i < 200 && pending == null; i++) {
            idle();
            pending = (ToLRequestPendingDialog) again.getSupportFragmentManager().findFragmentByTag("ToLRequestPendingDialog");
        }
        assertNotNull("the pending request shows", pending);
        idle();
        assertTrue("the pending address shows", hasText(pending.getDialog().getWindow().getDecorView(), NEW_ADDRESS));
        assertNull(shadowOf(again).getNextStartedActivity());
        assertEquals(filedAt, transferOnFile().getCreatedAt());
    }

    private static boolean hasText(android.view.View view, String text) {
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (hasText(((android.view.ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        Thread.sleep(25);
    }

    private static Intent waitForNextStartedActivity(Activity current) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            idle();
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next != null) {
                return next;
            }
        }
        return null;
    }
}

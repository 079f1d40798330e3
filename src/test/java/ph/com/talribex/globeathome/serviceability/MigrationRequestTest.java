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
import ph.com.talribex.globeathome.account.PlanUpgradeSummaryActivity;
import ph.com.talribex.globeathome.custom.view.kt.dropdown.GemaPath;
import ph.com.talribex.globeathome.http.AccountApiService;
import ph.com.talribex.globeathome.http.ReplacementServerRule;
import ph.com.talribex.globeathome.landing.LandingActivity;
import ph.com.talribex.globeathome.serviceability.presentation.activity.VerifyYourAccountActivity;
import ph.com.talribex.globeathome.serviceability.domain.entity.MigrationRequestDataHouse;
import ph.com.talribex.globeathome.serviceability.domain.entity.ToLPlanData;
import ph.com.talribex.globeathome.serviceability.domain.entity.ToLScheduleData;
import ph.com.talribex.globeathome.serviceability.presentation.activity.RequestSummaryActivityData;
import ph.com.talribex.globeathome.serviceability.presentation.activity.ServiceableSuccessActivity;
import ph.com.talribex.globeathome.http.model.UpgradePlanData;
import org.robolectric.shadows.ShadowDialog;
import ph.com.talribex.globeathome.serviceability.presentation.model.ToLAccountDetailsData;

/**
 * Job "Migrate my line to new technology": with no upgrade request on file, Account Services' Free
 * Tech Upgrade starts it (account verification opens); the request summary screen opens the summary in
 * MIGRATION mode for the customer's home; sending files the migration request and the success
 * page opens with its reference number. While that request is pending, sending again shows the
 * pending notice instead of a success page.
 */
@RunWith(RobolectricTestRunner.class)
public class MigrationRequestTest {

    @Rule
    public ReplacementServerRule server = new ReplacementServerRule();

    private Context context;
    private Intent summary;

    @Before
    public void chooseTheNewPlanAndSchedule() throws Exception {
        ButterKnifeClicks.open();
        context = ServiceCustomer.signInPostpaid();
        ToLAccountDetailsData account = new ToLAccountDetailsData("Maria Santos", ServiceCustomer.POSTPAID,
                "maria.santos@mail.example", "09171234567", "12 Mabini St., Brgy. Kapitolyo, Pasig City");
        ToLPlanData oldPlan = new ToLPlanData("Fiber Plan 1699", "Unlimited fiber internet up to 100 Mbps", "1699", "MP-1699");
        ToLPlanData newPlan = new ToLPlanData("Fiber Plan 1999", "Unlimited fiber internet up to 300 Mbps", "1999", "MP-1999");
        java.util.List<ToLScheduleData> schedules = Arrays.asList(new ToLScheduleData("2026-12-28", "AM"),
                new ToLScheduleData("2026-12-29", "PM"), new ToLScheduleData("2026-12-30", "AM"));
        GemaPath path = new GemaPath(14.5736, 121.0614);
        RequestSummaryActivityData data = new RequestSummaryActivityData(account, oldPlan, newPlan, schedules, path, "");
        // What RequestSummaryActivity.gotoMigrationSummary sends on for a house.
        summary = new Intent(context, PlanUpgradeSummaryActivity.class);
        summary.putExtra(PlanUpgradeSummaryActivity.EXTRA_ACTIVITY_DATA, data);
        summary.putExtra("email", account.getEmailAddress());
        summary.putExtra("plan", AccountApiService.createAccountApiServiceInstance()
                .getPlans(context, ServiceCustomer.POSTPAID, "MIGRATIONS").blockingFirst().getResults().get(1));
        summary.putExtra("serviceable", true);
        summary.putExtra("serviceable_data", new MigrationRequestDataHouse(ServiceCustomer.POSTPAID, account.getEmailAddress(),
                account.getName(), account.getMobileNumber(), account.getNewAddress(), schedules, oldPlan, newPlan,
                "SID1019283746", "MP-1699", "", "", path.getLat(), path.getLng(), "", "Maria Santos", "09171234567",
                "FIBER", "FIBER", "APP"));
        summary.putExtra(PlanUpgradeSummaryActivity.EXTRA_MODULE, "MIGRATION");
        summary.putExtra(PlanUpgradeSummaryActivity.EXTRA_IS_HOUSE, true);
        summary.putExtra(PlanUpgradeSummaryActivity.EXTRA_BTS, false);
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

    @Test
    public void withNothingOnFileTheMigrationStartsFromAccountServices() throws Exception {
        LandingActivity landing = Launcher.home(ServiceCustomer.POSTPAID);
        Launcher.openDrawer(landing);
        Launcher.tap(landing, R.id.nav_account_services);
        Launcher.tap(landing, R.id.free_tech_upgrade);

        Launcher.until(Launcher.next(landing), VerifyYourAccountActivity.class);
    }

    @Test
    public void sendingTheMigrationFilesItAndOpensTheSuccessPage() throws Exception {
        PlanUpgradeSummaryActivity screen = send();

        Intent next = waitForNextStartedActivity(screen);
        assertNotNull("the success page opens", next);
        assertEquals(ServiceableSuccessActivity.class.getName(), next.getComponent().getClassName());
        UpgradePlanData filed = (UpgradePlanData) next.getSerializableExtra(ServiceableSuccessActivity.EXTRA_RESPONSE);
        assertTrue(filed.getReferenceNumber().startsWith("UP-"));
    }

    @Test
    public void aSecondRequestWhileOneIsPendingShowsThePendingNotice() throws Exception {
        assertNotNull(waitForNextStartedActivity(send()));

        PlanUpgradeSummaryActivity again = send();

        boolean pendingShown = false;
        for (int i = 0; i < 200 && !pendingShown; i++) {
            idle();
            android.app.Dialog latest = ShadowDialog.getLatestDialog();
            pendingShown = latest != null && latest.isShowing()
                    && hasText(latest.getWindow().getDecorView(), context.getString(R.string.pending_serviceable_message));
        }
        assertTrue("the pending notice shows", pendingShown);
        assertNull(shadowOf(again).getNextStartedActivity());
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

package ph.com.talribex.globeathome.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import ph.com.talribex.globeathome.ButterKnifeClicks;
import ph.com.talribex.globeathome.Launcher;
import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.ServiceCustomer;
import ph.com.talribex.globeathome.dao.AccountDetailsDao;
import ph.com.talribex.globeathome.http.AccountApiService;
import ph.com.talribex.globeathome.http.ReplacementServerRule;
import ph.com.talribex.globeathome.http.model.PendingUpgradePlanData;
import ph.com.talribex.globeathome.http.model.PlanData;
import ph.com.talribex.globeathome.landing.HomeState;
import ph.com.talribex.globeathome.landing.LandingActivity;

/**
 * Job "Upgrade my plan": from the launcher, the drawer's Account Services opens the plan list;
 * the customer picks a plan, gives an e-mail, and on the summary ticks the terms and sends the
 * request; the server records it as pending and the success page opens. A second request while one is pending is refused and the account is marked upgraded.
 */
@RunWith(RobolectricTestRunner.class)
public class PlanUpgradeTest {

    @Rule
    public ReplacementServerRule server = new ReplacementServerRule();

    private Context context;
    private PlanData plan;

    @Before
    public void signIn() throws Exception {
        ButterKnifeClicks.open();
        context = ServiceCustomer.signInPostpaid();
        // The plan list screen's choice (PlanUpgradeActivity.proceedToReviewSummary).
        plan = AccountApiService.createAccountApiServiceInstance()
                .getPlans(context, ServiceCustomer.POSTPAID, "").blockingFirst().getResults().get(0);
    }

    private PlanUpgradeSummaryActivity openSummary() {
        Intent intent = new Intent(context, PlanUpgradeSummaryActivity.class);
        intent.putExtra("email", "maria.santos@mail.example");
        intent.putExtra("plan", plan);
        return Robolectric.buildActivity(PlanUpgradeSummaryActivity.class, intent).setup().get();
    }

    private static void send(PlanUpgradeSummaryActivity summary) {
        summary.findViewById(R.id.iv_check).performClick();
        // ButterKnife takes the next click only after its main-looper post.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(summary.btnUpgrade.isEnabled());
        summary.btnUpgrade.performClick();
    }

    @Test
    public void sendingTheRequestRecordsItAndOpensTheSuccessPage() throws Exception {
        LandingActivity landing = Launcher.startUntil(LandingActivity.class);
        HomeState.idle(160);
        Launcher.openDrawer(landing);
        Launcher.tap(landing, R.id.nav_account_services);
        Launcher.tap(landing, R.id.upgrade_plan);
        PlanUpgradeActivity plans = Launcher.until(landing, PlanUpgradeActivity.class);
        assertTrue(Launcher.shows(plans, plan.getPlanTitle()));
        Launcher.tap(plans, R.id.rb_bg_others);
        Launcher.tap(plans, R.id.btn_next);
        EmailPromptActivity prompt = Launcher.until(plans, EmailPromptActivity.class);
        ((EditText) prompt.findViewById(R.id.et_email)).setText("maria.santos@mail.example");
        Launcher.tap(prompt, R.id.btn_positive);
        Launcher.returnResult(plans, prompt);
        PlanUpgradeSummaryActivity summary = Launcher.until(plans, PlanUpgradeSummaryActivity.class);
        Launcher.tap(summary, R.id.iv_check);
        Launcher.tap(summary.btnUpgrade);

        PlanUpgradeSuccessActivity success = Launcher.until(summary, PlanUpgradeSuccessActivity.class);
        assertEquals(plan.getMpid(), ((PlanData) success.getIntent().getSerializableExtra("plan")).getMpid());
        assertFalse(AccountDetailsDao.createAccountDetailsDaoInstance()
                .getAccountDetails(ServiceCustomer.POSTPAID).isUpgradeable());
        PendingUpgradePlanData pending = AccountApiService.createAccountApiServiceInstance()
                .pendingUpgradePlan(context, "").blockingFirst().getResults();
        assertEquals("pending", pending.getStatus());
        assertEquals(plan.getPlanName(), pending.getUpgradePlan().getPlanName());
    }

    @Test
    public void aSecondRequestWhileOneIsPendingOpensNoSuccessPageAndMarksTheAccountUpgraded() throws Exception {
        PlanUpgradeSummaryActivity first = openSummary();
        send(first);
        assertNotNull(waitForNextStartedActivity(first));
        AccountDetailsDao.createAccountDetailsDaoInstance().saveAccountDetails(ServiceCustomer.POSTPAID,
                AccountApiService.createAccountApiServiceInstance().getAccountDetails(context, ServiceCustomer.POSTPAID)
                        .blockingFirst().getResults());
        assertFalse(AccountDetailsDao.createAccountDetailsDaoInstance()
                .getAccountDetails(ServiceCustomer.POSTPAID).isHasUpgraded());

        PlanUpgradeSummaryActivity second = openSummary();
        send(second);

        for (int i = 0; i < 200 && !AccountDetailsDao.createAccountDetailsDaoInstance()
                .getAccountDetails(ServiceCustomer.POSTPAID).isHasUpgraded(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            Thread.sleep(25);
        }
        assertTrue(AccountDetailsDao.createAccountDetailsDaoInstance()
                .getAccountDetails(ServiceCustomer.POSTPAID).isHasUpgraded());
        assertNull(shadowOf(second).getNextStartedActivity());
    }

    private static Intent waitForNextStartedActivity(android.app.Activity current) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(25);
        }
        return null;
    }
}

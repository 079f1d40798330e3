package ph.com.talribex.globeathome.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ph.com.talribex.globeathome.ButterKnifeClicks;
import ph.com.talribex.globeathome.Launcher;
import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.ServiceCustomer;
import ph.com.talribex.globeathome.dashboard.DashboardActivity;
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
 * A DSL customer who may upgrade also gets there from the dashboard's upgrade banner.
 */
@RunWith(RobolectricTestRunner.class)
public class PlanUpgradeTest {

    /** A DSL customer who may upgrade: the dashboard shows them the upgrade banner. */
    private static final String DSL_CUSTOMER = "1030405060";

    @Rule
    public ReplacementServerRule server = new ReplacementServerRule(seed -> ReplacementServerRule.seedAccount(seed, DSL_CUSTOMER)
            .getAsJsonObject("details").addProperty("bb_type", "DSL"));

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

    @Test
    public void sendingTheRequestRecordsItAndOpensTheSuccessPage() throws Exception {
        LandingActivity landing = Launcher.startUntil(LandingActivity.class);
        HomeState.idle(160);
        PlanUpgradeSummaryActivity summary = Launcher.upgradePlan(landing, "maria.santos@mail.example");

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
        LandingActivity landing = Launcher.startUntil(LandingActivity.class);
        HomeState.idle(160);
        PlanUpgradeSummaryActivity first = Launcher.upgradePlan(landing, "maria.santos@mail.example");
        PlanUpgradeSuccessActivity success = Launcher.until(first, PlanUpgradeSuccessActivity.class);
        Launcher.tap(success, R.id.btn_go_to_home);
        LandingActivity home = Launcher.until(success, LandingActivity.class);
        HomeState.idle(160);
        // Account Services reloads the account (not upgraded on the server) before the plan list opens.
        PlanUpgradeSummaryActivity second = Launcher.upgradePlan(home, "maria.santos@mail.example");

        for (int i = 0; i < 400 && !AccountDetailsDao.createAccountDetailsDaoInstance()
                .getAccountDetails(ServiceCustomer.POSTPAID).isHasUpgraded(); i++) {
            HomeState.idle(1);
        }
        assertTrue(AccountDetailsDao.createAccountDetailsDaoInstance()
                .getAccountDetails(ServiceCustomer.POSTPAID).isHasUpgraded());
        // The queue of started screens is the app's: the home's takeovers may stand in it too.
        for (Intent next = shadowOf(second).getNextStartedActivity(); next != null; next = shadowOf(second).getNextStartedActivity()) {
            assertNotEquals(PlanUpgradeSuccessActivity.class.getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void theDashboardsUpgradeBannerOpensThePlanList() throws Exception {
        LandingActivity landing = Launcher.home(DSL_CUSTOMER);
        Launcher.tap(landing, R.id.link_view_dashboard);
        DashboardActivity dashboard = Launcher.startedBy(landing, DashboardActivity.class);
        HomeState.idle(80);
        Launcher.tap(dashboard, R.id.ivBanner);
        Launcher.startedBy(dashboard, PlanUpgradeActivity.class);
    }

    /** The phone turns on the plan list: the screen is built again around its kept presenter and lists the plans again. */
    @Test
    public void thePlanListLoadsAgainAfterTheScreenTurns() throws Exception {
        LandingActivity landing = Launcher.startUntil(LandingActivity.class);
        Launcher.openDrawer(landing);
        Launcher.tap(landing, R.id.nav_account_services);
        Launcher.tap(landing, R.id.upgrade_plan);
        PlanUpgradeActivity plans = Launcher.startedBy(landing, PlanUpgradeActivity.class);
        assertTrue(Launcher.shows(plans, plan.getPlanName()));

        List<Activity> created = Launcher.turn(plans);

        assertEquals(1, created.size());
        assertTrue(Launcher.shows(created.get(0), plan.getPlanName()));
    }
}

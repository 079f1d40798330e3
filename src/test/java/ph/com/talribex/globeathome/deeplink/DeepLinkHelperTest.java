package ph.com.talribex.globeathome.deeplink;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import ph.com.talribex.globeathome.Launcher;
import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.SignedInCustomer;
import ph.com.talribex.globeathome.SplashScreenActivity;
import ph.com.talribex.globeathome.account.PlanUpgradeActivity;
import ph.com.talribex.globeathome.bill.ViewBillActivity;
import ph.com.talribex.globeathome.dao.AccountDetailsDao;
import ph.com.talribex.globeathome.http.AccountApiService;
import ph.com.talribex.globeathome.http.ReplacementServerRule;
import ph.com.talribex.globeathome.landing.HomeState;
import ph.com.talribex.globeathome.landing.LandingActivity;
import ph.com.talribex.globeathome.landing.fragment.SettingsFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * In-app deep links (jobs.md N10): a push's link, handed to the launcher, opens its page on the
 * home once the launcher has taken the customer there; a campaign task or success screen hands
 * DeepLinkHelper a link value, which opens the page it names:
 * DeepLinkActivity for the pages it hosts, the bill screen, or, for the upgrade campaign link, the
 * plan upgrade when the account can upgrade and the account services on the home page otherwise.
 */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkHelperTest {

    @Rule
    public ReplacementServerRule server = new ReplacementServerRule();

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void clearTheLinkInProgress() {
        DeepLinkNavigator.getInstance().sendEvent(DeepLink.NONE);
        LandingActivity.isDeeplinkOnProcess = false;
    }

    private Intent follow(String link) {
        DeepLinkHelper.createInstance(app).showDeepLink(link);
        return shadowOf(app).getNextStartedActivity();
    }

    /** A link followed from a screen, as CampaignActivity follows its tasks' links. */
    private static Intent followFromAScreen(String link) {
        AppCompatActivity screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DeepLinkHelper.createInstance(screen).showDeepLink(link);
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void aPushsSettingsLinkOpensTheSettingsPageFromTheLauncher() throws Exception {
        SignedInCustomer.postpaid();
        Intent push = new Intent(app, SplashScreenActivity.class).putExtra("DEEPLINK_EXTRA", DeepLink.ACCOUNT_SETTING.getValue());

        LandingActivity landing = Launcher.until(Launcher.start(push), LandingActivity.class);
        HomeState.idle(160);

        Fragment shown = landing.getSupportFragmentManager().findFragmentById(R.id.flcontent);
        assertTrue(String.valueOf(shown), shown instanceof SettingsFragment && shown.getView().isShown());
    }

    @Test
    public void aBillLinkGoesThroughDeepLinkActivityToTheBillScreen() {
        SignedInCustomer.postpaid();

        Intent page = follow(DeepLink.VIEWBILL.getValue());
        DeepLinkActivity screen = Robolectric.buildActivity(DeepLinkActivity.class, page).setup().get();

        Intent bill = shadowOf(screen).getNextStartedActivity();
        assertEquals(ViewBillActivity.class.getName(), bill.getComponent().getClassName());
    }

    @Test
    public void theUpgradeCampaignLinkOpensThePlanUpgradeForAnUpgradeableAccount() {
        String account = SignedInCustomer.postpaid();
        cacheAccountDetails(account);

        Intent next = followFromAScreen(DeepLink.GV_UPGRADE_PLAN.getValue());

        assertEquals(PlanUpgradeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theUpgradeCampaignLinkShowsAccountServicesWhenTheAccountCannotUpgrade() throws Exception {
        String account = SignedInCustomer.signIn("1020304050");
        cacheAccountDetails(account);
        List<DeepLink> received = new ArrayList<>();
        DeepLinkNavigator.getInstance().subscribeReceiver(received::add);

        Intent next = followFromAScreen(DeepLink.GV_UPGRADE_PLAN.getValue());

        assertEquals(LandingActivity.class.getName(), next.getComponent().getClassName());
        for (int i = 0; i < 80 && !received.contains(DeepLink.GV_ACCOUNT_SERVICES); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(25));
            Thread.sleep(25);
        }
        DeepLinkNavigator.getInstance().unSubscribeReceiver();
        assertEquals(DeepLink.GV_ACCOUNT_SERVICES, received.get(received.size() - 1));
    }

    /** What the landing screen caches after loading the account (v3/account/details). */
    private void cacheAccountDetails(String account) {
        AccountDetailsDao.createAccountDetailsDaoInstance().saveAccountDetails(account,
                AccountApiService.createAccountApiServiceInstance().getAccountDetails(app, account)
                        .blockingFirst().getResults());
    }
}

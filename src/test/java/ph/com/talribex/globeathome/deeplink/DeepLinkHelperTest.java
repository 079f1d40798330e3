package ph.com.talribex.globeathome.deeplink;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import ph.com.talribex.globeathome.Launcher;
import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.SignedInCustomer;
import ph.com.talribex.globeathome.SplashScreenActivity;
import ph.com.talribex.globeathome.account.PlanUpgradeActivity;
import ph.com.talribex.globeathome.bill.ViewBillActivity;
import ph.com.talribex.globeathome.http.ReplacementServerRule;
import ph.com.talribex.globeathome.landing.HomeState;
import ph.com.talribex.globeathome.landing.LandingActivity;
import ph.com.talribex.globeathome.landing.fragment.AccountServicesFragment;
import ph.com.talribex.globeathome.landing.fragment.SettingsFragment;
import ph.com.talribex.globeathome.notificationsinbox.enhancement.presentation.activity.NotificationInboxCategoriesActivity;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * In-app deep links (jobs.md N10): a push's link, handed to the launcher, opens its page on the
 * home once the launcher has taken the customer there; an inbox message's link button (from the
 * home's bell) hands DeepLinkHelper a link value, which opens the page it names:
 * DeepLinkActivity for the pages it hosts, the bill screen, or, for the upgrade campaign link, the
 * plan upgrade when the account can upgrade and the account services on the home page otherwise.
 */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkHelperTest {

    /** The inbox messages to which the test's seed gives a link button, and their links. */
    private static final Map<String, String> LINKS = Map.of(
            "MSG-9001", DeepLink.VIEWBILL.getValue(),
            "MSG-9002", DeepLink.GV_UPGRADE_PLAN.getValue(),
            "MSG-9101", DeepLink.GV_UPGRADE_PLAN.getValue(),
            "MSG-9201", DeepLink.NOTIFICATION.getValue());

    @Rule
    public ReplacementServerRule server = new ReplacementServerRule(seed -> {
        for (JsonElement account : seed.getAsJsonArray("accounts")) {
            for (JsonElement message : account.getAsJsonObject().getAsJsonArray("notifications")) {
                String link = LINKS.get(message.getAsJsonObject().get("messageId").getAsString());
                if (link != null) {
                    message.getAsJsonObject().add("linkData", JsonParser.parseString(
                            "[{\"label\": \"Open\", \"type\": \"deeplink\", \"link\": \"" + link + "\", \"expiring_in\": 0}]"));
                }
            }
        }
    });

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void clearTheLinkInProgress() {
        DeepLinkNavigator.getInstance().sendEvent(DeepLink.NONE);
        LandingActivity.isDeeplinkOnProcess = false;
    }

    /** From the launcher, the home's bell: the message's page, whose button is tapped; returns the page. */
    private static Activity followTheMessagesLink(String account, String category, String title) throws Exception {
        LandingActivity landing = Launcher.home(account);
        Activity message = Launcher.inboxMessage(landing, category, title);
        Launcher.tap(message, R.id.btn_view_details);
        return message;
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
    public void aBillLinkGoesThroughDeepLinkActivityToTheBillScreen() throws Exception {
        Activity message = followTheMessagesLink(SignedInCustomer.POSTPAID, "Bill Reminder", "Your December bill is ready");

        DeepLinkActivity page = Launcher.startedBy(message, DeepLinkActivity.class);
        Launcher.startedBy(page, ViewBillActivity.class);
    }

    @Test
    public void theUpgradeCampaignLinkOpensThePlanUpgradeForAnUpgradeableAccount() throws Exception {
        Activity message = followTheMessagesLink(SignedInCustomer.POSTPAID, "Advisory", "Repair visit scheduled");

        Launcher.startedBy(message, PlanUpgradeActivity.class);
    }

    @Test
    public void theUpgradeCampaignLinkShowsAccountServicesWhenTheAccountCannotUpgrade() throws Exception {
        Activity message = followTheMessagesLink("1020304050", "Bill Reminder", "Your account is overdue");

        LandingActivity home = Launcher.startedBy(message, LandingActivity.class);
        for (int i = 0; i < 400 && !(home.getSupportFragmentManager().findFragmentById(R.id.flcontent) instanceof AccountServicesFragment); i++) {
            HomeState.idle(1);
        }
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.flcontent) instanceof AccountServicesFragment);
    }

    @Test
    public void anInboxLinkKeepsTheInboxOnTheScreenWhenThePhoneTurns() throws Exception {
        Activity message = followTheMessagesLink(SignedInCustomer.PREPAID, "Promos and Subscriptions", "Double data this weekend");
        Activity inbox = Launcher.startedBy(message, NotificationInboxCategoriesActivity.class);

        Activity turned = Launcher.turn(inbox).get(0);

        for (Intent next = shadowOf(turned).getNextStartedActivity(); next != null; next = shadowOf(turned).getNextStartedActivity()) {
            assertNotEquals("the home opened over the inbox", LandingActivity.class.getName(), next.getComponent().getClassName());
        }
    }
}

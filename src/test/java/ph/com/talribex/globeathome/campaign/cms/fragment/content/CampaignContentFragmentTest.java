package ph.com.talribex.globeathome.campaign.cms.fragment.content;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ph.com.talribex.globeathome.Launcher;
import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.SignedInCustomer;
import ph.com.talribex.globeathome.campaign.cms.CampaignActivity;
import ph.com.talribex.globeathome.custom.view.dialogs.RewardRedeemDialog;
import ph.com.talribex.globeathome.http.ReplacementServerRule;
import ph.com.talribex.globeathome.landing.LandingActivity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * A campaign whose page is a video opens on the content page; its dismiss button asks first, and
 * only the warning's Yes dismisses the campaign.
 */
@RunWith(RobolectricTestRunner.class)
public class CampaignContentFragmentTest {

    @Rule
    public ReplacementServerRule server = new ReplacementServerRule(seed -> seed.getAsJsonArray("campaigns").get(0).getAsJsonObject()
            .getAsJsonArray("cms_campaign_page").get(0).getAsJsonObject().addProperty("mediaType", "VIDEO"));

    @Test
    public void theDismissButtonAsksBeforeTheCampaignIsDismissed() throws Exception {
        SignedInCustomer.postpaid();
        CampaignActivity campaign = Launcher.startedBy(Launcher.startUntil(LandingActivity.class), CampaignActivity.class);
        Launcher.tapText(campaign, "Maybe later");

        Launcher.dialogOn(campaign, campaign.getString(R.string.grad_carousel_alert_title));
        assertFalse(campaign.isFinishing());
        Launcher.tapText(campaign, campaign.getString(R.string.yes));
        Launcher.until(Launcher.next(campaign), LandingActivity.class);
    }

    @Test
    public void theWarningClosesWhenThePhoneTurns() throws Exception {
        SignedInCustomer.postpaid();
        CampaignActivity campaign = Launcher.startedBy(Launcher.startUntil(LandingActivity.class), CampaignActivity.class);
        Launcher.tapText(campaign, "Maybe later");
        Launcher.dialogOn(campaign, campaign.getString(R.string.grad_carousel_alert_title));

        CampaignActivity turned = (CampaignActivity) Launcher.turn(campaign).get(0);

        for (Fragment shown : turned.getSupportFragmentManager().getFragments()) {
            assertFalse("the warning, brought back blank, is left open", shown instanceof RewardRedeemDialog);
        }
    }
}

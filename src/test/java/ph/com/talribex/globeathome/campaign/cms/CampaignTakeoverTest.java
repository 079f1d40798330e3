package ph.com.talribex.globeathome.campaign.cms;

import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ph.com.talribex.globeathome.Launcher;
import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.SignedInCustomer;
import ph.com.talribex.globeathome.custom.view.GenericCarouselItemView;
import ph.com.talribex.globeathome.http.ReplacementServerRule;
import ph.com.talribex.globeathome.landing.HomeState;
import ph.com.talribex.globeathome.landing.LandingActivity;
import ph.com.talribex.globeathome.landing.fragment.AccountServicesFragment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Campaigns and promo takeovers (jobs.md §3 job 37): the home that the launcher takes a signed-in
 * postpaid customer to opens the running campaign the customer has not seen (the holiday upgrade)
 * as a takeover; its button takes the campaign's link (UPGRADE_PLAN) back to the home, which runs
 * the upgrade's prechecks on Account Services. After the takeover's Maybe later, the campaign's card
 * in the home's carousel opens it again; a card's Maybe later, confirmed with Yes, takes the card off
 * the home.
 */
@RunWith(RobolectricTestRunner.class)
public class CampaignTakeoverTest {

    @Rule
    public ReplacementServerRule server = new ReplacementServerRule();

    @Test
    public void theHomeOpensTheUnseenCampaignWhoseButtonFollowsItsLink() throws Exception {
        SignedInCustomer.postpaid();
        LandingActivity landing = Launcher.startUntil(LandingActivity.class);

        CampaignActivity campaign = Launcher.startedBy(landing, CampaignActivity.class);
        assertTrue(Launcher.shows(campaign, "Maybe later"));
        Launcher.tapText(campaign, "Upgrade now");

        // Back on the home, the link (UPGRADE_PLAN) runs the upgrade's prechecks on Account Services;
        // the seed's customer can migrate, so the home points to the free tech upgrade.
        assertTrue(Launcher.shows(landing, "Eligible for FREE upgrade"));
        assertTrue(landing.getSupportFragmentManager().findFragmentById(R.id.flcontent) instanceof AccountServicesFragment);
    }

    @Test
    public void theCampaignsCardOnTheHomeAfterMaybeLaterOpensTheCampaignAndYesHidesIt() throws Exception {
        SignedInCustomer.postpaid();
        CampaignActivity takeover = Launcher.startedBy(Launcher.startUntil(LandingActivity.class), CampaignActivity.class);
        Launcher.tapText(takeover, "Maybe later");

        // The home that Maybe later goes back to keeps the campaign's card; its button opens the campaign's pages.
        LandingActivity landing = Launcher.until(Launcher.next(takeover), LandingActivity.class);
        HomeState.idle(160);
        View card = HomeState.card(landing, GenericCarouselItemView.class);
        assertTrue("the home keeps the campaign's card", card != null && HomeState.texts(card).contains("Holiday Upgrade"));
        Launcher.tap(card.findViewById(R.id.btn_carousel_pos));

        CampaignActivity campaign = Launcher.startedBy(landing, CampaignActivity.class);
        assertTrue(Launcher.shows(campaign, "Upgrade now"));

        // The card's Maybe later, confirmed with Yes, takes it off the home.
        Launcher.tap(card.findViewById(R.id.btn_carousel_neg));
        Launcher.tapText(landing, "Yes");
        assertFalse(HomeState.texts(landing.getWindow().getDecorView()).contains("Holiday Upgrade"));
    }

    @Test
    public void aCampaignsCardDismissedWithYesLeavesTheHome() throws Exception {
        LandingActivity landing = Launcher.home(SignedInCustomer.PREPAID);
        Launcher.tap(HomeState.card(landing, GenericCarouselItemView.class).findViewById(R.id.btn_carousel_neg));
        Launcher.tapText(landing, "Yes");

        // The card of a prepaid customer's campaign that has no state yet (Prepaid Double Data) is gone, and stays gone on the next start.
        assertFalse(HomeState.texts(landing.getWindow().getDecorView()).contains("Prepaid Double Data"));
        assertFalse(HomeState.texts(Launcher.home(SignedInCustomer.PREPAID).getWindow().getDecorView()).contains("Prepaid Double Data"));
    }
}

package ph.com.talribex.globeathome.landing;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ph.com.talribex.globeathome.Launcher;
import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.SignedInCustomer;
import ph.com.talribex.globeathome.account.AccountListActivity;
import ph.com.talribex.globeathome.custom.view.SimpleBtn;
import ph.com.talribex.globeathome.helpandsupport.HelpAndSupportFragment;
import ph.com.talribex.globeathome.http.ReplacementServerRule;
import ph.com.talribex.globeathome.landing.fragment.AccountDetailsFragment;
import ph.com.talribex.globeathome.landing.fragment.AccountServicesFragment;
import ph.com.talribex.globeathome.landing.fragment.LandingFragment;
import ph.com.talribex.globeathome.landing.fragment.PrepaidGetMoreDataFragment;
import ph.com.talribex.globeathome.landing.fragment.SettingsFragment;
import ph.com.talribex.globeathome.landing.fragment.VolumeBoostFragment;
import ph.com.talribex.globeathome.login.pin.kotlin.PinCodeBaseActivity;
import ph.com.talribex.globeathome.vouchers.WorldAtHomeFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job "go to any part of the app": from the launcher to the home screen, then each item of the
 * landing's drawer, tapped after opening the drawer, shows its page in the content frame (which
 * fills the screen below the toolbar) or opens its screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LandingDrawerTest {

    @Rule
    public ReplacementServerRule server = new ReplacementServerRule(seed -> ReplacementServerRule.seedAccount(seed, SignedInCustomer.POSTPAID)
            .getAsJsonObject("plan").addProperty("has_volume_boost", true)); // a plan that takes a boost: Get More Data shows

    @Test
    public void eachDrawerItemShowsItsPage() throws Exception {
        SignedInCustomer.postpaid();
        LandingActivity landing = Launcher.startUntil(LandingActivity.class);
        HomeState.idle(160);
        Object[][] pages = {
                {R.id.nav_account_services, AccountServicesFragment.class},
                {R.id.nav_moredata, VolumeBoostFragment.class},
                {R.id.nav_my_rewards, WorldAtHomeFragment.class},
                {R.id.nav_help_support, HelpAndSupportFragment.class},
                {R.id.nav_account_details, AccountDetailsFragment.class},
                {R.id.nav_settings, SettingsFragment.class},
                {R.id.nav_dashboard, LandingFragment.class}};
        for (Object[] page : pages) {
            pageShown(landing, (int) page[0], (Class<?>) page[1]);
            if (page[1] == AccountDetailsFragment.class) {
                ViewGroup details = landing.findViewById(R.id.details_container);
                assertTrue("the postpaid details page", details.getChildCount() > 0 && details.getChildAt(0).isShown());
            }
        }
        View frame = landing.findViewById(R.id.flcontent);
        assertTrue("the content frame fills the screen", frame.getHeight() > landing.findViewById(R.id.drawer_layout).getHeight() / 2);

        Launcher.openDrawer(landing);
        Launcher.tap(landing, R.id.nav_privacy_policy);
        Launcher.tap(HomeState.find(landing.getSupportFragmentManager().getFragments().get(landing.getSupportFragmentManager().getFragments().size() - 1)
                .getView(), v -> v instanceof SimpleBtn).findViewById(R.id.container));
        assertEquals(Intent.ACTION_VIEW, shadowOf(landing).getNextStartedActivity().getAction());
        screenOpened(landing, R.id.nav_manage_accounts, AccountListActivity.class);
        screenOpened(landing, R.id.nav_lockapp, PinCodeBaseActivity.class);
    }

    @Test
    public void getMoreDataShowsThePrepaidPageToAPrepaidCustomer() throws Exception {
        SignedInCustomer.prepaid();
        LandingActivity landing = Launcher.startUntil(LandingActivity.class);
        HomeState.idle(160);
        pageShown(landing, R.id.nav_moredata, PrepaidGetMoreDataFragment.class);
    }

    private static void pageShown(LandingActivity landing, int item, Class<?> page) throws Exception {
        Launcher.openDrawer(landing);
        Launcher.tap(landing, item);
        HomeState.idle(20);
        Fragment shown = landing.getSupportFragmentManager().findFragmentById(R.id.flcontent);
        String name = landing.getResources().getResourceEntryName(item);
        assertTrue(name + " shows " + shown, page.isInstance(shown));
        assertTrue(name + " in the content frame", shown.getView() != null
                && shown.getView().getParent() == landing.findViewById(R.id.flcontent) && shown.getView().isShown());
    }

    private static void screenOpened(LandingActivity landing, int item, Class<?> screen) throws Exception {
        Launcher.openDrawer(landing);
        Launcher.tap(landing, item);
        Intent next = HomeState.nextStarted(landing);
        assertNotNull(next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
    }
}

package ph.com.talribex.globeathome.upgradeplanbanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import ph.com.talribex.globeathome.ButterKnifeClicks;
import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.custom.view.UpgradeBannerView;
import ph.com.talribex.globeathome.custom.view.dialogs.NotReadyToUpgradeDialog;
import ph.com.talribex.globeathome.prefs.UpgradePlanBannerSharedPrefs;

/**
 * The upgrade plan banner: its picture follows the account's eligibility type, and closing it
 * asks first, then remembers the dismissal for the account and hides the banner.
 */
@RunWith(RobolectricTestRunner.class)
public class UpgradePlanBannerTest {
    private AppCompatActivity activity;
    private final BannerImageResourceFactory factory = new BannerImageResourceFactoryImpl();

    @Before
    public void setUp() throws Exception {
        // ButterKnife ignores clicks until its main-looper post runs; a click at the end of an
        // earlier test leaves that post undone, so the gate is opened again here.
        ButterKnifeClicks.open();
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @Test
    public void closingTheBannerAsksThenRemembersTheDismissalAndHidesIt() {
        UpgradeBannerView banner = new UpgradeBannerView(activity);
        activity.setContentView(banner);
        UpgradePlanBannerSharedPrefs prefs = new UpgradePlanBannerSharedPrefs(
                activity.getSharedPreferences("upgrade_banner_test", Context.MODE_PRIVATE), "1234567890");
        banner.setImageResource(factory.getImageResourceID(EligibilityType.GOUNLI).getResourceID());
        NotReadyToUpgradeDialog dialog = NotReadyToUpgradeDialog.newInstance(new OnDismissNotReadyUpgradeDialog(prefs, banner));
        banner.setOnDismissBannerListener(new OnDismissUpgradePlanBannerListener(dialog,
                activity.getSupportFragmentManager().beginTransaction()));
        banner.show();

        banner.btnExit.performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(dialog.getDialog().isShowing());
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertTrue(prefs.hasUserNotYetDismissedBanner());

        dialog.btnOK.performClick();
        ShadowLooper.idleMainLooper();

        assertFalse(prefs.hasUserNotYetDismissedBanner());
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void eachEligibilityTypeGetsItsBanner() {
        assertEquals(R.drawable.banner_unli_big, factory.getImageResourceID(EligibilityType.GOUNLIPLUS).getResourceID());
        assertEquals(R.drawable.banner_unli, factory.getImageResourceID(EligibilityType.GOUNLI).getResourceID());
        assertEquals(R.drawable.banner_upgrade, factory.getImageResourceID(EligibilityType.OTHERS).getResourceID());
        assertEquals(R.drawable.banner_upgrade, factory.getImageResourceID(EligibilityType.NONE).getResourceID());
    }

    @Test(expected = IllegalArgumentException.class)
    public void anEligibilityTypeInOtherCaseIsRefused() {
        factory.getImageResourceID("gounli");
    }
}

/*
 * Wires an UpgradeBannerView for one eligibility type and exposes a call to show it. newInstance
 * sets the banner image from the factory and makes a tap open the upgrade flow. It also builds a
 * dismissal chain: the banner's dismiss action shows the not-ready dialog through the given
 * transaction, and dismissing that dialog saves the dismissed flag and hides the banner.
 */
package ph.com.talribex.globeathome.upgradeplanbanner;

import android.content.Context;

import androidx.fragment.app.FragmentTransaction;

import ph.com.talribex.globeathome.custom.view.UpgradeBannerView;
import ph.com.talribex.globeathome.custom.view.dialogs.NotReadyToUpgradeDialog;
import ph.com.talribex.globeathome.prefs.UpgradePlanBannerSharedPrefs;

public class DismissableUpgradePlanBannerImpl implements DismissableUpgradePlanBanner {

    private final UpgradeBannerView upgradePlanBanner;

    public DismissableUpgradePlanBannerImpl(UpgradeBannerView upgradePlanBanner) {

        this.upgradePlanBanner = upgradePlanBanner;
    }

    public static DismissableUpgradePlanBannerImpl newInstance(
            Context context,
            UpgradeBannerView upgradePlanBanner,
            UpgradePlanBannerSharedPrefs sharedPreference,
            String eligibilityType,
            FragmentTransaction manager) {

        BannerImageResourceFactory bannerImageResourceFactory = new BannerImageResourceFactoryImpl();
        // Throws IllegalArgumentException for a null or unknown eligibility type before anything
        // is set on the banner.
        BannerImageResource imageResource = bannerImageResourceFactory.getImageResourceID(eligibilityType);

        upgradePlanBanner.setImageResource(imageResource.getResourceID());
        upgradePlanBanner.setOnOpenChooseAPlanToUpgradePageListener(new OpenChooseAPlanToUpgradePageListener(context));

        // The dialog must exist before the banner's dismiss listener, which holds it.
        NotReadyToUpgradeDialog dialog = NotReadyToUpgradeDialog.newInstance(new OnDismissNotReadyUpgradeDialog(sharedPreference, upgradePlanBanner));
        upgradePlanBanner.setOnDismissBannerListener(new OnDismissUpgradePlanBannerListener(dialog, manager));

        return new DismissableUpgradePlanBannerImpl(upgradePlanBanner);
    }

    @Override
    public void showUpgradePlanBanner() {

        upgradePlanBanner.show();
    }
}

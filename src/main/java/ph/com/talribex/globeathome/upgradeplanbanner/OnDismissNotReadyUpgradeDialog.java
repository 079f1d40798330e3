/*
 * Runs when the not-ready-to-upgrade dialog is dismissed. It records in shared preferences that
 * the user dismissed the banner, then hides the banner view.
 */
package ph.com.talribex.globeathome.upgradeplanbanner;

import ph.com.talribex.globeathome.custom.view.UpgradeBannerView;
import ph.com.talribex.globeathome.custom.view.dialogs.NotReadyToUpgradeDialog;
import ph.com.talribex.globeathome.prefs.UpgradePlanBannerSharedPrefs;

public class OnDismissNotReadyUpgradeDialog implements NotReadyToUpgradeDialog.OnDismissDialogListener {

    private final UpgradePlanBannerSharedPrefs sharedPreference;
    private final UpgradeBannerView upgradePlanBanner;

    public OnDismissNotReadyUpgradeDialog(UpgradePlanBannerSharedPrefs sharedPreference, UpgradeBannerView upgradePlanBanner) {

        this.sharedPreference = sharedPreference;
        this.upgradePlanBanner = upgradePlanBanner;
    }

    @Override
    public void onDismissDialog() {

        // The preferences object and banner are the ones passed to newInstance, so this records
        // and hides exactly that banner.
        sharedPreference.saveUserHasAlreadyDismissedUpgradePlanBanner();
        upgradePlanBanner.dismiss();
    }
}

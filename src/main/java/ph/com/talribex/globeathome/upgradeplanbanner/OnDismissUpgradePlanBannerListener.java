/*
 * Shows the not-ready-to-upgrade dialog when the banner's dismiss action fires, by adding it to a
 * supplied FragmentTransaction and committing.
 */
package ph.com.talribex.globeathome.upgradeplanbanner;

import androidx.fragment.app.FragmentTransaction;

import ph.com.talribex.globeathome.custom.view.UpgradeBannerView;
import ph.com.talribex.globeathome.custom.view.dialogs.NotReadyToUpgradeDialog;

public class OnDismissUpgradePlanBannerListener implements UpgradeBannerView.OnDismissBannerListener {

    private final NotReadyToUpgradeDialog notReadyToUpgradeDialog;
    private final FragmentTransaction fragmentTransaction;
    /**
     * A FragmentTransaction can be committed only once, so this flag turns later dismiss events
     * into no-ops instead of a second commit that would throw.
     */
    private boolean committed;

    public OnDismissUpgradePlanBannerListener( NotReadyToUpgradeDialog notReadyToUpgradeDialog, FragmentTransaction fragmentTransaction) {

        this.notReadyToUpgradeDialog = notReadyToUpgradeDialog;
        this.fragmentTransaction = fragmentTransaction;
    }

    @Override
    public void onDismissBanner() {

        if (committed) {
            return;
        }
        committed = true;
        // Added with a null tag; commitAllowingStateLoss lets this run even after the host's state
        // is saved, at the cost of the dialog possibly not surviving a restore.
        fragmentTransaction.add(notReadyToUpgradeDialog, null);
        fragmentTransaction.commitAllowingStateLoss();
    }
}

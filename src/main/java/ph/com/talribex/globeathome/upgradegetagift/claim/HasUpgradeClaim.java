/*
 * Pairs the upgrade-claim screen with its view: ViewMethod lists the display and navigation calls
 * the activity makes, and Event lists the click reported back.
 */
package ph.com.talribex.globeathome.upgradegetagift.claim;

import kotlinx.coroutines.Job;

import ph.com.talribex.globeathome.http.model.upgradegetagift.Voucher;

public interface HasUpgradeClaim {

    public interface ViewMethod {
        public void setAtlasDisplay();

        public Job displayDesign(boolean sale);

        public Job gotoActivity(Class<?> nextActivity);

        public Job displayVoucher(Voucher voucher);
    }

    public interface Event {
        public void onGotoVoucherClick();
    }
}

package ph.com.talribex.globeathome.upgradegetagift.claim;

import n.a.m1;

import ph.com.talribex.globeathome.http.model.upgradegetagift.Voucher;

public interface HasUpgradeClaim {

    /**
     * Display calls on the claim screen; Event carries user actions back to the activity.
     */
    public interface ViewMethod {
        public void setAtlasDisplay();

        public m1 displayDesign(boolean sale);

        public m1 gotoActivity(Class<?> nextActivity);

        public m1 displayVoucher(Voucher voucher);
    }

    public interface Event {
        public void onGotoVoucherClick();
    }
}

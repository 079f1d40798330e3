package ph.com.talribex.globeathome.upgradegetagift.info;

import n.a.m1;

/**
 * Contract for the upgrade info screen: view events and view methods.
 */
public interface HasUpgradeInfo {
    interface Event {
        void onGotoHomeClick();
    }

    interface ViewMethod {
        m1 displayDesign(boolean isPromoValid);

        m1 gotoActivity(Class<?> cls);
    }
}

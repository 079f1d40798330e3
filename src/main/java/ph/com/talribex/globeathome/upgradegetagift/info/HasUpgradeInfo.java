/*
 * Contracts for the upgrade info screen: a go-home click event, and view methods that return
 * coroutine jobs.
 */
package ph.com.talribex.globeathome.upgradegetagift.info;

import kotlinx.coroutines.Job;

public interface HasUpgradeInfo {
    interface Event {
        void onGotoHomeClick();
    }

    interface ViewMethod {
        Job displayDesign(boolean isPromoValid);

        Job gotoActivity(Class<?> cls);
    }
}

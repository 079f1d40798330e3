/*
 * Callbacks through which the presenter reports the force-update outcome: continue routing, show
 * the update dialog, or show a retry error.
 */
package ph.com.talribex.globeathome;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import ph.com.talribex.globeathome.forceUpdate.ForceUpdateData;

public interface SplashScreenView extends MvpView {
    void proceed();

    void proceedWithDelay();

    void showForceUpdateDialogV3(ForceUpdateData forceUpdateData);

    void showForceUpdateError();
}

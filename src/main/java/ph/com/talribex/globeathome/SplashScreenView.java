package ph.com.talribex.globeathome;

import h.g.a.c.e_2;

import ph.com.talribex.globeathome.forceUpdate.ForceUpdateData;

/**
 * Callbacks the presenter uses to continue routing or show force-update dialogs.
 */
public interface SplashScreenView extends e_2 {
    void proceed();

    void proceedWithDelay();

    void showForceUpdateDialogV3(ForceUpdateData forceUpdateData);

    void showForceUpdateError();
}

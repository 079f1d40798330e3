package ph.com.talribex.globeathome.helpandsupport.basictroubleshooting.fragments.devicereplacement;

import h.g.a.c.e_2;

/**
 * Callbacks the presenter uses; storing data and refreshing UI are separate.
 */
public interface DeviceReplacementView extends e_2 {
    void goToSuccessPage(boolean isSuccess, boolean shouldShowNoNetworkDialog);
    void refreshAccountDetailsData(String mobile, String email, boolean mobileVerified, boolean emailVerified);
    void refreshAccountDetailsUI();
}

/*
 * Callbacks the presenter calls on the fragment: storing contact details, redrawing them, and
 * opening the request's result page.
 */
package ph.com.talribex.globeathome.helpandsupport.basictroubleshooting.fragments.devicereplacement;

import com.hannesdorfmann.mosby3.mvp.MvpView;

public interface DeviceReplacementView extends MvpView {
    void goToSuccessPage(boolean isSuccess, boolean shouldShowNoNetworkDialog);
    void refreshAccountDetailsData(String mobile, String email, boolean mobileVerified, boolean emailVerified);
    void refreshAccountDetailsUI();
}

/*
 * Callbacks through which LandingPagePresenter reports results to the landing screen. Each request
 * has a success and a failure method, and the navigation methods select which drawer options are
 * shown.
 */
package ph.com.talribex.globeathome.landing;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import ph.com.talribex.globeathome.dao.model.Account;
import ph.com.talribex.globeathome.http.model.RedeemResponse;
import ph.com.talribex.globeathome.http.model.SendOtpResponse;
import ph.com.talribex.globeathome.http.model.VerifyAccountResponse;
import ph.com.talribex.globeathome.http.model.VolumeBoostData;
import ph.com.talribex.globeathome.maintenance.MaintenanceData;

public interface LandingPageView extends MvpView {
    void onShowSingleAccountNotificationInboxPage();
    void onShowMultipleAccountsNotificationInboxPage();
    void onShowAllNavigationOptions();
    void onShowOnlyAccountDetailsOption();
    void onSuccessVolumeBoost(VolumeBoostData item);
    void onFailVolumeBoost(Throwable t);
    void onShowNavigationsForSimExpired();
    void onSuccessVerifyAccount(VerifyAccountResponse verifyApiResponse, Account account);
    void onFailVerifyAccount(Throwable error);
    void onFailOtp();
    /**
     * LandingPagePresenter passes null here, so implementations cannot rely on the argument.
     */
    void onSuccessOtp(SendOtpResponse sendOtpResponse);
    void onSuccessMaintenanceCheck(MaintenanceData data, String o2Number);
    void onFailMaintenanceCheck(String o2Number);
    void onSuccessRedeem(RedeemResponse response);
    /**
     * Also receives notification-inbox errors from LandingPagePresenter.
     */
    void onFailRedeem(Throwable error);

}

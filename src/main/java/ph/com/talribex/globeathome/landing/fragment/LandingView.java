/*
 * Lists the calls a landing presenter can make on its view. They deliver parsed responses such as
 * ProvisionResponse, ReconnectionResponse, SendOtpResponse, MaintenanceData, TagVoucherResponse,
 * VoucherListResponse and PendingPaymentIdsData, and they ask the view to refresh, switch account,
 * or show takeovers, carousels and data-usage alerts. Failure callbacks carry a Throwable, a title
 * or an ApiResultTracker.ErrorType, and the view decides how to present it.
 */
package ph.com.talribex.globeathome.landing.fragment;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import ph.com.talribex.globeathome.custom.view.GenericCarouselItemView;
import ph.com.talribex.globeathome.dao.model.PromoData;
import ph.com.talribex.globeathome.helper.AccountDetailsHelper;
import ph.com.talribex.globeathome.http.model.ProvisionResponse;
import ph.com.talribex.globeathome.http.model.ReconnectionResponse;
import ph.com.talribex.globeathome.http.model.SendOtpResponse;
import ph.com.talribex.globeathome.http.model.paymentgateway.PendingPaymentIdsData;
import ph.com.talribex.globeathome.http.model.upgradegetagift.VoucherListResponse;
import ph.com.talribex.globeathome.http.model.voucher.TagVoucherResponse;
import ph.com.talribex.globeathome.landing.util.ApiResultTracker;
import ph.com.talribex.globeathome.maintenance.MaintenanceData;

public interface LandingView extends MvpView {
    void onUpdateNotifInboxBell(boolean flag);

    /**
     * The PIN flag and the call result arrive separately, so the view can tell a failed check
     * apart from a successful one that reports no PIN.
     */
    void setHasPin(boolean hasPin, boolean isCallSuccessful);

    void onFailGetFree10GB(Throwable throwable);

    void onSuccessGetFree10GB(ProvisionResponse provisionResponse);

    void onFailReconnect(Throwable throwable);

    void onSuccessReconnect(ReconnectionResponse reconnectionResponse);

    void onShowGetMoreDataPageWithMyOffers();

    void onClearMyOffersExtras();

    void loadUserDetails(boolean shouldRefreshDashboardCard);

    void onFailSendOtp(Throwable throwable);

    void onSuccessSendOtp(SendOtpResponse sendOtpResponse);

    void onMaxAttempt(Throwable throwable);

    /**
     * Carries the dialog title, the AccountDetailsHelper for the account to switch to, and a third
     * string that the view gets as is.
     */
    void onShowSwitchAccntConfirmationDialog(String title, AccountDetailsHelper accountDetailsHelper, String emptyString);

    void onSwitchAccountAndRefreshPage(String accountNumber);

    void onRefreshPage();

    void onSuccessMaintenanceCheck(MaintenanceData maintenanceData, String title);

    void onFailMaintenanceCheck(String title);

    void dismissProgressDialog();

    void showDiorSuccessActivity(TagVoucherResponse tagVoucherResponse);

    void showHappyHeartsDiorActivity(TagVoucherResponse tagVoucherResponse, PromoData promoData);

    void showUpgradeGetAGiftActivity(VoucherListResponse voucherListResponse);

    /**
     * Overload of the one-argument form; indexString is passed as a String, and the view must
     * parse it itself.
     */
    void showUpgradeGetAGiftActivity(VoucherListResponse voucherListResponse, boolean shouldOpenVoucherDetail, String indexString);

    /**
     * usage and quota each come with their own unit string, so they may be in different units and
     * must be converted before they are compared.
     */
    void onDataUsageAlertConsumed(double usage, String usageUom, double quota, String quotaUom, String planType, boolean maxDepletionPercentage);

    void onDataUsageAlertRemaining(double value, String uom, String planType);

    void showSuccessPendingGCash(PendingPaymentIdsData pendingPaymentIdsData);

    void showFailPendingGCash(PendingPaymentIdsData pendingPaymentIdsData);

    void dismissFunshine();

    void onRefreshDone();

    void onPDTakeoverShow();

    void onShow5GPage();

    void displayCampaignTakeover();

    void displayGradTakeover();

    /**
     * cmsPosition picks the CMS item; the carousel dismiss alert also receives that item's
     * GenericCarouselItemView.
     */
    void displayCMSTakeover(int cmsPosition);

    void displayCampaignCarousel();

    void displayGradCarousel();

    void displayCMSCarousel();

    void displayCampaignCarouselDismissAlert();

    void displayCMSCarouselDismissAlert(int cmsPosition, GenericCarouselItemView cmsCarouselView);


    /**
     * Takes the error type, a flag marking switch-account failures, and the title and message to
     * display.
     */
    void displayRefreshError(ApiResultTracker.ErrorType type, boolean isSwitchAccountFailure, String title, String message);

    void onShowOnDemandNotif();
}

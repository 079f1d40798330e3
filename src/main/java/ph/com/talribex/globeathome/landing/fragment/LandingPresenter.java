/*
 * Runs the landing screen's data refresh as an MVP presenter and serves its on-demand actions.
 * startRefreshData chooses a path by account type (a silent or full OTP verification for prepaid
 * users, a landline migration check for postpaid users, or a plain account-details fetch). It then
 * starts many independent Rx requests whose results go into DAOs and shared preferences. Each
 * tracked request reports a status under a string key to the shared ApiResultTracker and then
 * calls checkApiDone, which ends the refresh once the tracker reports every call done. attachView
 * must run first because it creates the CompositeDisposable that holds the subscriptions;
 * detachView disposes it.
 */
package ph.com.talribex.globeathome.landing.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.raizlabs.android.dbflow.config.FlowManager;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import okhttp3.ResponseBody;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.analytics.AnalyticsStrategy;
import ph.com.talribex.globeathome.analytics.Free10GBAnalytics;
import ph.com.talribex.globeathome.analytics.GoogleAnalyticsForFirebase;
import ph.com.talribex.globeathome.analytics.InfoPointStatus;
import ph.com.talribex.globeathome.analytics.PostAnalyticsManager;
import ph.com.talribex.globeathome.analytics.enums.ActionEvent;
import ph.com.talribex.globeathome.analytics.enums.EventCategory;
import ph.com.talribex.globeathome.androidcipher.cipher.CipherAlgorithm;
import ph.com.talribex.globeathome.androidcipher.cipher.decrypt.AndroidCipherDecrypt;
import ph.com.talribex.globeathome.androidcipher.factory.AndroidCipherFactory;
import ph.com.talribex.globeathome.atlas.longlat.AccountStatusRequest;
import ph.com.talribex.globeathome.base.GlobeAtHomeBasePreferences;
import ph.com.talribex.globeathome.campaign.cms.model.state.CampaignState;
import ph.com.talribex.globeathome.campaign.cms.model.state.CampaignStateData;
import ph.com.talribex.globeathome.campaign.cms.pref.CampaignSharedPref;
import ph.com.talribex.globeathome.campaign.cms.pref.CampaignStateSharedPref;
import ph.com.talribex.globeathome.campaign.graduation.strategy.GraduationCampaignStrategy;
import ph.com.talribex.globeathome.campaign.strategy.CampaignStrategy;
import ph.com.talribex.globeathome.constants.AnalyticsModemType;
import ph.com.talribex.globeathome.constants.ErrorCode;
import ph.com.talribex.globeathome.custom.view.AppPenetrationCarousel;
import ph.com.talribex.globeathome.custom.view.dialogs.CustomErrorDialog;
import ph.com.talribex.globeathome.custom.view.dialogs.featuredPromo.CmsablePromoDateImpl;
import ph.com.talribex.globeathome.custom.view.dialogs.featuredPromo.FeaturedPrepaidPromoImpl;
import ph.com.talribex.globeathome.custom.view.dialogs.featuredPromo.FeaturedPromo;
import ph.com.talribex.globeathome.custom.view.dialogs.featuredPromo.FeaturedPromos;
import ph.com.talribex.globeathome.dao.AccountDao;
import ph.com.talribex.globeathome.dao.AccountDetailsDao;
import ph.com.talribex.globeathome.dao.BalanceDao;
import ph.com.talribex.globeathome.dao.ContentDao;
import ph.com.talribex.globeathome.dao.DataUsageDao;
import ph.com.talribex.globeathome.dao.GCashPendingPaymentIdsDao;
import ph.com.talribex.globeathome.dao.GCashPendingPaymentIdsDataDao;
import ph.com.talribex.globeathome.dao.GCashPromoPaymentIdsDao;
import ph.com.talribex.globeathome.dao.PaymentDetailsDao;
import ph.com.talribex.globeathome.dao.PaymentGatewayPaymentIdsDao;
import ph.com.talribex.globeathome.dao.PendingOrderQueueDao;
import ph.com.talribex.globeathome.dao.PendingProcessDao;
import ph.com.talribex.globeathome.dao.PrepaidKycAccountDetailsDao;
import ph.com.talribex.globeathome.dao.PrepaidSimExpiryDao;
import ph.com.talribex.globeathome.dao.PromoDateDao;
import ph.com.talribex.globeathome.dao.PromoDetailsDao;
import ph.com.talribex.globeathome.dao.PurchasedDeviceDao;
import ph.com.talribex.globeathome.dao.ReceiveNotificationsDao;
import ph.com.talribex.globeathome.dao.ServiceInfoDao;
import ph.com.talribex.globeathome.dao.SubscriptionsDao;
import ph.com.talribex.globeathome.dao.SurveyResponseDao;
import ph.com.talribex.globeathome.dao.TechWorkOrderDao;
import ph.com.talribex.globeathome.dao.WebLinksDao;
import ph.com.talribex.globeathome.dao.WorkOrderDao;
import ph.com.talribex.globeathome.dao.migration.migration.NewLandlineNumberMigration;
import ph.com.talribex.globeathome.dao.model.Account;
import ph.com.talribex.globeathome.dao.model.PromoData;
import ph.com.talribex.globeathome.dao.model.WorkOrder;
import ph.com.talribex.globeathome.dior.helper.DiorUtil;
import ph.com.talribex.globeathome.goyard.GoyardManager;
import ph.com.talribex.globeathome.helpandsupport.helphub.model.DynamicDeviceHubModel;
import ph.com.talribex.globeathome.helper.AccountDetailsHelper;
import ph.com.talribex.globeathome.http.AccessTokenApiService;
import ph.com.talribex.globeathome.http.AccountApiService;
import ph.com.talribex.globeathome.http.AccountPinVerificationService;
import ph.com.talribex.globeathome.http.AssetsService;
import ph.com.talribex.globeathome.http.CampaignService;
import ph.com.talribex.globeathome.http.CmsablePromoDateApiService;
import ph.com.talribex.globeathome.http.PaymentGatewayApiService;
import ph.com.talribex.globeathome.http.PrepaidSimExpiryService;
import ph.com.talribex.globeathome.http.PromotionsApiService;
import ph.com.talribex.globeathome.http.ReceiveNotificationApiService;
import ph.com.talribex.globeathome.http.RegisterApiService;
import ph.com.talribex.globeathome.http.RegisterDeviceApiService;
import ph.com.talribex.globeathome.http.RewardsApiService;
import ph.com.talribex.globeathome.http.SecretKeyApiService;
import ph.com.talribex.globeathome.http.TechTrackerApiService;
import ph.com.talribex.globeathome.http.VerifyApiService;
import ph.com.talribex.globeathome.http.VoucherApiService;
import ph.com.talribex.globeathome.http.model.AccessTokenResponse;
import ph.com.talribex.globeathome.http.model.AccountDetailsData;
import ph.com.talribex.globeathome.http.model.AccountDetailsResponse;
import ph.com.talribex.globeathome.http.model.Analytics;
import ph.com.talribex.globeathome.http.model.AssetsResponse;
import ph.com.talribex.globeathome.http.model.AuthRefreshReponse;
import ph.com.talribex.globeathome.http.model.BalanceResponse;
import ph.com.talribex.globeathome.http.model.BaseResponse;
import ph.com.talribex.globeathome.http.model.ContentResponse;
import ph.com.talribex.globeathome.http.model.DataUsageResponse;
import ph.com.talribex.globeathome.http.model.NotificationsInbox;
import ph.com.talribex.globeathome.http.model.PaymentDetailsResponse;
import ph.com.talribex.globeathome.http.model.PendingOrderQueueResponse;
import ph.com.talribex.globeathome.http.model.PendingProcessRequest;
import ph.com.talribex.globeathome.http.model.PendingProcessResponse;
import ph.com.talribex.globeathome.http.model.PendingRequest;
import ph.com.talribex.globeathome.http.model.PrepaidSimExpiryResponse;
import ph.com.talribex.globeathome.http.model.ProfileStatusResponse;
import ph.com.talribex.globeathome.http.model.PromoDetailsResponse;
import ph.com.talribex.globeathome.http.model.ProvisionResponse;
import ph.com.talribex.globeathome.http.model.PurchasedDeviceResponse;
import ph.com.talribex.globeathome.http.model.ReceiveNotificationData;
import ph.com.talribex.globeathome.http.model.ReceiveNotificationResponse;
import ph.com.talribex.globeathome.http.model.ReconnectionResponse;
import ph.com.talribex.globeathome.http.model.Response;
import ph.com.talribex.globeathome.http.model.SecretKeyResponse;
import ph.com.talribex.globeathome.http.model.SendOtpResponse;
import ph.com.talribex.globeathome.http.model.ServiceInfoData;
import ph.com.talribex.globeathome.http.model.ServiceInfoRequest;
import ph.com.talribex.globeathome.http.model.ServiceInfoResponse;
import ph.com.talribex.globeathome.http.model.SubscriptionsResponse;
import ph.com.talribex.globeathome.http.model.SurveyData;
import ph.com.talribex.globeathome.http.model.SurveyRequest;
import ph.com.talribex.globeathome.http.model.SurveyResponse;
import ph.com.talribex.globeathome.http.model.TechDetailData;
import ph.com.talribex.globeathome.http.model.VerifyOtpData;
import ph.com.talribex.globeathome.http.model.VerifyOtpResponse;
import ph.com.talribex.globeathome.http.model.WebLinksResponse;
import ph.com.talribex.globeathome.http.model.campaign.list.CampaignData;
import ph.com.talribex.globeathome.http.model.campaign.list.CampaignPage;
import ph.com.talribex.globeathome.http.model.campaign.list.CampaignResponse;
import ph.com.talribex.globeathome.http.model.campaign.state.CampaignStateResponse;
import ph.com.talribex.globeathome.http.model.campaign.state.CampaignStateResult;
import ph.com.talribex.globeathome.http.model.installtracker.Results;
import ph.com.talribex.globeathome.http.model.installtracker.WorkOrderResponse;
import ph.com.talribex.globeathome.http.model.paymentgateway.PaymentGatewayDeleteIdsResponse;
import ph.com.talribex.globeathome.http.model.paymentgateway.PaymentGatewayDeletePaymentIdsRequest;
import ph.com.talribex.globeathome.http.model.paymentgateway.PaymentGatewayErrorMessageResponse;
import ph.com.talribex.globeathome.http.model.paymentgateway.PendingPaymentId;
import ph.com.talribex.globeathome.http.model.paymentgateway.PendingPaymentIdsData;
import ph.com.talribex.globeathome.http.model.rewards.RewardsPointsResponse;
import ph.com.talribex.globeathome.http.model.upgradegetagift.VoucherListResponse;
import ph.com.talribex.globeathome.http.model.voucher.TagVoucherResponse;
import ph.com.talribex.globeathome.http.util.AccessTokenPrefs;
import ph.com.talribex.globeathome.http.util.ResponseUtil;
import ph.com.talribex.globeathome.kyc.repository.model.KycDetails;
import ph.com.talribex.globeathome.kyc.repository.model.KycDetailsResponse;
import ph.com.talribex.globeathome.kyc.repository.model.KycModel;
import ph.com.talribex.globeathome.kyc.repository.model.KycModel_Table;
import ph.com.talribex.globeathome.kyc.service.KycService;
import ph.com.talribex.globeathome.landing.myoffer.MyOffersManager;
import ph.com.talribex.globeathome.landing.repo.BBAppRepository;
import ph.com.talribex.globeathome.landing.repo.Repository;
import ph.com.talribex.globeathome.landing.util.ApiResultTracker;
import ph.com.talribex.globeathome.login.pin.kotlin.PinCodeApiService;
import ph.com.talribex.globeathome.maintenance.MaintenanceResponse;
import ph.com.talribex.globeathome.notificationsinbox.NotificationInboxHelper;
import ph.com.talribex.globeathome.prefs.AssetSharedPrefs;
import ph.com.talribex.globeathome.prefs.CarouselItemSharedPrefs;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.prefs.PrepaidPromoSharedPref;
import ph.com.talribex.globeathome.prefs.PromoSharedPref;
import ph.com.talribex.globeathome.prefs.RewardsSharedPrefs;
import ph.com.talribex.globeathome.prefs.SettingsPrefs;
import ph.com.talribex.globeathome.prefs.TakeoverPageSharedPrefs;
import ph.com.talribex.globeathome.prefs.UserPrefs;
import ph.com.talribex.globeathome.prefs.VerifPrefs;
import ph.com.talribex.globeathome.utils.AndroidCipherUtils;
import ph.com.talribex.globeathome.utils.AppUtils;
import ph.com.talribex.globeathome.utils.CryptoUtils;
import ph.com.talribex.globeathome.utils.DateUtils;
import ph.com.talribex.globeathome.utils.TextUtils;
import ph.com.talribex.globeathome.utils.ValidationUtils;
import ph.com.talribex.globeathome.utils.kt.ErrorBodyUtils;

public class LandingPresenter
        implements MvpPresenter<LandingView>, ApiResultTracker.OnApiResultTrackerListener, FeaturedPrepaidPromoImpl.OnAutoShowFeaturedPromoListener, NotificationInboxHelper.OnShowSingleAccountNotificationInboxPageListener, NotificationInboxHelper.OnShowMultipleAccountsNotificationInboxPageListener, NotificationInboxHelper.OnShowNotificationInboxErrorListener, NotificationInboxHelper.OnUpdateNotifInboxBellListener {

    /**
     * Used for services, resources and preferences, and cast to
     * androidx.fragment.app.FragmentActivity when a featured promo dialog is built, so it must be
     * an activity for that path.
     */
    private Context context;
    /**
     * Only the two-argument constructor sets this; showMyOffersAndValidations and
     * showSwitchAccntConfirmationDialogAndValidations read it, so instances built with the
     * one-argument constructor leave it null.
     */
    private Repository repository;
    /**
     * Created in attachView and disposed in detachView, and shared with ApiResultTracker.start,
     * NotificationInboxHelper and the my-offers fetch so they stop together; in RxJava a disposed
     * CompositeDisposable immediately disposes anything added to it later.
     */
    private CompositeDisposable compositeDisposable;
    /**
     * The featured promo dialog currently held; showPrepaidPromoDialog builds a new one only when
     * this is null or no longer showing.
     */
    private FeaturedPromo featuredPromo;
    /**
     * Replaced with a fresh tracker at the start of each refresh. Callbacks read this field when
     * they run, not when they were subscribed, so a late callback reports to whichever tracker is
     * current at that moment; methods that update it assume startRefreshData has run at least
     * once.
     */
    private ApiResultTracker apiResultTracker;
    /**
     * Rebuilt on every updateNotifInboxBell call with this presenter as all four listeners.
     */
    private NotificationInboxHelper notificationInboxHelper;
    private CampaignStrategy campaignStrategy;
    public GraduationCampaignStrategy graduationCampaignStrategy;
    /**
     * Guards startRefreshData against starting a second refresh; cleared by checkApiDone when all
     * calls are done and by the OTP and refresh error paths, and cleared just before
     * onSilentOtpVerified restarts the refresh.
     */
    private boolean isRefreshingCache = false;
    /**
     * Set to true at the start of each refresh and flipped to false by checkApiDone the first time
     * it shows an error dialog.
     */
    private boolean dialogNotShown;
    private boolean isNoNetworkDialogVisible;
    /**
     * Single-flight flag for processPendingRequests; set before the request and cleared in both
     * its success and error handlers.
     */
    private boolean isRunning = false;

    /**
     * Set in attachView; most handlers call it without a null check, so callbacks must not arrive
     * before attachView.
     */
    private LandingView view;

    /**
     * Leaves repository null; see the repository field for the methods that need it.
     */
    public LandingPresenter(Context context) {
        this.context = context;
    }

    public LandingPresenter(Context context, Repository repository) {
        this.context = context;
        this.repository = repository;
    }

    /**
     * Factory used to get a presenter backed by BBAppRepository for the given context.
     */
    public static LandingPresenter createInstance(Context context) {
        BBAppRepository repository = new BBAppRepository(context);
        return new LandingPresenter(context, repository);
    }

    /**
     * Opens the success screen only when the response holds at least one voucher; any exception,
     * including one thrown by the view, is caught and logged here so it never reaches the Rx error
     * callback.
     */
    private void onDiorVouchersSuccess(TagVoucherResponse tagVouchersResponse) {
        try {
            if (tagVouchersResponse != null) {
                if (tagVouchersResponse.getVouchers() != null && tagVouchersResponse.getVouchers().size() != 0) {
                    view.showDiorSuccessActivity(tagVouchersResponse);
                }
            }

        } catch (Exception e) {
            Log.e("printf", "error!! " + e.getMessage());
        }
    }

    /**
     * Handles a successful account-details response and then hands control to the listener, which
     * starts the next stage of the refresh. The status is rewritten before saving so the cache and
     * the profile-status check both see it, then the details are saved, the server time stored,
     * the profile-status request started, device eligibility stored, and cached service info
     * merged in before the "details" key is marked done.
     */
    private void onAccountDetailsSuccess(AccountApiService.OnGetAccountDetailsCompletedListener onGetAccountDetailsCompletedListener, AccountDetailsResponse accountDetailsResponse) throws Exception {
        Log.i("BBAPP", "Success account details. Saving account details...");

        AccountDetailsData accountDetailsData = accountDetailsResponse.getResults();
        // The three fields are compared ignoring case; for example source "bss", status "active"
        // and barring indicator "y" turn the saved status into "AUTOMATICALLY DISCONNECTED", while
        // a null in any field leaves the status as sent.
        if (accountDetailsData.getSource() != null && accountDetailsData.getSource().equalsIgnoreCase("BSS") && accountDetailsData.getStatus() != null && accountDetailsData.getStatus().equalsIgnoreCase("ACTIVE") && accountDetailsData.getBarringIndicator() != null && accountDetailsData.getBarringIndicator().equalsIgnoreCase("Y")) {
            accountDetailsResponse.getResults().setStatus("AUTOMATICALLY DISCONNECTED");
        }
        AccountDetailsDao.createAccountDetailsDaoInstance().saveAccountDetails(LoginStatePrefs.getCurrentUserId(), accountDetailsResponse.getResults());

        // Unlike the other success handlers this reads the meta date without a null check, so the
        // response must carry meta.
        LoginStatePrefs.setServerTime(LoginStatePrefs.getCurrentUserId(), accountDetailsResponse.getMeta().getDate());

        getAccountStatus(accountDetailsResponse.getResults());

        // Wrapped so that a missing asset or a malformed device entry only logs and does not stop
        // the service-info sync and the tracker update that follow.
        try {
            setDeviceEligible(accountDetailsResponse);
        } catch (Exception e) {
            Log.i("BBAPP", e.getLocalizedMessage());
        }


        Log.i("BBAPP", "Success account details. Overwrite service info...");
        // Runs after the first save; syncServiceInfo saves the same details again with any cached
        // service info attached, so the second save is the one that lasts.
        syncServiceInfo(accountDetailsResponse.getResults());
        apiResultTracker.updateApiResults("details", ApiResultTracker.ApiStatus.DONE);
        apiResultTracker.updateApiResults("details", ApiResultTracker.ApiStatus.DONE);
        checkApiDone(apiResultTracker);
        // The listener is null when getPrepaidApiServices starts this call; the refresh paths pass
        // one that starts the prepaid or postpaid services.
        if (onGetAccountDetailsCompletedListener != null) {
            onGetAccountDetailsCompletedListener.onGetAccountDetailsCompleted();
        }
    }

    /**
     * Handles a failed account-details request. The cached details of the current user are first
     * marked "ACTIVE", replacing any status written by an earlier success, and the server time is
     * taken from the error body's meta when present.
     */
    private void onAccountDetailsError(String customerId, AccountApiService.OnGetAccountDetailsCompletedListener onGetAccountDetailsCompletedListener, Throwable t) throws Exception {
        AccountDetailsData accountDetailsData = AccountDetailsDao.createAccountDetailsDaoInstance().getAccountDetails(LoginStatePrefs.getCurrentUserId());
        if (accountDetailsData != null) {
            accountDetailsData.setStatus("ACTIVE");
            AccountDetailsDao.createAccountDetailsDaoInstance().saveAccountDetails(LoginStatePrefs.getCurrentUserId(), accountDetailsData);
        }
        BaseResponse baseResponse = ResponseUtil.getBaseResponseFromThrowable(t);
        if (baseResponse != null && baseResponse.getMeta() != null) {
            LoginStatePrefs.setServerTime(customerId, baseResponse.getMeta().getDate());
        }

        // In the branch for error code 917 the tracker key and the listener are left untouched and
        // checkApiDone is not called, so no further refresh stage starts from this handler.
        if (baseResponse != null && baseResponse.getError() != null && baseResponse.getError().getCode() == 917) {
            LoginStatePrefs.setPD(LoginStatePrefs.getCurrentUserId());
            view.onPDTakeoverShow();
        } else {
            // May delete the account from the cache and switch or log out the current user before
            // the failure is recorded for the "details" key.
            onCheckRecycledHPWAccount(t, customerId);
            Log.e("BBAPP", "Failed account details. ");
            onHandleRequestOrNetworError("details", t);
            checkApiDone(apiResultTracker);
            // The listener still runs on failure, so the next stage of the refresh proceeds with
            // whatever details are cached.
            if (onGetAccountDetailsCompletedListener != null) {
                onGetAccountDetailsCompletedListener.onGetAccountDetailsCompleted();
            }
        }
    }

    /**
     * Clears the registration-redirect flag before each request; deletePrepaidUserFromCache can
     * set it again when the failure removes the last account. Work is subscribed on the
     * computation scheduler and both handlers run on the main thread.
     */
    public void getAccountDetails(String customerId, final AccountApiService.OnGetAccountDetailsCompletedListener
            onGetAccountDetailsCompletedListener) {
        LandingFragment.setShouldRedirectToRegistrationPage(false);
        AccountApiService accountApiService = AccountApiService.createAccountApiServiceInstance();
        compositeDisposable.add(accountApiService
                .getAccountDetails(context, customerId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        accountDetailsResponse -> {
                            onAccountDetailsSuccess(onGetAccountDetailsCompletedListener, accountDetailsResponse);
                        },
                        throwable -> {
                            onAccountDetailsError(customerId, onGetAccountDetailsCompletedListener, throwable);
                        }
                )
        );
    }

    /**
     * Returns true when nothing is cached for the customer or the incoming number differs ignoring
     * case; for example cached "WO-1" against incoming "wo-1" is not new, against "WO-2" it is. A
     * null incoming order with an existing cache counts as not new.
     */
    private boolean isNewWorkorder(String customerId, Results techWorkOrder) {
        Results techWorkOrderFromCache = TechWorkOrderDao.createTechWorkOrderDaoInstance().getTechWorkOrder(customerId);
        if (techWorkOrderFromCache == null || (techWorkOrder != null && !techWorkOrderFromCache.getWorkOrderNumber().equalsIgnoreCase(techWorkOrder.getWorkOrderNumber()))) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Stores only the number and status of the technician's order, with the last WorkOrder flag
     * set to false.
     */
    private void saveWorkOrderData(String customerId, TechDetailData techDetailData) {
        WorkOrder order = new WorkOrder(customerId, techDetailData.getWorkOrderNumber(),
                techDetailData.getWorkOrderStatus(), false);
        WorkOrderDao.createWorkOrderDaoInstance().saveWorkOrder(customerId, order);
    }

    /**
     * Account-details listener target on the migration path when no cached details exist; it
     * starts the postpaid services.
     */
    private void startPostpaidWithListener(final Account account) {
        getPostpaidApiServices(account);
    }

    /**
     * Reads the analytics manager's flag at the moment of the call, so the result reflects
     * whatever checkPendingProcess has done by then; a false flag marks the key REQUEST_ERROR,
     * which counts as a refresh error in checkApiDone.
     */
    private void isAnalyticsSuccessful() {
        boolean isSuccess = PostAnalyticsManager.INSTANCE.isSuccessful();
        apiResultTracker.updateApiResults("KEY_API_ANALYTICS", isSuccess ? ApiResultTracker.ApiStatus.DONE : ApiResultTracker.ApiStatus.REQUEST_ERROR);
        checkApiDone(apiResultTracker);

    }

    /**
     * Opens the get-more-data page only when all four checks pass, for example extras "My Offers",
     * equal account types and a stored account type of "PREPAID"; in every other case the view is
     * told to clear the extras so they are not acted on again.
     */
    public void showMyOffersAndValidations(boolean hasMyOffersExtras, String extras, String accountType, String prepaidAccountType) {
        if (hasMyOffersExtras
                && "My Offers".equals(extras)
                && accountType.equals(prepaidAccountType)
                && "PREPAID".equals(repository.getAccountSharedPref(accountType).getAccountType())) {
            if (view != null) {
                view.onShowGetMoreDataPageWithMyOffers();
            }
        } else {
            view.onClearMyOffersExtras();
        }
    }

    /**
     * Does nothing when there is no placeholder.
     */
    public void show5GPageAndValidations(boolean hasPlaceholder) {
        if (hasPlaceholder) {
            view.onShow5GPage();
        }
    }

    /**
     * The confirmation dialog shows only for CompositeDisposable different, non-empty selection when it is not
     * skipped; every other case refreshes the page. currentCustomerId must be non-null.
     */
    public void showSwitchAccntConfirmationDialogAndValidations(String currentCustomerId, String selectedCustomerId,
                                                                 AccountDetailsHelper accountDetailsHelper,
                                                                 boolean shouldSkipDialog) {
        if (!ValidationUtils.isEmpty(selectedCustomerId) && !currentCustomerId.equals(selectedCustomerId) && !shouldSkipDialog) {
            // The selected account is read from the repository only to pass its photo path to the
            // dialog.
            Account selectedAccount = repository.getAccountSharedPref(selectedCustomerId);
            view.onShowSwitchAccntConfirmationDialog(selectedAccount.getPhotoPath(), accountDetailsHelper, selectedCustomerId);
        } else {
            view.onRefreshPage();
        }
    }

    /**
     * Dropping the held dialog makes the null check in showPrepaidPromoDialog pass, so the next
     * eligible promo gets a fresh dialog.
     */
    @Override
    public void onAutoShowFeaturedPromo() {
        this.featuredPromo = null;
        showPrepaidFeaturedPromo();
    }

    /**
     * Reads the current account, and for a "PREPAID" account reads the promo codes not yet shown,
     * picks one code from them, and shows it on the main thread. Any other account type turns into
     * an error that is only logged. Because this is an Observable chain, an exception thrown by
     * the dialog step, including the one for an empty code, also reaches the logging error
     * callback.
     */
    public void showPrepaidFeaturedPromo() {
        compositeDisposable.add(
                getUsersAccount()
                        .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                        .flatMap(account -> {
                            if (account.getAccountType().equals("PREPAID")) {
                                return PromoDateDao.createDaoInstance().getAllHasNotYetShownPromoCodes();
                            }
                            return Observable.error(new Throwable("Feaured promo is only for PREPAID account!"));
                        })
                        .flatMap(ids -> fetchFeaturedPromoCode(ids))
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(
                                promoCode -> showPrepaidPromoDialog(promoCode),
                                throwable -> Log.e(LandingFragment.class.getSimpleName(), throwable.toString())
                        )
        );
    }

    /**
     * Context must be a androidx.fragment.app.FragmentActivity. A new dialog is made only when none is held or the held one is
     * closed, so at most one featured promo shows at a time.
     */
    private void showPrepaidPromoDialog(String promoCode) throws Exception {
        // An empty code comes from getFeaturedPromoCode when no id qualifies; throwing here routes
        // that case to the error callback in showPrepaidFeaturedPromo instead of showing a dialog.
        if (ValidationUtils.isEmpty(promoCode)) {
            throw new Exception("No featured PREPAID promo!");
        } else {
            if (featuredPromo == null || (featuredPromo != null && !featuredPromo.isShowing())) {
                featuredPromo = FeaturedPrepaidPromoImpl.newInstance(((androidx.fragment.app.FragmentActivity) context), promoCode);
                ((FeaturedPrepaidPromoImpl) featuredPromo).setOnAutoShowFeaturedPromoListener(this);
                featuredPromo.showFeaturedPromoAndValidations();
            }
        }
    }

    /**
     * Chooses one code from the ids not yet shown, looking only at the first two. With an empty
     * array the result is "". A first id other than the special featured promo constant is
     * returned as is. When the first id is that constant and its page count is 1 to 3 and its 24
     * hours have not passed, the second id is returned, for example {special, "B"} gives "B". When
     * its page count or time check fails, the first id is returned.
     */
    private Observable<String> getFeaturedPromoCode(String[] ids) {

        String promoCode = "";

        if (ids.length != 0) {

            String promoCodeFromPrefs = ids[0];
            // The preference is keyed by the first code, so the dismissal count and time read
            // below belong to that promo.
            PrepaidPromoSharedPref prepaidPromoSharedPref = new PrepaidPromoSharedPref(promoCodeFromPrefs);

            // A still-valid DLIFE_VIU promo yields to the next promo code; alone it yields none
            if (FeaturedPromos.DLIFE_VIU.getFeaturedPromo().equals(promoCodeFromPrefs)
                    && isDLifeViuPromoAndPageValid(prepaidPromoSharedPref)
                    && !isDLifeViuPromoTimePassed24HrLimit(prepaidPromoSharedPref)
                    && ids.length >= 2) {
                promoCode = ids[1];
            } else if (!FeaturedPromos.DLIFE_VIU.getFeaturedPromo().equals(promoCodeFromPrefs)
                    || !isDLifeViuPromoAndPageValid(prepaidPromoSharedPref)
                    || isDLifeViuPromoTimePassed24HrLimit(prepaidPromoSharedPref)
                    || ids.length != 1) {
                promoCode = promoCodeFromPrefs;
            }
        }

        // The empty string is a valid emission here; showPrepaidPromoDialog is the step that
        // rejects it.
        return Observable.just(promoCode);
    }

    /**
     * The bounds are inclusive: dismissal counts 1, 2 and 3 are valid, while 0 and 4 are not.
     */
    private boolean isDLifeViuPromoAndPageValid(PromoSharedPref prepaidPromoSharedPref) {
        int viuPageNum = prepaidPromoSharedPref.getCurrentDismissalCount();
        return viuPageNum >= 1 && viuPageNum <= 3;
    }

    /**
     * Compares the device's current local time with the stored dismissal time plus 24 hours; being
     * exactly at that moment counts as not passed because isAfter is strict.
     */
    private boolean isDLifeViuPromoTimePassed24HrLimit(PromoSharedPref prepaidPromoSharedPref) {
        org.threeten.bp.LocalDateTime viuDateTime = prepaidPromoSharedPref.getDismissalLocalDateTimePlus24Hours();
        return org.threeten.bp.LocalDateTime.now().isAfter(viuDateTime);
    }

    /**
     * Delegates with the default voucher type string.
     */
    public void getDiorVouchers(final Context context, final int flowType) {
        getDiorVouchers(context, flowType, "DIOR_2019");

    }

    /**
     * The flow type is sent as a string and only the listed fields are requested; failures are
     * only logged and no tracker key is touched, so this call never holds up a refresh.
     */
    public void getDiorVouchers(final Context context, final int flowType,
                                final String voucherType) {
        compositeDisposable.add(
                AccountApiService.createAccountApiServiceInstance()
                        .getTagVouchers(
                                context,
                                LoginStatePrefs.getCurrentUserId(),
                                String.valueOf(flowType),
                                voucherType, "id,name,content,expiration_date")
                        .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(
                                tagVouchersResponse -> {
                                    onDiorVouchersSuccess(tagVouchersResponse);
                                },
                                throwable -> {
                                    Log.e("printf", "error!! " + throwable.getMessage());
                                }
                        )
        );
    }

    /**
     * Returns early when attachView has not yet created the disposable container. The gift screen
     * opens only for a non-empty voucher list; a failure reaches the view only when
     * shouldShowErrorPage is true.
     */
    public void getAtlasRewardsVoucherList(final boolean showGetAGift,
                                           final boolean shouldShowErrorPage,
                                           final String customerId) {
        if (compositeDisposable == null) {
            return;
        }

        compositeDisposable.add(VoucherApiService.createServiceInstance()
                .getVoucherListV4(context, customerId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(response -> onUpgradeVoucherListSuccess(showGetAGift, customerId, response),
                        throwable -> onVoucherListError(shouldShowErrorPage, throwable))
        );

    }

    private void onVoucherListError(boolean shouldShowErrorPage, Throwable throwable)
            throws Exception {
        // A failure reuses the reconnect failure screen, and it is shown only when the caller
        // asked for an error page.
        if (shouldShowErrorPage) {
            view.onFailReconnect(throwable);
        }
        Log.i("BBAPP", "Failed to access voucher list" + throwable.toString());
    }

    /**
     * Each null check guards the next call, so a null response, a null list or an empty list all
     * end without touching the view.
     */
    private void onUpgradeVoucherListSuccess(boolean showGetAGift, String customerId, VoucherListResponse voucherListResponse)
            throws Exception {
        if (voucherListResponse != null) {
            if (voucherListResponse.getVoucher() != null) {
                if (voucherListResponse.getVoucher().size() != 0)
                    view.showUpgradeGetAGiftActivity(voucherListResponse, showGetAGift, customerId);
            }
        }
    }

    /**
     * Same guard as getAtlasRewardsVoucherList; failures are only logged.
     */
    public void getUpgradeGetAGiftVoucherList(String customerId) {
        if (compositeDisposable == null) {
            return;
        }

        compositeDisposable.add(VoucherApiService.createServiceInstance()
                .getVoucherList(context, customerId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        this::onUpgradeVoucherListLoaded,
                        throwable -> Log.i("BBAPP", "Failed to access voucher list" + throwable.toString())
                ));
    }

    private void onUpgradeVoucherListLoaded(VoucherListResponse voucherListResponse) throws Exception {
        if (voucherListResponse != null) {
            if (voucherListResponse.getVoucher() != null) {
                if (voucherListResponse.getVoucher().size() != 0)
                    view.showUpgradeGetAGiftActivity(voucherListResponse);
            }
        }
    }

    private Observable<String> fetchFeaturedPromoCode(String[] ids) throws Exception {
        return getFeaturedPromoCode(ids);
    }

    /**
     * Asset requests run on the io scheduler and report under "KEY_API_ASSETS".
     */
    private void getAsset(String customerId) {
        AssetsService assetService = AssetsService.getInstance();
        compositeDisposable.add(assetService
                .getAssetResponse(
                        context,
                        customerId
                )
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        assetsResponse -> {
                            onAssetsSuccess(customerId, assetsResponse);
                        },
                        throwable -> {
                            onAssetsError(customerId, throwable);
                        }));
    }

    /**
     * The results are sorted in place by sequence number, highest first, before being stored; for
     * example sequence numbers 1, 3, 2 are stored as 3, 2, 1. Any exception inside the try, such
     * as null results, is only logged, and the key is still marked done.
     */
    private void onAssetsSuccess(String customerId, AssetsResponse assetsResponse) throws Exception {
        if (assetsResponse.getMeta() != null) {
            LoginStatePrefs.setServerTime(customerId, assetsResponse.getMeta().getDate());
        }

        try {
            AssetSharedPrefs assetPrefs = new AssetSharedPrefs(context);

            if (!assetsResponse.getResults().isEmpty()) {
                Collections.sort(assetsResponse.getResults(), (o1, o2) -> {
                    return Integer.compare(o2.getSequenceNum(), o1.getSequenceNum());
                });
            }

            assetPrefs.set(assetsResponse);
        } catch (Exception e) {
            Log.e("BBAPP", e.toString());
        }

        apiResultTracker.updateApiResults("KEY_API_ASSETS", ApiResultTracker.ApiStatus.DONE);
        checkApiDone(apiResultTracker);
    }

    /**
     * Errors are recorded as network or request errors, so a failed asset fetch can raise the
     * refresh error dialog.
     */
    private void onAssetsError(String customerId, Throwable throwable) throws Exception {
        BaseResponse baseResponse = ResponseUtil.getBaseResponseFromThrowable(throwable);
        if (baseResponse != null && baseResponse.getMeta() != null) {
            LoginStatePrefs.setServerTime(customerId, baseResponse.getMeta().getDate());
        }
        onHandleRequestOrNetworError("KEY_API_ASSETS", throwable);
        checkApiDone(apiResultTracker);
        Log.e("BBAPP", throwable.toString());
    }

    /**
     * Subscriptions report under "subscriptions"; getPrepaidApiServices only requests them when
     * SettingsPrefs.gotSubscription() is true.
     */
    public void getSubscriptions(String customerId) {
        AccountApiService accountApiService = AccountApiService.createAccountApiServiceInstance();
        compositeDisposable.add(accountApiService
                .getSubscriptions(
                        context,
                        customerId
                )
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        subscriptionsResponse -> {
                            onSubscriptionsSuccess(customerId, subscriptionsResponse);
                        },
                        throwable -> {
                            onSubscriptionsError(customerId, throwable);
                        }
                ));
    }

    /**
     * Closes the "subscriptions" key without a request; used when the settings say no subscription
     * call is needed.
     */
    public void doneSubscriptions() {
        apiResultTracker.updateApiResults("subscriptions", ApiResultTracker.ApiStatus.DONE);
        checkApiDone(apiResultTracker);
    }

    private void onSubscriptionsSuccess(String customerId, SubscriptionsResponse subscriptionsResponse) throws Exception {
        if (subscriptionsResponse.getMeta() != null) {
            LoginStatePrefs.setServerTime(customerId, subscriptionsResponse.getMeta().getDate());
        }
        // The server time is stored under the customerId argument, but the subscriptions are saved
        // under the current user id.
        SubscriptionsDao.createSubscriptionsDaoInstance().saveSubscriptions(LoginStatePrefs.getCurrentUserId(), subscriptionsResponse);
        apiResultTracker.updateApiResults("subscriptions", ApiResultTracker.ApiStatus.DONE);
        checkApiDone(apiResultTracker);
    }

    /**
     * Failures are recorded as DONE, not as an error, so subscriptions never cause a refresh error
     * dialog.
     */
    private void onSubscriptionsError(String customerId, Throwable throwable) throws Exception {
        BaseResponse baseResponse = ResponseUtil.getBaseResponseFromThrowable(throwable);
        if (baseResponse != null && baseResponse.getMeta() != null) {
            LoginStatePrefs.setServerTime(customerId, baseResponse.getMeta().getDate());
        }
        apiResultTracker.updateApiResults("subscriptions", ApiResultTracker.ApiStatus.DONE);
        checkApiDone(apiResultTracker);
    }

    /**
     * Contents are saved under the customerId argument and reported under
     * "key_api_postpaid_contents".
     */
    private void onContentsSuccess(String customerId, ContentResponse contentResponse) throws Exception {
        if (contentResponse.getMeta() != null) {
            LoginStatePrefs.setServerTime(customerId, contentResponse.getMeta().getDate());
        }

        ContentDao.createContentsDaoInstance().savePostpaidContent(customerId, contentResponse.getResults());
        apiResultTracker.updateApiResults("key_api_postpaid_contents", ApiResultTracker.ApiStatus.DONE);
        checkApiDone(apiResultTracker);
    }

    public void getContents(String customerId) {
        AccountApiService accountApiService = AccountApiService.createAccountApiServiceInstance();
        compositeDisposable.add(accountApiService
                .getPostpaidContents(
                        context,
                        customerId
                )
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        contentResponse -> {
                            onContentsSuccess(customerId, contentResponse);
                        },
                        throwable -> {
                            onContentsError(throwable);
                        }
                ));
    }

    /**
     * Unlike subscriptions, a contents failure is recorded as an error.
     */
    private void onContentsError(Throwable throwable) throws Exception {
        onHandleRequestOrNetworError("key_api_postpaid_contents", throwable);
        checkApiDone(apiResultTracker);
    }

    public void getDataUsage(String customerId) {
        AccountApiService accountApiService = AccountApiService.createAccountApiServiceInstance();
        compositeDisposable.add(accountApiService
                .getDataUsage(
                        context,
                        customerId
                )
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        dataUsageResponse -> {
                            onDataUsageSuccess(customerId, dataUsageResponse);
                        },
                        throwable -> {
                            onDataUsageError(customerId, throwable);
                        }
                ));
    }

    /**
     * Reads the meta date without a null check. For a "PREPAID" account both stored expiries are
     * cleared before getSKUExpiry recomputes them from the returned promos, so expiries from an
     * older response do not stay.
     */
    private void onDataUsageSuccess(String customerId, DataUsageResponse dataUsageResposne) throws Exception {
        LoginStatePrefs.setServerTime(customerId, dataUsageResposne.getMeta().getDate());

        DataUsageDao.createDataUsageDaoInstance().saveDataUsageResult(LoginStatePrefs.getCurrentUserId(), dataUsageResposne.getResults());

        if (AccountDetailsHelper.createInstance(customerId).getAccountType().equals("PREPAID")) {
            GoyardManager.INSTANCE.setGoSurfExpiry(null);
            GoyardManager.INSTANCE.setHomeSurfExpiry(null);
            GoyardManager.INSTANCE.getSKUExpiry(dataUsageResposne.getResults().getPromos());

        }

        apiResultTracker.updateApiResults("data_usage", ApiResultTracker.ApiStatus.DONE);
        checkApiDone(apiResultTracker);
    }

    /**
     * Goes through initializeError so that suppressed or known custom error codes can close the
     * key without flagging an error.
     */
    private void onDataUsageError(String customerId, Throwable throwable) throws Exception {
        BaseResponse baseResponse = ResponseUtil.getBaseResponseFromThrowable(throwable);
        if (baseResponse != null && baseResponse.getMeta() != null) {
            LoginStatePrefs.setServerTime(customerId, baseResponse.getMeta().getDate());
        }

        initializeError(throwable, baseResponse, "data_usage");
        checkApiDone(apiResultTracker);
    }

    /**
     * The device id is sent with the customer id; results are reported under "payment_details".
     */
    public void getPaymentDetails(String customerId, String deviceId) {
        AccountApiService accountApiService = AccountApiService.createAccountApiServiceInstance();
        compositeDisposable.add(accountApiService
                .getPaymentDetails(
                        context,
                        customerId,
                        deviceId
                )
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        paymentDetailsResponse -> {
                            onPaymentDetailsSuccess(customerId, paymentDetailsResponse);
                        },
                        throwable -> {
                            onPaymentDetailsError(customerId, throwable);
                        }
                ));
    }

    private void onPaymentDetailsSuccess(String customerId, PaymentDetailsResponse paymentDetailsResponse) throws Exception {
        if (paymentDetailsResponse.getMeta() != null) {
            LoginStatePrefs.setServerTime(customerId, paymentDetailsResponse.getMeta().getDate());
        }

        PaymentDetailsDao.createPaymentDetailsDaoInstance().savePaymentDetails(customerId, paymentDetailsResponse.getPaymentDetailsData());
        apiResultTracker.updateApiResults("payment_details", ApiResultTracker.ApiStatus.DONE);
        checkApiDone(apiResultTracker);
    }

    private void onPaymentDetailsError(String customerId, Throwable throwable) throws Exception {
        // The cache is cleared first, so after a failure no stale payment details from an earlier
        // refresh remain.
        PaymentDetailsDao.createPaymentDetailsDaoInstance().clear(customerId);
        BaseResponse baseResponse = ResponseUtil.getBaseResponseFromThrowable(throwable);

        if (baseResponse != null && baseResponse.getMeta() != null) {
            LoginStatePrefs.setServerTime(customerId, baseResponse.getMeta().getDate());
        }
        initializeError(throwable, baseResponse, "payment_details");
        checkApiDone(apiResultTracker);
    }

    public void getPromoDetails(String customerId) {
        AccountApiService accountApiService = AccountApiService.createAccountApiServiceInstance();
        compositeDisposable.add(accountApiService
                .getPromoDetails(
                        context,
                        customerId
                )
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        promoDetailsResponse -> {
                            onPromoDetailsSuccess(customerId, promoDetailsResponse);
                        },
                        throwable -> {
                            onPromoDetailsError(customerId, throwable);
                        }
                ));
    }

    /**
     * Loads the bundled device-hub JSON asset and, for each listed model whose identifier is a key
     * in the response's device object, stores that device type's eligibility and has-requested
     * flags for the current user. The matched identifiers are joined with a trailing comma; for
     * example, if only "mesh" matches with is_eligible true and has_requested false, those two
     * flags are saved for its device type and the string "mesh," is stored. A matched entry
     * without either boolean field throws, which the caller catches.
     */
    private void setDeviceEligible(AccountDetailsResponse accountDetailsResponse) {
        DynamicDeviceHubModel.DataModel<DynamicDeviceHubModel.DeviceHubActionModel> deviceHubModel = new GsonBuilder().create()
                .fromJson(TextUtils.loadJSONFromAsset(context, "bolt_helphub_device_hub.json"), new TypeToken<DynamicDeviceHubModel.DataModel<DynamicDeviceHubModel.DeviceHubActionModel>>() {
                }.getType());

        StringBuilder devices = new StringBuilder();
        boolean isEligible = false;
        boolean hasRequested = false;
        List<Boolean> e;

        e = new ArrayList<>();
        if (accountDetailsResponse.getResults().getSource() != null) {
            if (accountDetailsResponse.getResults().getSource().equals("BSS")) {
            }

        }
        for (int i = 0; i < deviceHubModel.getData().size(); i++) {
            DynamicDeviceHubModel.DeviceDataModel dataModel = (DynamicDeviceHubModel.DeviceDataModel) deviceHubModel.getData().get(i);

            if (accountDetailsResponse.getResults().getBoltDevices() != null && accountDetailsResponse.getResults().getBoltDevices().has(dataModel.getIdentifier())) {
                JsonObject jo = accountDetailsResponse.getResults().getBoltDevices();
                if (jo.has(dataModel.getIdentifier())) {
                    JsonObject jsonDevice = jo.get(dataModel.getIdentifier()).getAsJsonObject();
                    isEligible = jsonDevice.get("is_eligible").getAsBoolean();
                    hasRequested = jsonDevice.get("has_requested").getAsBoolean();
                }
                e.add(isEligible);
                LoginStatePrefs.setIsDeviceReplacementEligible(LoginStatePrefs.getCurrentUserId(), dataModel.getDevice_type(), isEligible);
                LoginStatePrefs.setHasRequestedReplacement(LoginStatePrefs.getCurrentUserId(), dataModel.getDevice_type(), hasRequested);
                devices.append(dataModel.getIdentifier()).append(",");
            }
        }
        // Saved even when nothing matched, so an empty string replaces the previous list.
        LoginStatePrefs.setDeviceHubSubscription(LoginStatePrefs.getCurrentUserId(), devices.toString());
    }

    /**
     * The server time is only stored when meta is present, but the save reads the meta date
     * unconditionally, so a response without meta throws there.
     */
    private void onPromoDetailsSuccess(String customerId, PromoDetailsResponse promoDetailsResponse) throws Exception {
        if (promoDetailsResponse.getMeta() != null) {
            LoginStatePrefs.setServerTime(customerId, promoDetailsResponse.getMeta().getDate());
        }

        PromoDetailsDao.createPromoDetailsDaoInstance().savePromoDetails(customerId, promoDetailsResponse.getPromoDetail(), promoDetailsResponse.getMeta().getDate());
        apiResultTracker.updateApiResults("promo_details", ApiResultTracker.ApiStatus.DONE);
        checkApiDone(apiResultTracker);
    }

    private void onPromoDetailsError(String customerId, Throwable throwable) throws Exception {
        BaseResponse baseResponse = ResponseUtil.getBaseResponseFromThrowable(throwable);
        if (baseResponse != null && baseResponse.getMeta() != null) {
            LoginStatePrefs.setServerTime(customerId, baseResponse.getMeta().getDate());
        }
        onHandleRequestOrNetworError("promo_details", throwable);
        checkApiDone(apiResultTracker);
    }

    /**
     * Results are reported under "KEY_WEB_LINKS".
     */
    public void getWebLinks(final String customerId) {
        compositeDisposable.add(
                AccountApiService.createAccountApiServiceInstance()
                        .getWebLinks(
                                context,
                                customerId
                        )
                        .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(
                                webLinksResponse -> {
                                    onWebLinksSuccess(customerId, webLinksResponse);
                                },
                                throwable -> {
                                    onWebLinksError(throwable);
                                }
                        )
        );
    }

    private void onWebLinksSuccess(String customerId, WebLinksResponse webLinksResponse) throws Exception {
        WebLinksDao.createWebLinksDaoInstance().saveWebLinks(customerId, webLinksResponse);
        apiResultTracker.updateApiResults("KEY_WEB_LINKS", ApiResultTracker.ApiStatus.DONE);
        checkApiDone(apiResultTracker);
    }

    /**
     * A failure is recorded as DONE, so web links never raise the refresh error dialog.
     */
    private void onWebLinksError(Throwable throwable) throws Exception {
        apiResultTracker.updateApiResults("KEY_WEB_LINKS", ApiResultTracker.ApiStatus.DONE);
        checkApiDone(apiResultTracker);
    }

    /**
     * Campaign state requests run on the io scheduler and report under "KEY_API_CAMPAIGN_STATE".
     */
    private void getCampaignState(String customerId) {
        CampaignService campaignService = CampaignService.getInstance();
        compositeDisposable.add(campaignService
                .getCampaignStateResponse(
                        context,
                        customerId
                )
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        campaignStateResponse -> {
                            onCampaignStateSuccess(customerId, campaignStateResponse);
                        }
                        , throwable -> {
                            onCampaignStateError(customerId, throwable);
                        }
                ));
    }

    /**
     * Saves the state twice in two independent passes. The first copies each result into a
     * SurveyData entry, saves them as a SurveyResponse and syncs the joined flag; any exception
     * there is ignored. The second maps each result to a CampaignState key and stores the list in
     * CampaignStateSharedPref. The key is marked done whatever happens in either pass.
     */
    private void onCampaignStateSuccess(String customerId, CampaignStateResponse campaignStateResponse) throws Exception {
        if (campaignStateResponse.getMeta() != null) {
            LoginStatePrefs.setServerTime(customerId, campaignStateResponse.getMeta().getDate());
        }
        try {
            SurveyResponse surveyResponse = new SurveyResponse();
            List<SurveyData> surveyDatas = new ArrayList<>();

            for (CampaignStateResult r : campaignStateResponse.getResults()) {
                SurveyData surveyData = new SurveyData();
                surveyData.setJoined(r.isJoined());
                surveyData.setName(r.getName());
                surveyData.setProgressStatus(r.getProgressStatus());
                surveyData.setData(r.getData());
                surveyData.setHasUpdatedData(campaignStateResponse.getMeta().getDate(), r.getUpdated_at());
                surveyData.setUpdated_at(r.getUpdated_at());
                surveyDatas.add(surveyData);
            }
            surveyResponse.setResult(surveyDatas);
            surveyResponse.setMeta(campaignStateResponse.getMeta());
            SurveyResponseDao.createSurveyResponseDaoInstance().saveSurveyResponse(customerId, surveyResponse);
            ph.com.talribex.globeathome.http.model.CampaignData.Util.syncIsGradJoined();
        } catch (Exception e) {

        }

        CampaignStateSharedPref pref = new CampaignStateSharedPref(context);
        CampaignStateData campaignStateData = new CampaignStateData();
        try {
            for (CampaignStateResult stateResult : campaignStateResponse.getResults()) {
                Log.i(this.getClass().getSimpleName(), "STATUS :: " + stateResult.getProgressStatus() + " CODE :: " + stateResult.getName());

                if (stateResult.getProgressStatus().toUpperCase(Locale.getDefault()).contains("COMPLETED_SURVEY") ||
                        stateResult.getProgressStatus().toUpperCase(Locale.getDefault()).contains("SURVEY_COMPLETED")) {
                    campaignStateData.getCampaignStateList().add(new CampaignState(stateResult.getName(), "KEY_STATE_SURVEY_COMPLETED", stateResult.getData(), stateResult.isKYCDone()));
                } else if (stateResult.isJoined()) {
                    campaignStateData.getCampaignStateList().add(new CampaignState(stateResult.getName(), "KEY_STATE_JOINED", stateResult.getData(), stateResult.isKYCDone()));
                } else if (stateResult.getProgressStatus().toUpperCase(Locale.getDefault()).contains("DISMISS_CAROUSEL")) {
                    campaignStateData.getCampaignStateList().add(new CampaignState(stateResult.getName(), "KEY_STATE_DISMISSED", stateResult.getData(), stateResult.isKYCDone()));
                } else if (stateResult.getProgressStatus().toUpperCase(Locale.getDefault()).contains("DISMISS")) {
                    campaignStateData.getCampaignStateList().add(new CampaignState(stateResult.getName(), "KEY_STATE_DISMISSED_TAKEOVER", stateResult.getData(), stateResult.isKYCDone()));
                }
            }

            pref.set(campaignStateData);
        } catch (Exception e) {
            Log.e("BBAPP", e.toString());
            if (pref.get() == null) {
                pref.set(new CampaignStateData());
            }
        }

        apiResultTracker.updateApiResults("KEY_API_CAMPAIGN_STATE", ApiResultTracker.ApiStatus.DONE);
        checkApiDone(apiResultTracker);
    }

    private void onCampaignStateError(String customerId, Throwable throwable) throws Exception {
        BaseResponse baseResponse = ResponseUtil.getBaseResponseFromThrowable(throwable);
        if (baseResponse != null && baseResponse.getMeta() != null) {
            LoginStatePrefs.setServerTime(customerId, baseResponse.getMeta().getDate());
        }
        // Same rule as the success path: an existing stored state is kept and an empty one is
        // written only when none exists.
        CampaignStateSharedPref pref = new CampaignStateSharedPref(context);
        if (pref.get() == null) {
            pref.set(new CampaignStateData());
        }
        onHandleRequestOrNetworError("KEY_API_CAMPAIGN_STATE", throwable);
        checkApiDone(apiResultTracker);
    }

    /**
     * Posts a survey progress status for the current user. The returned Disposable is not added to
     * compositeDisposable, so the caller owns it and detachView does not cancel it. The email is
     * the nomination value, else the account email, else ""; the mobile number follows the same
     * order. Both stay "" when the details or their nominations are missing. Any exception while
     * building falls back to the same request with blank contact fields. The response and any
     * error are ignored.
     */
    public Disposable postStateForAnalytics(Context context, String progressStatus, String campaignType) {
        AccountDetailsData accountDetailsData = AccountDetailsDao.createAccountDetailsDaoInstance().getAccountDetails(LoginStatePrefs.getCurrentUserId());
        SurveyRequest surveyRequest = new SurveyRequest();
        String email = "";
        String mobile = "";
        try {
            if (accountDetailsData != null && accountDetailsData.getNominations() != null) {
                email = accountDetailsData.getNominations().getEmailNomination() != null ? accountDetailsData.getNominations().getEmailNomination().getValue() : accountDetailsData.getEmailAddress() != null ? accountDetailsData.getEmailAddress() : "";
                mobile = accountDetailsData.getNominations().getMobileNomination() != null ? accountDetailsData.getNominations().getMobileNomination().getValue() : accountDetailsData.getMobileNumber() != null ? accountDetailsData.getMobileNumber() : "";
            }
            surveyRequest.setCustomerIdentifier(LoginStatePrefs.getCurrentUserId());
            SurveyRequest.Survey survey = new SurveyRequest.Survey();
            survey.setMobileNumber(mobile);
            survey.setData(new ArrayList<>());
            survey.setEmailAddress(email);
            survey.setCampaignType(campaignType);
            survey.setProgressStatus(progressStatus);
            surveyRequest.setSurvey(survey);

        } catch (Exception e) {
            surveyRequest.setCustomerIdentifier(LoginStatePrefs.getCurrentUserId());
            SurveyRequest.Survey survey = new SurveyRequest.Survey();
            survey.setMobileNumber("");
            survey.setData(new ArrayList<>());
            survey.setEmailAddress("");
            survey.setCampaignType(campaignType);
            survey.setProgressStatus(progressStatus);
            survey.setCampaignType(campaignType);
            surveyRequest.setSurvey(survey);
        }

        return PromotionsApiService.createAccountApiServiceInstance()
                .postSurvey(
                        context,
                        surveyRequest
                )
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        surveyResponse -> {

                        }
                        , throwable -> {

                        });
    }


    /**
     * Observable.just evaluates its argument at once, so the database read happens on the calling
     * thread, not on the scheduler set later in the chain.
     */
    private Observable<Account> getUsersAccount() {
        return Observable.just(AccountDao.getUserById(LoginStatePrefs.getCurrentUserId()));
    }

    /**
     * The first argument is also passed to onSendOtpSuccess as the customer id for storing the
     * token and transaction id. No schedulers are set here, so the handlers run on whatever thread
     * the service emits on.
     */
    public void sendOtp(String type, boolean sendViaEmail, boolean sendViaMobile, String deviceId) {
        compositeDisposable.add(
                VerifyApiService.createVerifyApiServiceInstance()
                        .sendOtp(type, sendViaEmail, sendViaMobile, deviceId, false)
                        .subscribe(
                                sendOtpResponse -> {
                                    onSendOtpSuccess(type, sendOtpResponse);
                                },
                                throwable -> {
                                    onSendOtpError(throwable);
                                }
                        )
        );
    }

    /**
     * Stores the token from the send step, then verifies with it, an empty second string,
     * "MOBILE_NUMBER", the transaction hash, this device's id and the send step's reference id.
     * The hash is null when no OTP is stored for the current user.
     */
    private ObservableSource<VerifyOtpResponse> verifySilentOtp(String customerId, SendOtpResponse sendOtpResponse) throws Exception {
        LoginStatePrefs.setTempToken(customerId, sendOtpResponse.getResults().getToken());

        return VerifyApiService.createVerifyApiServiceInstance()
                .verifyOtp(
                        customerId,
                        sendOtpResponse.getResults().getToken(),
                        "",
                        "MOBILE_NUMBER",
                        generateTransactionHash(customerId),
                        AppUtils.getDeviceID(context),
                        sendOtpResponse.getResults().getReferenceId(),
                        false
                );
    }

    /**
     * The token is saved under both the given id and the current user id, so later reads under
     * either id find it.
     */
    private void onSendOtpSuccess(String customerId, SendOtpResponse sendOtpResponse) throws Exception {
        LoginStatePrefs.setTempToken(customerId, sendOtpResponse.getResults().getToken());
        LoginStatePrefs.setTempToken(LoginStatePrefs.getCurrentUserId(), sendOtpResponse.getResults().getToken());
        VerifPrefs.saveTransactionId(customerId, sendOtpResponse.getResults().getTransactionId());
        view.onSuccessSendOtp(sendOtpResponse);
    }

    /**
     * Hashes "customerId:transactionId:otp" with SHA-256 and the salt string resource; for example
     * id "123", transaction "tx9" and OTP "4567" hash the text "123:tx9:4567". The OTP and
     * transaction id are read for the current user while the first part comes from the argument.
     * Returns null when no OTP is stored or hashing throws.
     */
    private String generateTransactionHash(String customerId) {
        String otp = VerifPrefs.getOtp(LoginStatePrefs.getCurrentUserId());

        try {
            if (!ValidationUtils.isEmpty(otp)) {
                return CryptoUtils.encodeSha256(
                        context.getString(R.string.salt),
                        customerId + ":" +
                                VerifPrefs.getTransactionId(LoginStatePrefs.getCurrentUserId()) + ":" +
                                otp
                );
            }
        } catch (Exception e) {
            Log.e("BBAPP", e.toString());
        }

        return null;
    }

    /**
     * Stores the returned developer and client ids in encrypted form and resets the
     * register-device flag so registerDevice sends again. The verified flag is only raised, never
     * lowered. isRefreshingCache is cleared just before startRefreshData so its guard lets the
     * refresh start again; with the ids now stored, that refresh skips the silent OTP branch.
     */
    private void onSilentOtpVerified(String customerId, VerifyOtpResponse verifyOtpResponse) throws Exception {
        VerifyOtpData verifyOtpData = AndroidCipherUtils.encryptDeveloperIDandClientID(context, verifyOtpResponse.getResults().getDeveloperID(), verifyOtpResponse.getResults().getClientID());
        UserPrefs.setDevIdByCustomerID(customerId, verifyOtpData.getDeveloperID());
        UserPrefs.setClientIdByCustomerID(customerId, verifyOtpData.getClientID());
        UserPrefs.setDoneRegisterDevice(customerId, false);
        Account account = AccountDao.getUserById(LoginStatePrefs.getCurrentUserId());
        if (!account.isVerified()) account.setVerified(verifyOtpResponse.getResults().isVerified());
        account.save();

        if (verifyOtpResponse.getResults().isVerified()) VerifPrefs.clearVerifPrefs(customerId);
        isRefreshingCache = false;
        startRefreshData();
    }

    /**
     * Ends the refresh and shows a request error using the codes and message already in the
     * current tracker.
     */
    private void onSilentOtpError(Throwable throwable) throws Exception {
        isRefreshingCache = false;
        view.onRefreshDone();
        view.displayRefreshError(
                ApiResultTracker.ErrorType.REQUEST,
                false,
                apiResultTracker.getCustomErrorCodes(),
                apiResultTracker.getLastErrorMessage()
        );
    }

    /**
     * Used after the full OTP verification in startRefreshData. It stores the encrypted ids,
     * resets the register-device flag, marks the account security-verified and verified, then
     * starts only this subset of calls directly instead of getPrepaidApiServices. The refreshing
     * flag is cleared first, before any of them completes.
     */
    private void onRefreshOtpVerified(Account account, VerifyOtpResponse verifyOtpResponse) throws Exception {
        isRefreshingCache = false;
        VerifyOtpData verifyOtpData = AndroidCipherUtils.encryptDeveloperIDandClientID(context, verifyOtpResponse.getResults().getDeveloperID(), verifyOtpResponse.getResults().getClientID());
        UserPrefs.setDevIdByCustomerID(account.getAccountNum(), verifyOtpData.getDeveloperID());
        UserPrefs.setClientIdByCustomerID(account.getAccountNum(), verifyOtpData.getClientID());
        UserPrefs.setDoneRegisterDevice(account.getAccountNum(), false);
        account.setSecurityVerified(true);
        account.setVerified(true);
        account.save();
        getBalance(LoginStatePrefs.getCurrentUserId(), AppUtils.getDeviceID(context));
        getSubscriptions(LoginStatePrefs.getCurrentUserId());
        getDataUsage(LoginStatePrefs.getCurrentUserId());
        registerDevice(account, AnalyticsModemType.getAnalyticsModemType(VerifPrefs.getModemType(LoginStatePrefs.getCurrentUserId())));
        fetchBigBangDatesAndSetups();
        updateNotifInboxBell(LoginStatePrefs.getCurrentUserId(), true);
        if (verifyOtpResponse.getResults().isVerified())
            VerifPrefs.clearVerifPrefs(LoginStatePrefs.getCurrentUserId());
    }

    /**
     * The helper gets the current tracker and this presenter as its listener, so its results are
     * counted in the same refresh. An IllegalArgumentException from building or fetching is only
     * logged.
     */
    private void fetchBigBangDatesAndSetups() {

        try {
            CmsablePromoDateImpl bigbang = new CmsablePromoDateImpl(
                    CmsablePromoDateApiService.createServiceInstance(),
                    io.reactivex.schedulers.Schedulers.io(),
                    io.reactivex.android.schedulers.AndroidSchedulers.mainThread(),
                    PromoDateDao.createDaoInstance(),
                    LoginStatePrefs.getCurrentUserId(),
                    FeaturedPromos.BigBang.getFeaturedPromo(),
                    apiResultTracker,
                    LandingPresenter.this,
                    context
            );
            bigbang.fetchPromoDateAndSetups();
        } catch (IllegalArgumentException e) {

            Log.e(LandingPresenter.class.getSimpleName(), e.getMessage());
        }

    }

    /**
     * Error code 900 in the body means max attempts. A throwable that is not a retrofit2.HttpException, or a body
     * without a readable error, ends in onFailSendOtp.
     */
    private void onSendOtpError(Throwable throwable) throws Exception {
        try {
            String errBodyStr = ((retrofit2.HttpException) throwable).response().errorBody().string();
            Gson gson = new Gson();
            // A body with no error object throws on getCode, which the catch turns into
            // onFailSendOtp.
            BaseResponse errorBodyResponse = gson.fromJson(errBodyStr, BaseResponse.class);

            if (errorBodyResponse.getError().getCode() == 900) {
                view.onMaxAttempt(throwable);
            } else {
                view.onFailSendOtp(throwable);
            }
        } catch (Exception e) {
            view.onFailSendOtp(throwable);
        }
    }

    /**
     * Chains the send and verify steps so the verification starts only after the send succeeds; a
     * failure in either step ends in onSilentOtpError. The device id comes from the application
     * context.
     */
    public void sendSilentOtp(String customerId) {
        compositeDisposable.add(
                VerifyApiService.createVerifyApiServiceInstance()
                        .sendOtp(customerId, false, true, AppUtils.getDeviceID(context.getApplicationContext()), true)
                        .flatMap(sendOtpResponse1 -> this.verifySilentOtp(customerId, sendOtpResponse1))
                        .subscribe(
                                verifyOtpResponse -> {
                                    onSilentOtpVerified(customerId, verifyOtpResponse);
                                },
                                throwable -> {
                                    onSilentOtpError(throwable);
                                }
                        )
        );
    }

    /**
     * Balance requests report under "balance".
     */
    public void getBalance(String customerId, String deviceId) {
        compositeDisposable.add(
                AccountApiService.createAccountApiServiceInstance()
                        .getBalance(
                                context,
                                customerId,
                                deviceId
                        )
                        .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(
                                balanceResponse -> {
                                    onBalanceSuccess(balanceResponse);
                                },
                                throwable -> {
                                    onBalanceError(throwable);
                                }
                        )
        );
    }

    private void onBalanceSuccess(BalanceResponse balanceResponse) throws Exception {
        // Saved under the current user id, whatever customerId was passed to getBalance.
        BalanceDao.createBalanceDaoInstance().saveBalance(LoginStatePrefs.getCurrentUserId(), balanceResponse.getBalance());
        apiResultTracker.updateApiResults("balance", ApiResultTracker.ApiStatus.DONE);
        checkApiDone(apiResultTracker);
    }

    private void onBalanceError(Throwable throwable) throws Exception {
        onHandleRequestOrNetworError("balance", throwable);
        checkApiDone(apiResultTracker);
    }

    /**
     * No schedulers are set, so the view callbacks run on whatever thread the service emits on.
     */
    public void checkMaintenance(final String customerId) {
        compositeDisposable.add(AccountApiService.createAccountApiServiceInstance().checkFeatureMaintenance(context, customerId).subscribe(response -> {
                    onMaintenanceSuccess(customerId, response);
                },
                throwable -> {
                    onMaintenanceError(customerId, throwable);
                })
        );
    }

    private void onMaintenanceSuccess(String customerId, MaintenanceResponse maintenanceResponse)
            throws Exception {
        view.onSuccessMaintenanceCheck(maintenanceResponse.getMaintenanceData(), customerId);
    }

    private void onMaintenanceError(String customerId, Throwable throwable) throws Exception {
        view.onFailMaintenanceCheck(customerId);
    }

    /**
     * All arguments pass straight to the service; the outcome goes to the view with no caching or
     * tracker update.
     */
    public void reconnect(String customerId, String mobileNumber, String serviceInfo, String
            accountNumber, String reconBalance, String remarks, String specialSimType) {
        compositeDisposable.add(
                AccountApiService.createAccountApiServiceInstance()
                        .reconnect(
                                context, customerId, mobileNumber, serviceInfo, accountNumber,
                                reconBalance, remarks, specialSimType)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(
                                response -> {
                                    onReconnectSuccess(response);
                                },
                                throwable -> {
                                    onReconnectError(throwable);
                                }
                        )
        );
    }

    /**
     * Rewards requests run on the io scheduler and report under "KEY_API_REWARDS_POINTS".
     */
    private void getRewardPoints() {
        compositeDisposable.add(
                RewardsApiService.createRewardsApiServiceInstance()
                        .getRewardsPoints(
                                context
                        )
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(
                                response -> {
                                    onRewardsPointsSuccess(response);
                                },
                                throwable -> {
                                    onRewardsPointsError(throwable);
                                }
                        )
        );
    }

    /**
     * Each nested value is checked for null, and missing values become 0 or false. For example
     * total 120 and new 5 store 5 new points, 120 total and has-new true, and reset the
     * new-points-shown flag to false so the badge can show again; a new count of 0 or null stores
     * 0 and has-new false and leaves the shown flag as it was.
     */
    private void onRewardsPointsSuccess(RewardsPointsResponse response) throws Exception {
        boolean hasNew = false;
        int newPoints = 0;
        int totalPoints = 0;

        if (response.getRewardsPointsData() != null) {
            if (response.getRewardsPointsData().getPoints() != null) {
                if (response.getRewardsPointsData().getPoints().getTotal() != null) {
                    totalPoints = response.getRewardsPointsData().getPoints().getTotal();
                }

                if (response.getRewardsPointsData().getPoints().getNew() != null) {
                    if (response.getRewardsPointsData().getPoints().getNew() > 0) {
                        newPoints = response.getRewardsPointsData().getPoints().getNew();
                        hasNew = true;
                        RewardsSharedPrefs.hasNewRewardsPointsShown(LoginStatePrefs.getCurrentUserId(), false);
                    }
                }
            }
        }

        RewardsSharedPrefs.setNewRewardsPoints(LoginStatePrefs.getCurrentUserId(), newPoints);
        RewardsSharedPrefs.setRewardsPoints(LoginStatePrefs.getCurrentUserId(), totalPoints);
        RewardsSharedPrefs.hasNewRewardsPoints(LoginStatePrefs.getCurrentUserId(), hasNew);

        apiResultTracker.updateApiResults("KEY_API_REWARDS_POINTS", ApiResultTracker.ApiStatus.DONE);
        checkApiDone(apiResultTracker);
    }

    private void onReconnectSuccess(ReconnectionResponse reconnectionResponse) throws Exception {
        view.onSuccessReconnect(reconnectionResponse);
    }

    private void onRewardsPointsError(Throwable throwable) throws Exception {
        // A failure stores a total of 0 and no new points, but the stored new-points count is left
        // as it was.
        RewardsSharedPrefs.setRewardsPoints(LoginStatePrefs.getCurrentUserId(), 0);
        RewardsSharedPrefs.hasNewRewardsPoints(LoginStatePrefs.getCurrentUserId(), false);
        onHandleRequestOrNetworError("KEY_API_REWARDS_POINTS", throwable);
        checkApiDone(apiResultTracker);
    }

    private void onReconnectError(Throwable throwable) throws Exception {
        view.onFailReconnect(throwable);
    }

    /**
     * Asks the notification service for the current user, telling it whether the access token has
     * expired. A response that passes the check in getNewNotifResponseAndValidations resets two
     * already-shown flags so that takeover page and carousel item can show again, then saves the
     * notifications. Both success and error, including the not-changed error, mark
     * "device_notifications" done, so an unchanged response is simply not saved.
     */
    private void getReceivedNotifications() {
        boolean isRefreshToken = AccessTokenPrefs.isAccessTokenExpired();
        String loggedInUser = LoginStatePrefs.getCurrentUserId();

        compositeDisposable.add(
                ReceiveNotificationApiService.createInstance()
                        .getNotificationWith(
                                context,
                                isRefreshToken, loggedInUser
                        )
                        .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                        .flatMap(new Function<ReceiveNotificationResponse, ObservableSource<ReceiveNotificationResponse>>() {
                            @Override
                            public ObservableSource<ReceiveNotificationResponse> apply(
                                    ReceiveNotificationResponse receiveNotificationResponse)
                                    throws Exception {
                                return getNewNotifResponseAndValidations(receiveNotificationResponse);
                            }
                        })
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(
                                new io.reactivex.functions.Consumer<ReceiveNotificationResponse>() {
                                    @Override
                                    public void accept(ReceiveNotificationResponse response)
                                            throws Exception {
                                        new TakeoverPageSharedPrefs().setHasAlreadyShown(TakeoverPageSharedPrefs.TakeoverPage.KWIKSET, false);

                                        new CarouselItemSharedPrefs().setHasAlreadyShown("No Location Deviation", false);

                                        ReceiveNotificationsDao.createInstance().saveNotifications(response, loggedInUser);
                                        updateReceiveNotificationsApiResultTracker();
                                    }
                                }, new io.reactivex.functions.Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        updateReceiveNotificationsApiResultTracker();
                                    }
                                }

                        )
        );
    }

    /**
     * Compares the notification type of one category in the cache with the same category in the
     * new response. When the cached type is non-empty, equals the new one and its takeover page
     * has not been shown yet, the response is rejected so the cache keeps its state; for example
     * cached "A" and new "B" passes, and cached "A" and new "A" passes only if the takeover was
     * already shown.
     */
    private ObservableSource<ReceiveNotificationResponse> getNewNotifResponseAndValidations(ReceiveNotificationResponse receiveNotificationResponse) {
        ReceiveNotificationData cachedKwiksetData = ReceiveNotificationsDao.getReceivedNotificationDataWithCategory("kwikset",
                ReceiveNotificationsDao.createInstance().getNotifications(LoginStatePrefs.getCurrentUserId()));
        ReceiveNotificationData newKwiksetData = ReceiveNotificationsDao.getReceivedNotificationDataWithCategory("kwikset",
                receiveNotificationResponse);
        TakeoverPageSharedPrefs takeoverPageSharedPrefs = new TakeoverPageSharedPrefs();
        if (!ValidationUtils.isEmpty(cachedKwiksetData.getNotificationType())
                && cachedKwiksetData.getNotificationType().equals(newKwiksetData.getNotificationType())
                && !takeoverPageSharedPrefs.hasAlreadyShown(TakeoverPageSharedPrefs.TakeoverPage.KWIKSET)) {
            return Observable.error(new Throwable("Kwikset NotifType has not changed!"));
        }
        return Observable.just(receiveNotificationResponse);
    }

    private void updateReceiveNotificationsApiResultTracker() {
        apiResultTracker.updateApiResults("device_notifications", ApiResultTracker.ApiStatus.DONE);
        checkApiDone(apiResultTracker);
    }

    /**
     * Removes the account and its cached rows, then makes the first remaining account the current
     * user. When no account is left, the user is logged out and the landing fragment is told to
     * redirect to registration.
     */
    private void deletePrepaidUserFromCache(String customerId) {
        //Delete provided account
        AccountDao.getUserById(customerId).delete();

        //Delete account details
        AccountDetailsDao.createAccountDetailsDaoInstance().clear(customerId);

        //Delete balance
        BalanceDao.createBalanceDaoInstance().clear(customerId);

        //Delete data usage
        DataUsageDao.createDataUsageDaoInstance().clear(customerId);

        //Delete subscriptions
        SubscriptionsDao.createSubscriptionsDaoInstance().clear(customerId);

        //Delete receive notifications
        ReceiveNotificationsDao.createInstance().clear(customerId);

        List<Account> accounts = new ArrayList<>();

        accounts = AccountDao.getAllUsers();
        if (!accounts.isEmpty()) {
            LoginStatePrefs.saveCurrentUserId(accounts.get(0).getAccountNum());
        } else {
            LandingFragment.setShouldRedirectToRegistrationPage(true);
            LoginStatePrefs.logOutUser();
        }
    }

    /**
     * Shows the loading dialog by default.
     */
    public void updateNotifInboxBell(String customerId) {
        updateNotifInboxBell(customerId, true);
    }

    /**
     * A new helper is built on each call and shares this presenter's disposable container, so its
     * requests stop on detachView; all four listener callbacks come back to this presenter.
     */
    public void updateNotifInboxBell(String customerId, boolean hasLoadingDialog) {
        notificationInboxHelper = NotificationInboxHelper.createInstance(context, this.compositeDisposable);
        notificationInboxHelper.setOnShowNotificationInboxErrorListener(this);
        notificationInboxHelper.setOnShowSingleAccountNotificationInboxPageListener(this);
        notificationInboxHelper.setOnShowMultipleAccountsNotificationInboxPageListener(this);
        notificationInboxHelper.setOnUpdateNotifInboxBellListener(this);
        notificationInboxHelper.updateNotificationsStatus(customerId, hasLoadingDialog);
    }

    /**
     * Reads the unread count off the main thread and updates the bell on it. This subscription is
     * not added to compositeDisposable, so detachView does not cancel it.
     */
    public void updateNotifBell() {
        Single.just(LoginStatePrefs.getCurrentUserId())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .flatMap(
                        NotificationsInbox.Utils::getNewUnreadCount
                )
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        this::setBellFromUnreadCount
                );
        Log.d("UpdateBILL", "updateNotifBell: ");
    }

    private void setBellFromUnreadCount(Integer unreadCount) throws Exception {
        // Any count above 0 shows the bell and 0 hides it.
        onUpdateNotifInboxBell(unreadCount > 0);
    }

    /**
     * Decides how a failed call closes its tracker key. Only an error carrying both a custom code
     * and a custom message is looked at further: a suppressed one is closed as DONE, and for
     * "data_usage" the no-metering flag is set to true. An unsuppressed one sets that flag to
     * false for "data_usage"; the two unavailable codes queue a "please try again later" dialog
     * and close as DONE, and any other code is recorded as a network or request error. Errors
     * without those fields are recorded as network or request errors.
     */
    private void initializeError(Throwable throwable, BaseResponse baseResponse, String api) {
        if (baseResponse != null && baseResponse.getError() != null && baseResponse.getError().getCustomCode() != null && baseResponse.getError().getCustomMessage() != null) {

            if (baseResponse.getError().isSuppress()) {
                if (api == "data_usage") {
                    UserPrefs.setNoMeteringAccountStatus(true);
                }

                apiResultTracker.updateApiResults(api, ApiResultTracker.ApiStatus.DONE);
            } else {

                if (api == "data_usage") {
                    UserPrefs.setNoMeteringAccountStatus(false);
                }

                switch (baseResponse.getError().getCustomCode()) {
                    case "BILL_UNAVAILABLE":
                    case "DATA_USAGE_UNAVAILABLE":
                        LandingFragment.addCustomError(new CustomErrorDialog.CustomErrorDialogDetails(context.getResources().getString(R.string.please_try_again_later), null, null, null, baseResponse), context);
                        apiResultTracker.updateApiResults(api, ApiResultTracker.ApiStatus.DONE);
                        break;
                    default:
                        onHandleRequestOrNetworError(api, throwable);
                }
            }
        } else {
            onHandleRequestOrNetworError(api, throwable);
        }
    }

    /**
     * Account-details listener target for postpaid accounts that need no landline migration.
     */
    private void startPostpaidFallback(Account account) {
        getPostpaidApiServices(account);
    }

    /**
     * Only prepaid users are checked, looked up by the current user id. A retrofit2.HttpException failure whose code()
     * is 410 removes customerId from the cache. Other throwables fail the cast and are only
     * logged.
     */
    private void onCheckRecycledHPWAccount(Throwable throwable, String customerId) {
        // The user is looked up by the current user id and must exist, while any deletion uses the
        // customerId argument.
        Account user = AccountDao.createInstance().getUserByCustumerId(LoginStatePrefs.getCurrentUserId());

        if (user.getAccountType().equalsIgnoreCase("PREPAID")) {
            try {
                retrofit2.HttpException errorHttp = (retrofit2.HttpException) throwable;
                boolean isGone = errorHttp.code() == ErrorCode.HPW_RECYCLED;

                if (isGone) {
                    deletePrepaidUserFromCache(customerId);
                }
            } catch (Exception e) {
                Log.e("BBAPP", e.toString());
            }
        }
    }

    /**
     * Starts the KYC details, account details without a listener, and balance, then requests again
     * every tracked prepaid key not yet DONE. The calls after the loop always run: the PIN check,
     * my offers, KYC data, the share-a-promo check, pending analytics, the analytics status, promo
     * dates and device registration.
     */
    private void getPrepaidApiServices(final Account account) {
        getPrepaidAccountDetails(LoginStatePrefs.getCurrentUserId());
        getAccountDetails(LoginStatePrefs.getCurrentUserId(), null);
        getBalance(LoginStatePrefs.getCurrentUserId(), AppUtils.getDeviceID(context));
        Map<String, ApiResultTracker.ApiStatus> apiCallMap = apiResultTracker.getApiCallMap();
        Log.e("ApiStatusMap", "Count: " + apiCallMap.size() + ", Values: " + apiCallMap.toString());
        // The tracker's map is read once here; keys it does not hold are never requested by this
        // loop.
        Iterator iterator = apiCallMap.entrySet().iterator();

        // Retry every API call that is not done yet
        while (iterator.hasNext()) {
            Map.Entry<String, ApiResultTracker.ApiStatus> entry = (Map.Entry<String, ApiResultTracker.ApiStatus>) iterator.next();
            if (!entry.getValue().equals(ApiResultTracker.ApiStatus.DONE)) {
                switch (entry.getKey()) {
                    case "key_api_postpaid_contents":
                        getContents(LoginStatePrefs.getCurrentUserId());
                        break;
                    case "KEY_API_PENDING_ORDER_QUEUE":
                        getPendingOrderQueue(LoginStatePrefs.getCurrentUserId());
                        break;
                    case "pending_availment":
                        getPendingTransaction(LoginStatePrefs.getCurrentUserId());
                        break;
                    case "KEY_API_CAMPAIGN":
                        getCampaign(LoginStatePrefs.getCurrentUserId());
                        break;
                    case "notification_inbox":
                        updateNotifInboxBell(LoginStatePrefs.getCurrentUserId());
                        break;
                    case "KEY_API_MY_OFFER":
                        getMyOfferPromo();
                        break;
                    case "KEY_API_CAMPAIGN_STATE":
                        getCampaignState(LoginStatePrefs.getCurrentUserId());
                        break;
                    case "balance":
                        getBalance(LoginStatePrefs.getCurrentUserId(), AppUtils.getDeviceID(context));
                        break;
                    case "KEY_API_DELETE_GCASH_PAYMENT_IDS":
                        deleteGCashPromoPaymentIds(LoginStatePrefs.getCurrentUserId());
                        break;
                    case "KEY_WEB_LINKS":
                        getWebLinks(LoginStatePrefs.getCurrentUserId());
                        break;
                    case "pending_process":
                        onCheckProcessPending();
                        break;
                    case "KEY_SIM_EXPIRY":
                        getSimExpiryListing(LoginStatePrefs.getCurrentUserId());
                        break;
                    case "data_usage":
                        getDataUsage(LoginStatePrefs.getCurrentUserId());
                        break;
                    case "KEY_API_ASSETS":
                        getAsset(LoginStatePrefs.getCurrentUserId());
                        break;
                    case "subscriptions":
                        // When the settings say no subscription call is needed, the key is closed
                        // at once so it does not hold up the refresh.
                        if (SettingsPrefs.gotSubscription()) {
                            getSubscriptions(LoginStatePrefs.getCurrentUserId());
                        } else {
                            doneSubscriptions();
                        }
                        break;
                }
            }
        }

        checkHasPin();
        getMyOfferPromo();
        getPrepaidDetails();
        MyOffersManager.INSTANCE.checkShareApromoSubscription(context, LoginStatePrefs.getCurrentUserId(), view);
        PostAnalyticsManager.INSTANCE.checkPendingProcess(context);
        isAnalyticsSuccessful();
        fetchBigBangDatesAndSetups();
        registerDevice(account, AnalyticsModemType.getAnalyticsModemType(VerifPrefs.getModemType(LoginStatePrefs.getCurrentUserId())));
    }

    /**
     * Always runs the PIN check, promo details, analytics status, device registration and
     * notification bell. For accounts not flagged 5G it then requests again every tracked postpaid
     * key not yet DONE and fetches promo dates. For 5G accounts it marks a fixed set of keys DONE
     * without requesting them; checkApiDone is not called in that branch, so completion is
     * detected by the next callback that calls it.
     */
    private void getPostpaidApiServices(final Account account) {
        checkHasPin();
        getPromoDetails(LoginStatePrefs.getCurrentUserId());
        isAnalyticsSuccessful();

        registerDevice(account, AnalyticsModemType.getAnalyticsModemType(VerifPrefs.getModemType(LoginStatePrefs.getCurrentUserId())));
        updateNotifInboxBell(LoginStatePrefs.getCurrentUserId());
        if (!AccountDetailsData.Utils.is5G(LoginStatePrefs.getCurrentUserId())) {
            Map<String, ApiResultTracker.ApiStatus> apiCallMap = apiResultTracker.getApiCallMap();
            Log.e("ApiStatusMap", "Count: " + apiCallMap.size() + ", Values: " + apiCallMap.toString());
            Iterator iterator = apiCallMap.entrySet().iterator();
            // Retry every API call that is not done yet
            while (iterator.hasNext()) {
                Map.Entry<String, ApiResultTracker.ApiStatus> entry = (Map.Entry<String, ApiResultTracker.ApiStatus>) iterator.next();
                if (!entry.getValue().equals(ApiResultTracker.ApiStatus.DONE)) {
                    switch (entry.getKey()) {
                        case "KEY_WEB_LINKS":
                            getWebLinks(LoginStatePrefs.getCurrentUserId());
                            break;
                        case "data_usage":
                            getDataUsage(LoginStatePrefs.getCurrentUserId());
                            break;
                        case "payment_details":
                            getPaymentDetails(LoginStatePrefs.getCurrentUserId(), AppUtils.getDeviceID(context));
                            break;
                        case "key_api_postpaid_contents":
                            getContents(LoginStatePrefs.getCurrentUserId());
                            break;
                        case "KEY_API_DELETE_PAYMENT_IDS":
                            deletePaymentGatewayPaymentIds(LoginStatePrefs.getCurrentUserId());
                            break;
                        case "service_info":
                            onCheckServiceInfo(LoginStatePrefs.getCurrentUserId());
                            break;
                        case "device_notifications":
                            getReceivedNotifications();
                            break;
                        case "pending_process":
                            onCheckProcessPending();
                            break;
                        case "KEY_API_ASSETS":
                            getAsset(LoginStatePrefs.getCurrentUserId());
                            break;
                        case "KEY_API_CAMPAIGN":
                            getCampaign(LoginStatePrefs.getCurrentUserId());
                            break;
                        case "KEY_API_CAMPAIGN_STATE":
                            getCampaignState(LoginStatePrefs.getCurrentUserId());
                            break;
                    }
                }
            }
            fetchBigBangDatesAndSetups();
        } else {
            apiResultTracker.updateApiResults("data_usage", ApiResultTracker.ApiStatus.DONE);
            apiResultTracker.updateApiResults("payment_details", ApiResultTracker.ApiStatus.DONE);
            apiResultTracker.updateApiResults("device_notifications", ApiResultTracker.ApiStatus.DONE);
            apiResultTracker.updateApiResults("service_info", ApiResultTracker.ApiStatus.DONE);
            apiResultTracker.updateApiResults("promotions", ApiResultTracker.ApiStatus.DONE);
            apiResultTracker.updateApiResults("pending_process", ApiResultTracker.ApiStatus.DONE);
            apiResultTracker.updateApiResults("KEY_API_ASSETS", ApiResultTracker.ApiStatus.DONE);
            apiResultTracker.updateApiResults("KEY_API_CAMPAIGN", ApiResultTracker.ApiStatus.DONE);
            apiResultTracker.updateApiResults("KEY_API_CAMPAIGN_STATE", ApiResultTracker.ApiStatus.DONE);
            apiResultTracker.updateApiResults("KEY_API_DELETE_PAYMENT_IDS", ApiResultTracker.ApiStatus.DONE);
            apiResultTracker.updateApiResults("key_api_postpaid_contents", ApiResultTracker.ApiStatus.DONE);
            apiResultTracker.updateApiResults("KEY_WEB_LINKS", ApiResultTracker.ApiStatus.DONE);
        }
    }

    /**
     * Closes the secret-key step without a request, as startRefreshData does at the start of each
     * refresh.
     */
    public void doneKey() {
        apiResultTracker.updateApiResults("KEY_SECRETKEY", ApiResultTracker.ApiStatus.DONE);
        checkApiDone(apiResultTracker);
    }

    /**
     * Pending order requests run on the io scheduler and report under
     * "KEY_API_PENDING_ORDER_QUEUE"; a failure is recorded as DONE.
     */
    public void getPendingOrderQueue(String id) {
        AccountApiService accountApiService = AccountApiService.createAccountApiServiceInstance();

        compositeDisposable.add(accountApiService
                .getPendingAsyncRequests(
                        context,
                        id
                )
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        pendingOrderQueueResponse -> {
                            onPendingOrderQueueSuccess(id, pendingOrderQueueResponse);
                        }, throwable -> {
                            onPendingOrderQueueError(throwable);
                        }));
    }

    /**
     * Fetches a secret for the "cobena" name. The key is saved, and the call recorded in settings,
     * only when the key is non-null; the status is saved whenever results exist. Any exception
     * while saving is logged, and "KEY_SECRETKEY" is marked done on both success and failure, so
     * this call never raises the refresh error dialog.
     */
    public void getKey() {
        compositeDisposable.add(SecretKeyApiService.getInstance().getSecret(context, "cobena").subscribeOn(io.reactivex.schedulers.Schedulers.computation()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new io.reactivex.functions.Consumer<SecretKeyResponse>() {
            @Override
            public void accept(SecretKeyResponse response) throws Exception {
                try {
                    if (response != null) {
                        if (response.getResults() != null) {
                            if (response.getResults().getKey() != null) {
                                AccessTokenPrefs.saveSecretKey(response.getResults().getKey());
                                SettingsPrefs.saveKeySecretCall();
                            }

                            AccessTokenPrefs.saveSecretKeyStatus(response.getResults().getStatus());
                        }
                    }
                } catch (Exception e) {
                    Log.e("TEALEAF", e.getLocalizedMessage());
                }
                apiResultTracker.updateApiResults("KEY_SECRETKEY", ApiResultTracker.ApiStatus.DONE);
                checkApiDone(apiResultTracker);
            }
        }, new io.reactivex.functions.Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.getMessage();
                apiResultTracker.updateApiResults("KEY_SECRETKEY", ApiResultTracker.ApiStatus.DONE);
                checkApiDone(apiResultTracker);
            }
        }));
    }

    private void onPendingOrderQueueSuccess(String customerId, PendingOrderQueueResponse
            pendingOrderQueueResponse) throws Exception {
        PendingOrderQueueDao.createPendingOrderQueueDaoInstance().savePendingOrderQueue(customerId, pendingOrderQueueResponse);
        apiResultTracker.updateApiResults("KEY_API_PENDING_ORDER_QUEUE", ApiResultTracker.ApiStatus.DONE);
        checkApiDone(apiResultTracker);
    }

    private void onPendingOrderQueueError(Throwable throwable) throws Exception {
        apiResultTracker.updateApiResults("KEY_API_PENDING_ORDER_QUEUE", ApiResultTracker.ApiStatus.DONE);
        checkApiDone(apiResultTracker);
    }

    /**
     * Requests the "expiring" SIM listing on the io scheduler; both outcomes close
     * "KEY_SIM_EXPIRY" as DONE, and only success saves the listing.
     */
    public void getSimExpiryListing(String customerId) {

        PrepaidSimExpiryService prepaidSimExpiryService = PrepaidSimExpiryService.Factory.create();

        compositeDisposable.add(prepaidSimExpiryService
                .getSimExpiryListing(
                        context,
                        customerId,
                        "expiring"
                )
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        prepaidSimExpiryListingResponse -> {
                            onSimExpirySuccess(prepaidSimExpiryListingResponse);
                        }, throwable -> {
                            onSimExpiryError(throwable);
                        }));
    }

    private void onSimExpirySuccess(PrepaidSimExpiryResponse prepaidSimExpiryListingResponse) throws Exception {
        PrepaidSimExpiryDao prepaidSimExpiryDao = new PrepaidSimExpiryDao();
        prepaidSimExpiryDao.savePrepaidSimExpiryListingResponse(prepaidSimExpiryListingResponse);
        apiResultTracker.updateApiResults("KEY_SIM_EXPIRY", ApiResultTracker.ApiStatus.DONE);
        checkApiDone(apiResultTracker);
    }

    private void onSimExpiryError(Throwable throwable) throws Exception {
        apiResultTracker.updateApiResults("KEY_SIM_EXPIRY", ApiResultTracker.ApiStatus.DONE);
        checkApiDone(apiResultTracker);
    }

    /**
     * Deletes from the same "expiring" listing; both outcomes are ignored and no tracker key is
     * touched.
     */
    public void deleteSimInList(String customerId) {
        PrepaidSimExpiryService prepaidSimExpiryService = PrepaidSimExpiryService.Factory.create();

        compositeDisposable.add(prepaidSimExpiryService
                .deleteSimExpiryFromList(
                        context,
                        customerId,
                        "expiring"
                )
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        prepaidSimExpiryDeletionResponse -> {
                        }, throwable -> {
                        }));
    }

    /**
     * Purchased devices report under "key_api_purchased_devices"; a failure is recorded as DONE
     * after storing any server time.
     */
    public void getPurchasedDevices(String customerId) {
        AccountApiService apiService = AccountApiService.createAccountApiServiceInstance();
        compositeDisposable.add(
                apiService.getPurchasedDevice(
                        context,
                        customerId
                ).subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(
                                purchasedDeviceResponse -> {
                                    onPurchasedDevicesSuccess(customerId, purchasedDeviceResponse);
                                },
                                throwable -> {
                                    onPurchasedDevicesError(customerId, throwable);
                                }
                        )
        );
    }

    /**
     * Provisions the offer using the provision code from resources and this device's id; the
     * outcome is sent to the analytics strategy built here and then to the view.
     */
    public void free10GB(final String customerId) {
        final AnalyticsStrategy analyticsStrategy = new GoogleAnalyticsForFirebase(context);
        compositeDisposable.add(
                AccountApiService.createAccountApiServiceInstance()
                        .provision(
                                context,
                                customerId,
                                context.getString(R.string.free10gb_provision_code),
                                AppUtils.getDeviceID(context)
                        )
                        .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(
                                provisionResponse -> {
                                    onFree10GBProvisioned(analyticsStrategy, customerId, provisionResponse);
                                },
                                throwable -> {
                                    onFree10GBError(analyticsStrategy, customerId, throwable);
                                }
                        )
        );
    }

    private void onFree10GBError(AnalyticsStrategy analyticsStrategy, String customerId, Throwable throwable) throws Exception {
        analyticsStrategy.trackPrepaidUsersFree10GBActivations(customerId, InfoPointStatus.FAILED.toString());
        view.onFailGetFree10GB(throwable);
    }

    private void onFree10GBProvisioned(AnalyticsStrategy analyticsStrategy, String customerId, ProvisionResponse provisionResponse) throws Exception {
        // A result code of "202" is handled as queued: only the queued analytics event is created
        // and no flags are set. Any other code counts as success, setting the availed and fresh
        // flags for the current user. The view gets the success callback in both cases.
        if (!provisionResponse.getResults().getCode().equals("202")) {
            Free10GBAnalytics.INSTANCE.createAnalytics(Free10GBAnalytics.ActivationStatus.STATUS_SUCCESS, context);
            LoginStatePrefs.setFree10GbAvailed(LoginStatePrefs.getCurrentUserId(), true);
            LoginStatePrefs.setFree10GbFresh(LoginStatePrefs.getCurrentUserId(), true);
            analyticsStrategy.trackPrepaidUsersFree10GBActivations(customerId, InfoPointStatus.SUCCESS.toString());
        } else {
            Free10GBAnalytics.INSTANCE.createAnalytics(Free10GBAnalytics.ActivationStatus.QUEUED, context);
        }
        view.onSuccessGetFree10GB(provisionResponse);
    }

    private void onPurchasedDevicesSuccess(String customerId, PurchasedDeviceResponse purchasedDeviceResponse) throws Exception {
        if (purchasedDeviceResponse.getMeta() != null)
            LoginStatePrefs.setServerTime(customerId, purchasedDeviceResponse.getMeta().getDate());

        PurchasedDeviceDao.createPurchasedDeviceDaoInstance().savePurchasedDeviceResponse(customerId, purchasedDeviceResponse);
        apiResultTracker.updateApiResults("key_api_purchased_devices", ApiResultTracker.ApiStatus.DONE);
        checkApiDone(apiResultTracker);
    }

    private void onPurchasedDevicesError(String customerId, Throwable throwable) throws Exception {
        BaseResponse baseResponse = ResponseUtil.getBaseResponseFromThrowable(throwable);
        if (baseResponse != null && baseResponse.getMeta() != null) {
            LoginStatePrefs.setServerTime(customerId, baseResponse.getMeta().getDate());
        }
        apiResultTracker.updateApiResults("key_api_purchased_devices", ApiResultTracker.ApiStatus.DONE);
        checkApiDone(apiResultTracker);
    }

    /**
     * Campaign list requests run on the io scheduler and report under "KEY_API_CAMPAIGN".
     */
    private void getCampaign(String customerId) {
        CampaignService campaignService = CampaignService.getInstance();
        compositeDisposable.add(campaignService
                .getCampaignResponse(
                        context,
                        customerId
                )
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        campaignResponse -> {
                            onCampaignSuccess(customerId, campaignResponse);
                        }
                        , throwable -> {
                            onCampaignError(customerId, throwable);
                        }
                ));
    }

    /**
     * Sorts campaigns by sequence number, highest first, then sorts each campaign's pages lowest
     * first and renumbers them from 1. For example campaigns 1 and 4 are stored as 4, 1, and pages
     * with sequence 5, 2, 9 become 2, 5, 9 and are renumbered 1, 2, 3. Any exception leaves the
     * stored campaigns unchanged, and the key is still marked done.
     */
    private void onCampaignSuccess(String customerId, CampaignResponse campaignResponse) throws
            Exception {
        if (campaignResponse.getMeta() != null) {
            LoginStatePrefs.setServerTime(customerId, campaignResponse.getMeta().getDate());
        }

        try {
            CampaignSharedPref campaignSharedPref = new CampaignSharedPref(context);
            List<CampaignData> campaignList = campaignResponse.getResults();

            if (!campaignList.isEmpty()) {
                Collections.sort(campaignList, (o1, o2) -> {
                    return Integer.compare(o2.getSequenceNum(), o1.getSequenceNum());
                });
            }

            for (CampaignData campaignData : campaignList) {
                if (!campaignData.getCampaignPageList().isEmpty()) {
                    Collections.sort(campaignData.getCampaignPageList(), (o1, o2) -> {
                        return Integer.compare(o1.getSequenceNum(), o2.getSequenceNum());
                    });

                    int i = 1;
                    for (CampaignPage page : campaignData.getCampaignPageList()) {
                        page.setSequenceNum(i);
                        i++;
                    }
                }
            }

            campaignSharedPref.set(campaignResponse);
        } catch (Exception e) {
            Log.e("BBAPP", e.toString());
        }

        apiResultTracker.updateApiResults("KEY_API_CAMPAIGN", ApiResultTracker.ApiStatus.DONE);
        checkApiDone(apiResultTracker);
    }

    private void onCampaignError(String customerId, Throwable throwable) throws Exception {
        BaseResponse baseResponse = ResponseUtil.getBaseResponseFromThrowable(throwable);
        if (baseResponse != null && baseResponse.getMeta() != null) {
            LoginStatePrefs.setServerTime(customerId, baseResponse.getMeta().getDate());
        }
        onHandleRequestOrNetworError("KEY_API_CAMPAIGN", throwable);
        checkApiDone(apiResultTracker);
    }

    public CampaignStrategy getCampaignStrategy() {
        return campaignStrategy;
    }

    public boolean isRefreshing() {
        return isRefreshingCache;
    }

    /**
     * Sends the registration only when it is not yet marked done for this account; the flag is set
     * only on success, so a failed registration is tried again on a later call. No tracker key is
     * involved.
     */
    public void registerDevice(Account account, String analyticsModemType) {
        if (!UserPrefs.isDoneRegisterDevice(account.getAccountNum())) {
            compositeDisposable.add(
                    RegisterDeviceApiService.createRegisterDeviceApiServiceInstance()
                            .registerDevice(
                                    context,
                                    RegisterDeviceApiService.createRegisterDeviceRequest(context, account, analyticsModemType)
                            )
                            .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(
                                    response -> UserPrefs.setDoneRegisterDevice(account.getAccountNum(), true),
                                    throwable -> Log.e("BBAPP", throwable.getMessage())
                            )
            );
        }
    }

    /**
     * Network failures are recorded without the throwable; only request failures pass it on to the
     * tracker.
     */
    @Override
    public void onHandleRequestOrNetworError(String apiKey, Throwable throwable) {
        if (ResponseUtil.isNetworkError(throwable)) {
            apiResultTracker.updateApiResults(apiKey, ApiResultTracker.ApiStatus.NETWORK_ERROR);
        } else {
            apiResultTracker.updateApiResults(apiKey, ApiResultTracker.ApiStatus.REQUEST_ERROR, throwable);
        }
    }

    /**
     * All three inbox outcomes (one account, several accounts, or an error) end here: the
     * "notification_inbox" key is closed as DONE and the bell is recomputed from the unread count.
     */
    @Override
    public void onShowSingleAccountNotificationInboxPage() {
        apiResultTracker.updateApiResults("notification_inbox", ApiResultTracker.ApiStatus.DONE);
        checkApiDone(apiResultTracker);
        updateNotifBell();
    }

    @Override
    public void onShowMultipleAccountsNotificationInboxPage() {
        onShowSingleAccountNotificationInboxPage();
    }

    @Override
    public void onShowNotificationInboxError(Throwable throwable) {
        onShowSingleAccountNotificationInboxPage();
    }

    /**
     * Each attach builds a new disposable container, so requests work again after a detach
     * followed by a new attach; both campaign strategies are rebuilt for the new view.
     */
    @Override
    public void attachView(LandingView view) {
        this.view = view;
        compositeDisposable = new CompositeDisposable();
        graduationCampaignStrategy = new GraduationCampaignStrategy(view);
        campaignStrategy = new CampaignStrategy(view);
    }

    /**
     * Does nothing until the tracker reports every call done. From then on each call, including
     * ones from late callbacks, clears the refreshing flag and tells the view the refresh is done.
     * The on-demand notification is shown only when there was no error and the current account is
     * not flagged 5G.
     */
    @Override
    public void checkApiDone(ApiResultTracker tracker) {
        if (tracker.apiCallsDone()) {
            isRefreshingCache = false;
            view.onRefreshDone();
            ApiResultTracker.ErrorType firstErrorOccurence = tracker.getFirstErrorOccurence();
            // The error dialog is shown once per refresh
            if (tracker.hasError() && firstErrorOccurence != null && dialogNotShown) {
                dialogNotShown = false;
                Log.i("ApiResultsTracker", "Display Error Dialog");
                view.displayRefreshError(firstErrorOccurence, tracker.shouldShowFullPageError(),
                        tracker.getCustomErrorCodes(), tracker.getLastErrorMessage());
            }
            if (!tracker.hasError() && !AccountDetailsData.Utils.is5G(LoginStatePrefs.getCurrentUserId())) {
                view.onShowOnDemandNotif();
            }
        }
    }

    @Override
    public void destroy() {
    }

    /**
     * Dismisses the progress dialog before disposing; view must already be attached.
     */
    @Override
    public void detachView() {
        view.dismissProgressDialog();
        if (compositeDisposable != null)
            compositeDisposable.dispose();
    }

    /**
     * Behaves the same as detachView(); the flag does not change anything.
     */
    public void detachView(boolean tryAgain) {
        view.dismissProgressDialog();
        if (compositeDisposable != null)
            compositeDisposable.dispose();
    }

    /**
     * Starts a refresh unless one is running. Each refresh gets a new tracker started with the
     * account type and the disposable container. A "PREPAID" account without stored developer and
     * client ids gets a silent OTP, which restarts the refresh once verified. One that is not
     * security-verified gets a full OTP verification followed by a subset of calls. A "POSTPAID"
     * account goes through the landline migration check. Any other case fetches account details
     * and then starts the prepaid services.
     */
    public void startRefreshData() {
        // Cleared on every call, even when a running refresh makes the rest of this method skip.
        LoginStatePrefs.setIsUpgradeGetGiftTakeoverActive(LoginStatePrefs.getCurrentUserId(), false);

        if (!this.isRefreshingCache) {
            this.isRefreshingCache = true;
            this.dialogNotShown = true;
            // The current user must exist in the database; its type picks the path below.
            Account account = AccountDao.getUserById(LoginStatePrefs.getCurrentUserId());

            if (this.isNoNetworkDialogVisible) {
                this.isNoNetworkDialogVisible = false;
            }

            String accountType = account.getAccountType();

            apiResultTracker = new ApiResultTracker();
            apiResultTracker.start(account.getAccountType(), compositeDisposable);

            // The secret key step is closed here without CompositeDisposable request; getKey is not part of this
            // refresh.
            doneKey();
            if (accountType.equals("PREPAID") && !UserPrefs.hasDevIDAndClientID(account.getAccountNum())) {
                sendSilentOtp(account.getAccountNum());
            } else if (accountType.equals("PREPAID") && !account.isSecurityVerified()) {
                compositeDisposable.add(
                        VerifyApiService.createVerifyApiServiceInstance()
                                .sendOtp(account.getAccountNum(), false, true, AppUtils.getDeviceID(context.getApplicationContext()), true)
                                .flatMap(sendOtpResponse -> this.verifyOtpForAccount(account, sendOtpResponse))
                                .subscribe(
                                        verifyOtpResponse -> {
                                            onRefreshOtpVerified(account, verifyOtpResponse);
                                        },
                                        throwable -> {
                                            onRefreshError(throwable);
                                        }
                                )
                );
            } else {
                if (accountType.equals("POSTPAID")) {
                    Log.i("BBAPP", "Landline before migration check :" + LoginStatePrefs.getCurrentUserId());
                    if (NewLandlineNumberMigration.shouldMigrateToNewLandline(LoginStatePrefs.getCurrentUserId())) {
                        Log.i("BBAPP", "Proceed to landline migration.. :" + LoginStatePrefs.getCurrentUserId());
                        String migrationCustomerId = LoginStatePrefs.getCurrentUserId();
                        AccountDetailsData accountDetailsData = AccountDetailsDao.createAccountDetailsDaoInstance().getAccountDetails(LoginStatePrefs.getCurrentUserId());
                        if (accountDetailsData != null) {
                            Log.i("BBAPP", "Has Account Details, proceed to refresh auth.." + LoginStatePrefs.getCurrentUserId());
                            refreshAuthAndMigrateCache(
                                    account,
                                    LoginStatePrefs.getCurrentUserId(),
                                    accountDetailsData.getAccountNumber(),
                                    UserPrefs.getDevIdByCustomerID(migrationCustomerId),
                                    UserPrefs.getClientIdByCustomerID(migrationCustomerId));
                        } else {
                            Log.i("BBAPP", "Landline Migration failed -> No Account Details, proceed BAU..." + LoginStatePrefs.getCurrentUserId());
                            // Without cached details there is no account number to refresh auth
                            // with, so the migration is skipped and the normal postpaid flow runs.
                            getAccountDetails(LoginStatePrefs.getCurrentUserId(), () -> {
                                startPostpaidWithListener(account);
                            });
                        }
                    } else {
                        getAccountDetails(LoginStatePrefs.getCurrentUserId(), () -> {
                            startPostpaidFallback(account);
                        });
                    }
                } else {
                    getAccountDetails(LoginStatePrefs.getCurrentUserId(), () -> {
                        startPrepaidServices(account);
                    });
                }
            }
        }
    }

    private void startPrepaidServices(Account account) {
        getPrepaidApiServices(account);
    }

    /**
     * Decrypts the stored developer and client ids with RSA; if decryption fails they stay "" and
     * the auth refresh is still sent with them. A successful refresh leads to an access token for
     * the new landline id; success then migrates the cache and fetches details under the new id,
     * while failure continues under the current id. The chain sets only subscribeOn(io), so both
     * handlers run off the main thread.
     */
    public void refreshAuthAndMigrateCache(Account account, String customerId, String accountNumber, String encryptDevId, String encryptClientId) {
        String decryptDevId = "";
        String decryptClientId = "";

        String salt = context.getString(R.string.salt);
        // The new landline id is derived before any request, so the credentials and token are
        // stored under it.
        String newLandline = NewLandlineNumberMigration.convertToNewLandlineNumber(customerId);

        AndroidCipherFactory androidCipherFactory = new AndroidCipherFactory(context);
        AndroidCipherDecrypt androidCipherDecrypt = androidCipherFactory.getCipherDecryptMode(CipherAlgorithm.RSA);
        try {
            decryptDevId = androidCipherDecrypt.decrypt(encryptDevId);
            decryptClientId = androidCipherDecrypt.decrypt(encryptClientId);
        } catch (Exception e) {
            Log.e("BBAPP", e.toString());
        }
        compositeDisposable.add(
                RegisterApiService.createRegisterApiServiceInstance()
                        .refreshAuth(customerId, accountNumber, decryptDevId, decryptClientId, salt)
                        .flatMap(reponse -> refreshAccessToken(newLandline, reponse))
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .subscribe(
                                response -> {
                                    onAccessTokenSuccess(newLandline, account, response);
                                }, throwable -> {
                                    onAccessTokenError(account, throwable);
                                }
                        )
        );
    }

    /**
     * Stores the refreshed ids under the new landline id in encrypted form, then requests the
     * access token with the stored values read back from those preferences.
     */
    private ObservableSource<AccessTokenResponse> refreshAccessToken(String newLandline, AuthRefreshReponse reponse) throws Exception {


        Log.i("BBAPP", "Success refresh auth, request for accesstoken...");
        VerifyOtpData verifyOtpData = AndroidCipherUtils.encryptDeveloperIDandClientID(context, reponse.getAuthRefreshData().getDeveloperId(), reponse.getAuthRefreshData().getClientId());
        UserPrefs.setClientIdByCustomerID(newLandline, verifyOtpData.getClientID());
        UserPrefs.setDevIdByCustomerID(newLandline, verifyOtpData.getDeveloperID());

        AccessTokenApiService service = AccessTokenApiService.createAccessTokenApiServiceInstance();

        return service.getAccessToken(
                context,
                newLandline,
                UserPrefs.getDevIdByCustomerID(newLandline),
                UserPrefs.getClientIdByCustomerID(newLandline)
        );

    }

    /**
     * Falls back to the normal postpaid flow under the current user id.
     */
    private void onAccessTokenError(Account account, Throwable throwable)
            throws Exception {

        Log.i("BBAPP", "Failed rquest access token, proceed to BAU..." + throwable.toString());
        getAccountDetails(LoginStatePrefs.getCurrentUserId(), () -> {
            startPostpaidServices(account);
        });

    }

    private void startPostpaidServices(final Account account) {
        getPostpaidApiServices(account);
    }

    /**
     * Migrates the cached data of the current user, then fetches account details under the new
     * landline id before starting the postpaid services.
     */
    private void onAccessTokenSuccess(String newLandline, Account account, AccessTokenResponse accessTokenResponse) throws Exception {
        Log.i("BBAPP", "Success rquest access token, proceed to cache migration...");
        NewLandlineNumberMigration.migrateToNewLandlineNo(context, LoginStatePrefs.getCurrentUserId());
        Log.i("BBAPP", "Done Migration, proceed to BAU..." + LoginStatePrefs.getCurrentUserId());
        getAccountDetails(newLandline, () -> {
            startPostpaidAfterDetails(account);
        });

    }

    private void startPostpaidAfterDetails(Account account) {
        getPostpaidApiServices(account);
    }


    /**
     * Requests service info only when cached details exist with a non-empty service id and a
     * source that is not "ICCBS" in any case; for example a source of "iccbs" skips the call. The
     * key is reset to NOT_STARTED so the tracker waits for the new result; otherwise it is closed
     * as DONE.
     */
    private void onCheckServiceInfo(String customerId) {
        AccountDetailsData accountDetailsData = AccountDetailsDao.createAccountDetailsDaoInstance().getAccountDetails(customerId);
        if (accountDetailsData != null && !ValidationUtils.isEmpty(accountDetailsData.getServiceId()) && accountDetailsData.getSource() != null && !accountDetailsData.getSource().equalsIgnoreCase("ICCBS")) {
            Log.i("BBAPP", "Start calling service info...");
            apiResultTracker.updateApiResults("service_info", ApiResultTracker.ApiStatus.NOT_STARTED);
            getServiceInfo(customerId, accountDetailsData.getServiceId());
        } else {
            Log.i("BBAPP", "No account details or service info. Skip service info api call...");
            apiResultTracker.updateApiResults("service_info", ApiResultTracker.ApiStatus.DONE);
        }
    }

    /**
     * Copies the cached service info of the current user into the given details and saves them
     * under the current user id; when nothing is cached, the details are left as they are.
     */
    public void syncServiceInfo(AccountDetailsData accountDetailsData) {
        ServiceInfoData serviceInfoData = ServiceInfoDao.createServiceInfoDaoInstance().getServiceInfo(LoginStatePrefs.getCurrentUserId());

        if (serviceInfoData != null) {
            accountDetailsData.setServiceInfoData(serviceInfoData);
            AccountDetailsDao.createAccountDetailsDaoInstance().saveAccountDetails(LoginStatePrefs.getCurrentUserId(), accountDetailsData);
            Log.i("BBAPP", "Successfully synced serviceinfo to account details");
        } else {
            Log.i("BBAPP", "No existing serviceinfo to sync to account details");
        }
    }

    private void onCheckProcessPending() {
        PendingProcessDao pendingProcessDao = PendingProcessDao.createPendingProcessDaoInstance();
        // When the DAO says a pending process should run, the stored request is converted into a
        // PendingProcessRequest and sent; if a send is already running, processPendingRequests
        // skips it and the key is not updated here.
        if (pendingProcessDao.shouldTriggerProcessPending()) {
            DiorUtil diorUtil = DiorUtil.INSTANCE;
            processPendingRequests(diorUtil.getPendingRequest(pendingProcessDao.getPendingRequest()));
        } else {
            apiResultTracker.updateApiResults("pending_process", ApiResultTracker.ApiStatus.DONE);
        }
    }

    /**
     * When stored pending payment ids exist, each one whose status is "pending" is checked with
     * its own availment request; a null status is filtered out by the catch. doFinally closes
     * "pending_availment" once the id stream ends, errors or is disposed, before those availment
     * requests return, since they are not tracked. With no stored ids the key is closed at once.
     */
    private void getPendingTransaction(final String customerId) {
        GCashPendingPaymentIdsDao gCashPendingPaymentIdsDao = GCashPendingPaymentIdsDao.INSTANCE;
        if (gCashPendingPaymentIdsDao.checkPaymentIds(customerId) > 0) {
            Log.i("getPendingGCash", "START");
            // Observable.just reads the stored ids immediately on the calling thread.
            compositeDisposable.add(Observable.just(
                    gCashPendingPaymentIdsDao.getPendingPaymentIds(customerId))
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                    .doOnError(throwable -> onPendingGCashLookupError(throwable))
                    .flatMap(pendingPaymentIds -> {
                        if (!pendingPaymentIds.getPaymentId().isEmpty()) {
                            return Observable.fromIterable(pendingPaymentIds.getPaymentId());
                        } else {
                            return Observable.<PendingPaymentId>empty();
                        }
                    })
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                    .filter(pendingId -> {
                        try {
                            Log.i("getPendingGCash", " ID :: " + pendingId.getPaymentId());
                            Log.i("getPendingGCash", " STATUS :: " + pendingId.getStatus());
                            return pendingId.getStatus().equals("pending");
                        } catch (Exception e) {
                            return false;
                        }
                    })
                    .doOnNext(pendingId -> fetchPendingGCashForId(customerId, pendingId))
                    .doFinally(() -> pendingGCashDone())
                    .doOnError(throwable -> onPendingGCashFetchError(throwable))
                    .subscribe());

        } else {
            pendingGCashDone();
        }
    }

    private void fetchPendingGCashForId(String customerId, PendingPaymentId pendingId) throws Exception {
        if (pendingId != null) {
            Log.i("getPendingGCash", " ID :: " + pendingId.getPaymentId());
            getPendingGCash(customerId, pendingId.getPaymentId(), pendingId.getPromoData());
        }
    }

    /**
     * Closes "pending_availment"; it may run more than once per refresh because both the error and
     * the finally hooks call it.
     */
    private void pendingGCashDone() {
        apiResultTracker.updateApiResults("pending_availment", ApiResultTracker.ApiStatus.DONE);
        apiResultTracker.updateApiResults("pending_availment", ApiResultTracker.ApiStatus.DONE);
        checkApiDone(apiResultTracker);
    }

    private void onPendingGCashLookupError(Throwable throwable) throws Exception {
        pendingGCashDone();
    }

    private void onPendingGCashFetchError(Throwable throwable) throws Exception {
        pendingGCashDone();
    }

    /**
     * Acts only when the response's payment id matches orderId ignoring case and its status is no
     * longer "pending"; pending or mismatched responses leave the stored id for the next refresh.
     * A finished payment removes the stored pending id, posts an availment analytics event
     * (success only for status "success"), and stores a result record for
     * showPendingGCashTransaction. Errors are only printed.
     */
    private void getPendingGCash(final String customerId, final String orderId, final String promoDataStr) {
        Log.i("getPendingGCash", "START :: " + orderId);
        compositeDisposable.add(AccountApiService.createAccountApiServiceInstance().getAccountAvailment(context, customerId, orderId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(availmentResponse -> {
                    Log.i("getPendingGCash", "SUBSCRIBE :: " + orderId);
                    if (availmentResponse != null && availmentResponse.getResults() != null && availmentResponse.getResults().getPaymentId() != null && availmentResponse.getResults().getPaymentId().equalsIgnoreCase(orderId)) {
                        if (availmentResponse.getResults().getStatus() != null && !availmentResponse.getResults().getStatus().equalsIgnoreCase("pending")) {
                            GCashPendingPaymentIdsDao.INSTANCE.deletePaymentId(customerId, GCashPendingPaymentIdsDao.INSTANCE.createPendingId(availmentResponse.getResults().getHpw(), availmentResponse.getResults().getPromo(), availmentResponse.getResults().getStatus(), availmentResponse.getResults().getPaymentId(), promoDataStr));
                            PromoData promoData = null;
                            try {
                                // Unparseable promo data leaves promoData null, which skips the
                                // analytics event but not the result record.
                                promoData = new Gson().fromJson(promoDataStr, PromoData.class);
                            } catch (Exception e) {
                            }
                            if (promoData != null) {
                                // The analytics promo id is the opt-in keyword when present,
                                // otherwise the promo name.
                                String promoId = promoData.getOptinKeyword() != null ? promoData.getOptinKeyword() : promoData.getName();
                                if (promoData.getManaged_by() != null && promoData.getManaged_by().equalsIgnoreCase("DPA")) {
                                }
                                PostAnalyticsManager.INSTANCE.saveAnalytics(new Analytics(promoId, EventCategory.AVAILMENT.getCategory(), "status_get_more_data_dpa_via_gcash", (availmentResponse.getResults().getStatus().equalsIgnoreCase("success") ? ActionEvent.STATUS_SUCCESS : ActionEvent.STATUS_FAILED).getAction(), DateUtils.getCurrentTimeStamp("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"), null), FlowManager.getContext());
                            }
                            GCashPendingPaymentIdsDataDao.INSTANCE.addPendingPaymentIdData(customerId, new PendingPaymentIdsData(availmentResponse.getResults().getStatus(), promoDataStr, availmentResponse.getResults().getPaymentId()));
                        }
                    }
                }, Throwable::printStackTrace)
        );

    }

    /**
     * Any failure, including a network error, is treated as the user having no PIN.
     */
    private void checkHasPin() {
        PinCodeApiService pinCodeApiService = new PinCodeApiService();
        compositeDisposable.add(pinCodeApiService
                .checkHasPin(context)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        response -> onCheckHasPinSuccess(response),
                        throwable -> onCheckHasPinError(throwable)
                ));
    }

    private void onCheckHasPinError(Throwable throwable) throws Exception {
        // The second view flag is true when a non-empty migration value is stored for the current
        // user.
        String val =
                GlobeAtHomeBasePreferences.readString("migration" + LoginStatePrefs.getCurrentUserId());
        view.setHasPin(false, !ValidationUtils.isEmpty(val));
        apiResultTracker.updateApiResults("KEY_API_CHECK_HAS_PIN", ApiResultTracker.ApiStatus.DONE);
        checkApiDone(apiResultTracker);
    }

    private void onCheckHasPinSuccess(Response response) throws Exception {
        String val =
                GlobeAtHomeBasePreferences.readString("migration" + LoginStatePrefs.getCurrentUserId());
        view.setHasPin(true, !ValidationUtils.isEmpty(val));
        apiResultTracker.updateApiResults("KEY_API_CHECK_HAS_PIN", ApiResultTracker.ApiStatus.DONE);
        checkApiDone(apiResultTracker);
    }

    /**
     * Requests KYC details for the current user and saves them under customerId. Both outcomes
     * close "KEY_API_PREPAID_DETAILS", the same key getPrepaidDetails closes, so the key counts as
     * done as soon as either request returns.
     */
    private void getPrepaidAccountDetails(String customerId) {
        KycService kycService = new KycService();

        compositeDisposable.add(kycService
                .getKycDetails(LoginStatePrefs.getCurrentUserId(), context)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(
                        response -> onPrepaidKycDetailsSuccess(customerId, response),
                        throwable -> onPrepaidKycDetailsError(throwable)
                ));
    }

    private void onPrepaidKycDetailsSuccess(String customerId, KycDetailsResponse response) throws Exception {
        apiResultTracker.updateApiResults("KEY_API_PREPAID_DETAILS", ApiResultTracker.ApiStatus.DONE);
        PrepaidKycAccountDetailsDao.createAccountDetailsDaoInstance().savePrepaidKycAccountDetails(customerId, response);
        checkApiDone(apiResultTracker);
    }

    private void onPrepaidKycDetailsError(Throwable throwable) throws Exception {
        apiResultTracker.updateApiResults("KEY_API_PREPAID_DETAILS", ApiResultTracker.ApiStatus.DONE);
        checkApiDone(apiResultTracker);
    }

    /**
     * Requests KYC data for the current user; success is handled by onKycDataSuccess, and a
     * failure is logged and closes the shared "KEY_API_PREPAID_DETAILS" key.
     */
    private void getPrepaidDetails() {
        KycService kycService = new KycService();

        compositeDisposable.add(kycService
                .getKycData(LoginStatePrefs.getCurrentUserId(), context)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(
                        response -> onKycDataSuccess(response),
                        new io.reactivex.functions.Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                Log.e("KYC_DETAILS", "ERROR", throwable);
                                apiResultTracker.updateApiResults("KEY_API_PREPAID_DETAILS", ApiResultTracker.ApiStatus.DONE);
                                checkApiDone(apiResultTracker);
                            }
                        }
                ));
    }

    /**
     * Both listener outcomes close "KEY_API_MY_OFFER"; an exception thrown while starting the
     * fetch is swallowed, and then the key is not updated here.
     */
    private void getMyOfferPromo() {
        try {
            MyOffersManager.INSTANCE.fetchMyOffersPromo(new MyOffersManager.MyOfferListener() {
                @Override
                public void onFailure() {
                    apiResultTracker.updateApiResults("KEY_API_MY_OFFER", ApiResultTracker.ApiStatus.DONE);
                    checkApiDone(apiResultTracker);
                }

                @Override
                public void onSuccess() {
                    apiResultTracker.updateApiResults("KEY_API_MY_OFFER", ApiResultTracker.ApiStatus.DONE);
                    checkApiDone(apiResultTracker);
                }
            }, context, compositeDisposable);
        } catch (Exception e) {
        }
    }

    /**
     * Builds a new row and reuses the id of an existing row for the current user, so save
     * overwrites that row instead of adding one. The birth date is only set when non-empty. The
     * results must be KycDetails. With a response, the profile status check closes
     * "profile_status"; without one that key is closed here. The prepaid-details key is closed and
     * the view reloads in either case.
     */
    private void onKycDataSuccess(Response response) throws Exception {
        List kycModelFromDb = SQLite.select()
                .from(KycModel.class)
                .where(KycModel_Table.customerId.eq(LoginStatePrefs.getCurrentUserId())).queryList();
        if (response != null) {
            KycModel kycModel = new KycModel();
            if (!kycModelFromDb.isEmpty()) kycModel.setId(((KycModel) kycModelFromDb.get(0)).getId());
            kycModel.setCustomerId(LoginStatePrefs.getCurrentUserId());
            if (!ValidationUtils.isEmpty(((KycDetails) response.getResults()).getDob()))
                kycModel.setDob(((KycDetails) response.getResults()).getDob());
            kycModel.setEmail(((KycDetails) response.getResults()).getEmail());
            kycModel.setMobile(((KycDetails) response.getResults()).getMobile());
            kycModel.setEmailEditable(((KycDetails) response.getResults()).getEmailEditable());
            kycModel.setMobileEditable(((KycDetails) response.getResults()).getMobileEditable());
            kycModel.setEmailOtpVerified(((KycDetails) response.getResults()).getEmailOtpVerified());
            kycModel.setMobileOtpVerified(((KycDetails) response.getResults()).getMobileOtpVerified());
            kycModel.setFirstName(((KycDetails) response.getResults()).getFirstName());
            kycModel.setLastName(((KycDetails) response.getResults()).getLastName());
            kycModel.save();
            getAccountStatus(kycModel);
        } else {
            apiResultTracker.updateApiResults("profile_status", ApiResultTracker.ApiStatus.DONE);
            checkApiDone(apiResultTracker);
        }
        apiResultTracker.updateApiResults("KEY_API_PREPAID_DETAILS", ApiResultTracker.ApiStatus.DONE);
        checkApiDone(apiResultTracker);
        view.loadUserDetails(false);
    }

    /**
     * Checks profile status against the verification flags in the account's nominations; used
     * after a successful account-details response.
     */
    private void getAccountStatus(final AccountDetailsData accountDetailsData) {
        compositeDisposable.add(
                AccountApiService.createAccountApiServiceInstance()
                        .getAccountStatus(context)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(
                                response -> handleAccountStatusResponse(accountDetailsData, response),
                                this::onAccountStatusError
                        )
        );
    }

    /**
     * Same status request, checked against the stored KYC row instead of account details.
     */
    private void getAccountStatus(KycModel kycModel) {
        compositeDisposable.add(AccountApiService.createAccountApiServiceInstance()
                .getAccountStatus(context)
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        response -> handleKycProfileStatus(kycModel, response),
                        this::onProfileStatusError
                )
        );
    }

    /**
     * The details must include both mobile and email nominations. In the completing branch a
     * COMPLETE_PROFILE update is sent and a locally built status marked complete is written under
     * the carousel key; "profile_status" is not updated in that branch. Otherwise the server's
     * status is written unchanged and the key is closed.
     */
    private void handleAccountStatusResponse(AccountDetailsData accountDetailsData, Response response) throws Exception {
        ProfileStatusResponse profileStatus = (ProfileStatusResponse) response.getResults();
        // A fully verified, locked profile that is not yet marked complete gets completed now
        if (!profileStatus.isCompleted()
                && !profileStatus.isCompletedVoucherClaimed()
                && accountDetailsData.getNominations().getMobileNomination().isVerified()
                && accountDetailsData.getNominations().getEmailNomination().isVerified()
                && !accountDetailsData.getNominations().getMobileNomination().isEditable()
                && !accountDetailsData.getNominations().getEmailNomination().isEditable()) {
            updateAccountStatus();
            ProfileStatusResponse completedStatus = new ProfileStatusResponse(LoginStatePrefs.getCurrentUserId(),
                    profileStatus.isUpdated(), true, profileStatus.isUpdatedVoucherClaimed(), true);
            GlobeAtHomeBasePreferences.write(AppPenetrationCarousel.Companion.getKey(LoginStatePrefs.getCurrentUserId()),
                    new Gson().toJson(completedStatus));
        } else {
            GlobeAtHomeBasePreferences.write(AppPenetrationCarousel.Companion.getKey(LoginStatePrefs.getCurrentUserId()),
                    new Gson().toJson(response.getResults()));
            apiResultTracker.updateApiResults("profile_status", ApiResultTracker.ApiStatus.DONE);
            checkApiDone(apiResultTracker);
        }
    }

    /**
     * Same decision as handleAccountStatusResponse, using the stored KYC flags; the completing
     * branch likewise leaves "profile_status" open.
     */
    private void handleKycProfileStatus(KycModel kycModel, Response response) throws Exception {
        ProfileStatusResponse profileStatus = (ProfileStatusResponse) response.getResults();
        // A fully verified, locked profile that is not yet marked complete gets completed now
        if (!profileStatus.isCompleted()
                && !profileStatus.isCompletedVoucherClaimed()
                && kycModel.isMobileOtpVerified()
                && kycModel.isEmailOtpVerified()
                && !kycModel.isEmailEditable()
                && !kycModel.isMobileEditable()) {
            updateAccountStatus();
            ProfileStatusResponse completedStatus = new ProfileStatusResponse(LoginStatePrefs.getCurrentUserId(),
                    profileStatus.isUpdated(), true, profileStatus.isUpdatedVoucherClaimed(), true);
            GlobeAtHomeBasePreferences.write(AppPenetrationCarousel.Companion.getKey(LoginStatePrefs.getCurrentUserId()),
                    new Gson().toJson(completedStatus));
        } else {
            GlobeAtHomeBasePreferences.write(AppPenetrationCarousel.Companion.getKey(LoginStatePrefs.getCurrentUserId()),
                    new Gson().toJson(response.getResults()));
            apiResultTracker.updateApiResults("profile_status", ApiResultTracker.ApiStatus.DONE);
            checkApiDone(apiResultTracker);
        }
    }

    /**
     * Both profile-status error handlers record the failure under the same "profile_status" key.
     */
    private void onAccountStatusError(Throwable throwable) throws Exception {
        onHandleRequestOrNetworError("profile_status", throwable);
        checkApiDone(apiResultTracker);
    }

    private void onProfileStatusError(Throwable throwable) throws Exception {
        onHandleRequestOrNetworError("profile_status", throwable);
        checkApiDone(apiResultTracker);
    }

    /**
     * Sends the COMPLETE_PROFILE status for the current user; the response message or error is
     * only logged and no tracker key is touched.
     */
    private void updateAccountStatus() {
        compositeDisposable.add(
                AccountPinVerificationService.createAccountPinVerificationServiceInstance()
                        .updateAccountStatus(
                                context,
                                new AccountStatusRequest(
                                        LoginStatePrefs.getCurrentUserId(),
                                        "COMPLETE_PROFILE",
                                        Boolean.TRUE,
                                        null
                                )
                        )
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(
                                response -> Log.d("KYC_DETAILS", response.getResults().getMessage()),
                                throwable -> Log.e("KYC_DETAILS", "ERROR", throwable)
                        )
        );
    }

    /**
     * Used when the full OTP verification in startRefreshData fails. It clears the refreshing flag
     * and shows a network error with empty codes, or a request error with the tracker's codes and
     * message; unlike onSilentOtpError it does not call onRefreshDone.
     */
    private void onRefreshError(Throwable throwable) throws Exception {
        isRefreshingCache = false;
        if (ResponseUtil.isNetworkError(throwable)) {
            view.displayRefreshError(ApiResultTracker.ErrorType.NETWORK, false, "", "");
        } else {
            view.displayRefreshError(
                    ApiResultTracker.ErrorType.REQUEST,
                    false,
                    apiResultTracker.getCustomErrorCodes(),
                    apiResultTracker.getLastErrorMessage()
            );
        }
    }

    /**
     * Like verifySilentOtp, but the token is stored and the hash is built under the current user
     * id, and the reference id is sent as an empty string.
     */
    private ObservableSource<VerifyOtpResponse> verifyOtpForAccount(Account account, SendOtpResponse sendOtpResponse)
            throws Exception {
        LoginStatePrefs.setTempToken(LoginStatePrefs.getCurrentUserId(), sendOtpResponse.getResults().getToken());

        return VerifyApiService.createVerifyApiServiceInstance()
                .verifyOtp(
                        account.getAccountNum(),
                        sendOtpResponse.getResults().getToken(),
                        "",
                        "MOBILE_NUMBER",
                        generateTransactionHash(LoginStatePrefs.getCurrentUserId()),
                        AppUtils.getDeviceID(context),
                        "",
                        false
                );
    }

    /**
     * Sends the stored promo payment ids for deletion for the current user, or closes the key at
     * once when there are none. The request observable is built first and only subscribed to
     * inside flatMap, after the just step has moved to the io scheduler.
     */
    @SuppressLint("CheckResult")
    public void deleteGCashPromoPaymentIds(String customerId) {
        List<String> paymentIds = GCashPromoPaymentIdsDao.INSTANCE.getPaymentIds().getPaymentIds();
        if (!paymentIds.isEmpty()) {
            PaymentGatewayDeletePaymentIdsRequest paymentIdsRequest = new PaymentGatewayDeletePaymentIdsRequest(LoginStatePrefs.getCurrentUserId(), paymentIds);

            Observable<PaymentGatewayDeleteIdsResponse> single = PaymentGatewayApiService.Factory.create(context, customerId).deletePaymentIds(paymentIdsRequest);

            Observable<String> stringSingle = Observable.just(LoginStatePrefs.getCurrentUserId());

            compositeDisposable.add(stringSingle.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .flatMap(currentUserId -> single)
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(
                            paymentGatewayDeleteIdsResponse -> {
                                onGCashIdsDeleted(paymentGatewayDeleteIdsResponse);
                            },
                            throwable -> {
                                onGCashIdsDeleteError(throwable);
                            }
                    ));
        } else {
            apiResultTracker.updateApiResults("KEY_API_DELETE_GCASH_PAYMENT_IDS", ApiResultTracker.ApiStatus.DONE);
            checkApiDone(apiResultTracker);
        }
    }

    /**
     * Stores the server time when present, then reads the gateway's error message from the body
     * and passes it to savePaymentIds. A throwable that is not an HTTP error, or a body that
     * cannot be parsed, skips that step. The key is closed as DONE either way, so a failed
     * deletion never raises the refresh error dialog.
     */
    private void onGCashIdsDeleteError(Throwable throwable) throws Exception {
        BaseResponse baseResponse = ResponseUtil.getBaseResponseFromThrowable(throwable);
        if (baseResponse != null && baseResponse.getMeta() != null) {
            LoginStatePrefs.setServerTime(LoginStatePrefs.getCurrentUserId(), baseResponse.getMeta().getDate());
        }

        try {
            ResponseBody errorBody = ((retrofit2.HttpException) throwable).response().errorBody();

            String errBody = ErrorBodyUtils.INSTANCE.parseErrorBody(errorBody);
            PaymentGatewayErrorMessageResponse errorMessageResponse =
                    new Gson().fromJson(errBody, PaymentGatewayErrorMessageResponse.class);
            GCashPromoPaymentIdsDao.INSTANCE.savePaymentIds(errorMessageResponse.getError().getMessage());
        } catch (Exception e) {

        }
        apiResultTracker.updateApiResults("KEY_API_DELETE_GCASH_PAYMENT_IDS", ApiResultTracker.ApiStatus.DONE);
        checkApiDone(apiResultTracker);
    }

    private void onGCashIdsDeleted(PaymentGatewayDeleteIdsResponse paymentGatewayDeleteIdsResponse) throws Exception {
        apiResultTracker.updateApiResults("KEY_API_DELETE_GCASH_PAYMENT_IDS", ApiResultTracker.ApiStatus.DONE);
        checkApiDone(apiResultTracker);
    }

    /**
     * Same flow as deleteGCashPromoPaymentIds for the gateway's own stored ids, reported under
     * "KEY_API_DELETE_PAYMENT_IDS".
     */
    public void deletePaymentGatewayPaymentIds(String customerId) {
        List<String> paymentIds =
                PaymentGatewayPaymentIdsDao.INSTANCE.getPaymentIds().getPaymentIds();

        if (!paymentIds.isEmpty()) {
            Observable<PaymentGatewayDeleteIdsResponse> single =
                    PaymentGatewayApiService.Factory.create(context, customerId).deletePaymentIds(
                            new PaymentGatewayDeletePaymentIdsRequest(
                                    LoginStatePrefs.getCurrentUserId(),
                                    paymentIds
                            ));
            Observable<String> stringSingle = Observable.just(LoginStatePrefs.getCurrentUserId());

            compositeDisposable.add(stringSingle.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .flatMap(currentUserId -> single)
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(
                            paymentGatewayDeleteIdsResponse -> {
                                onPaymentIdsDeleted(paymentGatewayDeleteIdsResponse);
                            },
                            throwable -> {
                                onPaymentIdsDeleteError(throwable);
                            }
                    ));
        } else {
            apiResultTracker.updateApiResults(
                    "KEY_API_DELETE_PAYMENT_IDS",
                    ApiResultTracker.ApiStatus.DONE
            );
            checkApiDone(apiResultTracker);
        }
    }

    private void onPaymentIdsDeleted(PaymentGatewayDeleteIdsResponse paymentGatewayDeleteIdsResponse)
            throws Exception {
        apiResultTracker.updateApiResults(
                "KEY_API_DELETE_PAYMENT_IDS",
                ApiResultTracker.ApiStatus.DONE
        );
        checkApiDone(apiResultTracker);
    }

    /**
     * Mirrors onGCashIdsDeleteError, storing the error message through the gateway id DAO and
     * always closing the key as DONE.
     */
    private void onPaymentIdsDeleteError(Throwable throwable) throws Exception {
        BaseResponse baseResponse = ResponseUtil.getBaseResponseFromThrowable(throwable);
        if (baseResponse != null && baseResponse.getMeta() != null) {
            LoginStatePrefs.setServerTime(LoginStatePrefs.getCurrentUserId(), baseResponse.getMeta().getDate());
        }

        try {
            ResponseBody errorBody = ((retrofit2.HttpException) throwable).response().errorBody();

            String errBody = ErrorBodyUtils.INSTANCE.parseErrorBody(errorBody);
            PaymentGatewayErrorMessageResponse errorMessageResponse =
                    new Gson().fromJson(errBody, PaymentGatewayErrorMessageResponse.class);
            PaymentGatewayPaymentIdsDao.INSTANCE.savePaymentIds(errorMessageResponse.getError().getMessage());
        } catch (Exception e) {

        }
        apiResultTracker.updateApiResults(
                "KEY_API_DELETE_PAYMENT_IDS",
                ApiResultTracker.ApiStatus.DONE
        );
        checkApiDone(apiResultTracker);
    }

    /**
     * Clears the single-flight flag so a later processPendingRequests call can send again.
     */
    private void onPendingProcessError(Throwable throwable) throws Exception {
        isRunning = false;
        apiResultTracker.updateApiResults("pending_process", ApiResultTracker.ApiStatus.DONE);
        checkApiDone(apiResultTracker);
    }

    /**
     * The flag is cleared before the save, and the server's list replaces the stored pending
     * processes.
     */
    private void onPendingProcessSuccess(PendingProcessResponse pendingProcessResponse) throws Exception {
        isRunning = false;
        overridePendingProcesses(pendingProcessResponse);
        apiResultTracker.updateApiResults("pending_process", ApiResultTracker.ApiStatus.DONE);
        checkApiDone(apiResultTracker);
    }

    /**
     * Any exception while copying or saving stores an empty request in place of the old one.
     */
    private void overridePendingProcesses(PendingProcessResponse pendingProcessResponse) {
        PendingRequest pendingRequest = new PendingRequest();
        try {
            pendingRequest.setPendingProcesses(pendingProcessResponse.getPendingProcessList());
            PendingProcessDao.createPendingProcessDaoInstance().savePendingProcess(pendingRequest);
        } catch (Exception e) {
            PendingProcessDao.createPendingProcessDaoInstance().savePendingProcess(new PendingRequest());
        }
    }

    /**
     * Shows only the first stored result record, and only when its fields are set and a view is
     * attached. Status "success" or "failed" picks the dialog; any other status shows nothing. The
     * record is then deleted, so each one is shown at most once; records failing the checks stay
     * stored.
     */
    public void showPendingGCashTransaction(String customerId) {
        if (GCashPendingPaymentIdsDataDao.INSTANCE.checkPaymentIds(customerId) > 0) {
            Log.i("showPendingGCash", "START");
            PendingPaymentIdsData pendingPaymentIdsData = (PendingPaymentIdsData)
                    GCashPendingPaymentIdsDataDao.INSTANCE.getPendingPaymentIdData(customerId).getPendingPaymentIdData().get(0);
            if (pendingPaymentIdsData != null && pendingPaymentIdsData.getStatus() != null &&
                    pendingPaymentIdsData.getPromoData() != null &&
                    pendingPaymentIdsData.getPaymentId() != null && view != null) {
                Log.i("showPendingGCash", " ID :: " + pendingPaymentIdsData.getPaymentId());
                Log.i("showPendingGCash", " STATUS :: " + pendingPaymentIdsData.getStatus());
                if (pendingPaymentIdsData.getStatus().equalsIgnoreCase("success")) {
                    view.showSuccessPendingGCash(pendingPaymentIdsData);
                } else if (pendingPaymentIdsData.getStatus().equalsIgnoreCase("failed")) {
                    view.showFailPendingGCash(pendingPaymentIdsData);
                }
                GCashPendingPaymentIdsDataDao.INSTANCE.deletePendingPaymentIdData(customerId, pendingPaymentIdsData);
            }
        }
    }

    @Override
    public void onUpdateNotifInboxBell(boolean isBellShown) {
        view.onUpdateNotifInboxBell(isBellShown);
    }

    /**
     * A call made while a send is running is dropped, without updating the tracker.
     */
    public void processPendingRequests(PendingProcessRequest pendingProcessRequest) {
        if (!isRunning) {
            isRunning = true;
            compositeDisposable.add(
                    AccountApiService.createAccountApiServiceInstance()
                            .processPendingRequests(
                                    context,
                                    pendingProcessRequest
                            )
                            .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(
                                    response -> {
                                        onPendingProcessSuccess(response);
                                    },
                                    throwable -> {
                                        onPendingProcessError(throwable);
                                    }
                            )
            );
        }
    }

    /**
     * Requests the technician work order of the "tech_tracker" type for the account.
     */
    public void getTechWorkOrder(String customerId, String accountNumber) {
        compositeDisposable.add(
                TechTrackerApiService.createTechTrackerApiServiceInstance()
                        .getTechWorkOrder(
                                context,
                                customerId,
                                accountNumber,
                                "tech_tracker"
                        )
                        .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(
                                workOrderResponse -> {
                                    onTechWorkOrderSuccess(customerId, workOrderResponse);
                                },
                                throwable -> {
                                    onTechWorkOrderError(throwable);
                                }
                        )
        );
    }

    /**
     * A non-empty order number is saved, and a new one (see isNewWorkorder) resets the dismissed
     * flag of the technician carousel item so it shows again. An empty number clears the cache and
     * also resets that flag. A null response or results leaves everything as it was. "tech_repair"
     * is closed as DONE in every case.
     */
    private void onTechWorkOrderSuccess(String customerId, WorkOrderResponse workOrderResponse) throws Exception {
        if (workOrderResponse != null && workOrderResponse.getResults() != null) {
            if (!ValidationUtils.isEmpty(workOrderResponse.getResults().getWorkOrderNumber())) {
                if (isNewWorkorder(customerId, workOrderResponse.getResults())) {
                    new CarouselItemSharedPrefs().setUserHasAlreadyDismiss(customerId, "notif_type_tech_tracker", false);
                }
                TechWorkOrderDao.createTechWorkOrderDaoInstance().saveTechWorkOrder(customerId, workOrderResponse.getResults());
            } else {
                TechWorkOrderDao.createTechWorkOrderDaoInstance().saveTechWorkOrder(customerId, null);
                new CarouselItemSharedPrefs().setUserHasAlreadyDismiss(customerId, "notif_type_tech_tracker", false);
            }
        }
        apiResultTracker.updateApiResults("tech_repair", ApiResultTracker.ApiStatus.DONE);
        checkApiDone(apiResultTracker);
    }

    private void onTechWorkOrderError(Throwable throwable) throws Exception {
        apiResultTracker.updateApiResults("tech_repair", ApiResultTracker.ApiStatus.DONE);
        checkApiDone(apiResultTracker);
    }

    /**
     * Builds the request from the customer id and service number; results report under
     * "service_info".
     */
    public void getServiceInfo(final String customerId, String serviceNumber) {
        ServiceInfoRequest serviceInfoRequest = new ServiceInfoRequest();
        serviceInfoRequest.setCustomerIdentifier(customerId);
        serviceInfoRequest.setServiceNumber(serviceNumber);
        compositeDisposable.add(
                AccountApiService.createAccountApiServiceInstance()
                        .getServiceInfo(
                                context,
                                serviceInfoRequest
                        )
                        .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(
                                serviceInfoResponse -> {
                                    onServiceInfoSuccess(customerId, serviceInfoResponse);
                                },
                                throwable -> {
                                    onServiceInfoError(customerId, throwable);
                                }
                        )
        );
    }

    /**
     * Saves the service info and also attaches it to the cached account details, which must
     * already exist for this customer.
     */
    private void onServiceInfoSuccess(String customerId, ServiceInfoResponse serviceInfoResponse)
            throws Exception {
        if (serviceInfoResponse.getMeta() != null) {
            LoginStatePrefs.setServerTime(customerId, serviceInfoResponse.getMeta().getDate());
        }

        Log.i("BBAPP", "Success service info api call. Update service info cache...");
        ServiceInfoDao.createServiceInfoDaoInstance().saveServiceInfo(customerId, serviceInfoResponse.getResults());
        Log.i("BBAPP", "Success service info api call. Update account details service info...");

        AccountDetailsData accountDetailsData = AccountDetailsDao.createAccountDetailsDaoInstance().getAccountDetails(customerId);
        accountDetailsData.setServiceInfoData(serviceInfoResponse.getResults());
        AccountDetailsDao.createAccountDetailsDaoInstance().saveAccountDetails(customerId, accountDetailsData);
        apiResultTracker.updateApiResults("service_info", ApiResultTracker.ApiStatus.DONE);
        checkApiDone(apiResultTracker);
    }

    /**
     * With service info already cached the failure is closed as DONE so the cached data is used;
     * only without a cache is it recorded as an error.
     */
    private void onServiceInfoError(String customerId, Throwable throwable) throws Exception {
        BaseResponse baseResponse = ResponseUtil.getBaseResponseFromThrowable(throwable);
        if (baseResponse != null && baseResponse.getMeta() != null) {
            LoginStatePrefs.setServerTime(customerId, baseResponse.getMeta().getDate());
        }

        Log.e("BBAPP", "Failed service info. ");
        if (shouldShowErrorForServiceInfo(ServiceInfoDao.createServiceInfoDaoInstance().getServiceInfo(customerId))) {
            onHandleRequestOrNetworError("service_info", throwable);
        } else {
            apiResultTracker.updateApiResults("service_info", ApiResultTracker.ApiStatus.DONE);
        }
        checkApiDone(apiResultTracker);
    }

    private boolean shouldShowErrorForServiceInfo(ServiceInfoData serviceInfoData) {
        if (serviceInfoData == null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Lets other components add work to this presenter's container so it is disposed with it.
     */
    public CompositeDisposable getCompositeDisposable() {
        return compositeDisposable;
    }
}

/*
 * Presenter for the landing screen: it runs account, OTP, maintenance, reward and data-boost
 * requests as RxJava streams and reports each outcome through a LandingPageView callback.
 * attachView must come before any request method, since it sets the view and creates the
 * CompositeDisposable every request is added to. That same container is handed to MyOffersManager
 * and to a NotificationInboxHelper, whose inbox events come back through this presenter's listener
 * methods. detachView disposes the container, cancelling in-flight work from the presenter and
 * from both helpers.
 */
package ph.com.talribex.globeathome.landing;

import android.annotation.SuppressLint;
import android.content.Context;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import ph.com.talribex.globeathome.analytics.GoogleAnalyticsForFirebase;
import ph.com.talribex.globeathome.analytics.InfoPointStatus;
import ph.com.talribex.globeathome.dao.AccountDao;
import ph.com.talribex.globeathome.dao.model.Account;
import ph.com.talribex.globeathome.dao.model.GalaxyData;
import ph.com.talribex.globeathome.http.AccessTokenApiService;
import ph.com.talribex.globeathome.http.AccountApiService;
import ph.com.talribex.globeathome.http.RewardsApiService;
import ph.com.talribex.globeathome.http.VerifyApiService;
import ph.com.talribex.globeathome.http.model.RedeemResponse;
import ph.com.talribex.globeathome.http.model.SendOtpResponse;
import ph.com.talribex.globeathome.http.model.VerifyAccountResponse;
import ph.com.talribex.globeathome.http.model.VolumeBoostData;
import ph.com.talribex.globeathome.http.model.VolumeBoostResultResponse;
import ph.com.talribex.globeathome.http.util.AccessTokenPrefs;
import ph.com.talribex.globeathome.landing.fragment.VolumeBoostModel;
import ph.com.talribex.globeathome.landing.myoffer.MyOffersManager;
import ph.com.talribex.globeathome.maintenance.MaintenanceResponse;
import ph.com.talribex.globeathome.notificationsinbox.NotificationInboxHelper;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;

public class LandingPagePresenter implements MvpPresenter<LandingPageView>, NotificationInboxHelper.OnShowSingleAccountNotificationInboxPageListener, NotificationInboxHelper.OnShowMultipleAccountsNotificationInboxPageListener, NotificationInboxHelper.OnShowNotificationInboxErrorListener {
    private LandingPageView view;
    /**
     * Replaced on every attachView. After detachView it is disposed, and RxJava disposes anything
     * later added to a disposed CompositeDisposable at once, so requests made between detach and
     * the next attach never deliver results.
     */
    private CompositeDisposable compositeDisposable;
    private NotificationInboxHelper notificationInboxHelper;
    private Context mContext;
    private VolumeBoostModel volumeBoostModel;

    public LandingPagePresenter(Context context, VolumeBoostModel volumeBoostModel) {
        this.volumeBoostModel = volumeBoostModel;
        this.mContext = context;
    }

    @Override
    public void attachView(LandingPageView view) {
        this.view = view;
        // A fresh container is needed because a disposed one cannot be reused; creating it before
        // the helpers are set up lets them share it.
        compositeDisposable = new CompositeDisposable();
        MyOffersManager.INSTANCE.setCompositeDisposal(mContext, compositeDisposable);

        // The presenter registers itself for all three inbox events, so inbox results reach the
        // view through the methods below.
        notificationInboxHelper = NotificationInboxHelper.createInstance(mContext, compositeDisposable);
        notificationInboxHelper.setOnShowNotificationInboxErrorListener(this);
        notificationInboxHelper.setOnShowSingleAccountNotificationInboxPageListener(this);
        notificationInboxHelper.setOnShowMultipleAccountsNotificationInboxPageListener(this);
    }

    /**
     * When hasFbbOnly is true the view shows only the account-details option; otherwise it shows
     * every navigation option.
     */
    public void showNavigationOptionsAndValidations(boolean hasFbbOnly) {
        if (hasFbbOnly) {
            view.onShowOnlyAccountDetailsOption();
        } else {
            view.onShowAllNavigationOptions();
        }
    }

    /**
     * Does not clear view; the next attachView replaces it.
     */
    @Override
    public void detachView() {
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
    }


    /**
     * Same effect as detachView().
     */
    public void detachView(boolean isOnStart) {
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
    }

    @Override
    public void destroy() {

    }

    public void updateNotificationsStatus(String originId, boolean isRead) {
        notificationInboxHelper.updateNotificationsStatus(originId, isRead);
    }

    @Override
    public void onShowSingleAccountNotificationInboxPage() {
        view.onShowSingleAccountNotificationInboxPage();
    }

    @Override
    public void onShowMultipleAccountsNotificationInboxPage() {
        view.onShowMultipleAccountsNotificationInboxPage();
    }

    /**
     * Inbox errors are shown through the view's redeem-failure callback rather than a separate
     * inbox error method.
     */
    @Override
    public void onShowNotificationInboxError(Throwable t) {
        view.onFailRedeem(t);
    }

    /**
     * Reads the token-expiry flag once, before subscribing, and passes it to the model. The
     * request runs on the computation scheduler and is observed on the main thread, so the view
     * callbacks run on the main thread.
     */
    public void volumeBoost(final String userId, String description, VolumeBoostData volumeBoostData) {

        boolean isAccessTokenExpired = AccessTokenPrefs.isAccessTokenExpired();

        compositeDisposable.add(volumeBoostModel.startVolumeBoost(mContext, userId, description,isAccessTokenExpired)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(volumeBoostResultResponse -> onVolumeBoostSuccess(volumeBoostData, userId, description, volumeBoostResultResponse),
                        throwable -> onVolumeBoostFailure(userId, description, throwable)));
    }

    /**
     * Builds a zero-price VolumeBoostData from the galaxy item and boosts for the currently
     * logged-in user; for a value of 1 with unit GB the description becomes "Additional 1GB Data -
     * P0.00".
     */
    public void volumeBoostGalaxy(GalaxyData galaxyData) {
        VolumeBoostData volumeBoostData = new VolumeBoostData();

        volumeBoostData.setAlloc(galaxyData.getValue());
        volumeBoostData.setAllocUom(galaxyData.getValueUom());
        volumeBoostData.setPrice("0.00");

        String description = "Additional " + volumeBoostData.getAlloc() + volumeBoostData.getAllocUom() + " Data - " + "P"
                + volumeBoostData.getPrice();

        volumeBoost(LoginStatePrefs.getCurrentUserId(), description, volumeBoostData);
    }

    /**
     * Success and failure both update the view first and then log the purchase attempt to Firebase
     * Analytics with the same user id and description, differing only in the SUCCESS or FAILED
     * status.
     */
    private void onVolumeBoostSuccess(VolumeBoostData volumeBoostData, String userId, String description, VolumeBoostResultResponse volumeBoostResultResponse) throws Exception {
        view.onSuccessVolumeBoost(volumeBoostData);
        GoogleAnalyticsForFirebase googleAnalyticsForFirebase = new GoogleAnalyticsForFirebase(mContext);
        googleAnalyticsForFirebase.trackVolumeBoostPurchase(userId, description, InfoPointStatus.SUCCESS.toString());
    }

    private void onVolumeBoostFailure(String userId, String description, Throwable throwable) throws Exception {
        view.onFailVolumeBoost(throwable);
        GoogleAnalyticsForFirebase googleAnalyticsForFirebase = new GoogleAnalyticsForFirebase(mContext);
        googleAnalyticsForFirebase.trackVolumeBoostPurchase(userId, description, InfoPointStatus.FAILED.toString());
    }

    public void onShowSimExpiredNavigations() {
        view.onShowNavigationsForSimExpired();
    }


    /**
     * No subscribeOn or observeOn is set here, so the callbacks run on whatever thread the
     * service's stream emits on.
     */
    public void verifyAccount(String o2Number) {
        compositeDisposable.add(VerifyApiService
                .createVerifyApiServiceInstance()
                .verifyAccount(o2Number)
                .subscribe(
                        verifyApiResponse -> onVerifyAccountSuccess(o2Number, verifyApiResponse),
                        this::onVerifyAccountFailure
                )
        );
    }

    /**
     * Reloads the stored account for the verified number and hands it to the view together with
     * the response.
     */
    private void onVerifyAccountSuccess(String o2Number, VerifyAccountResponse verifyAccountResponse) throws Exception {
        Account account = AccountDao.getUserById(o2Number);
        view.onSuccessVerifyAccount(verifyAccountResponse, account);
    }

    private void onVerifyAccountFailure(Throwable error) throws Exception {
        view.onFailVerifyAccount(error);
    }

    /**
     * The service takes autoSMSOTP before retryWithBackoff, the reverse of this method's order,
     * and always gets false as its last argument.
     */
    public void sendOtp(final String o2Number, final boolean retryWithBackoff, boolean autoSMSOTP, String mobileNumber) {
        final VerifyApiService verifyApiService = VerifyApiService.createVerifyApiServiceInstance();
        compositeDisposable.add(verifyApiService
                .sendOtp(o2Number, autoSMSOTP, retryWithBackoff, mobileNumber, false)
                .subscribe(
                        sendOtpApiResponse -> onSendOtpSuccess(o2Number, sendOtpApiResponse),
                        this::onSendOtpFailure
                ));
    }

    /**
     * Requests an external access token on the io scheduler; both handlers are empty, so nothing
     * reaches the view whatever the outcome.
     */
    @SuppressLint("CheckResult")
    public void getExternalToken(){
        compositeDisposable.add(AccessTokenApiService.createAccessTokenApiServiceInstance().getExternalAccessToken()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(tokenResponse -> {
                } , throwable -> {}));
    }

    /**
     * Saves the temporary token from the response under the number before notifying the view, and
     * the view receives null rather than the response.
     */
    private void onSendOtpSuccess(String o2Number, SendOtpResponse sendOtpResponse) throws Exception {
        LoginStatePrefs.setTempToken(o2Number, sendOtpResponse.getResults().getToken());
        view.onSuccessOtp(null);
    }

    private void onSendOtpFailure(Throwable error) throws Exception {
        view.onFailOtp();
    }

    /**
     * The number is carried into both callbacks so the view can tell which account the maintenance
     * result belongs to.
     */
    public void checkMaintenance(final String o2Number) {
        final AccountApiService accountApiService = AccountApiService.createAccountApiServiceInstance();
        compositeDisposable.add(accountApiService
                .checkFeatureMaintenance(mContext, o2Number)
                .subscribe(
                        maintenanceApiResponse -> onMaintenanceSuccess(o2Number, maintenanceApiResponse),
                        error -> onMaintenanceFailure(o2Number, error)));
    }

    /**
     * Same threading as volumeBoost: computation scheduler for the request, main thread for the
     * callbacks.
     */
    public void redeemReward(String id){
        compositeDisposable.add(RewardsApiService.createRewardsApiServiceInstance().redeem(mContext, id)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RedeemResponse>() {
                    @Override
                    public void accept(RedeemResponse response) throws Exception {
                        view.onSuccessRedeem(response);
                    }
                },new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.onFailRedeem(throwable);
                    }
                }));
    }
    private void onMaintenanceSuccess(String o2Number, MaintenanceResponse maintenanceResponse) throws Exception {
        view.onSuccessMaintenanceCheck(maintenanceResponse.getMaintenanceData(), o2Number);
    }

    private void onMaintenanceFailure(String o2Number, Throwable error) throws Exception {
        view.onFailMaintenanceCheck(o2Number);
    }

}

/*
 * Runs the requests behind a prepaid promo purchase and reports each outcome to the attached
 * PWLTransactionView. Requests go through AccountApiService or PromotionsApiService, subscribe on
 * background schedulers and deliver on the main thread. All requests except the survey post are
 * kept in one CompositeDisposable, which either detachView overload clears. Provisioning leads
 * either to success, which may queue a FREYA pending request and records a success analytics
 * event, or to failure, which records a failed event. Content purchase, the voucher lookups and
 * the survey post stand alone and share only the context and the view.
 */
package ph.com.talribex.globeathome.landing.paymentoptions;

import android.content.Context;
import android.util.Log;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import java.util.ArrayList;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import ph.com.talribex.globeathome.analytics.PostAnalyticsManager;
import ph.com.talribex.globeathome.analytics.enums.ActionEvent;
import ph.com.talribex.globeathome.analytics.enums.EventCategory;
import ph.com.talribex.globeathome.custom.view.dialogs.featuredPromo.FeaturedPromos;
import ph.com.talribex.globeathome.dao.AccountDetailsDao;
import ph.com.talribex.globeathome.dao.ContentPurchaseDao;
import ph.com.talribex.globeathome.dao.PendingProcessDao;
import ph.com.talribex.globeathome.dao.PromoDateDao;
import ph.com.talribex.globeathome.dao.model.PromoData;
import ph.com.talribex.globeathome.http.AccountApiService;
import ph.com.talribex.globeathome.http.PromotionsApiService;
import ph.com.talribex.globeathome.http.model.AccountDetailsData;
import ph.com.talribex.globeathome.http.model.AddonPurchaseRequest;
import ph.com.talribex.globeathome.http.model.AddonPurchaseResponse;
import ph.com.talribex.globeathome.http.model.Analytics;
import ph.com.talribex.globeathome.http.model.CmsablePromoDateResult;
import ph.com.talribex.globeathome.http.model.ProvisionResponse;
import ph.com.talribex.globeathome.http.model.SurveyRequest;
import ph.com.talribex.globeathome.http.model.voucher.TagVoucherResponse;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.utils.AppUtils;
import ph.com.talribex.globeathome.utils.DateUtils;

public class PWLTransactionPresenter implements MvpPresenter<PWLTransactionView> {

    /**
     * Set by attachView and never cleared; every result callback uses it, so attachView must come
     * before any request.
     */
    private PWLTransactionView view;
    private Context mContext;
    /**
     * clear disposes pending requests but keeps the container open, so requests made after
     * detachView still run and are still tracked.
     */
    private CompositeDisposable compositeDisposable;

    public PWLTransactionPresenter(Context context) {
        mContext = context;
        compositeDisposable = new CompositeDisposable();
    }

    @Override
    public void attachView(PWLTransactionView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
    }

    public void detachView(boolean cancelReq) {
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
    }

    @Override
    public void destroy() {

    }

    /**
     * The history tag defaults to status_get_more_data and becomes status_get_more_data_dpa when
     * managed_by equals DPA, ignoring case; a null managed_by keeps the default.
     */
    public void subscribeToPrepaidPromo(String contactNumber, final PromoData promoData) {
        String history = "status_get_more_data";
        if (promoData.getManaged_by() != null) {
            if (promoData.getManaged_by().equalsIgnoreCase("DPA")) {
                history = "status_get_more_data_dpa";
            }
        }

        // A final copy so that both callbacks can use the chosen tag.
        final String finalHistory = history;

        // Provisions the promo's opt-in keyword for the contact number and sends this device's ID
        // with it.
        compositeDisposable.add(AccountApiService.createAccountApiServiceInstance()
                .provision(mContext,
                        contactNumber,
                        promoData.getOptinKeyword(),
                        AppUtils.getDeviceID(mContext))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ProvisionResponse>() {
                       @Override
                       public void accept(ProvisionResponse provisionResponse) throws Exception {
                           Log.i(getClass().getName(), "onSuccessLoadActivation");
                           success(promoData, finalHistory);
                       }
                   }, new Consumer<Throwable>() {
                       @Override
                       public void accept(final Throwable throwable) throws Exception {
                           Log.i(getClass().getName(), "onFailedLoadActivation");
                           // Logging is wrapped so that a failure while logging cannot stop the
                           // outcome handling below.
                           try {
                               if (throwable != null) {
                                   Log.i(getClass().getName(), "Throwable :: " + throwable.getMessage());
                                   Log.i(getClass().getName(), "Throwable :: " + throwable.getLocalizedMessage());
                               }
                           } catch (Exception ignored) {

                           }

                           // the backend can report a completed provisioning as an error
                           if (throwable != null
                               && throwable.getLocalizedMessage() != null
                               && throwable.getLocalizedMessage().contains("Successfully provisioned")) {
                               success(promoData, finalHistory);
                           } else {
                               // Any other error goes to the view as it is, a null one included;
                               // the analytics id falls back to the promo name when the opt-in
                               // keyword is null.
                               view.onFailedLoadActivation(throwable);
                               addAnalytics(promoData.getOptinKeyword() != null ? promoData.getOptinKeyword() : promoData.getName(),
                                       finalHistory,
                                       EventCategory.AVAILMENT.getCategory(),
                                       ActionEvent.STATUS_FAILED.getAction());
                           }
                       }
                   }
                ));

    }

    /**
     * True only when a stored FREYA promo date with Freya data exists and its keyword equals the
     * opt-in keyword, ignoring case. A null opt-in keyword gives false.
     */
    private boolean isFromFreya(PromoData promoData) {
        // Reads the stored promo date on every call, and success calls this twice.
        PromoDateDao promoDateDao = PromoDateDao.createDaoInstance();
        CmsablePromoDateResult freyaData = promoDateDao.getPromoDate(FeaturedPromos.FREYA.getFeaturedPromo());
        return freyaData != null && freyaData.getFreyaData() != null && promoData.getOptinKeyword() != null && promoData.getOptinKeyword().equalsIgnoreCase(freyaData.getFreyaData().getKeyword());
    }

    /**
     * Sends a purchase for the given customer identifier and partner ID.
     */
    public void purchaseContent(String customerIdentifier, String partnerId) {
        AddonPurchaseRequest addonPurchaseRequest = new AddonPurchaseRequest();
        addonPurchaseRequest.setCustomerIdentifier(customerIdentifier);
        addonPurchaseRequest.setPartnerId(partnerId);

        compositeDisposable.add(AccountApiService.createAccountApiServiceInstance()
                .purchaseContent(mContext, addonPurchaseRequest)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addonPurchaseResponse -> {
                    // The purchase result is saved together with the customer identifier before
                    // the view is notified.
                    onPurchaseContentSuccess(customerIdentifier, addonPurchaseResponse);
                }, throwable -> onPurchaseContentError(throwable)));
    }

    private void onPurchaseContentSuccess(String customerIdentifier, AddonPurchaseResponse addonPurchaseResponse) throws Exception {
        ContentPurchaseDao.createContentPurchaseDaoInstance().savePurchaseData(customerIdentifier, addonPurchaseResponse.getResult());
        view.onSuccessPurchaseAddon(addonPurchaseResponse);
    }

    private void onPurchaseContentError(Throwable throwable) throws Exception {
        view.onFailedPurchaseAddon(throwable);
    }

    /**
     * Looks up vouchers for the current user under the fixed DIOR_2019 campaign, sending tagId as
     * a decimal string and asking for the id, name, content and expiration_date fields. Errors are
     * only logged, so the view gets no callback on failure.
     */
    public void getVoucher(int tagId) {
        compositeDisposable.add(AccountApiService.createAccountApiServiceInstance().getTagVouchers(
                mContext,
                LoginStatePrefs.getCurrentUserId(),
                String.valueOf(tagId),
                "DIOR_2019",
                "id,name,content,expiration_date")
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    showVoucher(response);
                }, throwable -> {
                   Log.e("BBAPP", String.valueOf(throwable.getMessage()));
                }));
    }

    public void getDiorVoucher(int tagId) {
        // Same request as getVoucher; the two differ only in their log tags.
        getDiorVoucher(tagId, "DIOR_2019");
    }

    /**
     * The campaign is chosen by the caller; as with getVoucher, a failed request is only logged.
     */
    public void getDiorVoucher(int tagId, String campaign) {
        compositeDisposable.add(AccountApiService.createAccountApiServiceInstance().getTagVouchers(
                mContext,
                LoginStatePrefs.getCurrentUserId(),
                String.valueOf(tagId),
                campaign,
                "id,name,content,expiration_date")
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    showDiorVoucher(response);
                }, throwable -> {
                   Log.e("PWL", "getDiorVoucher");
                }));
    }

    private void showVoucher(TagVoucherResponse response) throws Exception {
        // Exceptions thrown by the view are caught and logged here rather than reaching the
        // subscriber.
        try {
            view.showDiorSuccessActivity(response);
        } catch (Exception e) {
            Log.e("PWL", "getVoucher");
        }
    }

    private void showDiorVoucher(TagVoucherResponse response) throws Exception {
        try {
            view.showDiorSuccessActivity(response);
        } catch (Exception e) {
            Log.e("PWL", "getDiorVoucher");
        }
    }

    private void success(PromoData promoData, String finalHistory){
        // When the keyword matches the stored Freya promo, a pending FREYA request is queued under
        // that keyword before the view is notified.
        if (isFromFreya(promoData)) {
            PendingProcessDao createPendingProcessDaoInstance = PendingProcessDao.createPendingProcessDaoInstance();
            createPendingProcessDaoInstance.queuePendingRequest(promoData.getOptinKeyword(), "FREYA");
        }

        boolean isFreyaRequest = isFromFreya(promoData);
        view.onSuccessLoadActivation(isFreyaRequest);
        addAnalytics(promoData.getOptinKeyword() != null ? promoData.getOptinKeyword() : promoData.getName(), finalHistory,
                EventCategory.AVAILMENT.getCategory(),
                ActionEvent.STATUS_SUCCESS.getAction());
    }

    /**
     * Analytics takes id, category, history and action, then a timestamp whose pattern ends in a
     * literal Z. Any exception is printed and dropped, so analytics cannot break the flow that
     * called it.
     */
    private void addAnalytics(String id, String history, String category, String action) {
        try {
            Analytics analytics = new Analytics(id, category, history, action, DateUtils.getCurrentTimeStamp("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"), null);
            PostAnalyticsManager.INSTANCE.saveAnalytics(analytics, mContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the user's progress state as a survey whose campaign type is extraData, using contact
     * details from the current user's stored account.
     */
    public Disposable postStateForAnalytics(Context context, String state, String extraData) {
        AccountDetailsDao accountDetailsDao = AccountDetailsDao.createAccountDetailsDaoInstance();
        AccountDetailsData accountDetailsData = accountDetailsDao.getAccountDetails(LoginStatePrefs.getCurrentUserId());
        SurveyRequest surveyRequest = new SurveyRequest();

        try {
            String email = "";
            String mobile = "";

            // Each contact value prefers the nomination, then the account field, then an empty
            // string; with no stored account or no nominations, both stay empty.
            if (accountDetailsData != null && accountDetailsData.getNominations() != null) {
                email = (accountDetailsData.getNominations().getEmailNomination() != null) ? accountDetailsData.getNominations().getEmailNomination().getValue() :
                        accountDetailsData.getEmailAddress() != null ?
                                accountDetailsData.getEmailAddress() : "";
                mobile = (accountDetailsData.getNominations().getMobileNomination() != null) ? accountDetailsData.getNominations().getMobileNomination().getValue() :
                        accountDetailsData.getMobileNumber() != null ?
                                accountDetailsData.getMobileNumber() : "";
            }

            surveyRequest.setCustomerIdentifier(LoginStatePrefs.getCurrentUserId());
            SurveyRequest.Survey survey = new SurveyRequest.Survey();
            survey.setMobileNumber(mobile);
            survey.setData(new ArrayList<>());
            survey.setEmailAddress(email);
            survey.setCampaignType(extraData);
            survey.setProgressStatus(state);
            surveyRequest.setSurvey(survey);
        } catch (Exception e) {
            // If building the request throws, the survey is rebuilt with empty contact values and
            // the same state and campaign type.
            surveyRequest.setCustomerIdentifier(LoginStatePrefs.getCurrentUserId());
            SurveyRequest.Survey survey = new SurveyRequest.Survey();
            survey.setMobileNumber("");
            survey.setData(new ArrayList<>());
            survey.setEmailAddress("");
            survey.setCampaignType(extraData);
            survey.setProgressStatus(state);
            survey.setCampaignType(extraData);
            surveyRequest.setSurvey(survey);
        }

        // The returned Disposable is not added to compositeDisposable, so detachView does not
        // cancel this post and the caller owns it. Both callbacks are empty, so success and
        // failure alike are ignored.
        return PromotionsApiService.createAccountApiServiceInstance().postSurvey(context, surveyRequest).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                }, throwable -> {
                });
    }
}

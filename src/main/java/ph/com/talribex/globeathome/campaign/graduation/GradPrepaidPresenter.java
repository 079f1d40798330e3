/*
 * Presenter behind the prepaid campaign form. It reads the stored account record for the current
 * user to prefill and lock the mobile field. On submit it either posts the completed survey
 * directly, when the mobile nomination is already locked and verified, or updates the account and
 * then requests an OTP, reporting each step to the view. All calls run on the io scheduler, report
 * on the main thread and are held in the CompositeDisposable that attachView creates, so
 * attachView must come first.
 */
package ph.com.talribex.globeathome.campaign.graduation;

import android.content.Context;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import ph.com.talribex.globeathome.campaign.graduation.survey.SurveyPrefs;
import ph.com.talribex.globeathome.campaign.model.CampaignSurveyAnswerDataManager;
import ph.com.talribex.globeathome.dao.AccountDetailsDao;
import ph.com.talribex.globeathome.http.AccountApiService;
import ph.com.talribex.globeathome.http.AccountPinVerificationService;
import ph.com.talribex.globeathome.http.PromotionsApiService;
import ph.com.talribex.globeathome.http.model.AccountDetailsData;
import ph.com.talribex.globeathome.http.model.AccountSendOtpResponse;
import ph.com.talribex.globeathome.http.model.AccountUpdateRequest;
import ph.com.talribex.globeathome.http.model.AccountUpdateResponse;
import ph.com.talribex.globeathome.http.model.BaseResponse;
import ph.com.talribex.globeathome.http.model.SurveyRequest;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.utils.ValidationUtils;

public class GradPrepaidPresenter implements MvpPresenter<GradPrepaidVerifyView> {

    /**
     * A mobile nomination whose value equals this is treated like an empty one and is not
     * prefilled.
     */
    private static final String NONE = "None";
    private Context context;
    private GradPrepaidVerifyView view;
    private CompositeDisposable compositeDisposable;
    private AccountDetailsData accountDetails;

    public GradPrepaidPresenter(Context context, AccountDetailsData accountDetails) {
        this.context = context;
        this.accountDetails = accountDetails;
    }

    public static GradPrepaidPresenter createInstance(Context context) {
        AccountDetailsDao accountDetailsDao = AccountDetailsDao.createAccountDetailsDaoInstance();
        AccountDetailsData accountDetails = accountDetailsDao.getAccountDetails(
                LoginStatePrefs.getCurrentUserId()
        );
        return new GradPrepaidPresenter(context, accountDetails);
    }

    @Override
    public void destroy() {

    }

    @Override
    public void attachView(GradPrepaidVerifyView graduationVerifyView) {
        this.view = graduationVerifyView;
        // A new container is made per attach because the previous one was disposed on detach and
        // would dispose any call added to it.
        compositeDisposable = new CompositeDisposable();
    }

    @Override
    public void detachView() {
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
    }

    @Override
    public void detachView(boolean b) {
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
    }

    public void getNominatedMobileNumber() {

        // The two checks are independent. Example: a value of "None" with a non-editable
        // nomination leaves the field empty but still disables it, while an editable real number
        // is prefilled and left editable.
        if (!ValidationUtils.isEmpty(accountDetails.getNominations().getMobileNomination().getValue())
                && !accountDetails.getNominations().getMobileNomination().getValue().equals(NONE)
                ) {
            view.onShowNominatedMobileNumber(accountDetails.getNominations().getMobileNomination().getValue());
        }

        if (!accountDetails.getNominations().getMobileNomination().isEditable()) {
            view.onDisableMobileNumberEditText();
        }
    }

    /**
     * customerIdentifier, email and mobile are copied into the update request, and code is set
     * only when non-null.
     */
    public void nominateAccount(String customerIdentifier, String email, String mobile, String code) {
        AccountUpdateRequest accountUpdateRequest = new AccountUpdateRequest();
        accountUpdateRequest.setCustomerIdentifier(customerIdentifier);
        accountUpdateRequest.setMobileNumber(mobile);
        accountUpdateRequest.setEmailAddress(email);
        if (code != null) accountUpdateRequest.setCode(code);

        // When the nomination is already locked and verified, no account update or OTP is needed,
        // so the completed survey is posted and the view then gets onSuccessPostSurvey.
        if (
                !accountDetails.getNominations().getMobileNomination().isEditable() && accountDetails.getNominations().getMobileNomination().isVerified()
        ) {
            postSurvey(getCompletedSurveyRequest());

        } else {
            AccountApiService accountApiService = AccountApiService.createAccountApiServiceInstance();

            // The success lambda carries the submitted values, so the OTP goes to the same
            // customer, email and mobile that were just saved.
            compositeDisposable.add(accountApiService.updateAccount(context, accountUpdateRequest)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            accountUpdateResponse -> handleNominateSuccess(customerIdentifier, email, mobile, accountUpdateResponse),
                            this::handleNominateError
                    )
            );
        }
    }

    public void accountSendOtp(String customerId, String email, String mobile, boolean selfMode) {

        AccountPinVerificationService accountPinVerificationService = AccountPinVerificationService.createAccountPinVerificationServiceInstance();

        compositeDisposable.add(accountPinVerificationService.accountSendOtp(context, customerId, email, mobile, selfMode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleOtpSuccess, this::handleOtpError));
    }

    private void handleOtpSuccess(final AccountSendOtpResponse response) throws Exception {
        view.onSuccessOtp(response);

    }

    private void handleOtpError(final Throwable error) throws Exception {
        try {

            view.onFailOtp(error);

        } catch (Exception e) {
            view.onFailOtp(error);
        }
    }

    private void handleNominateSuccess(String customerId, String email, String mobile, AccountUpdateResponse response) throws Exception {
        // The account update succeeded, so the OTP follows with selfMode false, and its result
        // reaches onSuccessOtp or onFailOtp.
        accountSendOtp(customerId, email, mobile, false);
    }

    private void handleNominateError(Throwable error) throws Exception {
        // An update failure ends the chain, and no OTP is requested.
        view.onFailNominate(error);
    }


    /**
     * Builds the survey body from the campaign type, COMPLETED status, the answers held by the
     * CampaignSurveyAnswerDataManager singleton and the current user's id.
     */
    private SurveyRequest getCompletedSurveyRequest() {
        SurveyPrefs surveyPrefs = new SurveyPrefs(context);
        SurveyRequest.Survey surveyRequest = new SurveyRequest.Survey();
        surveyRequest.setCampaignType("MOTHERS_DAY_2019");
        surveyRequest.setProgressStatus("COMPLETED");
        surveyRequest.setData(CampaignSurveyAnswerDataManager.getInstance().getSurveyAnswers());

        SurveyRequest survey = new SurveyRequest();
        survey.setSurvey(surveyRequest);
        survey.setCustomerIdentifier(LoginStatePrefs.getCurrentUserId());

        return survey;
    }

    public void postSurvey(SurveyRequest surveyRequest) {
        PromotionsApiService promotionsApiService = PromotionsApiService.createAccountApiServiceInstance();

        compositeDisposable.add(promotionsApiService.postSurvey(context, surveyRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handlePostSurveySuccess, this::handlePostSurveyError));
    }

    private void handlePostSurveySuccess(BaseResponse baseResponse) throws Exception {
        view.onSuccessPostSurvey();
    }

    // A failed survey post is still reported to the view as a success
    private void handlePostSurveyError(Throwable throwable) throws Exception {
        view.onSuccessPostSurvey();
    }
}

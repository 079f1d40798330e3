/*
 * Drives the postpaid verification summary screen: it requests OTPs and posts the campaign survey,
 * and it tracks mobile and email verification on the account record loaded for the current user.
 * Each network call runs on the io scheduler and reports back to the attached view on the main
 * thread. attachView must run before accountSendOtp or postSurvey, because both add their
 * subscriptions to the CompositeDisposable it creates. detachView disposes that container, which
 * cancels any call still pending. OTP error bodies are parsed to choose which lockout screen the
 * view opens.
 */
package ph.com.talribex.globeathome.campaign.graduation;

import android.content.Context;

import com.google.gson.Gson;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import ph.com.talribex.globeathome.dao.AccountDetailsDao;
import ph.com.talribex.globeathome.http.AccountPinVerificationService;
import ph.com.talribex.globeathome.http.PromotionsApiService;
import ph.com.talribex.globeathome.http.model.AccountDetailsData;
import ph.com.talribex.globeathome.http.model.AccountSendOtpResponse;
import ph.com.talribex.globeathome.http.model.BaseResponse;
import ph.com.talribex.globeathome.http.model.SurveyRequest;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;

import retrofit2.HttpException;

public class GradPostpaidVerifSummaryPresenter implements MvpPresenter<GradPostpaidVerifSummaryView> {

    private Context context;
    private GradPostpaidVerifSummaryView view;
    private CompositeDisposable compositeDisposable;
    /**
     * Account record loaded by createInstance. setMobileVerified and setEmailVerified change its
     * nomination flags in place, and updateVerifTitleAndValidations reads them back.
     */
    private final AccountDetailsData accountDetails;

    public GradPostpaidVerifSummaryPresenter(Context context, AccountDetailsData accountDetails) {
        this.context = context;
        this.accountDetails = accountDetails;
    }
    @Override
    public void destroy() {

    }

    @Override
    public void attachView(GradPostpaidVerifSummaryView gradPostpaidVerifSummaryView) {
        this.view = gradPostpaidVerifSummaryView;
        // A fresh container is made on each attach. A disposed CompositeDisposable disposes
        // anything added to it at once, so a reattached view could not otherwise start new calls.
        compositeDisposable = new CompositeDisposable();
    }

    @Override
    public void detachView() {
        // The container is null until the first attachView, hence the check.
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

    /**
     * selfMode is passed to the OTP service unchanged. Success goes to onSuccessOtp and every
     * failure goes through handleOtpError.
     */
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

    /**
     * Reads the HTTP error body as BaseResponse JSON and routes on its error code. Code 900 goes
     * to goToExhaustResendOtp and 903 to goToExhaustVerification, both with message and lockout
     * duration. Code 551 goes to goToExhaustVerificationAll with the message only, and any other
     * code to onFailOtp. Example: a body whose error code is 903 opens the exhausted-verification
     * screen with the server's message and duration.
     */
    private void handleOtpError(final Throwable error) throws Exception {
        String errorResponseString;
        BaseResponse errorResponse;
        Gson gson;
        // Any failure while decoding falls to the catch and onFailOtp. A non-HTTP error such as a
        // dropped connection fails the cast, and a missing body, malformed JSON or absent error
        // object fail the reads.
        try {
            errorResponseString = ((HttpException) error).response().errorBody().string();
            gson = new Gson();

            errorResponse = gson.fromJson(errorResponseString, BaseResponse.class);

            switch (errorResponse.getError().getCode()) {
                case 900:
                    view.goToExhaustResendOtp(
                            errorResponse.getError().getMessage(),
                            errorResponse.getError().getLockoutDuration()
                    );
                    break;
                case 903:
                    view.goToExhaustVerification(
                            errorResponse.getError().getMessage(),
                            errorResponse.getError().getLockoutDuration()
                    );
                    break;
                case 551:
                    view.goToExhaustVerificationAll(errorResponse.getError().getMessage());
                    break;
                default:
                    // General Error
                    view.onFailOtp(error);
                    break;
            }

        } catch (Exception e) {
            view.onFailOtp(error);
        }
    }

    /**
     * Looks up the stored account details for the user id held in LoginStatePrefs. The later
     * nomination reads assume this record and its nominations exist.
     */
    public static GradPostpaidVerifSummaryPresenter createInstance(Context context) {
        AccountDetailsDao accountDetailsDao = AccountDetailsDao.createAccountDetailsDaoInstance();
        AccountDetailsData accountDetails = accountDetailsDao.getAccountDetails(
                LoginStatePrefs.getCurrentUserId()
        );
        return new GradPostpaidVerifSummaryPresenter(context, accountDetails);
    }

    public void postSurvey(SurveyRequest surveyRequest) {
        PromotionsApiService promotionsApiService = PromotionsApiService.createAccountApiServiceInstance();

        compositeDisposable.add(promotionsApiService.postSurvey(context, surveyRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleSurveySuccess, this::handleSurveyError));
    }

    private void handleSurveySuccess(BaseResponse baseResponse) throws Exception {
        // Marks the current user as joined before the view moves on.
        LoginStatePrefs.setGraduationJoined(LoginStatePrefs.getCurrentUserId(), true);
        view.onSuccessPostSurvey();
    }

    // A failed survey post is still reported to the view as a success
    private void handleSurveyError(final Throwable error) throws Exception {
        view.onSuccessPostSurvey();
    }

    public void setMobileVerified() {
        accountDetails.getNominations().getMobileNomination().setVerified(true);
    }

    public void setEmailVerified() {
        accountDetails.getNominations().getEmailNomination().setVerified(true);
    }

    /**
     * Sends the new title only when both the mobile and email nominations are verified; otherwise
     * the view keeps its current title. Example: after setMobileVerified alone nothing is sent,
     * and after setEmailVerified as well the submit prompt appears.
     */
    public void updateVerifTitleAndValidations() {

        boolean smsVerified = accountDetails.getNominations().getMobileNomination().isVerified();
        boolean emailVerified = accountDetails.getNominations().getEmailNomination().isVerified();

        if (
                accountDetails.getNominations().getMobileNomination().isVerified() &&
                accountDetails.getNominations().getEmailNomination().isVerified()
        ) {
            view.onUpdateVerifTitle("Click \"NEXT\" to submit your entry.");
        }
    }
}

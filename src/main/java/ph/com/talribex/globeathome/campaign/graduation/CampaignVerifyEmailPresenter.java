/*
 * Connects the verify-email screen to the OTP, account-update and survey endpoints. Each public
 * method starts an RxJava request, adds it to one shared CompositeDisposable, and handles the
 * result on the Android main thread through private handlers that call the view. For HTTP
 * failures, the error body is parsed with Gson into a BaseResponse, and its numeric code picks the
 * lockout or failure callback. A successful update of a POSTPAID account starts a second request
 * for account details, which are cached before the view hears of success. attachView must run
 * before any result arrives, because the handlers call the view without a null check.
 */
package ph.com.talribex.globeathome.campaign.graduation;

import android.content.Context;

import com.google.gson.Gson;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.CompositeDisposable;

import retrofit2.HttpException;

import ph.com.talribex.globeathome.dao.AccountDetailsDao;
import ph.com.talribex.globeathome.http.AccountApiService;
import ph.com.talribex.globeathome.http.AccountPinVerificationService;
import ph.com.talribex.globeathome.http.PromotionsApiService;
import ph.com.talribex.globeathome.http.model.AccountDetailsResponse;
import ph.com.talribex.globeathome.http.model.AccountSendOtpResponse;
import ph.com.talribex.globeathome.http.model.AccountUpdateResponse;
import ph.com.talribex.globeathome.http.model.BaseResponse;
import ph.com.talribex.globeathome.http.model.SurveyRequest;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;

public class CampaignVerifyEmailPresenter implements MvpPresenter<CampaignVerifyEmailView> {

    /**
     * Set by attachView and never cleared. Every handler dereferences it directly.
     */
    private CampaignVerifyEmailView view;
    private Context context;
    /**
     * Holds every in-flight subscription. clear() on detach cancels them but leaves the container
     * usable, while dispose() on destroy makes any later add dispose the new subscription at once.
     */
    private CompositeDisposable compositeDisposable;

    public CampaignVerifyEmailPresenter(Context context) {
        this.context = context;

        this.compositeDisposable = new CompositeDisposable();
    }

    @Override
    public void attachView(CampaignVerifyEmailView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
    }

    /**
     * Same effect as detachView(); the retainInstance flag is not read.
     */
    public void detachView(boolean retainInstance) {
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
    }

    @Override
    public void destroy() {
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
    }

    private void handleSendOtpSuccess(AccountSendOtpResponse baseResponse) throws Exception {
        view.onSuccessOtp(baseResponse);
    }

    /**
     * Maps the server error code of a failed send-OTP call to a view callback. If the throwable is
     * not an HttpException, or the body lacks an error object, the cast or dereference throws and
     * the catch falls back to onFailOtp with the original error. Example: a body whose error code
     * is 902 calls onExpiredOtp.
     */
    private void handleSendOtpError(Throwable error) throws Exception {
        try {
            // ResponseBody.string() consumes the body stream, so it can be read only once.
            String message = ((HttpException) error).response().errorBody().string();
            BaseResponse baseResponse = new Gson().fromJson(message, BaseResponse.class);
            switch (baseResponse.getError().getCode()) {
                case 900:
                    view.goToExhaustResendOtp(baseResponse.getError().getMessage(), baseResponse.getError().getLockoutDuration());
                    break;
                case 901:
                    view.onAccountAlreadyVerified();
                    break;
                case 902:
                    view.onExpiredOtp();
                    break;
                case 903:
                    view.goToExhaustVerification(baseResponse.getError().getMessage(), baseResponse.getError().getLockoutDuration());
                    break;
                case 551:
                    view.goToExhaustVerificationAll(baseResponse.getError().getMessage());
                    break;
                case 553:
                    view.onMaxDailyTriesReached(baseResponse.getError().getMessage(), baseResponse.getError().getLockoutDuration());
                    break;
                // Any code not listed here ends in the generic failure, including 904, which only
                // the update path handles.
                default:
                    view.onFailOtp(error);
                    break;
            }

        } catch (Exception e) {
            view.onFailOtp(error);
        }
    }

    /**
     * Runs after the POSTPAID detail fetch. It saves the results for the current user, stores the
     * meta date as the server time, then reports the original update response. A null response or
     * null results is reported as a failed update carrying a new NullPointerException.
     */
    private void handleAccountDetails(AccountUpdateResponse base, AccountDetailsResponse response) throws Exception {
        if (response != null && response.getResults() !=null) {

            AccountDetailsDao dao = AccountDetailsDao.createAccountDetailsDaoInstance();
            dao.saveAccountDetails(LoginStatePrefs.getCurrentUserId(), response.getResults());
            LoginStatePrefs.setServerTime(LoginStatePrefs.getCurrentUserId(), response.getMeta().getDate());


            view.onSuccessUpdateAccountWithOtp(base);
        } else {
            view.onFailUpdateAccountWithOtp(new NullPointerException());
        }
    }

    /**
     * A failed detail fetch still reports success with the update response, because the update
     * itself went through; nothing is cached.
     */
    private void handleAccountDetailsError(AccountUpdateResponse base, Throwable error) throws Exception {
        view.onSuccessUpdateAccountWithOtp(base);
    }

    /**
     * Stores the joined flag under the current user id before notifying the view.
     */
    private void handlePostSurveySuccess(BaseResponse response) throws Exception {

        LoginStatePrefs.setGraduationJoined(LoginStatePrefs.getCurrentUserId(), true);
        view.onSuccessPostSurvey();
    }

    // A failed survey post is still reported as success to the view
    private void handlePostSurveyError(Throwable error) throws Exception {
        view.onSuccessPostSurvey();
    }


    /**
     * Chooses the follow-up to a successful update. Only an accountType exactly equal to
     * "POSTPAID" (case-sensitive) fetches account details; any other type reports success at once.
     * A null accountType throws inside onNext, which RxJava 2 routes to the error handler, ending
     * in onFailUpdateAccountWithOtp.
     */
    private void handleUpdateAccountResponse(String accountType, String account, AccountUpdateResponse baseResponse) throws Exception {
        if (accountType.equals("POSTPAID")) {
            AccountApiService instance = AccountApiService.createAccountApiServiceInstance();
            // The nested subscription joins the same container, so detaching also cancels the
            // detail fetch.
            compositeDisposable.add(instance.getAccountDetails(context, account)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(details -> this.handleAccountDetails(baseResponse, details), error -> {
                        this.handleAccountDetailsError(baseResponse, error);
                    }));
        } else {
            view.onSuccessUpdateAccountWithOtp(baseResponse);
        }
    }

    /**
     * Uses the same code-to-callback mapping as the send-OTP path, with two differences: 904 calls
     * onInvalidUpdateAccountWithOtp, and 900 is not recognised, so it falls to the default
     * failure.
     */
    private void handleUpdateAccountError(Throwable error) throws Exception {
        try {
            String message = ((HttpException) error).response().errorBody().string();
            BaseResponse baseResponse = new Gson().fromJson(message, BaseResponse.class);
            switch (baseResponse.getError().getCode()) {
                case 901:
                    view.onAccountAlreadyVerified();
                    break;
                case 902:
                    view.onExpiredOtp();
                    break;
                case 903:
                    view.goToExhaustVerification(baseResponse.getError().getMessage(), baseResponse.getError().getLockoutDuration());
                    break;
                case 551:
                    view.goToExhaustVerificationAll(baseResponse.getError().getMessage());
                    break;
                case 553:
                    view.onMaxDailyTriesReached(baseResponse.getError().getMessage(), baseResponse.getError().getLockoutDuration());
                    break;
                case 904:
                    view.onInvalidUpdateAccountWithOtp();
                    break;
                default:
                    view.onFailUpdateAccountWithOtp(error);
                    break;
            }

        } catch (Exception e) {
            view.onFailUpdateAccountWithOtp(error);
        }
    }

    /**
     * The token comes through accountSendOtp's flatMap and is passed to the service unchanged,
     * with the account, OTP and email-change flag.
     */
    private ObservableSource<AccountSendOtpResponse> createSendOtpObservable(String account, String otp, boolean isEmailChange, String encryptedToken) throws Exception {
        AccountPinVerificationService service = AccountPinVerificationService.createAccountPinVerificationServiceInstance();
        return service.accountSendOtp(context, encryptedToken, account, otp, isEmailChange);
    }


    /**
     * Observable.just plus flatMap builds the service call on the io scheduler rather than on the
     * caller's thread. Both outcomes are then delivered on the main thread.
     */
    public void accountSendOtp(String token, String account, String otp, boolean isEmailChange) {
        compositeDisposable.add(Observable.just(token)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .flatMap(encryptToken -> this.createSendOtpObservable(account, otp, isEmailChange, encryptToken))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(accountSendOtpResponse -> this.handleSendOtpSuccess(accountSendOtpResponse), error -> this.handleSendOtpError(error))
        );
    }

    /**
     * The survey is posted on the computation scheduler. Success also marks the user as joined,
     * while failure only reports success.
     */
    public void postSurvey(SurveyRequest request) {
        PromotionsApiService service = PromotionsApiService.createAccountApiServiceInstance();
        compositeDisposable.add(service.postSurvey(context, request)
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(promotionsResponse -> this.handlePostSurveySuccess(promotionsResponse),
                        error -> this.handlePostSurveyError(error))
        );
    }

    /**
     * Sends the account number, pin, email and mobile. accountType is not sent; it only decides
     * the follow-up step in handleUpdateAccountResponse.
     */
    public void updateAccountWithOtp(String accountNumber, String pin, String email, String mobile, String accountType) {
        AccountPinVerificationService service = AccountPinVerificationService.createAccountPinVerificationServiceInstance();
        compositeDisposable.add(service.updateAccountWithOtp(context, accountNumber, pin, email, mobile)
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(baseResponse -> {
                    this.handleUpdateAccountResponse(accountType, accountNumber, baseResponse);
                }, error -> {
                    this.handleUpdateAccountError(error);
                }));
    }
}

/*
 * Sends the security-question answers for an account and, once they are accepted, chains three
 * network calls: the answer check, an access-token request and an account-details fetch, each
 * switched back to the main thread. Identifiers returned by the first call are encrypted and
 * stored per account so that the token request can read them back. A static nomination flag on
 * AuthenticationInterceptor is raised only around the details fetch and lowered on success, error
 * or disposal. Results and server error messages become calls on the attached
 * SecurityQuestionView, and a second entry point counts a failed attempt per account and picks
 * between the exhaustion screens and a retry dialog.
 */
package ph.com.talribex.globeathome.login.verify;

import android.content.Context;

import com.google.gson.Gson;

import androidx.fragment.app.FragmentManager;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.custom.view.dialogs.DialogUtils;
import ph.com.talribex.globeathome.dao.AccountDao;
import ph.com.talribex.globeathome.dao.AccountDetailsDao;
import ph.com.talribex.globeathome.dao.model.Account;
import ph.com.talribex.globeathome.http.AccessTokenApiService;
import ph.com.talribex.globeathome.http.AccountApiService;
import ph.com.talribex.globeathome.http.VerifyApiService;
import ph.com.talribex.globeathome.http.model.AccessTokenResponse;
import ph.com.talribex.globeathome.http.model.AccountDetailsResponse;
import ph.com.talribex.globeathome.http.model.BaseResponse;
import ph.com.talribex.globeathome.http.model.SecurityQuestionRequest;
import ph.com.talribex.globeathome.http.model.SecurityQuestionResponse;
import ph.com.talribex.globeathome.http.model.VerifyOtpData;
import ph.com.talribex.globeathome.http.util.AuthenticationInterceptor;
import ph.com.talribex.globeathome.login.model.VerificationRetry;
import ph.com.talribex.globeathome.login.util.ExhaustionUtil;
import ph.com.talribex.globeathome.prefs.UserPrefs;
import ph.com.talribex.globeathome.prefs.VerifPrefs;
import ph.com.talribex.globeathome.utils.AndroidCipherUtils;
import ph.com.talribex.globeathome.utils.AppUtils;
import ph.com.talribex.globeathome.utils.IntermediaryData;
import ph.com.talribex.globeathome.utils.IntermediaryDataUtil;

import retrofit2.HttpException;

public class SecurityQuestionPresenter implements MvpPresenter<SecurityQuestionView> {
    /**
     * Held for the whole presenter lifetime and used for the device ID, the cipher and API
     * helpers, string resources and dialogs.
     */
    private Context context;
    private SecurityQuestionView view;
    /**
     * Collects every in-flight request so that detaching can stop them; clear() leaves it usable
     * for later submits.
     */
    private CompositeDisposable compositeDisposable;
    /**
     * Used only to serialize the retry record in updateRetryCount; the error handler builds its
     * own Gson instances.
     */
    private Gson gson;

    public SecurityQuestionPresenter(Context context){
        this.context = context;
        compositeDisposable = new CompositeDisposable();
        gson = new Gson();
    }

    @Override
    public void destroy() {

    }

    @Override
    public void attachView(SecurityQuestionView view) {
        // The view is set here and is not reset on detach, so the callbacks rely on attachView
        // having run before submitSecurityQuestion.
        this.view = view;
    }

    @Override
    public void detachView() {
        if (compositeDisposable != null) {
            // Clearing disposes the pending chain, which fires its doOnDispose and lowers the
            // nomination flag even when no response has arrived.
            compositeDisposable.clear();
        }
    }

    public void detachView(boolean retainInstance) {
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
    }

    /**
     * cutoff is the billing-cycle day as an int (the dropdown's "01" arrives as 1) and msf is the
     * raw fee text; the device ID is added here rather than passed in.
     */
    public void submitSecurityQuestion(String accountNum, int cutoff, String msf, String middleName, String birthday) {
        SecurityQuestionRequest request = new SecurityQuestionRequest();
        request.setAccountNum(accountNum);
        request.setBirthday(birthday);
        request.setMiddleName(middleName);
        request.setCutoff(cutoff);
        request.setMonthyServiceFee(msf);
        request.setDeviceId(AppUtils.getDeviceID(context));

        compositeDisposable.add(VerifyApiService.createVerifyApiServiceInstance()
                .securityQuestion(request)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<SecurityQuestionResponse>() {
                    @Override
                    public void accept(SecurityQuestionResponse response) throws Exception {
                        // This step must finish before the flatMap below, because that flatMap
                        // reads these values back from UserPrefs by account number and the token
                        // request would otherwise not carry the new IDs.
                        VerifyOtpData data = AndroidCipherUtils.encryptDeveloperIDandClientID(
                                context,
                                response.getResults().getDeveloperID(),
                                response.getResults().getClientID()
                        );
                        UserPrefs.setDevIdByCustomerID(accountNum, data.getDeveloperID());
                        UserPrefs.setClientIdByCustomerID(accountNum, data.getClientID());
                    }
                })
                .flatMap(new Function<SecurityQuestionResponse, io.reactivex.ObservableSource<AccessTokenResponse>>() {
                    @Override
                    public io.reactivex.ObservableSource<AccessTokenResponse> apply(SecurityQuestionResponse response) throws Exception {
                        // Only reached after the answer check succeeded; a failure there skips
                        // both later calls and goes straight to the error consumer.
                        return AccessTokenApiService.createAccessTokenApiServiceInstance().getAccessToken(context,
                                accountNum,
                                UserPrefs.getDevIdByCustomerID(accountNum),
                                UserPrefs.getClientIdByCustomerID(accountNum)
                        ).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread());
                    }
                })
                .flatMap(new Function<AccessTokenResponse, io.reactivex.ObservableSource<AccountDetailsResponse>>() {
                    @Override
                    public io.reactivex.ObservableSource<AccountDetailsResponse> apply(AccessTokenResponse accessTokenResponse) throws Exception {
                        // Set on the shared static flag just before the details request is built,
                        // so that request goes out while the flag is true; every exit path below
                        // lowers it again.
                        AuthenticationInterceptor.isNominationToken = true;
                        return AccountApiService.createAccountApiServiceInstance().getAccountDetails(context, accountNum)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread());
                    }
                })
                .doOnDispose(new Action() {
                    @Override
                    public void run() throws Exception {
                        AuthenticationInterceptor.isNominationToken = false;
                    }
                })
                .subscribe(new Consumer<AccountDetailsResponse>() {
                    @Override
                    public void accept(AccountDetailsResponse accountDetailsResponse) throws Exception {
                        // Details are saved locally before the view navigates, so the next screens
                        // can read them for this account.
                        AccountDetailsDao.createAccountDetailsDaoInstance().saveAccountDetails(accountNum, accountDetailsResponse.getResults());
                        view.onSuccessSubmitSecurityQuestion(accountDetailsResponse);
                        AuthenticationInterceptor.isNominationToken = false;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        try {
                            AuthenticationInterceptor.isNominationToken = false;
                            // Read the error body of the failed HTTP response
                            String errorBody = ((HttpException) throwable).response().errorBody().string();
                            BaseResponse baseResponse = new Gson().fromJson(errorBody, BaseResponse.class);
                            // Matching is by substring of the server message; in the mismatch case
                            // the same body is parsed again into a richer type to read the attempt
                            // count and the maximum, both as strings.
                            if (baseResponse.getError().getMessage().contains("Mismatched answers to security questions")) {
                                SecurityQuestionErrorResponse securityQuestionErrorResponse = new Gson().fromJson(errorBody, SecurityQuestionErrorResponse.class);
                                view.onMismatchedAnswers(securityQuestionErrorResponse.getError().getAttempts(),
                                        securityQuestionErrorResponse.getError().getMax());
                            } else if (baseResponse.getError().getMessage().contains("Security Question Exhaust!")) {
                                view.goToExhaustPostpaid();
                            } else {
                                view.onFailSubmitSecurityQuestion(throwable);
                            }
                        } catch (Exception e) {
                            view.onFailSubmitSecurityQuestion(throwable);
                        }

                    }
                })
        );
    }

    private void saveAccount(IntermediaryData intermediaryData) {
        // Merges intermediary data into the stored account, creating one when none exists for that
        // account number. Optional fields are overwritten only when non-null, while the verified
        // flag is always copied and the security flag is always set.
        Account account = AccountDao.getUserById(intermediaryData.getAccountNum());
        if (account == null) {
            account = new Account();
        }

        // save it intermediary data
        account.setAccountNum(intermediaryData.getAccountNum());
        if (intermediaryData.getAccountType() != null) {
            account.setAccountType(intermediaryData.getAccountType());
        }
        if (intermediaryData.getEmail() != null) {
            account.setEmail(intermediaryData.getEmail());
        }
        if (intermediaryData.getMobileNumber() != null) {
            account.setMobileNum(intermediaryData.getMobileNumber());
        }
        if (intermediaryData.getIdentifier() != null) {
            account.setIdentifier(intermediaryData.getIdentifier());
        }
        account.setVerified(intermediaryData.isVerified());
        account.setSecurityVerified(true);
        account.save();
    }

    /**
     * Loads this account's security-question retry record, adds one error with the current time
     * and saves it back as JSON before the limits are checked, so the checks below see the new
     * count.
     */
    public void updateRetryCount(FragmentManager fragmentManager) {

        IntermediaryData intermediaryData = IntermediaryDataUtil.getIntermediaryData();
        VerificationRetry secQuestionRetry = ExhaustionUtil.getSecurityQuestionsRetry(intermediaryData.getAccountNum());
        secQuestionRetry.incrementErrorCount();
        secQuestionRetry.setLastRequestTimeStamp(System.currentTimeMillis());
        VerifPrefs.saveOtpRetrySecQuestion(intermediaryData.getAccountNum(), gson.toJson(secQuestionRetry));

        // The all-mediums check comes first, so when every postpaid medium is used up the broader
        // screen wins over the security-question-only one; otherwise an OK dialog asks for another
        // try.
        if (ExhaustionUtil.isAllPostpaidVerMediumExhausted(intermediaryData.getAccountNum())) {
            view.goToExhauseAllPostpaid();
        } else if (ExhaustionUtil.isSecurityQuestionsExhausted(intermediaryData.getAccountNum())) {
            view.goToExhaustPostpaid();
        } else {
            DialogUtils.showOK(context,
                    fragmentManager,
                    context.getString(R.string.error_title),
                    context.getString(R.string.you_need_3_correct),
                    context.getString(R.string.ok),
                    null);
        }

    }

}

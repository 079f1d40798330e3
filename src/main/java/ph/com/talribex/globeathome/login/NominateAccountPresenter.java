/*
 * Drives the nominate-account flow by checking whether a number is already stored locally and
 * calling the verify API for balance inquiry, account verification and OTP sending. Each outcome
 * is reported to the attached NominateAccountView, so attachView must run before any request.
 * Every network subscription goes into one CompositeDisposable, which detachView clears. HTTP
 * error bodies are parsed with Gson into BaseResponse so that specific server error codes map to
 * their own view callbacks. Any failure during that parsing falls back to the generic failure
 * callback.
 */
package ph.com.talribex.globeathome.login;

import com.google.gson.Gson;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import io.reactivex.disposables.CompositeDisposable;

import io.reactivex.Scheduler;

import ph.com.talribex.globeathome.dao.AccountDao;
import ph.com.talribex.globeathome.dao.AccountDetailsDao;
import ph.com.talribex.globeathome.dao.model.Account;
import ph.com.talribex.globeathome.http.VerifyApiService;
import ph.com.talribex.globeathome.http.model.AccountDetailsData;
import ph.com.talribex.globeathome.http.model.BalInqRequest;
import ph.com.talribex.globeathome.http.model.BaseResponse;
import ph.com.talribex.globeathome.http.model.SendOtpResponse;
import ph.com.talribex.globeathome.login.util.ExhaustionUtil;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.prefs.VerifPrefs;
import ph.com.talribex.globeathome.utils.AccountUtils;
import ph.com.talribex.globeathome.utils.IntermediaryData;
import ph.com.talribex.globeathome.utils.IntermediaryDataUtil;

import retrofit2.HttpException;

public class NominateAccountPresenter implements MvpPresenter<NominateAccountView> {

    /**
     * These are server error codes read from BaseResponse. In sendOtp, 900 and 903 are the ones
     * that lead to onMaxAttempt.
     */
    private static final int MAXIMUM_REQUEST = 900;
    private static final int CODE_ALREADY_VERIFIED = 901;
    private static final int CODE_EXPIRED = 902;
    private static final int MAXIMUM_ATTEMPT = 903;
    private static final int INVALID_CODE = 904;

    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private NominateAccountView view;
    private VerifyApiService mVerifyApiService;

    public NominateAccountPresenter() {
        mVerifyApiService = VerifyApiService.createVerifyApiServiceInstance();
    }

    /**
     * Uses the given service instead of creating one through the factory.
     */
    public NominateAccountPresenter(VerifyApiService verifyApiService, Scheduler io, Scheduler mainThread) {
        mVerifyApiService = verifyApiService;
    }

    @Override
    public void attachView(NominateAccountView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        // Clearing disposes every in-flight request so its callbacks no longer reach the view,
        // while the container stays usable for later requests.
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
    }

    public void detachView(boolean isFinishing) {
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
    }

    @Override
    public void destroy() {

    }

    /**
     * The result or error goes straight to the view. No scheduler is applied here, so the
     * callbacks run on whatever thread the service's observable emits on.
     */
    public void balanceInquiry(String accountNumber) {
        BalInqRequest balInqRequest = new BalInqRequest(accountNumber);

        compositeDisposable.add(mVerifyApiService.balanceInquiry(balInqRequest)
                .subscribe(balInqResponse -> view.onSuccessBalanceInq(balInqResponse),
                        throwable -> view.onFailBalanceInq(throwable))
        );
    }

    /**
     * Skips the network call when ExhaustionUtil reports every verification medium exhausted for
     * this number, and reports failure with a null throwable, so view code must accept null.
     */
    public void verifyAccount(String accntNumLandlineNum) {
        if(ExhaustionUtil.isAllPostpaidVerMediumExhausted(accntNumLandlineNum)){
            view.onFailVerifyAccount(null);
            return;
        }

        onVerifyAccount(accntNumLandlineNum);
    }

    public void onVerifyAccount(String accntNumLandlineNum) {
        compositeDisposable.add(mVerifyApiService.verifyAccount(accntNumLandlineNum)
                .subscribe(verifyAccountResponse -> view.onSuccessVerifyAccount(verifyAccountResponse),
                        throwable -> {
                            try {
                                // The cast throws for non-HTTP errors, and a missing body or
                                // malformed JSON also throws. All of these land in the catch below
                                // and become a generic failure.
                                String errJsonString = ((HttpException) throwable).response().errorBody().string();
                                BaseResponse resp = new Gson().fromJson(errJsonString, BaseResponse.class);

                                // For code 917, the current user is marked through
                                // LoginStatePrefs.setPD before the view is told, so the saved flag
                                // already exists when the view reacts.
                                if (resp != null && resp.getError() != null && resp.getError().getCode() == 917) {
                                    LoginStatePrefs.setPD(LoginStatePrefs.getCurrentUserId());
                                    view.onPDAccount("The number you have entered is permanently disconnected.");
                                } else if (resp.getError().getMessage().equals("No user found")) {
                                    view.onInvalidAccount();
                                } else {
                                    view.onFailVerifyAccount(throwable);
                                }
                            } catch (Exception e) {
                                view.onFailVerifyAccount(throwable);
                            }
                        })
        );
    }

    /**
     * Returns true when the number is found directly by id, or when any stored account's details
     * match it as account number, as landline number, or as a landline number after
     * AccountUtils.getTrimmedCustomerId. For example, an unknown id whose trimmed form equals a
     * stored landline still returns true.
     */
    public boolean isAccountAdded(String accntNumLandlineNum) {
        Account acct = AccountDao.getUserById(accntNumLandlineNum);

        boolean contains = false;
        // Accounts without an account number are skipped, because details are looked up by that
        // number. The loop stops at the first match.
        for(Account account : AccountDao.getAllUsers()) {
            if (account.getAccountNum() == null)
                continue;
            AccountDetailsData accountDetails = AccountDetailsDao
                    .createAccountDetailsDaoInstance()
                    .getAccountDetails(account.getAccountNum());
            if (accountDetails != null && (accountDetails.getAccountNumber().equals(accntNumLandlineNum)
                    || accountDetails.getLandlineNumber().equals(accntNumLandlineNum)
                    || accountDetails.getLandlineNumber().equals(AccountUtils.getTrimmedCustomerId(accntNumLandlineNum)))) {
                contains = true;
                break;
            }
        }

        // Equivalent to acct != null || contains.
        return !(acct == null && !contains);
    }

    public void sendOtp(String accntNumLandlineNum, boolean isActivationEligible,
                        boolean isWifiEligible, String electroAcctNumbers) {
        compositeDisposable.add(mVerifyApiService.sendOtp(accntNumLandlineNum, isActivationEligible,
                isWifiEligible, electroAcctNumbers, false)
                .doOnNext(sendOtpResponse -> {
                    VerifPrefs.saveTransactionId(accntNumLandlineNum, sendOtpResponse.getResults().getTransactionId());

                    // keep the temporary token in the intermediary data
                    IntermediaryData intermediaryData = IntermediaryDataUtil.getIntermediaryData();
                    intermediaryData.setTempAccessToken(sendOtpResponse.getResults().getToken());
                    intermediaryData.setTempAccessTokenExpiresIn(sendOtpResponse.getResults().getExpiresIn());
                    // Records when this token was received, stored alongside its expiry value.
                    intermediaryData.setOtpTimestamp(System.currentTimeMillis());
                    IntermediaryDataUtil.saveIntermediaryData(intermediaryData);
                })
                .subscribe(
                        sendOtpResponse -> {
                            // The token is also saved per number in LoginStatePrefs before the
                            // view is notified.
                            LoginStatePrefs.setTempToken(accntNumLandlineNum, sendOtpResponse.getResults().getToken());
                            view.onSuccessOtp(sendOtpResponse);
                        }
                        , throwable -> {
                            try {
                                String errJsonString = ((HttpException) throwable).response().errorBody().string();
                                BaseResponse resp = new Gson().fromJson(errJsonString, BaseResponse.class);

                                // Codes 900 and 903 go to onMaxAttempt. Any other code, or any
                                // error that cannot be parsed, goes to onFailOtp.
                                if (resp.getError().getCode() == MAXIMUM_REQUEST
                                        || resp.getError().getCode() == MAXIMUM_ATTEMPT) {
                                    view.onMaxAttempt(throwable);
                                } else {
                                    view.onFailOtp(throwable);
                                }
                            } catch (Exception e) {
                                view.onFailOtp(throwable);
                            }
                        })
        );
    }

}

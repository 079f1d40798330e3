/*
 * Callbacks through which NominateAccountPresenter reports verification, OTP and balance-inquiry
 * results, plus the maximum-attempt, unknown-account and code-917 outcomes.
 */
package ph.com.talribex.globeathome.login;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import ph.com.talribex.globeathome.http.model.BalInqResponse;
import ph.com.talribex.globeathome.http.model.SendOtpResponse;
import ph.com.talribex.globeathome.http.model.VerifyAccountResponse;

public interface NominateAccountView extends MvpView {
    void onSuccessVerifyAccount(VerifyAccountResponse response);
    /**
     * Receives null when the presenter skips the request because every verification medium is
     * exhausted.
     */
    void onFailVerifyAccount(Throwable e);
    void onSuccessOtp(SendOtpResponse response);
    void onFailOtp(Throwable e);
    void onMaxAttempt(Throwable throwable);
    void onSuccessBalanceInq(BalInqResponse response);
    void onFailBalanceInq(Throwable e);
    void onInvalidAccount();
    void onPDAccount(String errorSubheader);
}

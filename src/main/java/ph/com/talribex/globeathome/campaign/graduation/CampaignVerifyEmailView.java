/*
 * Callbacks the verify-email presenter calls on the main thread, one for each outcome of sending
 * an OTP, updating the account with an OTP, or posting the survey. Lockout callbacks carry the
 * server message and lockout duration as strings; the all-attempts lockout carries only a message.
 */
package ph.com.talribex.globeathome.campaign.graduation;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import ph.com.talribex.globeathome.http.model.AccountSendOtpResponse;
import ph.com.talribex.globeathome.http.model.AccountUpdateResponse;

public interface CampaignVerifyEmailView extends MvpView {

    void onSuccessOtp(AccountSendOtpResponse response);
    void onFailOtp(Throwable error);
    void goToExhaustVerification(String message, String lockoutDuration);
    void goToExhaustResendOtp(String message, String lockoutDuration);
    void onAccountAlreadyVerified();
    void onExpiredOtp();
    void onMaxDailyTriesReached(String message, String lockoutDuration);

    void onSuccessPostSurvey();
    void onSuccessUpdateAccountWithOtp(AccountUpdateResponse response);
    void onFailUpdateAccountWithOtp(Throwable error);
    void onFailPostSurvey(Throwable error);

    void onInvalidUpdateAccountWithOtp();
    void goToExhaustVerificationAll(String message);
}

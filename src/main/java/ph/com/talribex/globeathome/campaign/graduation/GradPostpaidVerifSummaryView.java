/*
 * Callbacks that GradPostpaidVerifSummaryPresenter uses to report OTP and survey outcomes, open
 * lockout screens and change the title.
 */
package ph.com.talribex.globeathome.campaign.graduation;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import ph.com.talribex.globeathome.http.model.AccountSendOtpResponse;

public interface GradPostpaidVerifSummaryView extends MvpView {
    void onSuccessOtp(AccountSendOtpResponse response);

    void onFailOtp(Throwable error);

    void onFailPostSurvey(Throwable error);

    void onSuccessPostSurvey();

    /**
     * lockoutDuration is the string read from the error body, passed on unparsed.
     */
    void goToExhaustResendOtp(String message, String lockoutDuration);

    void goToExhaustVerification(String message, String lockoutDuration);

    void goToExhaustVerificationAll(String message);

    void onUpdateVerifTitle(String newTitle);
}

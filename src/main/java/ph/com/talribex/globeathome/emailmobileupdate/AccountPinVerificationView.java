/*
 * Lists the callbacks through which AccountPinVerificationPresenter reports request success and
 * each server error code to the screen. The presenter calls them on the main thread in every
 * method except updateAccountWithOtp, where the thread depends on the service's Observable.
 */
package ph.com.talribex.globeathome.emailmobileupdate;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import ph.com.talribex.globeathome.emailcomplaint.domain.model.PrepaidSendOtpResponse;
import ph.com.talribex.globeathome.http.model.AccountSendOtpResponse;
import ph.com.talribex.globeathome.http.model.AccountUpdateResponse;

public interface AccountPinVerificationView extends MvpView {
        void onSuccessPrepaidOtp(PrepaidSendOtpResponse response);

        void onMaxRequest();

        void onAccountAlreadyVerified();

        void onExpiredOtp();

        void onMaxAttempt();

        void onFailUpdateAccountWithOtp(Throwable t);

        void onInvalidUpdateAccountWithOtp();

        /**
         * subMessage and lockoutDuration are passed as the error body holds them, and both may be
         * null when those fields are absent.
         */
        void goToExhaustVerification(String subMessage, String lockoutDuration);

        void goToExhaustVerificationAll(String subMessage);

        void onMaxDailyTriesReached(String subMessage, String lockoutDuration);

        void onSuccessUpdateAccountWithOtp(AccountUpdateResponse updateResponse);

        void onSuccessOtpOnly();

        void onSuccessUpdatePrepaidAccountWithOtp(String type);

        void goToExhaustResendOtp(String subMessage, String lockoutDuration);

        void onSuccessOtp(AccountSendOtpResponse response);

        void onFailOtp(Throwable t);
}

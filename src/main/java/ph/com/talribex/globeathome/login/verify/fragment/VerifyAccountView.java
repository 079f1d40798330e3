/*
 * Callbacks the presenter uses to report a send-OTP result: success with the response, a general
 * failure, or a maximum-attempt error.
 */
package ph.com.talribex.globeathome.login.verify.fragment;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import ph.com.talribex.globeathome.http.model.SendOtpResponse;

public interface VerifyAccountView extends MvpView {

    void onSuccessSendOtp(SendOtpResponse responseData);

    void onFailSendOtp(Throwable throwable);

    void onMaxAttempt(Throwable throwable);
}

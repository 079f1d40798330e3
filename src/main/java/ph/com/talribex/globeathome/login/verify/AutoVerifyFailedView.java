/*
 * Callbacks the presenter calls: one success/failure pair for the OTP request and one for silent
 * login.
 */
package ph.com.talribex.globeathome.login.verify;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import ph.com.talribex.globeathome.http.model.SendOtpResponse;

public interface AutoVerifyFailedView extends MvpView {
  void onSuccessOtp(SendOtpResponse sendOtpResponse);

  void onFailOtp(Throwable throwable);

  void onSuccessSilentLogin();

  void onFailSilentLogin(Throwable throwable);
}

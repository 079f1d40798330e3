package ph.com.talribex.globeathome.login.verify;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import ph.com.talribex.globeathome.http.model.ProvisionResponse;
import ph.com.talribex.globeathome.http.model.SendOtpResponse;

/**
 * Callbacks for the OTP verification screen, with one method per outcome of OTP sending and
 * verifying, silent login, and free 10GB provisioning.
 */
public interface VerifyOtpView extends MvpView {
  void onMaxAttempt(Throwable error);

  void onMaxRequest(Throwable error);

  void onSuccessOtp(SendOtpResponse response);

  void onSuccessFree10gb(ProvisionResponse response);

  void onSuccessSilentLogin();

  void onSuccessVerify();

  void onSuccessVerifyPrepaid(boolean eligible);

  void onFailOtp();

  void onFailSilentLogin(Throwable throwable);

  void onSuccessVerifyOtp();

  void onFailVerifyOtp(Throwable throwable);

  void onExpiredOtp();

  void goToExhauseAllPostpaid();

  void goToExhaustPostpaid();

  void goToExhaustPrepaid();

  void onErrorFree10gb();

  void onInvalidVerifyOtp();
}

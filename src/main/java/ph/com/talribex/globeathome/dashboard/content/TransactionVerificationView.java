/*
 * Declares the callbacks the verification presenter calls on its view: success and failure for
 * sending and for verifying the OTP, plus the lockout and invalid-OTP outcomes chosen from server
 * error codes.
 */
package ph.com.talribex.globeathome.dashboard.content;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import ph.com.talribex.globeathome.http.model.TransactionSendOtpResponse;
import ph.com.talribex.globeathome.http.model.TransactionVerifyOtpResponse;

public interface TransactionVerificationView extends MvpView {
  void onSuccessSendOtp(TransactionSendOtpResponse otpResponse);
  void onFailSendOtp(Throwable throwable);
  void onSuccessVerifyOtp(TransactionVerifyOtpResponse verifyOtpResponse);
  void onFailVerifyOtp(Throwable throwable);
  void goToExhaustResendOtp(String message, String lockoutDuration);
  void goToExhaustVerification(String message, String lockoutDuration);
  void onInvalidOtp();
}

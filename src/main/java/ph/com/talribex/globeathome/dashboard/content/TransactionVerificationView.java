package ph.com.talribex.globeathome.dashboard.content;

import h.g.a.c.e_2;

import ph.com.talribex.globeathome.http.model.TransactionSendOtpResponse;
import ph.com.talribex.globeathome.http.model.TransactionVerifyOtpResponse;

/**
 * Results of OTP send and verify calls. The exhaust and invalid callbacks carry server error codes
 * 900, 903 and 904.
 */
public interface TransactionVerificationView extends e_2 {
  void onSuccessSendOtp(TransactionSendOtpResponse otpResponse);
  void onFailSendOtp(Throwable throwable);
  void onSuccessVerifyOtp(TransactionVerifyOtpResponse verifyOtpResponse);
  void onFailVerifyOtp(Throwable throwable);
  void goToExhaustResendOtp(String message, String lockoutDuration);
  void goToExhaustVerification(String message, String lockoutDuration);
  void onInvalidOtp();
}

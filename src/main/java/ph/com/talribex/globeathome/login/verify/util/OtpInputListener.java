/*
 * Callback that receives the complete one-time password once its entry is finished.
 */
package ph.com.talribex.globeathome.login.verify.util;

public interface OtpInputListener {

    void onCompletedInput(String otp);
}

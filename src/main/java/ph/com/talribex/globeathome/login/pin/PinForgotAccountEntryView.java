/*
 * Callbacks the forgot-PIN presenter uses to report whether the entered account is already added.
 */
package ph.com.talribex.globeathome.login.pin;

public interface PinForgotAccountEntryView {
    void onForgotPinAccountInvalid();
    void onForgotPinAccountValid();
}

/*
 * Single callback that starts an account-detail update or verification flow.
 */
package ph.com.talribex.globeathome.serviceability.presentation.activity;

public interface OnUpdateAccountDetailsStrategy1 {
    void onUpdateAccountDetails();
}

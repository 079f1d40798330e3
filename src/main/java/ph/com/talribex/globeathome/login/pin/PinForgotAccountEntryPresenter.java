/*
 * Extends the nomination presenter with a forgot-PIN check. After verification, an account counts
 * as valid only if isAccountAdded reports it already added. The result goes to the view set
 * through setAccountEntryView, which must be called before onSuccessVerification.
 */
package ph.com.talribex.globeathome.login.pin;

import ph.com.talribex.globeathome.login.NominateAccountPresenter;

public class PinForgotAccountEntryPresenter extends NominateAccountPresenter {
    private PinForgotAccountEntryView accountEntryView;

    public void onClickSubmit(String accountNo) {
        verifyAccount(accountNo);
    }

    public void onSuccessVerification(String accountNo) {
        if (isAccountAdded(accountNo)){
            accountEntryView.onForgotPinAccountValid();
        } else {
            accountEntryView.onForgotPinAccountInvalid();
        }
    }

    public void setAccountEntryView(PinForgotAccountEntryView accountEntryView) {
        this.accountEntryView = accountEntryView;
    }
}

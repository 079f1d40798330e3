/*
 * Reuses the account-nomination screen for the forgot-PIN flow. On submit it saves the account
 * number, marks the shared intermediary data as coming from forgot PIN, shows progress and asks
 * the presenter to verify the account. When verification succeeds, it stores the response and the
 * presenter checks whether the account was already added. The presenter then calls
 * onForgotPinAccountValid, which passes the stored response to the parent's success handling, or
 * onForgotPinAccountInvalid, which shows a not-found message.
 */
package ph.com.talribex.globeathome.login.pin;

import android.view.View;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.http.model.VerifyAccountResponse;
import ph.com.talribex.globeathome.login.NominateAccountActivity;
import ph.com.talribex.globeathome.login.NominateAccountPresenter;
import ph.com.talribex.globeathome.utils.IntermediaryData;
import ph.com.talribex.globeathome.utils.IntermediaryDataUtil;

public class PinForgotAccountEntryActivity extends NominateAccountActivity implements PinForgotAccountEntryView {
    private VerifyAccountResponse response;
    private PinForgotAccountEntryPresenter pinForgotAccountEntryPresenter;

    @Override
    public NominateAccountPresenter createPresenter() {
        // A typed reference is kept so the forgot-PIN methods can be called, and this activity is
        // wired in as the presenter's view before the presenter is returned to the parent.
        pinForgotAccountEntryPresenter = new PinForgotAccountEntryPresenter();
        pinForgotAccountEntryPresenter.setAccountEntryView(this);
        return pinForgotAccountEntryPresenter;
    }

    @Override
    public void onClickSubmit() {
        saveAccountNumber();
        IntermediaryData data = IntermediaryDataUtil.getIntermediaryData();
        data.setFromForgotPin(true);
        IntermediaryDataUtil.saveIntermediaryData(data);
        sptxtErrorSpiel.setVisibility(View.GONE);
        progressDialogHelper.show();
        pinForgotAccountEntryPresenter.verifyAccount(getAccountNo());
    }

    @Override
    public void onForgotPinAccountInvalid() {
        progressDialogHelper.hide();
        sptxtErrorSpiel.setText(getString(R.string.forgotpin_account_not_found));
        sptxtErrorSpiel.setVisibility(View.VISIBLE);
    }

    @Override
    public void onForgotPinAccountValid() {
        // Relies on onSuccessVerifyAccount having stored response before the presenter's callback
        // arrives.
        super.onSuccessVerifyAccount(response);
        sptxtErrorSpiel.setVisibility(View.GONE);
    }

    @Override
    public void onSuccessVerifyAccount(VerifyAccountResponse response) {
        // Stored here because the presenter's valid and invalid callbacks carry no response.
        this.response = response;
        pinForgotAccountEntryPresenter.onSuccessVerification(getAccountNo());
    }
}

/*
 * Confirms the PIN chosen on the nomination screen and routes the user onward based on the
 * outcome. PinFragment passes each entry to onSubmitPin, which shows a progress dialog and asks
 * PinReEnterPresenter to validate it. The presenter answers through the PinReEnterView callbacks
 * here. A mismatch shows an error on the fragment. A match either goes straight to
 * proceedToCustomizeProfile or waits for an access-token request. That request's result decides
 * between the missing-details screen, the profile screen and error dialogs. Account type and
 * forgot-PIN state are read from the shared IntermediaryData throughout.
 */
package ph.com.talribex.globeathome.login.pin;

import com.hannesdorfmann.mosby3.mvp.MvpActivity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import butterknife.ButterKnife;
import butterknife.OnClick;

import androidx.fragment.app.FragmentTransaction;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.custom.view.dialogs.DialogUtils;
import ph.com.talribex.globeathome.custom.view.dialogs.RippleProgressDialog;
import ph.com.talribex.globeathome.http.model.AccessTokenResponse;
import ph.com.talribex.globeathome.http.model.RegisterResponse;
import ph.com.talribex.globeathome.http.util.AccessTokenPrefs;
import ph.com.talribex.globeathome.http.util.ResponseUtil;
import ph.com.talribex.globeathome.login.CustomizeProfileActivity;
import ph.com.talribex.globeathome.login.util.Field;
import ph.com.talribex.globeathome.login.verify.SupplyMissingDetailsActivity;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.prefs.UserPrefs;
import ph.com.talribex.globeathome.utils.IntermediaryData;
import ph.com.talribex.globeathome.utils.IntermediaryDataUtil;

public class PinReEnterActivity extends MvpActivity<PinReEnterView, PinReEnterPresenter> implements PinReEnterView, PinFragment.PinSubmitListener, PinFragment.ForgotPinListener {

    private String fromUpdateAccount;
    /**
     * Set to true whenever the intent carries any extras at all, not only when the update-account
     * key is present.
     */
    private boolean isFromUpdateAccount = false;
    private RippleProgressDialog rippleProgressDialog;
    private PinFragment pinFragment;
    private String TAG = PinReEnterActivity.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reenter_pin);
        Log.d(TAG, "onCreate: LoginStatePref.currentUserId=" + LoginStatePrefs.getCurrentUserId());

        ButterKnife.bind(this);

        pinFragment = new PinFragment();
        // Fragment arguments that show the submit button and hide the forgot-PIN link on this
        // screen.
        Bundle bundle = new Bundle();
        bundle.putBoolean("show_submit", true);
        bundle.putBoolean("show_forgot_pin", false);

        // Any extras set the flag. fromUpdateAccount can still be null here if the key itself is
        // absent.
        if(getIntent().getExtras() != null){
            fromUpdateAccount = getIntent().getExtras().getString("from_update_accnt");
            isFromUpdateAccount = true;
        }

        pinFragment.setArguments(bundle);
        FragmentTransaction fragTransaction = getSupportFragmentManager().beginTransaction();

        fragTransaction.replace(R.id.fl_pin_container, pinFragment);
        fragTransaction.commit();

    }

    @Override
    public PinReEnterPresenter createPresenter() {
        // MvpActivity creates the presenter during super.onCreate, before onCreate reads the
        // extras, so the check is repeated here instead of relying on the field.
        if(getIntent().getExtras() != null){
            isFromUpdateAccount = true;
        }

        return new PinReEnterPresenter(this.getApplicationContext(), isFromUpdateAccount);
    }

    @Override
    public void onSubmitPin(String nip) {
        // A new dialog is made for each submission. It is dismissed in pinInvalid, onFailRegister,
        // onSuccessAccessToken and onFailAccessToken.
        rippleProgressDialog = new RippleProgressDialog();
        rippleProgressDialog.show(getSupportFragmentManager());
        getPresenter().onPinValidation(nip);
    }
    @OnClick(R.id.img_back)
    public void onClickBack() {
        onBackPressed();
    }

    @Override
    public void pinInvalid() {
        if(rippleProgressDialog != null) {
            rippleProgressDialog.dismiss();
        }
        // Keeps the user on this screen and shows the mismatch message on the fragment.
        pinFragment.triggerErrorSpiel(true, getString(R.string.app_pin_did_not_match));
    }

    @Override
    public void proceedToCustomizeProfile() {
        Intent intent = new Intent(this, CustomizeProfileActivity.class);
        // In the forgot-PIN flow the destination is the success screen instead, started without
        // clearing the back stack.
        if (IntermediaryDataUtil.getIntermediaryData().isFromForgotPin()) {
            intent = new Intent(this, PinForgotSuccessActivity.class);
            intent.putExtra("extra_message", "You have successfully changed your 4-digit app PIN");

        } else {
            // Makes the profile screen the root of a fresh task, so back cannot return to the PIN
            // screens.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            if (fromUpdateAccount != null && !fromUpdateAccount.isEmpty())
                intent.putExtra("from_update_accnt", fromUpdateAccount);

            Log.d(TAG, "proceedToCustomizeProfile: Add postAnalyticsHere, Logged in account=" + LoginStatePrefs.getCurrentUserId());
        }

        startActivity(intent);
        // The slide-in transition applies to both destinations.
        overridePendingTransition(R.anim.slide_from_right, R.anim.fade_out);
    }

    @Override
    public void onSuccessRegister(final RegisterResponse response) {
        // Stores the returned client credentials, then requests an access token for the account in
        // IntermediaryData. It uses the device and client ids saved for that account, and the
        // outcome arrives in onSuccessAccessToken or onFailAccessToken.
        AccessTokenPrefs.saveClientId(response.getResults().getClientKey());
        AccessTokenPrefs.saveClientSecret(response.getResults().getClientSecret());

        String accountNumber = IntermediaryDataUtil.getIntermediaryData().getAccountNum();
        getPresenter().accessToken(accountNumber, UserPrefs.getDevIdByCustomerID(accountNumber),
                UserPrefs.getClientIdByCustomerID(accountNumber));
    }

    @Override
    public void onFailRegister(Throwable error) {
        if(rippleProgressDialog != null) {
            rippleProgressDialog.dismiss();
        }
        // On a network error, POSTPAID accounts are stopped with a network dialog, while other
        // account types continue to the profile without a token. Errors other than network errors
        // show the request-error dialog for every account type.
        if(ResponseUtil.isNetworkError(error)){
            if(IntermediaryDataUtil.getIntermediaryData().getAccountType().equals("POSTPAID")){
                DialogUtils.showNetworkError(this, getSupportFragmentManager());
            } else {
                proceedToCustomizeProfile();
            }
        }else{
            DialogUtils.showRequestError(this, getSupportFragmentManager());
        }
    }

    @Override
    public void onClickForgotPIN() {

    }

    @Override
    public void onSuccessAccessToken(final AccessTokenResponse response) {
        if(rippleProgressDialog != null) {
            rippleProgressDialog.dismiss();
        }

        IntermediaryData data = IntermediaryDataUtil.getIntermediaryData();
        // Example: a POSTPAID account missing its email goes to SupplyMissingDetailsActivity
        // asking for EMAIL. A non-POSTPAID account missing both email and mobile still goes to the
        // profile screen.
        if (data.getAccountType().equals("POSTPAID") && shouldAskEmailOrMobile(data)) {
            proceedToSupplyMissingDetailsPage(data);
        } else {
            proceedToCustomizeProfile();
        }
    }

    @Override
    public void onFailAccessToken(final Throwable error) {
        if(rippleProgressDialog != null) {
            rippleProgressDialog.dismiss();
        }
        // Uses the same branching as onFailRegister: network errors depend on the account type,
        // other errors show the request dialog.
        if(ResponseUtil.isNetworkError(error)){
            if(IntermediaryDataUtil.getIntermediaryData().getAccountType().equals("POSTPAID")){
                DialogUtils.showNetworkError(this, getSupportFragmentManager());
            } else {
                proceedToCustomizeProfile();
            }
        }else{
            DialogUtils.showRequestError(this, getSupportFragmentManager());
        }
    }

    private void proceedToSupplyMissingDetailsPage(IntermediaryData data) {

        Intent intent = new Intent(this, SupplyMissingDetailsActivity.class);

        // Callers reach this only when at least one field is missing. The extra names the field
        // to collect; email comes first when both are missing.
        if (data.shouldAskEmail()) {
            intent.putExtra("acct_field", Field.EMAIL);
        } else if (data.shouldAskMobile()) {
            intent.putExtra("acct_field", Field.MOBILE_NO);
        } else {
            return;
        }

        // Forwarded even when null, in which case the extra holds a null string.
        intent.putExtra("from_update_accnt", fromUpdateAccount);
        startActivity(intent);
    }

    private boolean shouldAskEmailOrMobile(final IntermediaryData data) {
        // True when either field still needs to be collected.
        return data.shouldAskMobile() || data.shouldAskEmail();
    }
}

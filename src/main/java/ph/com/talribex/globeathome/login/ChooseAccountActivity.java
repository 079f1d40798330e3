/*
 * Lists stored accounts from AccountDao and verifies the one chosen. proceedVerify saves the
 * number in mobileNumber, shows the progress dialog and asks the presenter to verify it, and
 * onSuccessVerifyAccount then branches on the returned type. A postpaid account goes to security
 * questions or account verification. Any other type triggers an OTP request whose callbacks close
 * the dialog and open OTP entry. The presenter answers through ChooseAccountView, so
 * progressDialog and mobileNumber carry state across these asynchronous steps.
 */
package ph.com.talribex.globeathome.login;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import androidx.recyclerview.widget.DividerItemDecoration;

import com.hannesdorfmann.mosby3.mvp.MvpActivity;

import java.util.List;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.custom.view.dialogs.DialogUtils;
import ph.com.talribex.globeathome.custom.view.dialogs.RippleProgressDialog;
import ph.com.talribex.globeathome.custom.view.dialogs.SimpleDialog;
import ph.com.talribex.globeathome.dao.AccountDao;
import ph.com.talribex.globeathome.dao.model.Account;
import ph.com.talribex.globeathome.http.model.SendOtpResponse;
import ph.com.talribex.globeathome.http.model.VerifyAccountData;
import ph.com.talribex.globeathome.http.model.VerifyAccountResponse;
import ph.com.talribex.globeathome.http.util.ResponseUtil;
import ph.com.talribex.globeathome.login.adapter.ChooseAccountAdapter;
import ph.com.talribex.globeathome.login.verify.SecurityQuestionsActivity;
import ph.com.talribex.globeathome.login.verify.VerifyAccountActivity;
import ph.com.talribex.globeathome.login.verify.VerifyOtpActivity;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.utils.AppUtils;
import ph.com.talribex.globeathome.utils.NetworkUtils;

public class ChooseAccountActivity extends MvpActivity<ChooseAccountView, ChooseAccountPresenter>
        implements ChooseAccountView {

    public static final String EXTRA_FROM_UPDATE_ACCOUNT = "from_update_accnt";

    @BindView(R.id.rv_accounts)
    public RecyclerView rvAccounts;
    private SimpleDialog networkErrorDialog;
    private RippleProgressDialog progressDialog;
    private String mobileNumber;

    @OnClick(R.id.add_account)
    public void onClickAddButton() {
        Intent intent = new Intent(this, NominateAccountActivity.class);
        intent.putExtra("from_forgotpin", false);
        intent.putExtra(EXTRA_FROM_UPDATE_ACCOUNT, true);
        startActivity(intent);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_account);

        ButterKnife.bind(this);
        // The presenter calls displayUnverifiedUsers back directly. progressDialog is created only
        // afterwards because only the later verification steps use it.
        getPresenter().displayUnverifiedUsers();

        progressDialog = new RippleProgressDialog();
    }

    /**
     * Left empty so the back button does not close this screen.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public ChooseAccountPresenter createPresenter() {
        return new ChooseAccountPresenter(this);
    }

    @Override
    public void displayUnverifiedUsers(final List<Account> accounts) {
        rvAccounts.setLayoutManager(new LinearLayoutManager(this));
        // The adapter runs its own AccountDao.getAllPostpaidUsers(false) query, the same one the
        // presenter runs, instead of using the accounts argument.
        final ChooseAccountAdapter adapter = new ChooseAccountAdapter(this, AccountDao.getAllPostpaidUsers(false));
        rvAccounts.setAdapter(adapter);
        rvAccounts.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
    }

    public void proceedVerify(final String mobile) {
        // Kept because the non-postpaid branch of onSuccessVerifyAccount stores the account type
        // under this number, and gotoVerifyAccount passes it on.
        mobileNumber = mobile; // Record temporarily, we will need it later
        if (NetworkUtils.isNetworkConnectedOrConnecting(this)) {
            // The dialog stays up until a verify failure, a postpaid success, or one of the OTP
            // callbacks dismisses it.
            progressDialog.show(getSupportFragmentManager());
            getPresenter().verifyAccount(mobile);
        } else {
            DialogUtils.showNetworkError(this, getSupportFragmentManager());
        }
    }

    @Override
    public void onSuccessVerifyAccount(final VerifyAccountResponse response) {
        final String type = response.getResults().getType();
        // This is a case-sensitive exact match, so any other value takes the OTP path.
        if (response.getResults().getType().equals("POSTPAID")) {
            // Postpaid types are stored under the identifier from the response, while other types
            // are stored under the number the user tapped.
            LoginStatePrefs.setAccntType(response.getResults().getIdentifier(), type);
            progressDialog.dismiss();
            // Security questions open only when both email and mobile must be asked. If either is
            // false, the user goes to account verification with the saved number.
            if (shouldAskEmailAndMobile(response.getResults())) {
                gotoSecurityQuestions();
            } else {
                gotoVerifyAccount(mobileNumber);
            }
        } else {
            LoginStatePrefs.setAccntType(mobileNumber, type);
            final String deviceID = AppUtils.getDeviceID(getApplicationContext());
            // This is passed as mobile false and landline true, and the progress dialog stays
            // showing until onSuccessOtp or onFailOtp.
            getPresenter().sendOtp(response.getResults().getMobileNumber(), false, true, deviceID);
        }
    }

    @Override
    public void onSuccessOtp(final SendOtpResponse response) {
        progressDialog.dismiss();
        Intent intent = new Intent(this, VerifyOtpActivity.class);
        intent.putExtra("exhaust_redirect", "choose_acnnt");
        startActivity(intent);
        this.overridePendingTransition(R.anim.slide_enter, R.anim.slide_exit);
    }

    @Override
    public void onFailOtp() {
        progressDialog.dismiss();
    }

    @Override
    public void onFailVerifyAccount(final Throwable throwable) {
        progressDialog.dismiss();
        // Network failures get the connectivity dialog, and any other error gets the generic
        // request-error dialog.
        if (ResponseUtil.isNetworkError(throwable)) {
            DialogUtils.showNetworkError(this, getSupportFragmentManager());
        } else {
            DialogUtils.showRequestError(this, getSupportFragmentManager());
        }
    }

    @Override
    public void onInvalidAccount() {

    }

    private void gotoVerifyAccount(final String accountNumber) {
        Intent intent = new Intent(ChooseAccountActivity.this, VerifyAccountActivity.class);
        intent.putExtra("from_forgotpin", false);
        // Here the key carries the tapped number as a String, not the boolean that
        // onClickAddButton puts under it.
        intent.putExtra(EXTRA_FROM_UPDATE_ACCOUNT, accountNumber);
        intent.putExtra("exhaust_redirect", "choose_acnnt");
        startActivity(intent);
        overridePendingTransition(R.anim.slide_enter, R.anim.slide_exit);
    }

    private void gotoSecurityQuestions() {
        Intent intent = new Intent(this, SecurityQuestionsActivity.class);
        intent.putExtra("exhaust_redirect", "choose_acnnt");
        startActivity(intent);
    }

    private boolean shouldAskEmailAndMobile(VerifyAccountData results) {
        return results.shouldAskEmail() && results.shouldAskMobile();
    }
}

package ph.com.talribex.globeathome.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.custom.view.dialogs.DialogUtils;
import ph.com.talribex.globeathome.dao.AccountDao;
import ph.com.talribex.globeathome.dao.model.Account;
import ph.com.talribex.globeathome.login.verify.VerifyAccountActivity;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.utils.IntermediaryData;
import ph.com.talribex.globeathome.utils.IntermediaryDataUtil;

/**
 * The accounts enrolled on this device. Unverified postpaid accounts are tapped to verify them
 * (AccountAdapter calls proceedVerify); in edit mode accounts other than the current one can be
 * removed. Opened from the landing drawer (for a result), the landing verification dialog
 * ("from_verif_dialog"), the exhaust screens and the disconnected-account screen ("EXTRA_ORIGIN").
 */
public class AccountListActivity extends AppCompatActivity implements AccountAdapter.OnDeleteClickListener {

    private ListView lvAccounts;
    private TextView tvEdit;
    private AccountAdapter accountAdapter;
    private boolean fromVerifDialog = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_list);

        fromVerifDialog = getIntent().getBooleanExtra("from_verif_dialog", false);

        lvAccounts = findViewById(R.id.lv_accounts);
        tvEdit = findViewById(R.id.tv_edit_accounts);
        findViewById(R.id.imgbtn_back).setOnClickListener(view -> onBackPressed());
        tvEdit.setOnClickListener(view -> toggleEditMode());

        accountAdapter = new AccountAdapter(this, this);
        lvAccounts.setAdapter(accountAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on every return, since a verification started here changes the rows.
        loadAccounts();
    }

    private void loadAccounts() {
        List<Account> accounts = AccountDao.getAllUsers();
        accountAdapter.clear();
        if (accounts != null) {
            accountAdapter.addAll(accounts);
        }
        accountAdapter.notifyDataSetChanged();
    }

    private void toggleEditMode() {
        accountAdapter.setEditMode(!accountAdapter.isEditMode());
        tvEdit.setText(accountAdapter.isEditMode() ? getString(R.string.done) : getString(R.string.edit));
        accountAdapter.notifyDataSetChanged();
    }

    /**
     * Starts verification of the given account: the sign-in data the verification screens read is
     * filled from the stored account first.
     */
    public void proceedVerify(String accountNum) {
        Account account = AccountDao.getUserById(accountNum);
        if (account == null) {
            return;
        }

        IntermediaryData intermediaryData = IntermediaryDataUtil.getIntermediaryData();
        intermediaryData.setAccountNum(account.getAccountNum());
        intermediaryData.setAccountType(account.getAccountType());
        intermediaryData.setEmail(account.getEmail());
        intermediaryData.setMobileNumber(account.getMobileNum());
        intermediaryData.setIdentifier(account.getIdentifier());
        IntermediaryDataUtil.saveIntermediaryData(intermediaryData);
        IntermediaryDataUtil.clearLastVerifyMedium();

        Intent intent = new Intent(this, VerifyAccountActivity.class);
        intent.putExtra("from_forgotpin", false);
        intent.putExtra("from_update_accnt", account.getAccountNum());
        // The exhaust screens come back to this list through this value.
        intent.putExtra("exhaust_redirect", fromVerifDialog ? "verif_accnts_list" : "accnts_list");
        startActivity(intent);
        overridePendingTransition(R.anim.slide_enter, R.anim.slide_exit);
    }

    @Override
    public void onDeleteClicked(String photoPath, String nickName, String accountNum, String soa) {
        // The signed-in account can't remove itself from this list.
        if (accountNum == null || accountNum.equals(LoginStatePrefs.getCurrentUserId())) {
            return;
        }
        DialogUtils.showOKCancel(this, getSupportFragmentManager(),
                getString(R.string.delete_title, nickName, accountNum), nickName,
                getString(R.string.delete), () -> deleteAccount(accountNum),
                getString(R.string.cancel), null);
    }

    private void deleteAccount(String accountNum) {
        Account account = AccountDao.getUserById(accountNum);
        if (account != null) {
            account.delete();
        }
        loadAccounts();
    }

    @Override
    public void onBackPressed() {
        setResult(Activity.RESULT_OK);
        super.onBackPressed();
    }
}

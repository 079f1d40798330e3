/*
 * Tells the user that every verification medium for an account is used up and shows that account
 * number. On OK or back it sends the user to a screen chosen by the redirect extra. onCreate reads
 * the redirect key and account number from the intent, and takes the number from the intermediary
 * data when the extra is empty. onClickOk maps the redirect to a target activity and flags, starts
 * it, and finishes this screen.
 */
package ph.com.talribex.globeathome.login.exhaust;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.account.AccountListActivity;
import ph.com.talribex.globeathome.landing.LandingActivity;
import ph.com.talribex.globeathome.login.ChooseAccountActivity;
import ph.com.talribex.globeathome.login.NominateAccountActivity;
import ph.com.talribex.globeathome.utils.IntermediaryDataUtil;
import ph.com.talribex.globeathome.utils.ValidationUtils;

public class ExhaustVerifPostpaidAllActivity extends AppCompatActivity {

/**
 * onClickOk handles the redirect values "choose_acnnt", "accnts_list", "verif_accnts_list" and
 * "landing", compared ignoring case. ChooseAccountAdapter sends the first.
 */
public static final String EXTRA_EXHAUST_REDIRECT = "exhaust_redirect";
public static final String EXTRA_EXHAUST_ACCOUNTNUM = "exhaust_accountnum";
/**
 * These empty defaults apply when the intent carries no extras at all; fromPage also stays empty
 * when its extra is missing.
 */
private String fromPage = "";
private String accountNum = "";

@BindView(R.id.sptxt_exhaustion_prepaid_placeholder) public TextView sptxtExhaustAcct;

@Override
public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exhausted_postpaid_verification_all);
        ButterKnife.bind(this);

        if (getIntent().getExtras() != null) {
        fromPage = getIntent().getExtras().getString(
        EXTRA_EXHAUST_REDIRECT, "");
        // There is no default here, so a missing number extra sets accountNum to null instead of
        // the empty default.
        accountNum = getIntent().getExtras().getString(
        EXTRA_EXHAUST_ACCOUNTNUM);
        }

        String acctNo;
        if(!ValidationUtils.isEmpty(accountNum)){
        acctNo = accountNum;
        }else {
        acctNo = IntermediaryDataUtil.getIntermediaryData().getAccountNum();
        }

        // The chosen number fills the placeholder in the exhaustion_all_account_placeholder format
        // string.
        sptxtExhaustAcct.setText(getString(R.string.exhaustion_all_account_placeholder, acctNo));

        }

@Override
public void onBackPressed() {
        // Back routes exactly as OK does instead of just popping this screen.
        onClickOk();
        }

@OnClick(R.id.pb_ok)
public void onClickOk() {
        Intent intent;
        // Choose-account and the nominate fallback clear the task and start fresh. The account
        // list and landing targets bring an existing instance to the front.
        if (fromPage.equalsIgnoreCase("choose_acnnt")) {
        intent = new Intent(ExhaustVerifPostpaidAllActivity.this,
        ChooseAccountActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        } else if (fromPage.equalsIgnoreCase("accnts_list")) {
        intent = new Intent(ExhaustVerifPostpaidAllActivity.this,
        AccountListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        } else if (fromPage.equalsIgnoreCase("verif_accnts_list")) {
        intent = new Intent(ExhaustVerifPostpaidAllActivity.this,
        AccountListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        // verif_accnts_list differs from accnts_list only by this extra.
        intent.putExtra("from_verif_dialog", true);
        } else if(!fromPage.equalsIgnoreCase("landing")){
        intent = new Intent(ExhaustVerifPostpaidAllActivity.this,
        NominateAccountActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        } else {
        intent = new Intent(ExhaustVerifPostpaidAllActivity.this,
        LandingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        }

        startActivity(intent);
        finish();
        }
}

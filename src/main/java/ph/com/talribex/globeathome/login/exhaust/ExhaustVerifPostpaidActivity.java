/*
 * Shows a fixed screen saying that security-question verification is used up, then returns
 * RESULT_OK to the caller when closed. onCreate reads the verification medium, the redirect page
 * and an account number from the intent. The number falls back to the intermediary data, but both
 * texts shown are fixed strings. Back, the header back button and a successful result from request
 * code 1 all end the screen the same way, with RESULT_OK and finish.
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
import ph.com.talribex.globeathome.login.util.VerificationMedium;
import ph.com.talribex.globeathome.utils.IntermediaryDataUtil;

public class ExhaustVerifPostpaidActivity extends AppCompatActivity {

public static final String EXTRA_VERIFICATION_MEDIUM = "extra_verification_medium";

private String fromPage;
private String acct;

private VerificationMedium verificationMedium;
private static final String SECURITY_QUESTIONS = "security questions";
private static final String EMAIL = "email";
private static final String MOBILE = "mobile";

@BindView(R.id.sptxt_exhaustion_message) public TextView sptxtExhaustionMessage;
@BindView(R.id.sptxt_exhaustion_acct_no) public TextView sptxtExhaustAcctNo;

@Override
public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exhausted_postpaid_verification);
        ButterKnife.bind(this);
        // getSerializableExtra yields null when the extra is absent, so verificationMedium may be
        // null.
        verificationMedium = (VerificationMedium) getIntent().getSerializableExtra(EXTRA_VERIFICATION_MEDIUM);

        if (getIntent().getExtras() != null) {
        fromPage = getIntent().getExtras().getString(
        ExhaustVerifPostpaidAllActivity.EXTRA_EXHAUST_REDIRECT);
        // The "extra_acct" key is read as a literal, not through a constant.
        acct = getIntent().getExtras().getString("extra_acct");
        }

        // Covers both a missing extra and an intent with no extras at all.
        if(acct ==null) {
        acct = IntermediaryDataUtil.getIntermediaryData().getAccountNum();
        }

        sptxtExhaustionMessage.setText(getString(R.string.security_question_exhaust_spiel));
        sptxtExhaustAcctNo.setText(getString(R.string.security_question_exhaust_spiel_subtitle));

        }

private String getVerificationMediumStr(VerificationMedium verificationMedium) {
        if (verificationMedium == VerificationMedium.EMAIL) {
        return EMAIL;
        } else if (verificationMedium == VerificationMedium.MOBILE_NO) {
        return MOBILE;
        }
        return SECURITY_QUESTIONS;
        }

@Override
public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK from request code 1 is passed up. Any other result leaves this screen
        // open.
        if (requestCode == 1) {
        if (resultCode == RESULT_OK) {
        setResult(RESULT_OK, new Intent());
        finish();
        }
        }
        }

@Override
public void onBackPressed() {
        onClickBack();
        }

/**
 * Gives the same result as a completed child flow: RESULT_OK with an empty intent, then finish.
 */
@OnClick(R.id.btn_header_back)
public void onClickBack() {
        setResult(RESULT_OK, new Intent());
        finish();
        }

}

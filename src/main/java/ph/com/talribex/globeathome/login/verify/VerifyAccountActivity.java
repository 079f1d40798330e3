/*
 * Hosts the account verification screen and places a VerifyAccountFragment, configured from the
 * launching intent's extras, in its container. The account type and number come from the in-memory
 * intermediary data first, with the stored account as a fallback for the type. They decide the
 * Skip visibility and the prompt text. Skip shows a confirmation dialog whose listener saves an
 * unverified Account from the intermediary data and opens PIN nomination. Two secret-button views
 * count taps, and the fragment shows the security question once both counts are five. An OK result
 * for REQUEST_CODE_EXHAUST finishes this screen.
 */
package ph.com.talribex.globeathome.login.verify;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ph.com.talribex.globeathome.Constants;
import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.custom.view.dialogs.DialogOnClickListener;
import ph.com.talribex.globeathome.custom.view.dialogs.DialogUtils;
import ph.com.talribex.globeathome.dao.AccountDao;
import ph.com.talribex.globeathome.dao.model.Account;
import ph.com.talribex.globeathome.http.util.AuthenticationInterceptor;
import ph.com.talribex.globeathome.login.pin.PinNominationActivity;
import ph.com.talribex.globeathome.login.verify.fragment.VerifyAccountFragment;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.utils.IntermediaryData;
import ph.com.talribex.globeathome.utils.IntermediaryDataUtil;

public class VerifyAccountActivity extends AppCompatActivity {
    /**
     * This is the intent extra key read in onCreate; its boolean is passed to the fragment through
     * setDiy.
     */
    public final static String EXTRA_ISDIY="extra_isdiy";
    private VerifyAccountFragment verifyAccountFragment;
    private boolean fromForgotPin = false;
    private String fromUpdateAccount;
    private String fromPage;
    /**
     * These counts only increase and are never reset, so the secret check can pass at most once
     * for each instance.
     */
    private int count1 = 0;
    private int count2 = 0;
    public String origin;
    private boolean isFromInAppSim = false;
    @BindView(R.id.sptxt_verify_account_acct_no)
    public TextView sptxtAcctNo;
    @BindView(R.id.sptxt_verify_account_title)
    public TextView sptxtTitle;
    @BindView(R.id.sptxt_skip)
    public TextView sptxtSkip;
    @BindView(R.id.imgbtn_back)
    public ImageButton btnBack;


    private void onSecretButtonClick() {
        Log.d("SECRET_BUTTON", "onSecretButtonClick: ");
        // The check runs after every tap and passes only when both counts are exactly five. For
        // example, five taps on button 1 and then five on button 2 trigger it on the tenth tap,
        // and any sixth tap moves past five so it never triggers again.
        if (count1 == 5 && count2 == 5) {
            verifyAccountFragment.showSecurityQuestion();
        }
    }

    private boolean isDiy=false;

    /**
     * Request code matched in onActivityResult; other codes, and results other than RESULT_OK, are
     * ignored.
     */
    public static final int REQUEST_CODE_EXHAUST = 1;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_EXHAUST) {
            if (resultCode == RESULT_OK) {
                finish();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_account);
        ButterKnife.bind(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        String accountType;
        try {
            // Any exception here, such as no intermediary data being present, falls back to the
            // stored account for the current user id. If that also throws, the type is empty,
            // which leaves Skip visible.
            accountType = IntermediaryDataUtil.getIntermediaryData().getAccountType();
        } catch (Exception e) {
            try {
                accountType = AccountDao.createInstance().getUserByCustumerId(LoginStatePrefs.getCurrentUserId()).getAccountType();
            } catch (Exception exception) {
                accountType = "";
            }
        }

        // Only POSTPAID hides Skip. INVISIBLE keeps its space in the layout, so the other views
        // don't shift.
        if ("POSTPAID".equals(accountType)) {
            sptxtSkip.setVisibility(View.INVISIBLE);
        } else {
            sptxtSkip.setVisibility(View.VISIBLE);
        }

        // Defaults stay in place unless the intent carries an extras bundle.
        fromForgotPin = false;
        if (getIntent().getExtras()!=null) {
            if (getIntent().hasExtra("from_forgotpin")) {
                fromForgotPin = getIntent().getExtras().getBoolean("from_forgotpin", false);
            }
            fromUpdateAccount = getIntent().getExtras().getString("from_update_accnt");
            fromPage = getIntent().getExtras().getString("exhaust_redirect");
            // origin falls back to the registration origin when the extra is absent.
            origin = getIntent().getExtras().getString("origin",Constants.BbappOrigin.REGISTRATION.getOrigin());
            if (getIntent().hasExtra(EXTRA_ISDIY)) {
                 isDiy = getIntent().getExtras().getBoolean(EXTRA_ISDIY, false);
            }
            if (getIntent().hasExtra("EXTRA_FROM_IN_APP_SIM")) {
                isFromInAppSim = getIntent().getExtras().getBoolean("EXTRA_FROM_IN_APP_SIM", false);
            }
        }

        if (isFromInAppSim) {
            // Hides only the on-screen back button; the system back still reaches onBackPressed.
            btnBack.setVisibility(View.INVISIBLE);
        }

        sptxtTitle.setText((fromForgotPin) ? getString(R.string.forgot_your_pin) : getString(R.string.verify_your_account));
        String accountNum;
        try {
            // When the intermediary data can't be read, the prompt is shown with an empty account
            // number.
            accountNum = IntermediaryDataUtil.getIntermediaryData().getAccountNum();
        } catch (Exception e) {
            accountNum = "";
        }
        sptxtAcctNo.setText(getString(R.string.please_choose_how_verify_place_holder, accountNum));

        // A screen built again keeps its restored fragment, with the code it last sent.
        verifyAccountFragment = (VerifyAccountFragment) getSupportFragmentManager().findFragmentByTag("verify_accnt");
        // The setters below run on both a new and a restored fragment, so the current intent's
        // values are applied to it on every onCreate.
        if (verifyAccountFragment == null) {
            verifyAccountFragment = new VerifyAccountFragment();
        }
        verifyAccountFragment.setFromUpdateAccount(fromUpdateAccount);
        // fromPage is set only when non-null, so a restored fragment keeps its earlier value if
        // the extra is missing, while fromUpdateAccount is set even when null.
        if (fromPage != null) {
            verifyAccountFragment.setFromPage(fromPage);
        }

        verifyAccountFragment.setDiy(isDiy);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Uses the same tag looked up above, so the next rebuild finds this fragment.
        fragmentTransaction.replace(R.id.fl_verification_options_container, verifyAccountFragment, "verify_accnt");
        fragmentTransaction.commit();
    }

    @OnClick(R.id.sptxt_secret_button_1)
    public void onClickSecretButton1() {
        ++count1;
        onSecretButtonClick();
    }

    @OnClick(R.id.sptxt_secret_button_2)
    public void onClickSecretButton2() {
        ++count2;
        onSecretButtonClick();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets the interceptor's static shouldUseExternalToken flag on every resume, so a value
        // left by another screen doesn't carry over to requests made from here.
        AuthenticationInterceptor.shouldUseExternalToken = false;
    }

    @OnClick(R.id.imgbtn_back)
    public void onClickBack() {
        onBackPressed();
    }

    @OnClick(R.id.sptxt_skip)
    public void onClickSkip() {
        // Reads the account number from the intermediary data without the fallback used in
        // onCreate.
        DialogUtils.showSkipVerificationPrompt(this, getSupportFragmentManager(), IntermediaryDataUtil.getIntermediaryData().getAccountNum(), new DialogOnClickListener() {
            @Override
            public void onClick() {
                IntermediaryData intermediaryData = IntermediaryDataUtil.getIntermediaryData();
                // Builds a new Account from the intermediary data. Null fields are skipped so the
                // Account keeps its own values for them, and the account is saved as unverified.
                Account accountToSave = new Account();
                accountToSave.setAccountNum(intermediaryData.getAccountNum());
                if (intermediaryData.getAccountType() != null) {
                    accountToSave.setAccountType(intermediaryData.getAccountType());
                }
                if (intermediaryData.getEmail() != null) {
                    accountToSave.setEmail(intermediaryData.getEmail());
                }
                if (intermediaryData.getMobileNumber() != null) {
                    accountToSave.setMobileNum(intermediaryData.getMobileNumber());
                }
                if (intermediaryData.getIdentifier() != null) {
                    accountToSave.setIdentifier(intermediaryData.getIdentifier());
                }
                accountToSave.setVerified(false);
                accountToSave.save();
                // This activity is not finished here, so it stays under PIN nomination on the back
                // stack.
                startActivity(new Intent(getBaseContext(), PinNominationActivity.class));
            }
        });
    }
}

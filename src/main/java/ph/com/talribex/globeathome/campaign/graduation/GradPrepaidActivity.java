/*
 * Screen where a prepaid user enters a mobile number and an optional email and accepts the terms
 * before joining the campaign. Submit stays disabled until the terms box is ticked. A valid number
 * starts the presenter's nominate-then-OTP chain, and the callbacks then either show an error
 * dialog or open the verification screen. That screen receives the survey data, the number, the
 * OTP timing and any valid email. When the presenter posts the survey directly instead, the user
 * lands on the congratulations screen in a fresh task.
 */
package ph.com.talribex.globeathome.campaign.graduation;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.hannesdorfmann.mosby3.mvp.MvpActivity;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.campaign.mothersday.MothersDayCongratsActivity;
import ph.com.talribex.globeathome.custom.view.SimpleBtn;
import ph.com.talribex.globeathome.custom.view.dialogs.DialogUtils;
import ph.com.talribex.globeathome.helper.ProgressDialogHelper;
import ph.com.talribex.globeathome.http.model.AccountSendOtpResponse;
import ph.com.talribex.globeathome.http.model.SurveyRequest;
import ph.com.talribex.globeathome.http.util.ResponseUtil;
import ph.com.talribex.globeathome.login.util.Field;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.utils.LinkingUtil;
import ph.com.talribex.globeathome.utils.ValidationUtils;

import androidx.core.content.ContextCompat;

public class GradPrepaidActivity extends MvpActivity<GradPrepaidVerifyView, GradPrepaidPresenter> implements GradPrepaidVerifyView {

    @BindView(R.id.et_mobile)
    public EditText etMobile;
    @BindView(R.id.et_email)
    public EditText etEmail;
    @BindView(R.id.cb_tnc)
    public CheckBox cbTnc;
    @BindView(R.id.tv_privacy)
    public TextView tvPrivacy;
    @BindView(R.id.tv_error_note)
    public TextView tvErrorNote;
    @BindView(R.id.tv_note)
    public TextView tvNote;
    @BindView(R.id.btn_submit)
    public Button btnSubmit;
    private ProgressDialogHelper mProgressDialogHelper;
    /**
     * Survey answers received from the launching intent, forwarded unchanged to the verification
     * screen.
     */
    private SurveyRequest mSurveyRequest;
    /**
     * Set on each submit tap and read in onSuccessOtp, so the number forwarded is the one that was
     * validated.
     */
    private String mMobile;

    @Override
    public GradPrepaidPresenter createPresenter() {
        return GradPrepaidPresenter.createInstance(this);
    }

    @OnClick(R.id.back)
    public void onClickBack() {
        super.onBackPressed();
    }

    @OnClick(R.id.btn_submit)
    public void onClickSubmit() {
        mMobile = etMobile.getText().toString();
        if (ValidationUtils.isValidMobileNumber(mMobile)) {
            mProgressDialogHelper.show();
            // Email and code go as null here; the email field is used only later, when
            // onSuccessOtp adds it to the next screen's intent. The progress dialog is hidden by
            // onFailNominate, onFailOtp, onSuccessOtp or onSuccessPostSurvey.
            getPresenter().nominateAccount(
                    LoginStatePrefs.getCurrentUserId(),
                    null,
                    etMobile.getText().toString(),
                    null
            );
        } else {
            // On an invalid number, tv_note is moved below the error note so the newly shown error
            // does not overlap it. The new WRAP_CONTENT params replace whatever rules and margins
            // the layout gave tv_note.
            RelativeLayout.LayoutParams tvNoteParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
            );
            tvNoteParams.addRule(RelativeLayout.BELOW, R.id.tv_error_note);
            tvNote.setLayoutParams(tvNoteParams);
            tvErrorNote.setVisibility(View.VISIBLE);
        }
    }

    @OnCheckedChanged(R.id.cb_tnc)
    public void onTnCCheckChanged() {
        // Keeps submit enabled exactly while the terms box is checked.
        btnSubmit.setEnabled(cbTnc.isChecked());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the views up in it.
        setContentView(R.layout.activity_campaign_prepaid_verify);
        ButterKnife.bind(this);
        mProgressDialogHelper = new ProgressDialogHelper(this);
        // Disabled up front so that submit waits for the terms checkbox; the checked-change
        // callback fires only on a change.
        btnSubmit.setEnabled(false);

        mSurveyRequest = getIntent().getParcelableExtra("extra_survey_data");
        createSpannableTnCAndPrivacyPolicyLink();
        // Prefills the number and may lock the field, based on the stored mobile nomination.
        getPresenter().getNominatedMobileNumber();
    }

    private void createSpannableTnCAndPrivacyPolicyLink(){
        String tncString = getResources().getString(R.string.campaign_tnc);

        SpannableString spannableString = new SpannableString(tncString);

        // Each span first shows DialogUtils' non-zero-rated dialog, and that dialog's button
        // callback then opens the page through LinkingUtil.
        ClickableSpan privacyCs = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                DialogUtils.showNonZeroRatedDialog(getBaseContext(), this::openPrivacyPolicy);
            }

            private void openPrivacyPolicy(SimpleBtn neutralButton) {
                LinkingUtil.openActionView(GradPrepaidActivity.this, "http://www.provider.example/privacy-policy");

            }
        };

        ClickableSpan tncCs = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                DialogUtils.showNonZeroRatedDialog(getBaseContext(), this::openTermsAndConditions);

            }

            private void openTermsAndConditions(SimpleBtn neutralButton){
                LinkingUtil.openActionView(GradPrepaidActivity.this, "https://www.provider.example/website-terms-conditions.html");
            }
        };

        // Spans are placed by finding the phrases in the resource text. If either phrase is
        // missing, indexOf returns -1 and setSpan throws. Example: a phrase starting at index 12
        // spans 12 to 32, since "Terms and Conditions" is 20 characters long.
        int tncIndex = tncString.indexOf("Terms and Conditions");
        spannableString.setSpan(tncCs, tncIndex,  tncIndex + "Terms and Conditions".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        int privacyPolicyIndex = tncString.indexOf("Privacy Policy");
        spannableString.setSpan(privacyCs, privacyPolicyIndex,  privacyPolicyIndex + "Privacy Policy".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvPrivacy.setText(spannableString);
        tvPrivacy.setLinkTextColor(ContextCompat.getColor(this, R.color.bb_alternate_blue));
        // Without LinkMovementMethod the TextView would not deliver taps to the ClickableSpans.
        tvPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onFailNominate(Throwable error) {
        mProgressDialogHelper.hide();
        // Network failures get the network dialog; anything else gets the generic request dialog.
        if (ResponseUtil.isNetworkError(error)){
            DialogUtils.showNetworkError(this, getSupportFragmentManager());
        } else {
            DialogUtils.showRequestError(this, getSupportFragmentManager());
        }
    }

    @Override
    public void onSuccessOtp(AccountSendOtpResponse response) {
        mProgressDialogHelper.hide();

        Intent intent = new Intent(this, CampaignVerifyEmailMobileActivity.class);
        intent.putExtra("extra_survey_data", mSurveyRequest);
        intent.putExtra("extra_type", "PREPAID");
        intent.putExtra("acct_field", Field.MOBILE_NO);
        intent.putExtra("extra_mobile_no", mMobile);
        // The OTP expiry comes from the mobile OTP data and the date from the response meta, which
        // lets the next screen time the code.
        intent.putExtra("extra_otp_ts", response.getResults().getMobileOtpData().getOtpExpiry());
        intent.putExtra("extra_meta_date", response.getMeta().getDate());

        // The email is forwarded only when it is non-empty and valid; otherwise the next screen
        // gets no email extra.
        if (!etEmail.getText().toString().equals("") && ValidationUtils.isValidEmail(etEmail.getText().toString())) {
            intent.putExtra("extra_prepaid_email", etEmail.getText().toString());
        }

        startActivity(intent);
    }

    @Override
    public void onFailOtp(Throwable error) {
        mProgressDialogHelper.hide();
        if (ResponseUtil.isNetworkError(error)){
            DialogUtils.showNetworkError(this, getSupportFragmentManager());
        } else {
            DialogUtils.showRequestError(this, getSupportFragmentManager());
        }
    }

    @Override
    public void onShowNominatedMobileNumber(String mobileNumber) {
        etMobile.setText(mobileNumber);
    }

    @Override
    public void onDisableMobileNumberEditText() {
        etMobile.setEnabled(false);
    }

    @Override
    public void onSuccessPostSurvey() {
        mProgressDialogHelper.hide();
        // Records the joined flag for the current user before leaving.
        LoginStatePrefs.setGraduationJoined(LoginStatePrefs.getCurrentUserId(), true);
        Intent mothersDayPostSurvey = new Intent(this, MothersDayCongratsActivity.class);
        // NEW_TASK with CLEAR_TASK removes this screen and the rest of the back stack, so back
        // does not return to the form.
        mothersDayPostSurvey.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(mothersDayPostSurvey);
    }
}

/*
 * Shows the signed-in account's email and mobile number with a verified or unverified status, lets
 * the user edit or verify each one, and posts a completed campaign survey once both are verified
 * and the terms box is checked. onCreate binds the views, asks the presenter to refresh the title,
 * builds the terms and privacy links, and fills the fields from the cached account details. That
 * cache reload runs again after a verification returns and whenever the checkbox changes, and it
 * decides whether the Next button shows and is enabled. A verify tap records the field in play in
 * mField, and the presenter's OTP result then either opens the code entry screen or one of three
 * exhaust screens, all of which read that same mField. Next builds a survey request from the
 * stored answers; on success the user is marked as joined and the task restarts at a
 * congratulations screen.
 */
package ph.com.talribex.globeathome.campaign.graduation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.campaign.graduation.survey.SurveyPrefs;
import ph.com.talribex.globeathome.campaign.model.CampaignSurveyAnswerDataManager;
import ph.com.talribex.globeathome.campaign.mothersday.MothersDayCongratsActivity;
import ph.com.talribex.globeathome.custom.view.SimpleBtn;
import ph.com.talribex.globeathome.custom.view.dialogs.DialogUtils;
import ph.com.talribex.globeathome.dao.AccountDetailsDao;
import ph.com.talribex.globeathome.emailmobileupdate.AccountVerificationExhaustActivity;
import ph.com.talribex.globeathome.helper.ProgressDialogHelper;
import ph.com.talribex.globeathome.http.model.AccountDetailsData;
import ph.com.talribex.globeathome.http.model.AccountSendOtpData;
import ph.com.talribex.globeathome.http.model.AccountSendOtpResponse;
import ph.com.talribex.globeathome.http.model.SurveyRequest;
import ph.com.talribex.globeathome.http.util.ResponseUtil;
import ph.com.talribex.globeathome.login.util.Field;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.utils.AccountUtils;
import ph.com.talribex.globeathome.utils.LinkingUtil;
import ph.com.talribex.globeathome.utils.TextUtils;

/**
 * A Mosby MVP view: the presenter returned by createPresenter makes the OTP and survey calls and
 * reports back through the GradPostpaidVerifSummaryView callbacks implemented here.
 */
public class GradPostpaidVerifSummaryActivity
        extends com.hannesdorfmann.mosby3.mvp.MvpActivity<GradPostpaidVerifSummaryView,GradPostpaidVerifSummaryPresenter>
        implements GradPostpaidVerifSummaryView {

    @BindView(R.id.tv_email_status)
    public TextView tvEmailStatus;
    @BindView(R.id.tv_mobile_status)
    public TextView tvMobileStatus;
    @BindView(R.id.tv_email)
    public TextView tvEmail;
    @BindView(R.id.tv_mobile)
    public TextView tvMobile;
    @BindView(R.id.tv_email_edit)
    public TextView tvEmailEdit;
    @BindView(R.id.tv_mobile_edit)
    public TextView tvMobileEdit;
    @BindView(R.id.btn_verify_email)
    public Button btnVerifyEmail;
    @BindView(R.id.btn_verify_mobile)
    public Button btnVerifyMobile;
    @BindView(R.id.btn_next)
    public Button btnNext;
    @BindView(R.id.tv_privacy)
    public TextView tvPrivacy;
    @BindView(R.id.cb_tnc)
    public CheckBox cbTnc;
    @BindView(R.id.ll_tnc_container)
    public View tncContainer;
    @BindView(R.id.tv_verif_title)
    public TextView tvVerifTitle;

    /**
     * Request codes that onActivityResult uses to tell results apart: REQUEST_NOMINATE comes back
     * from the edit screen and REQUEST_VERIFY from the code entry screen.
     */
    public static final int REQUEST_NOMINATE = 1001;
    public static final int REQUEST_VERIFY = 1002;

    /**
     * Email and mobile values currently shown; overwritten by each cache reload and by edit
     * results, and sent with the OTP request and the survey.
     */
    private String mEmail;
    private String mMobile;
    /**
     * The field the current verify flow is for; set before the OTP request and read by
     * onSuccessOtp and the exhaust callbacks, and null until a verify button is tapped.
     */
    private Field mField;
    private ProgressDialogHelper mProgressDialogHelper;

    private SurveyRequest mSurveyRequest;

    @NonNull
    @Override
    public GradPostpaidVerifSummaryPresenter createPresenter() {
        return GradPostpaidVerifSummaryPresenter.createInstance(this);
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        // ButterKnife.bind must follow setContentView because it looks the views up in the
        // inflated layout, and every later step uses the bound fields.
        setContentView(R.layout.activity_campaign_verify_summary);
        ButterKnife.bind(this);

        mProgressDialogHelper = new ProgressDialogHelper(this);

        mSurveyRequest = getIntent().getParcelableExtra("extra_survey_data");

        // The presenter may answer through onUpdateVerifTitle, which writes tvVerifTitle, so this
        // call has to come after binding.
        getPresenter().updateVerifTitleAndValidations();

        createSpannableTnCAndPrivacyPolicyLink();

        // Runs last so the status labels, edit links and Next section start out matching the
        // cached account.
        loadAccountDetailsFromCache();
    }

    private void createSpannableTnCAndPrivacyPolicyLink() {
        // The string resource must contain the exact phrases "Terms and Conditions" and "Privacy
        // Policy"; the span lengths 20 and 14 are the character counts of those phrases.
        String spanText = getResources().getString(R.string.campaign_tnc);
        SpannableString s = new SpannableString(spanText);

        // A tap on a span first shows the non-zero-rated dialog; the browser opens only from that
        // dialog's button callback.
        ClickableSpan privacyPolicy = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                //to handle non-ZR website display etc.
                DialogUtils.showNonZeroRatedDialog(GradPostpaidVerifSummaryActivity.this.getBaseContext(), (SimpleBtn simpleBtn) -> {
                    this.openPrivacyPolicy(simpleBtn);
                });
            }

            private void openPrivacyPolicy(SimpleBtn simpleBtn) {
                LinkingUtil.openActionView(GradPostpaidVerifSummaryActivity.this, "http://www.provider.example/privacy-policy");
            }
        };

        ClickableSpan tnc = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                //to handle non-ZR website display etc.
                DialogUtils.showNonZeroRatedDialog(GradPostpaidVerifSummaryActivity.this.getBaseContext(), (SimpleBtn simpleBtn) -> {
                    this.openTermsAndConditions(simpleBtn);
                });
            }

            private void openTermsAndConditions(SimpleBtn simpleBtn) {
                LinkingUtil.openActionView(GradPostpaidVerifSummaryActivity.this, "https://www.provider.example/website-terms-conditions.html");
            }
        };

        int index_tnc = spanText.indexOf("Terms and Conditions");
        s.setSpan(tnc, index_tnc, index_tnc + 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int index_privacy = spanText.indexOf("Privacy Policy");
        s.setSpan(privacyPolicy, index_privacy, index_privacy + 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvPrivacy.setText(s);
        tvPrivacy.setLinkTextColor(ContextCompat.getColor(this, R.color.bb_alternate_blue));
        // Without LinkMovementMethod the TextView does not pass touches on to the ClickableSpans,
        // so the links would not respond.
        tvPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Shared by OTP and survey failures; hides the progress dialog first, then shows a network
     * error dialog or a generic request error dialog depending on the throwable.
     */
    private void displayGenericError(Throwable throwable) {
        mProgressDialogHelper.hide();
        if (ResponseUtil.isNetworkError(throwable)) {
            DialogUtils.showNetworkError(this, getSupportFragmentManager());
        } else {
            DialogUtils.showRequestError(this, getSupportFragmentManager());
        }
    }

    /**
     * Builds a survey marked COMPLETED with the campaign type and the answers held by the answer
     * manager singleton, tagged with the current user id; onClickNext adds the contact values.
     */
    private SurveyRequest getCompletedSurveyRequest() {
        SurveyPrefs surveyPrefs = new SurveyPrefs(this);

        SurveyRequest.Survey completedSurvey = new SurveyRequest.Survey();
        completedSurvey.setCampaignType("MOTHERS_DAY_2019");
        completedSurvey.setProgressStatus("COMPLETED");
        completedSurvey.setData(CampaignSurveyAnswerDataManager.getInstance().getSurveyAnswers());

        SurveyRequest completedSurveyRequest = new SurveyRequest();
        completedSurveyRequest.setSurvey(completedSurvey);

        completedSurveyRequest.setCustomerIdentifier(LoginStatePrefs.getCurrentUserId());

        return completedSurveyRequest;
    }

    /**
     * Packs the arguments into extras for the exhaust screen; note that isMaxRetry is sent as
     * "extra_exhaust_resend" and showDuration as "extra_button".
     */
    private void gotoExhaustActivity(String fieldType,
                                     String nominatedValue,
                                     boolean showNominateAnother,
                                     boolean isMaxRetry,
                                     boolean isDailyMaxedOut,
                                     String message,
                                     String duration,
                                     boolean showDuration) {

        Intent intent = new Intent(GradPostpaidVerifSummaryActivity.this, AccountVerificationExhaustActivity.class);
        intent.putExtra("extra_type", fieldType);
        intent.putExtra("extra_nominated_value", nominatedValue);
        intent.putExtra("extra_show_nominate_another", showNominateAnother);
        intent.putExtra("extra_is_daily_maxed_out", isDailyMaxedOut);
        intent.putExtra("extra_message", message);
        intent.putExtra("extra_duration", duration);
        intent.putExtra("extra_exhaust_resend", isMaxRetry);
        intent.putExtra("extra_button", showDuration);
        startActivity(intent);
    }

    @Override
    public void goToExhaustResendOtp(String message, String duration) {
        mProgressDialogHelper.hide();
        String fieldType;
        String fieldData;
        if (mField.equals(Field.EMAIL)) {
            fieldType = "email";
            fieldData = mEmail;
        } else if (mField.equals(Field.MOBILE_NO)) {
            fieldType = "mobile";
            fieldData = mMobile;
        } else {
            return;
        }
        gotoExhaustActivity(
                fieldType,
                fieldData,
                false,
                true,
                false,
                message,
                duration,
                true);
    }

    @Override
    public void goToExhaustVerification(String message, String duration) {
        mProgressDialogHelper.hide();
        String fieldType;
        String fieldData;
        if (mField.equals(Field.EMAIL)) {
            fieldType = "email";
            fieldData = mEmail;
        } else if (mField.equals(Field.MOBILE_NO)) {
            fieldType = "mobile";
            fieldData = TextUtils.getFormattedMobileNumber(mMobile);
        } else {
            return;
        }
        gotoExhaustActivity(
                fieldType,
                fieldData,
                true,
                false,
                false,
                message,
                duration,
                true);
    }

    @Override
    public void goToExhaustVerificationAll(String message) {
        mProgressDialogHelper.hide();
        String fieldType;
        String fieldData;
        if (mField.equals(Field.EMAIL)) {
            fieldType = "email";
            fieldData = mEmail;
        } else if (mField.equals(Field.MOBILE_NO)) {
            fieldType = "mobile";
            fieldData = mMobile;
        } else {
            return;
        }
        gotoExhaustActivity(
                fieldType,
                fieldData,
                false,
                false,
                false,
                message,
                "",
                false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_NOMINATE) {
                if (data.getSerializableExtra("acct_field") == Field.EMAIL) {
                    mEmail = data.getStringExtra("email_result");
                    tvEmail.setText(mEmail);
                } else {
                    mMobile = data.getStringExtra("mobile_result");
                    tvMobile.setText(mMobile);
                }
            } else if (requestCode == REQUEST_VERIFY) {
                loadAccountDetailsFromCache();
            }
        }
    }

    /**
     * Reads the current user's cached details. For each field it shows either the unverified state
     * with the verify button, or the verified state with the edit and verify controls hidden and
     * the presenter told. The two flags then decide the Next section. The edit links are only ever
     * hidden here, never shown again.
     */
    private void loadAccountDetailsFromCache() {
        AccountDetailsDao accountDetailsDao = AccountDetailsDao.createAccountDetailsDaoInstance();
        AccountDetailsData accountDetails = accountDetailsDao.getAccountDetails(LoginStatePrefs.getCurrentUserId());
        boolean isEmailVerified = false;

        mEmail = AccountUtils.getAccountDetailsEmail(accountDetails);
        tvEmail.setText(mEmail);
        if (AccountUtils.shouldShowVerifyEmail(accountDetails)) {
            // show verify button
            tvEmailStatus.setText(getString(R.string.unverified));
            tvEmailStatus.setBackground(ContextCompat.getDrawable(this, R.drawable.rectangle_rounded_unverified));
            btnVerifyEmail.setVisibility(View.VISIBLE);
        } else {
            // show verified label
            tvEmailStatus.setText(getString(R.string.verified));
            tvEmailStatus.setBackground(ContextCompat.getDrawable(this, R.drawable.rectangle_rounded_verified));
            tvEmailEdit.setVisibility(View.GONE);
            btnVerifyEmail.setVisibility(View.GONE);
            getPresenter().setEmailVerified();
            accountDetails.getNominations().getEmailNomination().isVerified();
            isEmailVerified = true;
        }

        boolean isMobileVerified = false;
        mMobile = AccountUtils.getAccountDetailsMobile(accountDetails);
        tvMobile.setText(mMobile);
        if (AccountUtils.shouldShowVerifyMobileOnly(accountDetails)) {
            // show verify button
            tvMobileStatus.setText(getString(R.string.unverified));
            tvMobileStatus.setBackground(ContextCompat.getDrawable(this, R.drawable.rectangle_rounded_unverified));
            btnVerifyMobile.setVisibility(View.VISIBLE);
        } else {
            // show verified label
            tvMobileStatus.setText(getString(R.string.verified));
            tvMobileStatus.setBackground(ContextCompat.getDrawable(this, R.drawable.rectangle_rounded_verified));
            tvMobileEdit.setVisibility(View.GONE);
            btnVerifyMobile.setVisibility(View.GONE);
            getPresenter().setMobileVerified();
            accountDetails.getNominations().getMobileNomination().isVerified();
            isMobileVerified = true;
        }

        // Next appears only when both the email and the mobile branch took the verified path.
        shoudShowNextBtn(isMobileVerified, isEmailVerified);
    }

    @OnCheckedChanged(R.id.cb_tnc)
    public void onTnCCheckChanged() {
        loadAccountDetailsFromCache();
    }

    @OnClick(R.id.iv_back)
    public void onClickBack() {
        super.onBackPressed();
    }

    @OnClick(R.id.tv_email_edit)
    public void onClickEditEmail() {
        // The edit screen receives the field and its current value, and sends its answer back
        // under REQUEST_NOMINATE as "email_result" or "mobile_result".
        Intent intent = new Intent(this, CampaignUpdateEmailMobileActivity.class);
        intent.putExtra("acct_field", Field.EMAIL);
        intent.putExtra("email_request", mEmail);
        startActivityForResult(intent, REQUEST_NOMINATE);
    }

    @OnClick(R.id.tv_mobile_edit)
    public void onClickEditMobile() {
        Intent intent = new Intent(this, CampaignUpdateEmailMobileActivity.class);
        intent.putExtra("acct_field", Field.MOBILE_NO);
        intent.putExtra("mobile_request", mMobile);
        startActivityForResult(intent, REQUEST_NOMINATE);
    }

    @OnClick(R.id.btn_verify_email)
    public void onClickVerifyEmail() {
        // mField is set before the request so the callbacks know which field the OTP was sent for.
        mField = Field.EMAIL;
        mProgressDialogHelper.show();
        // Only the email is passed here and the mobile is null; onClickVerifyMobile does the
        // reverse.
        getPresenter().accountSendOtp(
                LoginStatePrefs.getCurrentUserId(),
                mEmail,
                null,
                false);
    }

    @OnClick(R.id.btn_verify_mobile)
    public void onClickVerifyMobile() {
        mField = Field.MOBILE_NO;
        mProgressDialogHelper.show();
        getPresenter().accountSendOtp(
                LoginStatePrefs.getCurrentUserId(),
                null,
                mMobile,
                false);
    }


    @Override
    public void onFailOtp(Throwable throwable) {
        displayGenericError(throwable);
    }

    @Override
    public void onSuccessOtp(AccountSendOtpResponse accountSendOtpResponse) {
        mProgressDialogHelper.hide();
        Intent intent = new Intent(GradPostpaidVerifSummaryActivity.this, CampaignVerifyEmailMobileActivity.class);
        intent.putExtra("extra_type", "POSTPAID");
        intent.putExtra("acct_field", mField);
        intent.putExtra("extra_email", mEmail);
        intent.putExtra("extra_mobile_no", mMobile);
        intent.putExtra("extra_meta_date", accountSendOtpResponse.getMeta().getDate());
        AccountSendOtpData data = accountSendOtpResponse.getResults();

        // The email OTP expiry is used when mField is EMAIL; any other value reads the mobile OTP
        // data.
        intent.putExtra("extra_otp_ts", (mField == Field.EMAIL)
                ? data.getEmailOtpData().getOtpExpiry()
                : data.getMobileOtpData().getOtpExpiry());
        startActivityForResult(intent, REQUEST_VERIFY);
    }

    @Override
    public void onSuccessPostSurvey() {
        // Marks the current user as joined. The new-task and clear-task flags empty the back
        // stack, so Back cannot return here after the survey has been posted.
        LoginStatePrefs.setGraduationJoined(LoginStatePrefs.getCurrentUserId(), true);
        Intent intent = new Intent(GradPostpaidVerifSummaryActivity.this, MothersDayCongratsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * When both fields are verified, shows the terms container and Next, with Next enabled only
     * while the box is checked; otherwise both are hidden. Either visible branch asks the
     * presenter to refresh the title again.
     */
    private void shoudShowNextBtn(boolean isMobileVerified, boolean isEmailVerified) {
        if (isMobileVerified && isEmailVerified) {
            tncContainer.setVisibility(View.VISIBLE);
            btnNext.setVisibility(View.VISIBLE);
            if (cbTnc.isChecked()) {
                getPresenter().updateVerifTitleAndValidations();
                btnNext.setEnabled(true);
            } else {
                getPresenter().updateVerifTitleAndValidations();
                btnNext.setEnabled(false);
            }
        } else {
            tncContainer.setVisibility(View.GONE);
            btnNext.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailPostSurvey(Throwable throwable) {
        displayGenericError(throwable);
    }

    @Override
    public void onUpdateVerifTitle(String text) {
        // Called by the presenter with the title text to show.
        tvVerifTitle.setText(text);
    }

    @OnClick(R.id.btn_next)
    public void onClickNext() {
        // Combines the completed survey with the values shown on screen; the presenter then
        // answers through onSuccessPostSurvey or onFailPostSurvey, and the failure path hides the
        // progress dialog.
        SurveyRequest completedSurveyRequest = getCompletedSurveyRequest();
        completedSurveyRequest.getSurvey().setEmailAddress(mEmail);
        completedSurveyRequest.getSurvey().setMobileNumber(mMobile);

        completedSurveyRequest.setCustomerIdentifier(LoginStatePrefs.getCurrentUserId());

        mProgressDialogHelper.show();
        getPresenter().postSurvey(completedSurveyRequest);
    }
}

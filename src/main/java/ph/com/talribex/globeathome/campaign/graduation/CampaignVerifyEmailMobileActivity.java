/*
 * Takes a one-time code of up to four digits for an email or mobile nomination and submits it
 * through the presenter. onCreate reads the target field, the address, the account type and
 * optional expiry timestamps from the intent. A countdown shows how long the code stays valid, and
 * when it lapses or a code is rejected it is replaced by a resend link. Keypad digits feed the
 * code view, which hands the finished code to onCompletedInput. Presenter callbacks then update
 * the cached account details and return RESULT_OK, post a completed campaign survey for PREPAID
 * mobile entries, show error text or dialogs, or hand off to the exhaust screen.
 */
package ph.com.talribex.globeathome.campaign.graduation;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.campaign.model.CampaignSurveyAnswerDataManager;
import ph.com.talribex.globeathome.campaign.mothersday.MothersDayCongratsActivity;
import ph.com.talribex.globeathome.custom.view.NumberKeyboard;
import ph.com.talribex.globeathome.custom.view.OtpEdittext;
import ph.com.talribex.globeathome.custom.view.dialogs.DialogUtils;
import ph.com.talribex.globeathome.dao.AccountDetailsDao;
import ph.com.talribex.globeathome.emailmobileupdate.AccountVerificationExhaustActivity;
import ph.com.talribex.globeathome.helper.ProgressDialogHelper;
import ph.com.talribex.globeathome.http.model.AccountDetailsData;
import ph.com.talribex.globeathome.http.model.AccountSendOtpResponse;
import ph.com.talribex.globeathome.http.model.AccountUpdateData;
import ph.com.talribex.globeathome.http.model.AccountUpdateResponse;
import ph.com.talribex.globeathome.http.model.SurveyRequest;
import ph.com.talribex.globeathome.http.util.ResponseUtil;
import ph.com.talribex.globeathome.login.util.Field;
import ph.com.talribex.globeathome.login.verify.util.OtpInputListener;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.utils.DateUtils;
import ph.com.talribex.globeathome.utils.NetworkUtils;
import ph.com.talribex.globeathome.utils.TextUtils;

/**
 * Verifies the Account of the user by entering OTP
 */
public class CampaignVerifyEmailMobileActivity extends com.hannesdorfmann.mosby3.mvp.MvpActivity<CampaignVerifyEmailView, CampaignVerifyEmailPresenter>
        implements CampaignVerifyEmailView, NumberKeyboard.KeyboardListener, OtpInputListener {

    /**
     * Tick length for the countdown in milliseconds, so the timer text refreshes once a second.
     */
    private static final int COUNTDOWN_INTERVAL = 1000;

    /**
     * Pattern for both the expiry and the response date; the two are parsed the same way and
     * subtracted, so only their difference matters.
     */
    private static final String OTP_TS_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";
    /**
     * Key for the Field, both read in onCreate and put in the RESULT_OK intent returned to the
     * caller.
     */
    public static final String EXTRA_ACCT_FIELD = "acct_field";
    public static final String EXTRA_EMAIL = "extra_email";
    public static final String EXTRA_MOBILE_NO = "extra_mobile_no";
    /**
     * EXTRA_OTP_TS and EXTRA_META_DATE must both be present for the countdown to start; if either
     * is missing, the screen opens with the resend link.
     */
    public static final String EXTRA_OTP_TS = "extra_otp_ts";
    public static final String EXTRA_META_DATE = "extra_meta_date";
    /**
     * Account type; "PREPAID" and "POSTPAID" change what happens after a mobile number is
     * verified.
     */
    public static final String EXTRA_TYPE = "extra_type";
    public static final String EXTRA_PREPAID_EMAIL = "extra_prepaid_email";

    @BindView(R.id.nkb_otp)
    public NumberKeyboard nkbOtp;

    @BindView(R.id.et_otp)
    public OtpEdittext etOtp;

    @BindView(R.id.tv_otp_timer)
    public TextView tvTimer;

    @BindView(R.id.tv_otp_resend)
    public TextView tvResend;

    @BindView(R.id.tv_otp_error_spiel)
    public TextView tvErrorSpiel;

    @BindView(R.id.tv_otp_header)
    public TextView tvOtpHeader;

    @BindView(R.id.tv_otp_prompt)
    public TextView tvPrompt;


    /**
     * Only one live instance is kept. stopTimer cancels it, and onDestroy does so to keep onTick
     * and onFinish from touching views after the screen is gone.
     */
    private CountDownTimer timeoutTimer;
    /**
     * Remaining OTP validity in milliseconds when the code was sent.
     */
    public long timeStampInMillis;
    /**
     * When the OTP expires, on the elapsed-realtime clock. The keypad restarts a hidden timer with
     * the time left until then.
     */
    private long otpExpiryElapsed;

    private String mEmail;
    private String mMobile;
    /**
     * EMAIL or MOBILE_NO; picks the prompt text, which address is sent with a request, and which
     * expiry is read from a resend response.
     */
    private Field mField;

    private String mType;

    /**
     * Sent as the survey's email address for PREPAID mobile entries, and only when the intent
     * supplied one.
     */
    private String mPrepaidEmail;
    private SurveyRequest mSurveyRequest;

    /**
     * Shown before each network request and hidden by each presenter callback in this class.
     */
    private ProgressDialogHelper progressDialogHelper;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_campaign_verify_info);
        ButterKnife.bind(this);

        progressDialogHelper = new ProgressDialogHelper(this);

        mEmail = getIntent().getStringExtra(EXTRA_EMAIL);
        mMobile = getIntent().getStringExtra(EXTRA_MOBILE_NO);
        mField = (Field) getIntent().getSerializableExtra(EXTRA_ACCT_FIELD);
        mType = getIntent().getStringExtra(EXTRA_TYPE);

        // Underlines the resend text so it reads as a link.
        tvResend.setPaintFlags(tvResend.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        nkbOtp.setKeyboardListener(this);

        etOtp.setInputListener(this);

        // mType is read without a null check, so EXTRA_TYPE is required; only PREPAID entries
        // carry survey data and the prepaid email.
        if (mType.equals("PREPAID")) {
            mSurveyRequest = getIntent().getParcelableExtra("extra_survey_data");
            mPrepaidEmail = getIntent().getStringExtra(EXTRA_PREPAID_EMAIL);
        }

        // Anything other than EMAIL, including a null field, gets the mobile header and prompt.
        if (mField == Field.EMAIL) {
            tvOtpHeader.setText(getString(R.string.verify_email_title_carousel));
            tvPrompt.setText(getString(R.string.account_verification_email_header_placeholder, mEmail));

        } else {
            tvOtpHeader.setText(getString(R.string.verify_mobile_title_carousel));
            tvPrompt.setText(getString(R.string.account_verification_mobile_header_placeholder,
                    TextUtils.getFormattedMobileNumber(mMobile)));
        }

        if (getIntent().hasExtra(EXTRA_OTP_TS) && getIntent().hasExtra(EXTRA_META_DATE)) {
            String otpTs = getIntent().getStringExtra(EXTRA_OTP_TS);
            String metaDate = getIntent().getStringExtra(EXTRA_META_DATE);
            // The validity window is the server expiry minus the server's response date. For
            // example, an expiry of 10:05:00 against a date of 10:00:00 gives 300000 ms, and the
            // timer starts at 05:00.
            timeStampInMillis = DateUtils.getEpochTime(otpTs, OTP_TS_FORMAT)
                    - DateUtils.getEpochTime(metaDate, OTP_TS_FORMAT);
            // Anchors the expiry to the elapsed-realtime clock, so a change to the wall clock
            // doesn't shift it and the keypad can work out the time left.
            otpExpiryElapsed = SystemClock.elapsedRealtime() + timeStampInMillis;
            setUpTimer(timeStampInMillis);
        } else {
            // Without timestamps there is nothing to count down, so the lapsed-code resend link
            // shows straight away.
            tvTimer.setVisibility(View.GONE);
            tvResend.setText(getString(R.string.resend_lapsed_otp_spiel));
            tvResend.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void onDestroy() {
        stopTimer();
        super.onDestroy();
    }

    @OnClick(R.id.ctn_skip_maternity)
    public void onClickBack() {
        // Bound to the skip container; behaves like the system back key.
        super.onBackPressed();
    }

    @OnClick(R.id.tv_otp_resend)
    public void onClickResend() {
        // Clears any digits typed so far, so the new code starts from an empty field.
        etOtp.clearAll();
        progressDialogHelper.show();
        // Only the address matching mField is sent; the other is passed as null.
        if (mMobile != null && mField == Field.MOBILE_NO) {
            getPresenter().accountSendOtp(LoginStatePrefs.getCurrentUserId(), null, mMobile, true);
        } else if (mEmail != null && mField == Field.EMAIL) {
            getPresenter().accountSendOtp(LoginStatePrefs.getCurrentUserId(), mEmail, null, true);
        }
    }

    @Override
    public void onClickNum(int number) {
        // Digits are accepted only while fewer than four are entered. The error text is hidden and
        // a stopped timer restarted only for the first three digits; with three digits already
        // typed, the fourth is added without either step.
        if (String.valueOf(etOtp.getValue()).trim().length() < 4) {
            if (String.valueOf(etOtp.getValue()).trim().length() < 3) {
                tvErrorSpiel.setVisibility(View.INVISIBLE);
                if (tvTimer.getVisibility() != View.VISIBLE) {
                    // The restart uses the time left, so a lapsed code shows the resend link
                    // again at once.
                    setUpTimer(otpExpiryElapsed - SystemClock.elapsedRealtime());
                }
            }
            etOtp.onReceiveDigit(number);
        }
    }

    @Override
    public void onClickErase() {
        // Erasing hides the error with GONE, while typing uses INVISIBLE and keeps its space.
        tvErrorSpiel.setVisibility(View.GONE);
        etOtp.onClickErase();
    }

    @Override
    public CampaignVerifyEmailPresenter createPresenter() {
        // Mosby calls this to create the presenter that this screen reaches through
        // getPresenter().
        return new CampaignVerifyEmailPresenter(this);
    }

    @Override
    public void onSuccessOtp(AccountSendOtpResponse accountSendOtpData) {
        progressDialogHelper.hide();
        // The new expiry comes from the nested data matching mField, minus the response's date.
        // Any exception, such as from a missing part of the response, is logged and leaves the
        // running timer and the error text as they were.
        try {
            if (mField == Field.EMAIL) {
                timeStampInMillis = DateUtils.getEpochTime(accountSendOtpData.getResults().getEmailOtpData().getOtpExpiry(),
                        OTP_TS_FORMAT)
                        - DateUtils.getEpochTime(accountSendOtpData.getMeta().getDate(),
                        OTP_TS_FORMAT);
            } else {
                timeStampInMillis = DateUtils.getEpochTime(accountSendOtpData.getResults().getMobileOtpData().getOtpExpiry(),
                        OTP_TS_FORMAT)
                        - DateUtils.getEpochTime(accountSendOtpData.getMeta().getDate(),
                        OTP_TS_FORMAT);
            }
            tvErrorSpiel.setVisibility(View.GONE);
            // Cancels the old countdown before starting one for the new code, so two timers don't
            // write to the same text.
            stopTimer();
            otpExpiryElapsed = SystemClock.elapsedRealtime() + timeStampInMillis;
            setUpTimer(timeStampInMillis);
        } catch (Exception e) {
            Log.e("BBAPP", e.toString());
        }
    }

    @Override
    public void onFailOtp(Throwable error) {
        displayGenericError(error);
    }

    @Override
    public void onCompletedInput(String otp) {
        // Without a connection the code is not sent, and the typed digits stay in place.
        if (NetworkUtils.isNetworkConnectedOrConnecting(this)) {
            tvErrorSpiel.setVisibility(View.INVISIBLE);
            progressDialogHelper.show();
            if (mMobile != null && mField == Field.MOBILE_NO) {
                getPresenter().updateAccountWithOtp(LoginStatePrefs.getCurrentUserId(), null, mMobile, otp, mType);
            } else if (mEmail != null && mField == Field.EMAIL) {
                getPresenter().updateAccountWithOtp(LoginStatePrefs.getCurrentUserId(), mEmail, null, otp, mType);
            }
        } else {
            DialogUtils.showNetworkError(this, getSupportFragmentManager());
        }
    }

    @Override
    public void onSuccessUpdateAccountWithOtp(AccountUpdateResponse accountUpdateData) {
        progressDialogHelper.hide();
        // Copies the server's editable, verified and value fields onto the cached nomination and
        // saves it back under the current user, so the stored details match the server.
        AccountUpdateData accountUpdate = accountUpdateData.getResults();
        AccountDetailsData accountDetailsData = AccountDetailsDao
                .createAccountDetailsDaoInstance()
                .getAccountDetails(LoginStatePrefs.getCurrentUserId());

        if (mEmail != null && mField == Field.EMAIL) {
            accountDetailsData.getNominations().getEmailNomination()
                    .setEditable(accountUpdate.isEditable());
            accountDetailsData.getNominations().getEmailNomination()
                    .setVerified(accountUpdate.isVerified());
            accountDetailsData.getNominations().getEmailNomination()
                    .setValue(accountUpdate.getValue());
            AccountDetailsDao.createAccountDetailsDaoInstance()
                    .saveAccountDetails(LoginStatePrefs.getCurrentUserId(), accountDetailsData);
            displayEmailVerifiedDialog();
        } else if (mMobile != null && mField == Field.MOBILE_NO) {
            // Only POSTPAID mobile results are written to the cache; any other type skips the save
            // but still goes on to displayMobileVerifiedDialog.
            if (mType.equals("POSTPAID")) {
                accountDetailsData.getNominations().getMobileNomination()
                        .setEditable(accountUpdate.isEditable());
                accountDetailsData.getNominations().getMobileNomination()
                        .setVerified(accountUpdate.isVerified());
                accountDetailsData.getNominations().getMobileNomination()
                        .setValue(accountUpdate.getValue());
                AccountDetailsDao.createAccountDetailsDaoInstance()
                        .saveAccountDetails(LoginStatePrefs.getCurrentUserId(), accountDetailsData);
            }
            displayMobileVerifiedDialog();
        }
    }

    @Override
    public void onFailUpdateAccountWithOtp(Throwable error) {
        displayGenericError(error);
    }

    /**
     * Shows the timer, hides the resend link, then counts down millis. A value of zero or less
     * finishes at once, and onTimerFinished turns that back into the resend link.
     */
    public void startTimer(long millis) {
        tvTimer.setVisibility(View.VISIBLE);
        tvResend.setVisibility(View.GONE);
        timeoutTimer = null;
        timeoutTimer = new CountDownTimer(millis, COUNTDOWN_INTERVAL) {
            @Override
            public void onTick(long millisUntilFinished) {
                updateTimerDisplay(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                onTimerFinished();
            }
        };
        timeoutTimer.start();
    }

    /**
     * Minutes wrap at 60 and seconds at 60. For example, 125000 ms gives 2 and 5, shown as
     * "02:05"; 3660000 ms gives 61 % 60 = 1 minute, shown as "01:00".
     */
    private void updateTimerDisplay(long millisUntilFinished) {
        String time = String.format(
                Locale.getDefault(),
                "%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
                        % TimeUnit.HOURS.toMinutes(1),
                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
                        % TimeUnit.MINUTES.toSeconds(1));
        tvTimer.setText(getString(R.string.timer_spiel, time));
    }

    /**
     * Does nothing before the first timer exists; cancel stops any further onTick and onFinish
     * calls.
     */
    public void stopTimer() {
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
        }
    }

    /**
     * Replaces the countdown with the lapsed-code resend link once the code's validity runs out.
     */
    private void onTimerFinished() {
        tvTimer.setVisibility(View.GONE);
        tvResend.setText(getString(R.string.resend_lapsed_otp_spiel));
        tvResend.setVisibility(View.VISIBLE);

    }

    private void setUpTimer(long millisUntilFinished) {
        startTimer(millisUntilFinished);
    }

    /**
     * Handles a rejected code: stops the countdown, shows the error text and the resend link, and
     * clears the digits. expiredOtp chooses between the lapsed-code text and the send-new-code
     * text.
     */
    public void displayInvalidOtp(boolean expiredOtp) {
        stopTimer();
        tvErrorSpiel.setVisibility(View.VISIBLE);
        showErrResend(expiredOtp);
        etOtp.clearAll();
    }

    private void showErrResend(boolean isOtpExpired) {
        tvTimer.setVisibility(View.GONE);
        tvResend.setVisibility(View.VISIBLE);
        if (!isOtpExpired) {
            tvResend.setText(getString(R.string.send_a_new_verification_code));
        } else {
            tvResend.setText(getString(R.string.resend_lapsed_otp_spiel));
        }
    }

    @Override
    public void onMaxDailyTriesReached(String message, String duration) {
        progressDialogHelper.hide();
        // Daily limit reached: the exhaust screen gets isDailyMaxedOut true and no extra buttons.
        // Email passes the address as is, mobile the formatted number.
        if (mField.equals(Field.EMAIL)) {
            gotoExhaustActivity("email", mEmail, false, false, true, message, duration, false);
        } else if (mField.equals(Field.MOBILE_NO)) {
            gotoExhaustActivity("mobile", TextUtils.getFormattedMobileNumber(mMobile), false, false, true, message, duration, false);
        }
    }

    @Override
    public void onExpiredOtp() {
        progressDialogHelper.hide();
        // An expired code shows the lapsed-code resend text and, on top of it, the request-error
        // dialog.
        displayInvalidOtp(true);
        DialogUtils.showRequestError(this, getSupportFragmentManager());
    }

    @Override
    public void onInvalidUpdateAccountWithOtp() {
        progressDialogHelper.hide();
        // A wrong but unexpired code only shows the error and the send-new-code link, with no
        // dialog.
        displayInvalidOtp(false);
    }

    @Override
    public void onAccountAlreadyVerified() {
        progressDialogHelper.hide();
        // Already verified is handled like a success, but without touching the cached account
        // details.
        if (mField == Field.EMAIL) {
            displayEmailVerifiedDialog();
        } else if (mField == Field.MOBILE_NO) {
            displayMobileVerifiedDialog();
        }
    }

    @Override
    public void goToExhaustVerification(String message, String duration) {
        progressDialogHelper.hide();
        if (mField.equals(Field.EMAIL)) {
            // This method and goToExhaustResendOtp both set the last flag to true; here the
            // nominate-another flag is set, there the resend flag.
            gotoExhaustActivity("email", mEmail, true, false, false, message, duration, true);
        } else if (mField.equals(Field.MOBILE_NO)) {
            gotoExhaustActivity("mobile", TextUtils.getFormattedMobileNumber(mMobile), true, false, false, message, duration, true);
        }
    }

    @Override
    public void goToExhaustResendOtp(String message, String duration) {
        progressDialogHelper.hide();
        if (mField.equals(Field.EMAIL)) {
            gotoExhaustActivity("email", mEmail, false, true, false, message, duration, true);
        } else if (mField.equals(Field.MOBILE_NO)) {
            gotoExhaustActivity("mobile", mMobile, false, true, false, message, duration, true);
        }
    }

    @Override
    public void goToExhaustVerificationAll(String message) {
        progressDialogHelper.hide();
        if (mField.equals(Field.EMAIL)) {
            // No lockout duration is known here, so an empty string is passed.
            gotoExhaustActivity("email", mEmail, false, false, false, message, "", false);
        } else if (mField.equals(Field.MOBILE_NO)) {
            gotoExhaustActivity("mobile", mMobile, false, false, false, message, "", false);
        }
    }

    /**
     * Passes the outcome to the exhaust screen as extras and then finishes, so going back from
     * there skips this screen.
     */
    private void gotoExhaustActivity(String type, String nominatedValue,
                                     boolean showNominateAnotherButton,
                                     boolean showResendOtpButton,
                                     boolean isDailyMaxedOut,
                                     String message,
                                     String duration, boolean shouldShowAnotherButton) {
        Intent exhaustActivity = new Intent(this, AccountVerificationExhaustActivity.class);
        exhaustActivity.putExtra("extra_type", type);
        exhaustActivity.putExtra("extra_nominated_value", nominatedValue);
        exhaustActivity.putExtra("extra_show_nominate_another",
                showNominateAnotherButton);
        exhaustActivity.putExtra("extra_is_daily_maxed_out",
                isDailyMaxedOut);
        exhaustActivity.putExtra("extra_message",
                message);
        exhaustActivity.putExtra("extra_duration",
                duration);
        exhaustActivity.putExtra("extra_exhaust_resend",
                showResendOtpButton);
        exhaustActivity.putExtra("extra_button", shouldShowAnotherButton);
        startActivity(exhaustActivity);
        finish();
    }

    private void displayGenericError(Throwable error) {
        progressDialogHelper.hide();
        // Failures that ResponseUtil judges to be network errors get the network dialog; every
        // other failure gets the generic request-error dialog.
        if (ResponseUtil.isNetworkError(error)) {
            DialogUtils.showNetworkError(this, getSupportFragmentManager());
        } else {
            DialogUtils.showRequestError(this, getSupportFragmentManager());
        }
    }

    /**
     * No dialog is shown: it returns RESULT_OK with the field to the caller and closes.
     */
    private void displayEmailVerifiedDialog() {
        Intent returnIntent = new Intent();
        returnIntent.putExtra(EXTRA_ACCT_FIELD, mField);
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    private void displayMobileVerifiedDialog() {
        // PREPAID mobile entries post the finished survey, and the screen stays open until a
        // survey callback arrives; other types return RESULT_OK like the email path.
        if (mType.equals("PREPAID")) {
            // one request, so the email and mobile number set here are the ones posted
            SurveyRequest surveyRequest = getCompletedSurveyRequest();
            if(mPrepaidEmail != null) {
                surveyRequest.getSurvey().setEmailAddress(mPrepaidEmail);
            }
            surveyRequest.getSurvey().setMobileNumber(mMobile);
            // The dialog is shown again because the callback that led here has already hidden it.
            progressDialogHelper.show();
            surveyRequest.setCustomerIdentifier(LoginStatePrefs.getCurrentUserId());
            getPresenter().postSurvey(surveyRequest);
        } else {
            Intent returnIntent = new Intent();
            returnIntent.putExtra(EXTRA_ACCT_FIELD, mField);
            setResult(RESULT_OK, returnIntent);
            finish();
        }
    }

    /**
     * Builds a new request each time, with the fixed campaign type, a COMPLETED status and the
     * answers held by CampaignSurveyAnswerDataManager; the caller fills in the email and mobile
     * number.
     */
    private SurveyRequest getCompletedSurveyRequest() {
        SurveyRequest.Survey survey = new SurveyRequest.Survey();
        survey.setCampaignType("MOTHERS_DAY_2019");
        survey.setProgressStatus("COMPLETED");
        survey.setData(CampaignSurveyAnswerDataManager.getInstance().getSurveyAnswers());

        SurveyRequest surveyRequest = new SurveyRequest();
        surveyRequest.setSurvey(survey);
        surveyRequest.setCustomerIdentifier(LoginStatePrefs.getCurrentUserId());
        return surveyRequest;
    }

    @Override
    public void onSuccessPostSurvey() {
        progressDialogHelper.hide();
        // Marks the current user as joined before leaving. It then starts the congratulations
        // screen in a new task and clears the old task, so this screen and those below it are
        // gone.
        LoginStatePrefs.setGraduationJoined(LoginStatePrefs.getCurrentUserId(), true);
        Intent goToCongratsActivity = new Intent(this, MothersDayCongratsActivity.class);
        goToCongratsActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(goToCongratsActivity);
    }

    @Override
    public void onFailPostSurvey(Throwable error) {
        // A failed survey post takes the same path as success, so the user still reaches the
        // congratulations screen and is marked as joined.
        onSuccessPostSurvey();
    }

}

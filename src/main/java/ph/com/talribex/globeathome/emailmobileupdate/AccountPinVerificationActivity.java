/*
 * Runs one-time-code verification for a single email address or mobile number of the current user,
 * with email taking precedence whenever both extras are present. onCreate reads the launch extras
 * and calls onSendOtp, which asks the presenter for a code through the postpaid or the other
 * account path; the presenter's success callbacks record the expiry and start a countdown. Keypad
 * digits feed the OtpEdittext, and a full code comes back through onCompletedInput, which routes
 * it by account type and origin to one of the presenter's verify calls. Success callbacks update
 * cached nominations and preferences and return the four editable/verified flags through
 * finishActivity, while limit callbacks open AccountVerificationExhaustActivity, whose outcome
 * onActivityResult turns into this activity's own result.
 */
package ph.com.talribex.globeathome.emailmobileupdate;

import com.hannesdorfmann.mosby3.mvp.MvpActivity;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.base.GlobeAtHomeBasePreferences;
import ph.com.talribex.globeathome.custom.view.NumberKeyboard;
import ph.com.talribex.globeathome.custom.view.OtpEdittext;
import ph.com.talribex.globeathome.custom.view.dialogs.DialogUtils;
import ph.com.talribex.globeathome.custom.view.dialogs.RippleProgressDialog;
import ph.com.talribex.globeathome.custom.view.dialogs.SimpleDialog;
import ph.com.talribex.globeathome.dao.AccountDao;
import ph.com.talribex.globeathome.dao.AccountDetailsDao;
import ph.com.talribex.globeathome.emailcomplaint.domain.model.PrepaidSendOtpResponse;
import ph.com.talribex.globeathome.emailcomplaint.domain.model.Type;
import ph.com.talribex.globeathome.emailcomplaint.presentation.activity.Origin;
import ph.com.talribex.globeathome.helper.MedalliaHelper;
import ph.com.talribex.globeathome.http.model.AccountDetailsData;
import ph.com.talribex.globeathome.http.model.AccountSendOtpResponse;
import ph.com.talribex.globeathome.http.model.AccountUpdateData;
import ph.com.talribex.globeathome.http.model.AccountUpdateResponse;
import ph.com.talribex.globeathome.http.util.ResponseUtil;
import ph.com.talribex.globeathome.landing.LandingActivity;
import ph.com.talribex.globeathome.login.util.Field;
import ph.com.talribex.globeathome.login.verify.SupplyMissingDetailsActivity;
import ph.com.talribex.globeathome.login.verify.util.OtpInputListener;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.utils.DateUtils;
import ph.com.talribex.globeathome.utils.IntermediaryData;
import ph.com.talribex.globeathome.utils.IntermediaryDataUtil;
import ph.com.talribex.globeathome.utils.NetworkUtils;
import ph.com.talribex.globeathome.utils.TextUtils;

public class AccountPinVerificationActivity extends MvpActivity<AccountPinVerificationView, AccountPinVerificationPresenter>
        implements AccountPinVerificationView, NumberKeyboard.KeyboardListener, OtpInputListener {

    public static final String EXTRA_EMAIL = "extra_email";
    public static final String EXTRA_MOBILE_NO = "extra_mobile_no";
    public static final String EXTRA_SERVICEABLE = "extra_serviceable";
    public static final String EXTRA_ORIGIN = "extra_origin";
    public static final String EXTRA_EMAIL_IS_EDITABLE = "extra_email_is_editable";
    public static final String EXTRA_EMAIL_IS_VERIFIED = "extra_email_is_verified";
    public static final String EXTRA_MOBILE_IS_EDITABLE = "extra_mobile_is_editable";
    public static final String EXTRA_MOBILE_IS_VERIFIED = "extra_mobile_is_verified";

    /**
     * Type tag sent to the exhaust screen for email; mobile uses the literal "mobile", and the
     * equality checks in onMaxRequest and onMaxAttempt depend on this exact value.
     */
    private static final String _EMAIL = "email";

    /**
     * Request codes for the exhaust and add-details screens; onActivityResult chooses its branch
     * by these values, and any other code, such as the 700 used by onMaxRequest, falls through to
     * the default branch.
     */
    private static final int REQUEST_EXHAUST = 100;
    private static final int REQUEST_EXHAUST_ALL = 101;
    private static final int REQUEST_ADD_ANOTHER = 102;
    private static final int REQUEST_EXHAUST_RESEND_OTP = 103;

    @BindView(R.id.sptxt_otp_header)
    public TextView sptxtOtpHeader;

    @BindView(R.id.sptxt_prompt)
    public TextView sptxtPrompt;

    @BindView(R.id.sptxt_error_spiel)
    public TextView sptxtErrorSpiel;

    @BindView(R.id.otp)
    public OtpEdittext otp;

    @BindView(R.id.sptxt_timer)
    public TextView sptxtTimer;

    @BindView(R.id.sptxt_resend)
    public TextView sptxtResend;

    @BindView(R.id.sptxt_skip)
    public TextView sptxtSkip;

    @BindView(R.id.nkb_otp)
    public NumberKeyboard nkbOtp;

    @BindView(R.id.sv_contents)
    public ScrollView svContents;

    /**
     * Holds the most recent countdown so stopTimer and onDestroy can cancel it.
     */
    private CountDownTimer timeoutTimer;
    private static final int COUNTDOWN_INTERVAL = 1000;

    private static final String OTP_TS_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";
    private SimpleDialog networkErrorDialog;
    /**
     * Exactly one of email or mobile is expected to be non-null, and every branch in this class
     * checks email first; referenceId is set only by onSuccessPrepaidOtp and is passed back with
     * the code on the prepaid verify calls.
     */
    private String mobile, email, referenceId;
    /**
     * Flags returned to the caller by finishActivity; they stay false unless a success or
     * already-verified callback sets them.
     */
    private boolean emailIsEditable, emailIsVerified, mobileIsEditable, mobileIsVerified;
    @BindView(R.id.ll_postpaid_container)
    public LinearLayout llPostpaidContainer;
    private RippleProgressDialog rippleProgressDialog;

    private boolean shouldShowMedallia = false;
    private boolean isServiceable = false;
    private boolean isSecurityQuestion = false;
    private String origin = "";
    /**
     * Absolute expiry time of the current code in epoch milliseconds, kept so the countdown can be
     * rebuilt from it after it was stopped.
     */
    public long timeStampInMillis;

    @OnClick(R.id.iv_back)
    public void onClickBack() {
        onBackPressed();
    }

    @Override
    public AccountPinVerificationPresenter createPresenter() {
        return new AccountPinVerificationPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_pin_verification);

        ButterKnife.bind(this);
        email = this.getIntent().getStringExtra(EXTRA_EMAIL);
        mobile = this.getIntent().getStringExtra(EXTRA_MOBILE_NO);

        if (this.getIntent().hasExtra(EXTRA_SERVICEABLE)) {
            isServiceable = this.getIntent().getBooleanExtra(EXTRA_SERVICEABLE, false);
        }

        // The security-question and survey extras are read by literal keys rather than constants,
        // so callers must use these exact strings.
        if (this.getIntent().hasExtra("extra_security_question")) {
            isSecurityQuestion = this.getIntent().getBooleanExtra("extra_security_question", false);
        }

        if (this.getIntent().hasExtra(EXTRA_ORIGIN)) {
            origin = this.getIntent().getStringExtra(EXTRA_ORIGIN);
        }

        if (this.getIntent().hasExtra("should_should_verify")) {
            shouldShowMedallia = this.getIntent().getBooleanExtra("should_should_verify", false);
        }

        // Sets the underline flag on top of the existing paint flags so the resend text looks like
        // a link.
        sptxtResend.setPaintFlags(sptxtResend.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        nkbOtp.setKeyboardListener(this);

        otp.setInputListener(this);

        // Runs on every onCreate, so the activity recreated after a configuration change also asks
        // for a new code.
        onSendOtp();
    }

    @Override
    public void onClickNum(int num) {
        if (String.valueOf(otp.getValue()).trim().length() < 4) {
            if (String.valueOf(otp.getValue()).trim().length() < 3) {
                sptxtErrorSpiel.setVisibility(View.INVISIBLE);

                if (sptxtTimer.getVisibility() != View.VISIBLE) {
                    setUpTimer(timeStampInMillis);
                }
            }
            otp.onReceiveDigit(num);
        }
    }

    @Override
    public void onClickErase() {
        // GONE here, unlike the INVISIBLE used elsewhere, removes the error line from the layout
        // instead of keeping its space.
        sptxtErrorSpiel.setVisibility(View.GONE);

        otp.onClickErase();
    }

    @OnClick(R.id.sptxt_resend)
    public void onClickResend() {
        onSendOtp();
    }

    @Override
    public void onCompletedInput(String value) {
        if (NetworkUtils.isNetworkConnectedOrConnecting(this)) {
            sptxtErrorSpiel.setVisibility(View.INVISIBLE);
            showLoader();

            String accntType = LoginStatePrefs.getAccntType(LoginStatePrefs.getCurrentUserId());

            // Mobile is used only when email is null, matching the precedence in onSendOtp, so a
            // code sent to the email is also verified against the email.
            if (mobile != null && email == null) {
                if (accntType.equals("POSTPAID")) {
                    getPresenter().updateAccountWithOtp(LoginStatePrefs.getCurrentUserId(), null, mobile, value);
                    return;
                } else if ("PREPAID".equals(accntType)
                        && "ATLAS".equals(origin)) {
                    getPresenter().verifyOtpWithoutSavingPrepaidDetails(
                            this,
                            LoginStatePrefs.getCurrentUserId(),
                            value,
                            referenceId,
                            email,
                            mobile);
                    return;
                } else if ("PREPAID".equals(accntType)
                        && (Origin.ATLAS_COMPLETION.getEntryPoint().equals(origin)
                        || Origin.ATLAS_CONSTANT_RECONFIRMATION.getEntryPoint().equals(origin))) {
                    getPresenter().verifyOtpAtlas(
                            this,
                            LoginStatePrefs.getCurrentUserId(),
                            value,
                            referenceId,
                            email,
                            mobile,
                            origin);
                    return;
                }
            } else if (email != null) {
                if (accntType.equals("POSTPAID")) {
                    getPresenter().updateAccountWithOtp(LoginStatePrefs.getCurrentUserId(), email, null, value);
                    return;
                } else if ("PREPAID".equals(accntType)
                        && "ATLAS".equals(origin)) {
                    getPresenter().verifyOtpWithoutSavingPrepaidDetails(
                            this,
                            LoginStatePrefs.getCurrentUserId(),
                            value,
                            referenceId,
                            email,
                            mobile);
                    return;
                } else if ("PREPAID".equals(accntType)
                        && (Origin.ATLAS_COMPLETION.getEntryPoint().equals(origin)
                        || Origin.ATLAS_CONSTANT_RECONFIRMATION.getEntryPoint().equals(origin))) {
                    getPresenter().verifyOtpAtlas(
                            this,
                            LoginStatePrefs.getCurrentUserId(),
                            value,
                            referenceId,
                            email,
                            mobile,
                            origin);
                    return;
                }
            } else {
                // With neither value set, no verify request is made and the loader stays as shown
                // above.
                return;
            }
            getPresenter().verifyOtp(getApplicationContext(), LoginStatePrefs.getCurrentUserId(),
                    value, referenceId, email, mobile);

        } else {
            // Offline input never reaches the presenter; the dialog's callback clears the entered
            // digits so the user can retype after reconnecting.
            showNetworkError();
        }
    }

    private void onSendOtp() {

        otp.clearAll();

        String accntType = LoginStatePrefs.getAccntType(LoginStatePrefs.getCurrentUserId());
        if (email != null) {
            setupEmailUi();
            showLoader();
            if (accntType.equals("POSTPAID")) {
                getPresenter().accountSendOtp(LoginStatePrefs.getCurrentUserId(), email, null, true);
            } else {
                getPresenter().requestOtp(getApplicationContext(), email, Type.EMAIL.getType(), origin);
            }
        } else if (mobile != null) {

            setupMobileUi();
            showLoader();
            if (accntType.equals("POSTPAID")) {
                getPresenter().accountSendOtp(LoginStatePrefs.getCurrentUserId(), null, mobile, true);
            } else {
                getPresenter().requestOtp(getApplicationContext(), mobile, Type.SMS.getType(), origin);
            }
        }
        sptxtErrorSpiel.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onSuccessPrepaidOtp(PrepaidSendOtpResponse response) {
        hideLoader();
        referenceId = response.getReference_id();

        try {
            if (email != null) {
                timeStampInMillis = DateUtils.getEpochTime(response.getOtp_expiry(), OTP_TS_FORMAT, "GMT");
            } else {
                timeStampInMillis = DateUtils.getEpochTime(response.getOtp_expiry(), OTP_TS_FORMAT, "GMT");
            }
            setUpTimer(timeStampInMillis);
        } catch (Exception e) {
            Log.e("BBAPP", e.toString());
        }
    }

    @Override
    public void onSuccessOtp(AccountSendOtpResponse response) {
        hideLoader();

        try {
            long responseTimestamp = DateUtils.getEpochTime(response.getMeta().getDate(), OTP_TS_FORMAT);

            if (email != null) {
                timeStampInMillis = DateUtils.getEpochTime(response.getResults().getEmailOtpData().getOtpExpiry(), OTP_TS_FORMAT);
            } else {
                timeStampInMillis = DateUtils.getEpochTime(response.getResults().getMobileOtpData().getOtpExpiry(), OTP_TS_FORMAT);
            }
            stopTimer();
            // Example: response date 10:00:00 and expiry 10:05:00 give 300000 ms; with device time
            // T the stored expiry becomes T + 300000, and setUpTimer then starts a five-minute
            // countdown.
            timeStampInMillis = System.currentTimeMillis() + (timeStampInMillis - responseTimestamp);
            setUpTimer(timeStampInMillis);
        } catch (Exception e) {
            Log.e("BBAPP", e.toString());
        }

        // Records the nominated value under the email or mobile key once a code has been sent; any
        // write failure is printed and ignored.
        try {
            if (email != null) {
                GlobeAtHomeBasePreferences.write("ATLAS_KEY_EMAIL", email);
            } else {
                GlobeAtHomeBasePreferences.write("ATLAS_KEY_MOBILE", mobile);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onSuccessOtpOnly() {
        String value = email;
        String key;
        if (value != null) {
            key = "ATLAS_KEY_EMAIL";
        } else {
            value = mobile;
            key = "ATLAS_KEY_MOBILE";
        }
        GlobeAtHomeBasePreferences.write(key, value);
        finishActivity();
    }

    @Override
    public void onFailOtp(Throwable error) {
        hideLoader();
        if (ResponseUtil.isNetworkError(error)) {
            DialogUtils.showNetworkError(this, getSupportFragmentManager());
        } else {
            DialogUtils.showRequestError(this, getSupportFragmentManager());
        }
    }

    @Override
    public void onSuccessUpdatePrepaidAccountWithOtp(String nominationType) {
        try {
            if (email != null) {
                GlobeAtHomeBasePreferences.write("ATLAS_KEY_EMAIL", email);
            } else {
                GlobeAtHomeBasePreferences.write("ATLAS_KEY_MOBILE", mobile);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mobileIsEditable = true;
        mobileIsVerified = true;
        emailIsEditable = true;
        emailIsVerified = true;

        if (nominationType.equals("EMAIL")) {
            DialogUtils.showEmailSuccessOtp(this, getSupportFragmentManager(),
                    () -> finishActivity(),
                    email);
            if (origin.equals(Origin.ATLAS_COMPLETION.getEntryPoint())) {
                emailIsEditable = false;
            }
        } else {
            DialogUtils.showMobileSuccessOtp(this, getSupportFragmentManager(),
                    () -> finishActivity(),
                    TextUtils.getFormattedMobileNumber(mobile));
            if (origin.equals(Origin.ATLAS_COMPLETION.getEntryPoint())) {
                mobileIsEditable = false;
            }
        }
    }

    @Override
    public void onExpiredOtp() {
        hideLoader();
        displayInvalidOtp(true);
        DialogUtils.showRequestError(this, getSupportFragmentManager());
    }

    @Override
    public void onAccountAlreadyVerified() {
        if (email != null) {
            overrideEmailNominationToVerified(email);
            DialogUtils.showEmailAlreadyVerified(this, getSupportFragmentManager(),
                    () -> finishActivity(),
                    email);
        } else if (mobile != null) {
            overrideMobileNominationToVerified(mobile);
            DialogUtils.showMobileAlreadyVerified(this, getSupportFragmentManager(),
                    () -> finishActivity(),
                    mobile);
        }
        if (LoginStatePrefs.getAccntType(LoginStatePrefs.getCurrentUserId()).equals("PREPAID")) {
            mobileIsEditable = true;
            mobileIsVerified = true;
            emailIsEditable = true;
            emailIsVerified = true;
        }
        try {
            if (email != null) {
                GlobeAtHomeBasePreferences.write("ATLAS_KEY_EMAIL", email);
            } else {
                GlobeAtHomeBasePreferences.write("ATLAS_KEY_MOBILE", mobile);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccessUpdateAccountWithOtp(AccountUpdateResponse response) {
        hideLoader();
        AccountUpdateData data = response.getResults();
        // Reads the cached account details once; when none are cached, only the returned flags
        // change and nothing is saved.
        AccountDetailsData accountDetailsData = AccountDetailsDao.createAccountDetailsDaoInstance().getAccountDetails(LoginStatePrefs.getCurrentUserId());
        if (email != null) {
            // Server values overwrite both the flags returned to the caller and the cached
            // nomination. The cached copy, if any, is then saved for the current user.
            emailIsEditable = data.isEditable();
            emailIsVerified = data.isVerified();
            if (accountDetailsData != null) {
                accountDetailsData.getNominations().getEmailNomination().setEditable(data.isEditable());
                accountDetailsData.getNominations().getEmailNomination().setVerified(data.isVerified());
                accountDetailsData.getNominations().getEmailNomination().setValue(data.getValue());
                AccountDetailsDao.createAccountDetailsDaoInstance().saveAccountDetails(LoginStatePrefs.getCurrentUserId(), accountDetailsData);
            }
            DialogUtils.showEmailSuccessOtp(this, getSupportFragmentManager(),
                    () -> finishAfterEmailOtp(),
                    email);
        } else if (mobile != null) {
            // Same handling as the email branch, applied to the mobile nomination.
            mobileIsEditable = data.isEditable();
            mobileIsVerified = data.isVerified();
            if (accountDetailsData != null) {
                accountDetailsData.getNominations().getMobileNomination().setEditable(data.isEditable());
                accountDetailsData.getNominations().getMobileNomination().setVerified(data.isVerified());
                accountDetailsData.getNominations().getMobileNomination().setValue(data.getValue());
                AccountDetailsDao.createAccountDetailsDaoInstance().saveAccountDetails(LoginStatePrefs.getCurrentUserId(), accountDetailsData);
            }
            DialogUtils.showMobileSuccessOtp(this, getSupportFragmentManager(),
                    () -> finishAfterMobileOtp(),
                    TextUtils.getFormattedMobileNumber(mobile));
        }
    }

    @Override
    public void onMaxRequest() {
        hideLoader();
        String type = email != null ? _EMAIL : "mobile";

        IntermediaryData intermediaryData = IntermediaryDataUtil.getIntermediaryData();
        Intent intent = new Intent(getApplicationContext(), AccountVerificationExhaustActivity.class);
        intent.putExtra("extra_type", type);
        intent.putExtra("extra_nominated_value", type.equals(_EMAIL) ? TextUtils.getMaskedEmail(email)
                : TextUtils.getMaskedNumber(mobile));
        intent.putExtra("extra_show_nominate_another", false);
        intent.putExtra("extra_is_daily_maxed_out", false);
        intent.putExtra("extra_message", getString(R.string.max_attempt_spiel));
        intent.putExtra("extra_exhaust_resend", true);
        intent.putExtra("extra_duration", "24 hours");
        intent.putExtra("extra_title",
                getString(R.string.account_verification));
        intent.putExtra("extra_button", true);
        startActivityForResult(intent, 700);
    }

    @Override
    public void onMaxAttempt() {
        hideLoader();
        String nominatedValue;
        String type = email != null ? _EMAIL : "mobile";

        nominatedValue = type.equals(_EMAIL) ? TextUtils.getMaskedEmail(email)
                : TextUtils.getMaskedNumber(mobile);

        Intent intent = new Intent(getApplicationContext(), AccountVerificationExhaustActivity.class);
        intent.putExtra("extra_type", type);
        intent.putExtra("extra_nominated_value", nominatedValue);
        intent.putExtra("extra_message",
                getString(R.string.max_attempt_spiel));
        intent.putExtra("extra_duration", "24 hours");
        intent.putExtra("extra_title",
                getString(R.string.account_verification));
        intent.putExtra("extra_button", true);
        startActivityForResult(intent, 700);
    }

    @Override
    public void onFailUpdateAccountWithOtp(Throwable error) {
        hideLoader();
        if (ResponseUtil.isNetworkError(error)) {
            DialogUtils.showNetworkError(this, getSupportFragmentManager());
        } else {
            DialogUtils.showRequestError(this, getSupportFragmentManager());
        }
    }

    @Override
    public void onMaxDailyTriesReached(String message, String duration) {
        hideLoader();
        if (email != null) {
            gotoExhaustActivity(_EMAIL, email, false, false, REQUEST_EXHAUST, message, duration, false);
        } else if (mobile != null) {
            gotoExhaustActivity("mobile", TextUtils.getFormattedMobileNumber(mobile), false, false, REQUEST_EXHAUST, message, duration, false);
        }
    }

    @Override
    public void onInvalidUpdateAccountWithOtp() {
        hideLoader();
        displayInvalidOtp(false);
    }

    /**
     * Stops the countdown, shows the error and the resend link, and clears the digits; because the
     * timer is now hidden, the next digit typed restarts the countdown through onClickNum.
     */
    public void displayInvalidOtp(boolean isExpired) {
        stopTimer();
        sptxtErrorSpiel.setVisibility(View.VISIBLE);
        showErrResend(isExpired);
        otp.clearAll();
    }

    /**
     * Shows the countdown and hides the resend link for the whole run. A non-positive duration,
     * from an expiry already passed, makes CountDownTimer call onFinish straight away, which
     * brings the resend link back.
     */
    public void startTimer(long timeRemainingInMillis) {
        sptxtTimer.setVisibility(TextView.VISIBLE);
        sptxtResend.setVisibility(TextView.GONE);
        // The field is overwritten without cancelling; cancellation happens only in stopTimer,
        // which onSuccessOtp and displayInvalidOtp call before a restart.
        timeoutTimer = null;

        timeoutTimer = new CountDownTimer(timeRemainingInMillis, COUNTDOWN_INTERVAL) {
            @Override
            public void onTick(long millisUntilDone) {
                updateTimerDisplay(millisUntilDone);
            }

            @Override
            public void onFinish() {
                onTimerFinished();
            }
        }.start();
    }

    /**
     * Cancelling does not reset the views; callers that stop the timer set the timer and resend
     * visibility themselves.
     */
    public void stopTimer() {
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown before teardown so no further ticks reach the views of a destroyed
        // activity.
        stopTimer();
        super.onDestroy();
    }

    /**
     * Marks the cached email nomination verified and stores the given value; when nothing is
     * cached for the user, this does nothing.
     */
    private void overrideEmailNominationToVerified(String email) {
        AccountDetailsData accountDetails = AccountDetailsDao.createAccountDetailsDaoInstance().getAccountDetails(LoginStatePrefs.getCurrentUserId());
        if (accountDetails != null) {
            accountDetails.getNominations().getEmailNomination().setVerified(true);
            accountDetails.getNominations().getEmailNomination().setValue(email);
            AccountDetailsDao.createAccountDetailsDaoInstance().saveAccountDetails(LoginStatePrefs.getCurrentUserId(), accountDetails);
        }
    }

    /**
     * Mobile counterpart of overrideEmailNominationToVerified, with the same behaviour when
     * nothing is cached.
     */
    private void overrideMobileNominationToVerified(String mobileNo) {
        AccountDetailsData accountDetails = AccountDetailsDao.createAccountDetailsDaoInstance().getAccountDetails(LoginStatePrefs.getCurrentUserId());
        if (accountDetails != null) {
            accountDetails.getNominations().getMobileNomination().setVerified(true);
            accountDetails.getNominations().getMobileNomination().setValue(mobileNo);
            AccountDetailsDao.createAccountDetailsDaoInstance().saveAccountDetails(LoginStatePrefs.getCurrentUserId(), accountDetails);
        }
    }

    /**
     * Both branches treat the given value as an absolute expiry epoch and subtract the current
     * device time.
     */
    private void setUpTimer(long timeStampExpiry) {
        String userId = LoginStatePrefs.getCurrentUserId();
        // The account type here comes from AccountDao, while the rest of the class reads it from
        // LoginStatePrefs, so the two sources must agree for the branch to match the send path.
        String accountType = AccountDao.getUserById(userId).getAccountType();

        if (accountType.equals("POSTPAID")) {
            startTimer(timeStampExpiry - System.currentTimeMillis());
        } else {
            long minutes = 0;
            // With minutes at zero this reduces to expiry minus now; for example, an expiry 120000
            // ms ahead of the device clock gives a 120000 ms countdown.
            startTimer(TimeUnit.MINUTES.toMillis(minutes) - (System.currentTimeMillis() - timeStampExpiry));
        }
    }

    private void setupMobileUi() {
        sptxtOtpHeader.setText(getString(R.string.verify_mobile_title_carousel));

        sptxtPrompt.setText(getString(
                R.string.account_verification_mobile_header_placeholder,
                TextUtils.getFormattedMobileNumber(mobile)));
    }

    private void setupEmailUi() {
        sptxtOtpHeader.setText(getString(R.string.verify_email_title_carousel));

        sptxtPrompt.setText(getString(
                R.string.account_verification_email_header_placeholder,
                email));
    }

    private void updateTimerDisplay(long millisUntilDone) {
        // Formats minutes and seconds, each taken modulo 60; 125000 ms gives "02:05", and 3725000
        // ms (62 min 5 s) also gives "02:05" because whole hours are dropped.
        String time = String.format(Locale.getDefault(), "%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(millisUntilDone) % TimeUnit.HOURS.toMinutes(1),
                TimeUnit.MILLISECONDS.toSeconds(millisUntilDone) % TimeUnit.MINUTES.toSeconds(1));

        sptxtTimer.setText(getString(R.string.timer_spiel, time));
    }

    /**
     * Ends the countdown by swapping the timer text for a lapsed-code resend link, which calls
     * onClickResend when tapped.
     */
    private void onTimerFinished() {
        sptxtTimer.setVisibility(TextView.GONE);
        sptxtResend.setText(getString(R.string.resend_lapsed_otp_spiel));
        sptxtResend.setVisibility(TextView.VISIBLE);
    }

    /**
     * The isExpired flag chooses between the lapsed-code text and the send-a-new-code text; the
     * link's click handler is the same either way.
     */
    private void showErrResend(boolean isExpired) {
        sptxtTimer.setVisibility(View.GONE);
        sptxtResend.setVisibility(View.VISIBLE);
        sptxtResend.setText(isExpired
                ? getString(R.string.resend_lapsed_otp_spiel)
                : getString(R.string.send_a_new_verification_code));
    }

    /**
     * Shorthand that always passes isDailyMaxedOut as false.
     */
    private void gotoExhaustActivity(String type, String accountDetails,
                                     boolean showNominateAnother, boolean isExhaustResend,
                                     int action, String message, String duration, boolean showButton) {
        gotoExhaustActivity(type, accountDetails, showNominateAnother, isExhaustResend, false, action, message, duration, showButton);
    }

    /**
     * Builds the exhaust-screen intent with every extra the screen reads, adds an OK button label
     * only for the security-question flow, and forwards the serviceable flag; the request code
     * decides how onActivityResult handles the outcome.
     */
    private void gotoExhaustActivity(String type, String accountDetails,
                                     boolean showNominateAnother, boolean isExhaustResend,
                                     boolean isDailyMaxedOut, int action, String message,
                                     String duration, boolean showButton) {
        Intent intent = new Intent(this, AccountVerificationExhaustActivity.class);
        intent.putExtra("extra_type", type);
        intent.putExtra("extra_nominated_value", accountDetails);
        intent.putExtra("extra_show_nominate_another",
                showNominateAnother);
        intent.putExtra("extra_is_daily_maxed_out",
                isDailyMaxedOut);
        intent.putExtra("extra_message", message);
        intent.putExtra("extra_title",
                getString(R.string.account_verification));
        intent.putExtra("extra_duration", duration);
        intent.putExtra("extra_exhaust_resend", isExhaustResend);
        intent.putExtra("extra_button", showButton);

        if (isSecurityQuestion) {
            intent.putExtra("extra_button_text",
                    getString(R.string.ok));
        }
        intent.putExtra(EXTRA_SERVICEABLE, isServiceable);
        startActivityForResult(intent, action);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // gotoHome does not return from this method, so the branch checks below still run; for a
        // serviceable REQUEST_EXHAUST returning RESULT_OK, the landing screen is started and the
        // add-details page is started after it.
        if (isServiceable && (requestCode == REQUEST_EXHAUST || requestCode == REQUEST_EXHAUST_ALL)) {
            gotoHome();
        }

        if (requestCode == REQUEST_EXHAUST) {
            if (resultCode == RESULT_OK) {
                gotoAddDetailsPage();
                return;
            }
            setResult(resultCode);
        } else if (requestCode == REQUEST_EXHAUST_ALL || requestCode == REQUEST_EXHAUST_RESEND_OTP) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
            } else {
                setResult(resultCode);
            }
        } else {
            // Reached by REQUEST_ADD_ANOTHER and by the 700 code, forwarding the child's result
            // code without extras.
            setResult(resultCode);
        }

        finish();
    }

    @Override
    public void goToExhaustResendOtp(String message, String duration) {
        hideLoader();
        if (email != null) {
            gotoExhaustActivity(_EMAIL, email, false, true, REQUEST_EXHAUST_RESEND_OTP, message, duration, true);
        } else if (mobile != null) {
            gotoExhaustActivity("mobile", TextUtils.getFormattedMobileNumber(mobile), false, true, REQUEST_EXHAUST_RESEND_OTP, message, duration, true);
        }
    }

    @Override
    public void goToExhaustVerification(String message, String duration) {
        hideLoader();
        if (email != null) {
            gotoExhaustActivity(_EMAIL, email, true, false, REQUEST_EXHAUST, message, duration, true);
        } else if (mobile != null) {
            gotoExhaustActivity("mobile", TextUtils.getFormattedMobileNumber(mobile), true, false, REQUEST_EXHAUST, message, duration, true);
        }

        if (LoginStatePrefs.getAccntType(LoginStatePrefs.getCurrentUserId()).equals("PREPAID")) {
            mobileIsEditable = true;
            mobileIsVerified = true;
            emailIsEditable = true;
            emailIsVerified = true;
        }
    }

    @Override
    public void goToExhaustVerificationAll(String message) {
        hideLoader();
        if (email != null) {
            gotoExhaustActivity(_EMAIL, email, false, false, REQUEST_EXHAUST_ALL, message, "", false);
        } else if (mobile != null) {
            gotoExhaustActivity("mobile", TextUtils.getFormattedMobileNumber(mobile), false, false, REQUEST_EXHAUST_ALL, message, "", false);
        }
    }

    private void gotoHome() {
        Intent home = new Intent(this, LandingActivity.class);
        // NEW_TASK together with CLEAR_TASK removes the existing back stack, so back from the
        // landing screen does not return to this flow.
        home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(home);
        finish();
    }

    private void gotoAddDetailsPage() {
        // The action value and field are chosen by whether email is set, and should_verify asks
        // that screen to verify the new value; its result arrives as REQUEST_ADD_ANOTHER.
        Intent addDetails = new Intent(this, SupplyMissingDetailsActivity.class);
        addDetails.putExtra("action",
                email != null ? 1001
                        : 1002);
        addDetails.putExtra("acct_field",
                email != null ? Field.EMAIL : Field.MOBILE_NO);
        addDetails.putExtra("should_verify", true);
        startActivityForResult(addDetails, REQUEST_ADD_ANOTHER);
    }

    private void clearOtpInput() {
        otp.clearAll();
    }

    private void showLoader() {
        // Each call replaces the stored dialog and hideLoader dismisses only the one stored, so
        // each showLoader should be paired with one hideLoader before the next.
        rippleProgressDialog = new RippleProgressDialog();
        rippleProgressDialog.show(getSupportFragmentManager());
    }

    private void hideLoader() {
        if (rippleProgressDialog != null) {
            rippleProgressDialog.dismiss();
        }
    }

    /**
     * The only place the result carries the values and the four flags; finish() does not end the
     * activity at once, so the survey trigger after it still runs on this instance.
     */
    private void finishActivity() {
        Intent home = new Intent();
        home.putExtra(EXTRA_MOBILE_NO, mobile);
        home.putExtra(EXTRA_EMAIL, email);
        home.putExtra(EXTRA_EMAIL_IS_EDITABLE, emailIsEditable);
        home.putExtra(EXTRA_EMAIL_IS_VERIFIED, emailIsVerified);
        home.putExtra(EXTRA_MOBILE_IS_EDITABLE, mobileIsEditable);
        home.putExtra(EXTRA_MOBILE_IS_VERIFIED, mobileIsVerified);
        setResult(Activity.RESULT_OK, home);
        finish();
        if (shouldShowMedallia)
            MedalliaHelper.triggerFormByRule(null, "Update Customer Info", LoginStatePrefs.getCurrentUserId());
    }

    private void finishAfterEmailOtp() {
        finishActivity();
    }

    private void finishAfterMobileOtp() {
        finishActivity();
    }

    private void showNetworkError() {
        // Shows a new dialog only when none is attached, so repeated offline submissions do not
        // stack dialogs.
        if (networkErrorDialog == null || !networkErrorDialog.isAdded()) {
            networkErrorDialog = DialogUtils.showNetworkErrorWithCallback(this,
                    getSupportFragmentManager(),
                    getString(R.string.network_error_subtitle),
                    () -> clearOtpInput());
        }
    }
}

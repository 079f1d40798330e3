/*
 * Verifies a transaction with a one-time code sent to an email address or a mobile number.
 * onCreate reads the target and category from the intent and requests a code at once. The send
 * reply supplies a transaction id plus server time and expiry, whose difference starts a
 * countdown. Digits from the number keyboard fill the code field, and its completion callback
 * sends the code with the transaction id to the presenter. Success finishes with RESULT_OK, while
 * invalid codes, lapsed timers and exhaustion reports from the presenter switch the screen to
 * resend prompts or an exhaust screen. A progress dialog covers each request, and the timer is
 * cancelled on destroy.
 */
package ph.com.talribex.globeathome.dashboard.content;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.text.Html;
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
import ph.com.talribex.globeathome.custom.view.NumberKeyboard;
import ph.com.talribex.globeathome.custom.view.OtpEdittext;
import ph.com.talribex.globeathome.custom.view.dialogs.DialogUtils;
import ph.com.talribex.globeathome.custom.view.dialogs.RippleProgressDialog;
import ph.com.talribex.globeathome.custom.view.dialogs.SimpleDialog;
import ph.com.talribex.globeathome.http.model.TransactionSendOtpResponse;
import ph.com.talribex.globeathome.http.model.TransactionVerifyOtpResponse;
import ph.com.talribex.globeathome.http.util.ResponseUtil;
import ph.com.talribex.globeathome.login.verify.util.OtpInputListener;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.utils.AppUtils;
import ph.com.talribex.globeathome.utils.DateUtils;
import ph.com.talribex.globeathome.utils.NetworkUtils;
import ph.com.talribex.globeathome.utils.TextUtils;
import ph.com.talribex.globeathome.utils.ValidationUtils;

public class TransactionVerificationActivity extends com.hannesdorfmann.mosby3.mvp.MvpActivity<TransactionVerificationView,
        TransactionVerificationPresenter> implements TransactionVerificationView,
        NumberKeyboard.KeyboardListener, OtpInputListener {

    public static final String EXTRA_MOBILE_NO = "extra_mobile_no";
    public static final String EXTRA_EMAIL = "extra_email";
    public static final String EXTRA_CATEGORY = "extra_category";
    public static final String EXTRA_CATEGORY_IDENTIFIER = "extra_category_identifier";
    public static final String EXTRA_OPT_HEADER = "extra_otp_header";
    public static final String EXTRA_OPT_SUBHEADER = "extra_otp_subheader";
    public static final String EXTRA_TITLE = "extra_title";
    /**
     * Only REQUEST_EXHAUST is acted on in onActivityResult, where it makes this screen go back.
     */
    private static final int REQUEST_EXHAUST = 100;
    private static final int REQUEST_EXHAUST_RESEND_OTP = 103;
    /**
     * One-second tick for the countdown display.
     */
    private static final int COUNTDOWN_INTERVAL = 1000;
    @BindView(R.id.sptxt_otp_header)
    public TextView sptxtOtpHeader;
    @BindView(R.id.et_otp)
    public OtpEdittext otp;
    @BindView(R.id.nkb_otp)
    public NumberKeyboard nkbOtp;
    @BindView(R.id.sptxt_otp_mobile_no)
    public TextView sptxtMobileNo;
    @BindView(R.id.sptxt_otp_prompt)
    public TextView sptxtPrompt;
    /**
     * Code expiry as epoch milliseconds, parsed from the send reply.
     */
    public long timeStampInMillis;
    @BindView(R.id.sptxt_otp_timer)
    public TextView sptxtTimer;
    @BindView(R.id.sptxt_otp_error_spiel)
    public TextView sptxtErrorSpiel;
    @BindView(R.id.sptxt_otp_resend)
    public TextView sptxtResend;
    @BindView(R.id.sptxt_skip)
    public TextView sptxtSkip;
    @BindView(R.id.sv_otp_contents)
    public ScrollView svContents;
    public CountDownTimer timeoutTimer;
    @BindView(R.id.ll_otp_postpaid_spiel_container)
    public LinearLayout llPostpaidContainer;
    private long baseDuration;
    /**
     * Expiry as an absolute point on the elapsedRealtime clock, so a countdown restarted later
     * from typing measures the time that is actually left.
     */
    private long otpExpiryElapsed;
    private RippleProgressDialog rippleProgressDialog;
    private String mobile, email, mCategory, mCategoryIdentifier;
    /**
     * Stays empty until a send reply supplies an id.
     */
    private String mTransactionId = "";

    private String mHeader, mSubHeader;
    private SimpleDialog networkErrorDialog;

    @Override
    public TransactionVerificationPresenter createPresenter() {
        return new TransactionVerificationPresenter(TransactionVerificationActivity.this);
    }

    private void clearOtp() {
        otp.clearAll();
    }

    private long getRemainingDuration(long baseDuration) {
        return baseDuration;
    }

    private void hideLoader() {
        if (rippleProgressDialog != null) {
            rippleProgressDialog.dismiss();
        }
    }

    /**
     * Stops the countdown, shows the error text and a resend prompt, and empties the input;
     * isExpired picks the resend wording.
     */
    public void displayInvalidOtp(boolean isExpired) {
        stopTimer();
        sptxtErrorSpiel.setVisibility(View.VISIBLE);
        showErrResend(isExpired);
        otp.clearAll();
    }

    @Override
    public void goToExhaustResendOtp(String message, String durationInMins) {
        hideLoader();
        Intent intent = new Intent(TransactionVerificationActivity.this,
                TransactionVerificationExhaustActivity.class);
        intent.putExtra("extra_message", message);
        intent.putExtra("extra_duration", durationInMins);
        intent.putExtra("extra_exhaust_resend", true);
        intent.putExtra("extra_button", true);
        // The caller's title is passed on to the exhaust screen when one was given.
        if (getIntent() != null && getIntent().hasExtra(EXTRA_TITLE)) {
            intent.putExtra("extra_title",
                    getIntent().getStringExtra(EXTRA_TITLE));
        }
        // extra_exhaust_resend true marks this as the too-many-resends case; its result has no
        // branch in onActivityResult.
        startActivityForResult(intent, REQUEST_EXHAUST_RESEND_OTP);
    }

    @Override
    public void goToExhaustVerification(String message, String durationInMins) {
        hideLoader();
        Intent intent = new Intent(TransactionVerificationActivity.this,
                TransactionVerificationExhaustActivity.class);
        intent.putExtra("extra_message", message);
        intent.putExtra("extra_duration", durationInMins);
        intent.putExtra("extra_exhaust_resend", false);
        intent.putExtra("extra_button", true);
        if (getIntent() != null && getIntent().hasExtra(EXTRA_TITLE)) {
            intent.putExtra("extra_title", getIntent().getStringExtra(EXTRA_TITLE));
        }
        startActivityForResult(intent, REQUEST_EXHAUST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_EXHAUST) {
            // Returning from the verification exhaust screen leaves this one too, whatever the
            // result code.
            onBackPressed();
        }
    }

    @OnClick(R.id.iv_back)
    public void onClickBack() {
        onBackPressed();
    }

    @Override
    public void onClickErase() {
        sptxtErrorSpiel.setVisibility(View.GONE);
        otp.onClickErase();
    }

    @Override
    public void onClickNum(int i) {
        // Digits are accepted only while fewer than four are entered. With fewer than three, the
        // error text is hidden and, if the countdown is not showing, it restarts with the time
        // left until otpExpiryElapsed. If that point has passed, the duration is zero or negative
        // and CountDownTimer finishes at once, which shows the lapsed-code resend text.
        if (String.valueOf(otp.getValue()).trim().length() < 4) {
            if (String.valueOf(otp.getValue()).trim().length() < 3) {
                sptxtErrorSpiel.setVisibility(View.INVISIBLE);
                if (sptxtTimer.getVisibility() != View.VISIBLE) {
                    setUpTimer(otpExpiryElapsed - SystemClock.elapsedRealtime());
                }
            }
            otp.onReceiveDigit(i);
        }
    }

    @OnClick(R.id.sptxt_otp_resend)
    public void onClickResend() {
        onSendOtp();
    }

    @Override
    public void onCompletedInput(String s) {
        // Without a network, the code is not sent; a dialog appears whose callback clears the
        // input.
        if (NetworkUtils.isNetworkConnectedOrConnecting(TransactionVerificationActivity.this)) {
            sptxtErrorSpiel.setVisibility(View.INVISIBLE);
            showLoader();
            getPresenter().transactionVerifyOtp(LoginStatePrefs.getCurrentUserId(), mTransactionId, s);
        } else {
            showNetworkError();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_pin_verification);
        ButterKnife.bind(this);
        email = getIntent().getStringExtra(EXTRA_EMAIL);
        mobile = getIntent().getStringExtra(EXTRA_MOBILE_NO);
        mCategory = getIntent().getStringExtra(EXTRA_CATEGORY);
        mCategoryIdentifier = getIntent().getStringExtra(EXTRA_CATEGORY_IDENTIFIER);
        mHeader = getIntent().getStringExtra(EXTRA_OPT_HEADER);
        mSubHeader = getIntent().getStringExtra(EXTRA_OPT_SUBHEADER);

        sptxtResend.setPaintFlags(sptxtResend.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        nkbOtp.setKeyboardListener(this);
        otp.setInputListener(this);

        // A code is requested as soon as the screen is created.
        onSendOtp();
    }

    @Override
    protected void onDestroy() {
        stopTimer();
        super.onDestroy();
    }

    private void onSendOtp() {
        otp.clearAll();

        // Email takes precedence when both extras are present. If neither is present, no request
        // is made, though the input is still cleared and the error text hidden.
        if (email != null) {
            setupEmailUi();
            showLoader();
            getPresenter().transactionSendOtp(LoginStatePrefs.getCurrentUserId(),
                    "email",
                    AppUtils.getDeviceID(this),
                    mCategory,
                    mCategoryIdentifier);
        } else if (mobile != null) {
            setupMobileUi();
            showLoader();
            getPresenter().transactionSendOtp(LoginStatePrefs.getCurrentUserId(),
                    "mobile",
                    AppUtils.getDeviceID(this),
                    mCategory,
                    mCategoryIdentifier);
        }

        sptxtErrorSpiel.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFailSendOtp(Throwable throwable) {
        hideLoader();
        // The loader is hidden first, and then network failures and other failures get different
        // dialogs.
        if (ResponseUtil.isNetworkError(throwable)) {
            DialogUtils.showNetworkError(this, getSupportFragmentManager());
        } else {
            DialogUtils.showRequestError(this, getSupportFragmentManager());
        }
    }

    @Override
    public void onFailVerifyOtp(Throwable throwable) {
        hideLoader();
        DialogUtils.showRequestError(this, getSupportFragmentManager());
    }

    @Override
    public void onInvalidOtp() {
        hideLoader();
        // An invalid code is shown with the lapsed-code resend wording.
        displayInvalidOtp(true);
    }

    private void onTimerFinished() {
        sptxtTimer.setVisibility(View.GONE);
        sptxtResend.setText(getString(R.string.resend_lapsed_otp_spiel));
        sptxtResend.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSuccessSendOtp(TransactionSendOtpResponse transactionSendOtpResponse) {

        hideLoader();
        try {
            // Both times use the same pattern, so their difference is the validity window,
            // independent of the device clock. E.g. a server time of 10:00:00 and an expiry of
            // 10:05:00 give 300000 ms: otpExpiryElapsed becomes now plus 300000, and the countdown
            // starts at five minutes.
            long serverTime = DateUtils.getEpochTime(transactionSendOtpResponse.getMeta().getDate(),
                    "yyyy-MM-dd'T'HH:mm:ss");
            String expiryDate = transactionSendOtpResponse.getResult().getOtpExpiry();

            this.timeStampInMillis = DateUtils.getEpochTime(expiryDate, "yyyy-MM-dd'T'HH:mm:ss");
            this.mTransactionId = transactionSendOtpResponse.getResult().getTransactionId();
            otpExpiryElapsed = SystemClock.elapsedRealtime() + (timeStampInMillis - serverTime);
            setUpTimer(timeStampInMillis - serverTime);
        } catch (Exception e) {
            Log.e("BBAPP", e.toString());
        }
    }

    @Override
    public void onSuccessVerifyOtp(TransactionVerifyOtpResponse response) {
        hideLoader();
        // RESULT_OK tells the caller that verification passed.
        setResult(RESULT_OK);
        finish();
    }

    private void setUpTimer(long baseDuration) {
        startTimer(baseDuration);
    }

    private void setupEmailUi() {

        // Header and subheader extras override the defaults when not empty, and the subheader is
        // rendered as HTML.
        if (!ValidationUtils.isEmpty(mHeader)) {
            sptxtOtpHeader.setText(mHeader);
        } else {
            sptxtOtpHeader.setText(getString(R.string.verify_your_transaction));
        }

        if (!ValidationUtils.isEmpty(mSubHeader)) {
            sptxtPrompt.setText(Html.fromHtml(mSubHeader));
        } else {
            sptxtPrompt.setText(getString(R.string.account_verification_email_header_placeholder,
                    email));
        }
    }

    /**
     * The mobile layout ignores the custom header extras and shows the formatted number.
     */
    private void setupMobileUi() {
        sptxtOtpHeader.setText(getString(R.string.verify_mobile_title_carousel));
        sptxtPrompt.setText(getString(R.string.account_verification_mobile_header_placeholder,
                TextUtils.getFormattedMobileNumber(mobile)));
    }

    /**
     * showYes true selects the lapsed-code wording and false the send-new-code wording; either way
     * the timer line is hidden.
     */
    private void showErrResend(boolean showYes) {
        sptxtTimer.setVisibility(View.GONE);
        this.sptxtResend.setVisibility(View.VISIBLE);
        if (!showYes) {
            sptxtResend.setText(getString(R.string.send_a_new_verification_code));
        } else {
            sptxtResend.setText(getString(R.string.resend_lapsed_otp_spiel));
        }
    }

    private void showLoader() {
        // A new dialog is created on each call, and hideLoader dismisses only the most recent
        // instance.
        rippleProgressDialog = new RippleProgressDialog();
        this.rippleProgressDialog.show(getSupportFragmentManager());
    }

    private void showNetworkError() {
        // Prevents stacked network dialogs: a new one opens only when none exists or the previous
        // one is no longer added.
        if (networkErrorDialog == null || !networkErrorDialog.isAdded()) {
            networkErrorDialog = DialogUtils.showNetworkErrorWithCallback(this, getSupportFragmentManager(),
                    getString(R.string.network_error_subtitle),
                    () -> clearOtp());
        }
    }

    /**
     * Any previous timer is cancelled before a new one starts. Ticks arrive every
     * COUNTDOWN_INTERVAL ms.
     */
    public void startTimer(long duration) {
        // The timer text stays visible and resend stays hidden while the countdown runs;
        // onTimerFinished reverses this.
        sptxtTimer.setVisibility(View.VISIBLE);
        sptxtResend.setVisibility(View.GONE);
        stopTimer();
        timeoutTimer = new CountDownTimer(duration, COUNTDOWN_INTERVAL) {
            @Override
            public void onFinish() {
                onTimerFinished();
            }

            @Override
            public void onTick(long millis) {
                updateTimerDisplay(millis);
            }
        };
        timeoutTimer.start();
    }

    public void stopTimer() {
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
        }
    }

    private void updateTimerDisplay(long millis) {
        // E.g. 125000 ms gives 2 % 60 = 2 minutes and 125 % 60 = 5 seconds, shown as "02:05";
        // whole hours are dropped by the minutes modulo.
        String spielTime = String.format(Locale.getDefault(),
                "%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(millis) % TimeUnit.HOURS.toMinutes(1),
                TimeUnit.MILLISECONDS.toSeconds(millis) % TimeUnit.MINUTES.toSeconds(1));
        sptxtTimer.setText(getString(R.string.timer_spiel, spielTime));
    }
}

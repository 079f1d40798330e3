package ph.com.talribex.globeathome.login.verify;

import com.hannesdorfmann.mosby3.mvp.MvpActivity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.custom.view.NumberKeyboard;
import ph.com.talribex.globeathome.custom.view.OtpEdittext;
import ph.com.talribex.globeathome.custom.view.dialogs.DialogUtils;
import ph.com.talribex.globeathome.custom.view.dialogs.RippleProgressDialog;
import ph.com.talribex.globeathome.dao.AccountDao;
import ph.com.talribex.globeathome.dao.model.Account;
import ph.com.talribex.globeathome.http.model.ProvisionResponse;
import ph.com.talribex.globeathome.http.model.SendOtpResponse;
import ph.com.talribex.globeathome.http.util.ResponseUtil;
import ph.com.talribex.globeathome.kyc.activity.SuccessFree10gbActivity;
import ph.com.talribex.globeathome.kyc.repository.model.KycDetailsRequest;
import ph.com.talribex.globeathome.login.exhaust.ExhaustVerifPostpaidActivity;
import ph.com.talribex.globeathome.login.exhaust.ExhaustVerifPostpaidAllActivity;
import ph.com.talribex.globeathome.login.exhaust.ExhaustVerifPrepaidActivity;
import ph.com.talribex.globeathome.login.model.VerificationRetry;
import ph.com.talribex.globeathome.login.pin.PinNominationActivity;
import ph.com.talribex.globeathome.login.util.ExhaustionUtil;
import ph.com.talribex.globeathome.login.util.VerificationMedium;
import ph.com.talribex.globeathome.login.verify.util.OtpInputListener;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.prefs.VerifPrefs;
import ph.com.talribex.globeathome.utils.AppUtils;
import ph.com.talribex.globeathome.utils.IntermediaryData;
import ph.com.talribex.globeathome.utils.IntermediaryDataUtil;
import ph.com.talribex.globeathome.utils.MiscUtils;
import ph.com.talribex.globeathome.utils.NetworkUtils;
import ph.com.talribex.globeathome.utils.TextUtils;
import ph.com.talribex.globeathome.utils.ValidationUtils;

/**
 * Entry of the one-time code that was sent for an account, by SMS or email for postpaid accounts
 * and to the modem's inbox for prepaid ones. The code is verified through VerifyOtpPresenter, in
 * the variant the caller's extras call for (KYC, ATLAS, prepaid or plain login).
 * Callers that wait for a result ("extra_has_activity_result", or the security question flow) get
 * RESULT_OK on success and RESULT_EXHAUSTED once the code can no longer be used; the others are
 * led on to VerifySuccessActivity.
 */
public class VerifyOtpActivity extends MvpActivity<VerifyOtpView, VerifyOtpPresenter>
        implements VerifyOtpView, NumberKeyboard.KeyboardListener, OtpInputListener {

    public static final int RESULT_EXHAUSTED = 700;

    private static final int REQUEST_EXHAUST = 700;
    private static final int OTP_LENGTH = 4;
    private static final int COUNTDOWN_INTERVAL = 1000;
    private static final String MODEM_DASHBOARD_URL = "http://192.168.1.1";

    @BindView(R.id.nkb_otp)
    public NumberKeyboard nkbOtp;

    @BindView(R.id.et_otp)
    public OtpEdittext otp;

    @BindView(R.id.sptxt_otp_timer)
    public TextView sptxtTimer;

    @BindView(R.id.sptxt_otp_resend)
    public TextView sptxtResend;

    @BindView(R.id.sptxt_otp_error_spiel)
    public TextView sptxtErrorSpiel;

    @BindView(R.id.ll_otp_postpaid_spiel_container)
    public LinearLayout llPostpaidContainer;

    @BindView(R.id.ll_otp_prepaid_spiel_container)
    public LinearLayout llPrepaidContainer;

    @BindView(R.id.sptxt_otp_prepaid_spiel)
    public TextView sptxtPrepaidSpiel;

    @BindView(R.id.sptxt_otp_header)
    public TextView sptxtOtpHeader;

    @BindView(R.id.sptxt_prepaid_otp_header)
    public TextView sptxtPrepaidOtpHeader;

    @BindView(R.id.sptxt_otp_mobile_no)
    public TextView sptxtMobileNo;

    @BindView(R.id.sptxt_otp_prompt)
    public TextView sptxtPrompt;

    @BindView(R.id.sptxt_skip)
    public TextView sptxtSkip;

    @BindView(R.id.txt_open_modem_dashboard)
    public TextView txtOpenModemDashboard;

    @BindView(R.id.sv_otp_contents)
    public ScrollView svContents;

    private String customerId;
    private String accountType;
    private String referenceId;
    private String otpExpiry;
    private String origin = "";
    private String exhaustRedirect;
    private String fromUpdateAccount;
    private String verifType;
    private String selectedModem;
    private String prepaidWifiFeature;
    private VerificationMedium otpMedium = VerificationMedium.MOBILE_NO;
    private KycDetailsRequest kycDetailsRequest;
    private boolean verifyAccount;
    private boolean hasActivityResult;
    private boolean isKyc;
    private boolean hasDetails;

    private CountDownTimer timeoutTimer;
    private RippleProgressDialog rippleProgressDialog;

    @Override
    public VerifyOtpPresenter createPresenter() {
        return new VerifyOtpPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_otp);
        ButterKnife.bind(this);

        readExtras();

        sptxtResend.setPaintFlags(sptxtResend.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        nkbOtp.setKeyboardListener(this);
        otp.setInputListener(this);

        setUpUi();
        setUpTimer();
    }

    private void readExtras() {
        Intent intent = getIntent();
        IntermediaryData intermediaryData = IntermediaryDataUtil.getIntermediaryData();

        // The account comes from the caller when given, else from the sign-in in progress, else
        // from the signed-in user.
        customerId = intent.getStringExtra("extra_acct");
        if (ValidationUtils.isEmpty(customerId) && intermediaryData != null) {
            customerId = intermediaryData.getAccountNum();
        }
        if (ValidationUtils.isEmpty(customerId)) {
            customerId = LoginStatePrefs.getCurrentUserId();
        }

        referenceId = intent.getStringExtra("extra_reference_id");
        otpExpiry = intent.getStringExtra("extra_otp_expiry");
        if (intent.hasExtra("EXTRA_ORIGIN") && intent.getStringExtra("EXTRA_ORIGIN") != null) {
            origin = intent.getStringExtra("EXTRA_ORIGIN");
        }
        exhaustRedirect = intent.getStringExtra("exhaust_redirect");
        fromUpdateAccount = intent.getStringExtra("from_update_accnt");
        verifType = intent.getStringExtra("extra_verif_type");
        selectedModem = intent.getStringExtra("EXTRA_OPT_SELECTED_MODEM");
        prepaidWifiFeature = intent.getStringExtra("prepaid_wifi_feature");
        if (prepaidWifiFeature == null) {
            prepaidWifiFeature = intent.getStringExtra("gcash_feature");
        }
        if (intent.getSerializableExtra("extra_otp_medium") instanceof VerificationMedium) {
            otpMedium = (VerificationMedium) intent.getSerializableExtra("extra_otp_medium");
        } else if (intermediaryData != null && intermediaryData.getLastVerifMedium() != null) {
            otpMedium = intermediaryData.getLastVerifMedium();
        }
        if (intent.getSerializableExtra("kyc_details") instanceof KycDetailsRequest) {
            kycDetailsRequest = (KycDetailsRequest) intent.getSerializableExtra("kyc_details");
        }
        verifyAccount = intent.getBooleanExtra("extra_verify_account", false);
        isKyc = intent.getBooleanExtra("extra_kyc", false);
        hasDetails = intent.getBooleanExtra("extra_has_details", false);
        // The security question flow waits for this screen's result under its own request code.
        hasActivityResult = intent.getBooleanExtra("extra_has_activity_result", false)
                || intent.hasExtra("extra_security_question");

        accountType = intermediaryData != null ? intermediaryData.getAccountType() : null;
        if (ValidationUtils.isEmpty(accountType) || verifyAccount) {
            Account user = AccountDao.getUserById(customerId);
            if (user != null && !ValidationUtils.isEmpty(user.getAccountType())) {
                accountType = user.getAccountType();
            }
        }
    }

    private boolean isPrepaid() {
        return "PREPAID".equals(accountType);
    }

    private void setUpUi() {
        if (isPrepaid() && otpMedium != VerificationMedium.EMAIL) {
            // Prepaid codes by SMS go to the modem's inbox, which is read on the modem dashboard.
            llPrepaidContainer.setVisibility(View.VISIBLE);
            llPostpaidContainer.setVisibility(View.GONE);
            sptxtPrepaidOtpHeader.setText(getString(R.string.account_verification));
            sptxtPrepaidSpiel.setText(getString(R.string.prepaid_verification_header));
            txtOpenModemDashboard.setVisibility(View.VISIBLE);
            sptxtSkip.setVisibility(verifyAccount ? View.GONE : View.VISIBLE);
        } else {
            llPrepaidContainer.setVisibility(View.GONE);
            llPostpaidContainer.setVisibility(View.VISIBLE);
            txtOpenModemDashboard.setVisibility(View.GONE);
            sptxtSkip.setVisibility(View.GONE);

            IntermediaryData intermediaryData = IntermediaryDataUtil.getIntermediaryData();
            String email = intermediaryData != null ? intermediaryData.getEmail() : null;
            String mobile = intermediaryData != null ? intermediaryData.getMobileNumber() : null;
            if (ValidationUtils.isEmpty(email)) {
                email = getIntent().getStringExtra("opt_extra_email");
            }
            if (ValidationUtils.isEmpty(mobile)) {
                mobile = getIntent().getStringExtra("opt_extra_mobile");
            }

            if (otpMedium == VerificationMedium.EMAIL) {
                String sentTo = ValidationUtils.isEmpty(email) ? "" : TextUtils.getMaskedEmail(email);
                sptxtOtpHeader.setText(getString(R.string.verify_email_title_carousel));
                sptxtMobileNo.setText(sentTo);
                sptxtPrompt.setText(getString(R.string.account_verification_email_header_placeholder, sentTo));
            } else {
                String sentTo = ValidationUtils.isEmpty(mobile) ? "" : TextUtils.getMaskedNumber(mobile);
                sptxtOtpHeader.setText(getString(R.string.verify_mobile_title_carousel));
                sptxtMobileNo.setText(sentTo);
                sptxtPrompt.setText(getString(R.string.account_verification_mobile_header_placeholder, sentTo));
            }
        }
        sptxtErrorSpiel.setVisibility(View.INVISIBLE);
    }

    /**
     * A new code can be asked for once the resend wait has passed since the last send, the same
     * wait VerifyAccountFragment checks before it sends again.
     */
    private void setUpTimer() {
        stopTimer();
        IntermediaryData intermediaryData = IntermediaryDataUtil.getIntermediaryData();
        long sentAt = intermediaryData != null ? intermediaryData.getOtpTimestamp() : 0;
        int waitMinutes = getResources().getInteger(isPrepaid()
                ? R.integer.prepaid_otp_resend_timer_minutes
                : R.integer.postpaid_otp_resend_timer_minutes);
        long remaining = sentAt + TimeUnit.MINUTES.toMillis(waitMinutes) - System.currentTimeMillis();

        if (sentAt > 0 && remaining > 0) {
            startTimer(remaining);
        } else {
            onTimerFinished();
        }
    }

    private void startTimer(long timeRemainingInMillis) {
        sptxtTimer.setVisibility(View.VISIBLE);
        sptxtResend.setVisibility(View.GONE);
        timeoutTimer = new CountDownTimer(timeRemainingInMillis, COUNTDOWN_INTERVAL) {
            @Override
            public void onTick(long millisUntilDone) {
                String time = String.format(Locale.getDefault(), "%02d:%02d",
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilDone) % TimeUnit.HOURS.toMinutes(1),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilDone) % TimeUnit.MINUTES.toSeconds(1));
                sptxtTimer.setText(getString(R.string.timer_spiel, time));
            }

            @Override
            public void onFinish() {
                onTimerFinished();
            }
        }.start();
    }

    private void stopTimer() {
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
            timeoutTimer = null;
        }
    }

    private void onTimerFinished() {
        sptxtTimer.setVisibility(View.GONE);
        sptxtResend.setText(getString(R.string.send_a_new_verification_code));
        sptxtResend.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        stopTimer();
        super.onDestroy();
    }

    @Override
    public void onClickNum(int num) {
        if (String.valueOf(otp.getValue()).trim().length() < OTP_LENGTH) {
            sptxtErrorSpiel.setVisibility(View.INVISIBLE);
            otp.onReceiveDigit(num);
        }
    }

    @Override
    public void onClickErase() {
        sptxtErrorSpiel.setVisibility(View.INVISIBLE);
        otp.onClickErase();
    }

    @Override
    public void onCompletedInput(String value) {
        if (!NetworkUtils.isNetworkConnectedOrConnecting(getApplicationContext())) {
            otp.clearAll();
            DialogUtils.showNetworkError(this, getSupportFragmentManager());
            return;
        }
        showLoader();

        // A caller that names the account kept its send's token under it; a sign-in in progress
        // (forgot PIN, a re-verification, the verification options, which name the account as a
        // KYC step that verifies no signed-in account) keeps its send's token in the intermediary
        // data, while the account's saved one may be the token spent when it signed in.
        String token = LoginStatePrefs.getTempToken(customerId);
        IntermediaryData intermediaryData = IntermediaryDataUtil.getIntermediaryData();
        String sent = intermediaryData != null ? intermediaryData.getTempAccessToken() : "";
        if (ValidationUtils.isEmpty(token) || !ValidationUtils.isEmpty(sent) && (ValidationUtils.isEmpty(getIntent().getStringExtra("extra_acct")) || isKyc && !verifyAccount)) {
            token = sent;
        }
        String type = otpMedium == VerificationMedium.EMAIL ? "EMAIL" : "MOBILE_NUMBER";
        // The reference id of the send travels in the presenter's dateTime argument, which the
        // first verification step sends as the code's reference.
        String reference = referenceId != null ? referenceId : "";

        if (isKyc && kycDetailsRequest != null && !hasDetails) {
            if (AutoVerifyFailedActivity.VERIF_FREE10GB.equals(verifType)) {
                getPresenter().verifyOtpKyc(customerId, token, value, type, reference, false, kycDetailsRequest, true);
            } else {
                getPresenter().verifyOtpKycWithoutProvision(customerId, token, value, type, reference, false, kycDetailsRequest, true);
            }
        } else if (isKyc && AutoVerifyFailedActivity.VERIF_FREE10GB.equals(verifType)) {
            getPresenter().verifyOtpKyc(customerId, token, value, type, reference, false, true);
        } else if (origin.startsWith("ATLAS")) {
            getPresenter().verifyOtpAtlas(customerId, token, value, type, reference, false);
        } else if (isPrepaid()) {
            if (verifyAccount) {
                getPresenter().verifyPrepaidOtp(customerId, token, value, type, reference, false);
            } else {
                getPresenter().verifyPrepaidOtp(customerId, token, value, type, reference, false, origin);
            }
        } else {
            getPresenter().verifyOtp(customerId, token, value, type, reference, false);
        }
    }

    @OnClick(R.id.sptxt_otp_resend)
    public void onClickResend() {
        otp.clearAll();
        sptxtErrorSpiel.setVisibility(View.INVISIBLE);
        showLoader();
        // The presenter's second and third arguments are the email and SMS channel flags.
        getPresenter().sendOtp(customerId, otpMedium == VerificationMedium.EMAIL,
                otpMedium != VerificationMedium.EMAIL, AppUtils.getDeviceID(getApplicationContext()));
    }

    @OnClick(R.id.sptxt_skip)
    public void onClickSkip() {
        stopTimer();
        if (hasActivityResult) {
            setResult(RESULT_CANCELED);
        } else {
            Intent intent = new Intent(this, PinNominationActivity.class);
            intent.putExtra("from_update_accnt", false);
            intent.putExtra("extra_showback", true);
            startActivity(intent);
        }
        finish();
    }

    @OnClick(R.id.txt_open_modem_dashboard)
    public void onClickPrepaidModemDashboard() {
        MiscUtils.openUrl(this, MODEM_DASHBOARD_URL);
    }

    @OnClick(R.id.imgbtn_back)
    public void onClickBack() {
        onBackPressed();
    }

    @OnClick(R.id.sptxt_otp_show_instructions)
    public void onClickShowInstructions() {
        DialogUtils.showPrepaidInstructions(this, getSupportFragmentManager(), null);
    }

    @Override
    public void onSuccessOtp(SendOtpResponse response) {
        hideLoader();
        if (response.getResults() != null) {
            referenceId = response.getResults().getReferenceId();
            otpExpiry = response.getResults().getOtpExpiry();
        }
        setUpTimer();
    }

    @Override
    public void onFailOtp() {
        hideLoader();
        DialogUtils.showRequestError(this, getSupportFragmentManager());
    }

    @Override
    public void onSuccessSilentLogin() {
        hideLoader();
        onVerified(false);
    }

    @Override
    public void onFailSilentLogin(Throwable throwable) {
        onFailVerifyOtp(throwable);
    }

    @Override
    public void onSuccessVerifyOtp() {
        hideLoader();
        onVerified(false);
    }

    @Override
    public void onSuccessVerify() {
        hideLoader();
        onVerified(false);
    }

    @Override
    public void onSuccessVerifyPrepaid(boolean eligible) {
        hideLoader();
        onVerified(eligible);
    }

    @Override
    public void onSuccessFree10gb(ProvisionResponse response) {
        hideLoader();
        markUserVerified();
        if (hasActivityResult) {
            setResult(RESULT_OK);
        } else {
            gotoFree10gbResult(true);
        }
        finish();
    }

    @Override
    public void onErrorFree10gb() {
        hideLoader();
        // The code was accepted and the details saved; only the free 10GB could not be given.
        markUserVerified();
        if (hasActivityResult) {
            setResult(RESULT_OK);
        } else {
            gotoFree10gbResult(false);
        }
        finish();
    }

    @Override
    public void onFailVerifyOtp(Throwable throwable) {
        hideLoader();
        otp.clearAll();
        if (ResponseUtil.isNetworkError(throwable)) {
            DialogUtils.showNetworkError(this, getSupportFragmentManager());
        } else {
            DialogUtils.showRequestError(this, getSupportFragmentManager());
        }
    }

    @Override
    public void onInvalidVerifyOtp() {
        hideLoader();
        VerificationRetry retry = getRetry();
        retry.incrementErrorCount();
        retry.setLastRequestTimeStamp(System.currentTimeMillis());
        saveRetry(retry);
        displayInvalidOtp(false);
    }

    @Override
    public void onExpiredOtp() {
        hideLoader();
        displayInvalidOtp(true);
    }

    @Override
    public void onMaxAttempt(Throwable error) {
        hideLoader();
        onExhausted();
    }

    @Override
    public void onMaxRequest(Throwable error) {
        hideLoader();
        onExhausted();
    }

    /**
     * The server refuses this medium for now: it is stored as spent for 24 hours and the matching
     * exhaust screen is shown.
     */
    private void onExhausted() {
        stopTimer();
        saveRetry(new VerificationRetry(System.currentTimeMillis(), 6));
        if (isPrepaid()) {
            goToExhaustPrepaid();
        } else if (ExhaustionUtil.isAllPostpaidVerMediumExhausted(customerId)) {
            goToExhauseAllPostpaid();
        } else {
            goToExhaustPostpaid();
        }
    }

    private VerificationRetry getRetry() {
        return otpMedium == VerificationMedium.EMAIL
                ? ExhaustionUtil.getEmailRetry(customerId)
                : ExhaustionUtil.getSmsRetry(customerId);
    }

    private void saveRetry(VerificationRetry retry) {
        String json = new Gson().toJson(retry);
        if (otpMedium == VerificationMedium.EMAIL) {
            VerifPrefs.saveOtpRetryEmail(customerId, json);
        } else {
            VerifPrefs.saveOtpRetrySms(customerId, json);
        }
    }

    private void displayInvalidOtp(boolean isExpired) {
        stopTimer();
        otp.clearAll();
        sptxtErrorSpiel.setVisibility(View.VISIBLE);
        sptxtTimer.setVisibility(View.GONE);
        sptxtResend.setText(isExpired
                ? getString(R.string.resend_lapsed_otp_spiel)
                : getString(R.string.send_a_new_verification_code));
        sptxtResend.setVisibility(View.VISIBLE);
    }

    @Override
    public void goToExhauseAllPostpaid() {
        Intent intent = new Intent(this, ExhaustVerifPostpaidAllActivity.class);
        if (fromUpdateAccount != null && !fromUpdateAccount.isEmpty()) {
            intent.putExtra("from_update_accnt", true);
        }
        if (exhaustRedirect != null) {
            intent.putExtra("exhaust_redirect", exhaustRedirect);
        }
        startActivityForResult(intent, REQUEST_EXHAUST);
    }

    @Override
    public void goToExhaustPostpaid() {
        Intent intent = new Intent(this, ExhaustVerifPostpaidActivity.class);
        intent.putExtra("extra_verification_medium", otpMedium);
        if (exhaustRedirect != null) {
            intent.putExtra("exhaust_redirect", exhaustRedirect);
        }
        startActivityForResult(intent, REQUEST_EXHAUST);
    }

    @Override
    public void goToExhaustPrepaid() {
        Intent intent = new Intent(this, ExhaustVerifPrepaidActivity.class);
        intent.putExtra("extra_acct", customerId);
        if (prepaidWifiFeature != null) {
            intent.putExtra("prepaid_wifi_feature", prepaidWifiFeature);
        }
        if (exhaustRedirect != null) {
            intent.putExtra("exhaust_redirect", exhaustRedirect);
        }
        startActivityForResult(intent, REQUEST_EXHAUST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Whatever the exhaust screen returns, this code is spent: the caller hears so and this
        // screen closes.
        if (requestCode == REQUEST_EXHAUST) {
            setResult(RESULT_EXHAUSTED);
            finish();
        }
    }

    /**
     * Marks the signed-in copy of the account verified, which callers such as the takeover flow
     * read after this screen returns.
     */
    private void markUserVerified() {
        Account user = AccountDao.getUserById(customerId);
        if (user != null) {
            user.setVerified(true);
            user.save();
        }
    }

    private void onVerified(boolean eligible) {
        stopTimer();
        markUserVerified();
        if (hasActivityResult) {
            setResult(RESULT_OK);
            finish();
            return;
        }

        Intent intent = new Intent(this, VerifySuccessActivity.class);
        intent.putExtra(VerifySuccessActivity.EXTRA_FROM_VERIFY_OTP, true);
        intent.putExtra(VerifySuccessActivity.EXTRA_ACCOUNT_TYPE, accountType);
        // Only an account already on the device goes back to its home; one still signing up (the
        // code typed after the modem's read failed) goes on to its PIN like the others.
        intent.putExtra(VerifySuccessActivity.EXTRA_VERIFY_ACCOUNT, verifyAccount && AccountDao.getUserById(customerId) != null);
        intent.putExtra(VerifySuccessActivity.EXTRA_ELIGIBLE, eligible);
        intent.putExtra(VerifySuccessActivity.EXTRA_OPT_SELECTED_MODEM, selectedModem);
        intent.putExtra("from_update_accnt", fromUpdateAccount);
        intent.putExtra("reference_id", referenceId);
        intent.putExtra("origin", origin);
        startActivity(intent);
        setResult(RESULT_OK);
        finish();
    }

    private void gotoFree10gbResult(boolean success) {
        Intent intent = new Intent(this, SuccessFree10gbActivity.class);
        intent.putExtra("extra_success", success);
        startActivity(intent);
    }

    private void showLoader() {
        hideLoader();
        rippleProgressDialog = new RippleProgressDialog();
        rippleProgressDialog.show(getSupportFragmentManager());
    }

    private void hideLoader() {
        if (rippleProgressDialog != null) {
            rippleProgressDialog.dismiss();
            rippleProgressDialog = null;
        }
    }
}

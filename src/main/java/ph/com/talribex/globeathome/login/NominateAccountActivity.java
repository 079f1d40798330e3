/*
 * Collects an account or landline number typed on a custom numeric keypad, sends it to the
 * presenter for verification and routes the user to the next screen based on the result. Intent
 * extras read in onCreate set the heading text, the back button and install-tracker link
 * visibility, and the flags forwarded to later screens. Text changes drive the clear icon, hint,
 * error label and submit button state. Submit saves the number into shared intermediary data
 * before calling the presenter. Presenter callbacks hide the progress dialog and then show an
 * error or start the next activity; onResume clears that shared data unless the terms dialog is
 * open.
 */
package ph.com.talribex.globeathome.login;

import com.hannesdorfmann.mosby3.mvp.MvpActivity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.analytics.Free10GBAnalytics;
import ph.com.talribex.globeathome.analytics.PostAnalyticsGuestManager;
import ph.com.talribex.globeathome.analytics.enums.AnalyticsDictionary;
import ph.com.talribex.globeathome.analytics.enums.EventCategory;
import ph.com.talribex.globeathome.custom.view.NumberKeyboard;
import ph.com.talribex.globeathome.custom.view.dialogs.DialogOnClickListener;
import ph.com.talribex.globeathome.custom.view.dialogs.DialogUtils;
import ph.com.talribex.globeathome.custom.view.dialogs.GtmDialog;
import ph.com.talribex.globeathome.emailmobileupdate.AccountVerificationExhaustActivity;
import ph.com.talribex.globeathome.helpandsupport.basictroubleshooting.dialogs.TermsAndConditionsDialog;
import ph.com.talribex.globeathome.helper.ProgressDialogHelper;
import ph.com.talribex.globeathome.http.model.AnalyticsGuest;
import ph.com.talribex.globeathome.http.model.BalInqResponse;
import ph.com.talribex.globeathome.http.model.SendOtpResponse;
import ph.com.talribex.globeathome.http.model.VerifyAccountData;
import ph.com.talribex.globeathome.http.model.VerifyAccountResponse;
import ph.com.talribex.globeathome.http.util.AuthenticationInterceptor;
import ph.com.talribex.globeathome.http.util.ResponseUtil;
import ph.com.talribex.globeathome.installtracker.form.InstallTrackerActivity;
import ph.com.talribex.globeathome.kyc.activity.KycActivity;
import ph.com.talribex.globeathome.kyc.activity.VerificationOptionActivity;
import ph.com.talribex.globeathome.landing.LandingActivity;
import ph.com.talribex.globeathome.login.exhaust.ExhaustVerifPostpaidAllActivity;
import ph.com.talribex.globeathome.login.exhaust.ExhaustVerifPrepaidActivity;
import ph.com.talribex.globeathome.login.util.ExhaustionUtil;
import ph.com.talribex.globeathome.login.verify.SecurityQuestionsActivity;
import ph.com.talribex.globeathome.login.verify.VerifyAccountActivity;
import ph.com.talribex.globeathome.login.verify.VerifyOtpActivity;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.prefs.UserPrefs;
import ph.com.talribex.globeathome.utils.AppIconManager;
import ph.com.talribex.globeathome.utils.AppUtils;
import ph.com.talribex.globeathome.utils.DateUtils;
import ph.com.talribex.globeathome.utils.IntermediaryData;
import ph.com.talribex.globeathome.utils.IntermediaryDataUtil;
import ph.com.talribex.globeathome.utils.NetworkUtils;
import ph.com.talribex.globeathome.utils.ValidationUtils;

/**
 * Serves as the presenter's view, the keypad listener, and the text watcher and focus listener of
 * the single input field, so every one of these callbacks reads and writes the same instance
 * fields.
 */
public class NominateAccountActivity extends
        MvpActivity<NominateAccountView, NominateAccountPresenter> implements
        NominateAccountView,
        NumberKeyboard.KeyboardListener,
        TextWatcher, View.OnFocusChangeListener {


    /**
     * Milliseconds that must pass between accepted submit taps; the comparison is strictly
     * greater-than, so a tap exactly 1000 ms after the last accepted one is still ignored.
     */
    private static final long MIN_CLICK_INTERVAL = 1000L;
    /**
     * Boolean extra; when true the screen shows the PIN-reset text and hides the tracker link, and
     * the flag is forwarded to VerifyAccountActivity.
     */
    public static final String EXTRA_FROM_FORGOTPWIN = "from_forgotpin";
    /**
     * Only its presence is checked, never its value; it makes back visible and, together with the
     * install tracker flag, sends back to the landing screen.
     */
    public static final String EXTRA_FROM_MULTIPLE_ACCOUNT = "from_multiple_account";
    public static final String EXTRA_FROM_INSTALL_TRACKER = "EXTRA_FROM_INSTALL_TRACKER";
    /**
     * A non-empty value is copied into the field near the end of onCreate, after the prefill
     * extra, so it replaces any prefilled number.
     */
    public static final String EXTRA_EXHAUSTED_NUM = "exhauseted_num";
    public static final String EXTRA_PREFIL_NUMBER = "extra_prefil";

    @BindView(R.id.imgbtn_enter_account_clear)
    public ImageView imgClear;
    @BindView(R.id.imgbtn_back)
    public ImageButton imgbtnBack;
    @BindView(R.id.nkb_keyboard)
    public NumberKeyboard nkbKeyboard;
    @BindView(R.id.spet_acct)
    public EditText spetAcct;
    @BindView(R.id.spbtn_submit)
    public Button spbtnSubmit;
    @BindView(R.id.sptxt_error_spiel)
    public TextView sptxtErrorSpiel;
    @BindView(R.id.sptxt_title)
    public TextView sptxtTitle;
    @BindView(R.id.txt_spiel_detail)
    public TextView tvSpielDetail;
    @BindView(R.id.ll_spiel_additional_detail)
    public LinearLayout tvSpielAdditionalDetail;
    /**
     * Not bound by ButterKnife; it is created in onCreate before any callback can show or hide it.
     */
    public ProgressDialogHelper progressDialogHelper;
    @BindView(R.id.ll_install_tracker)
    public LinearLayout llInstallTracker;

    private boolean fromForgotPin = false;
    /**
     * Set only when the incoming "from_update_accnt" boolean is true; later screens then receive
     * the account number under that same key.
     */
    private boolean fromUpdateAccnt = false;
    private boolean fromInstallTracker = false;
    private String mDeviceId = "";
    private int maxLength;
    private int mMinLength;
    private String referenceId;
    private String otpExpiry;
    /**
     * True while the postpaid terms dialog is loaded, so onResume does not wipe the intermediary
     * data that the verify success just saved.
     */
    private boolean isDataPrivacyOpen = false;

    /**
     * Starting at zero lets the first tap through, because elapsedRealtime counts from boot and is
     * far above one second by then.
     */
    private long lastClickTime = 0L;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nominate_account);
        ButterKnife.bind(this);
        progressDialogHelper = new ProgressDialogHelper(this);

        // The flag is stored before the dialog is shown, so the dialog appears at most once per
        // stored preference even if this screen is recreated.
        if (!UserPrefs.isGTMDone()) {
            UserPrefs.setGTMDone(true);
            GtmDialog.newInstance(getSupportFragmentManager()).showDialog();
        }

        fromForgotPin = false;
        // getBoolean returns false for a missing key, so absent extras leave both flags false.
        if(getIntent().getExtras() != null) {
            fromForgotPin = getIntent().getExtras().getBoolean(EXTRA_FROM_FORGOTPWIN);
            fromInstallTracker = getIntent().getExtras().getBoolean(EXTRA_FROM_INSTALL_TRACKER);
        }

        if (fromForgotPin) {
            sptxtTitle.setText("Reset your PIN");
            tvSpielDetail.setText("Please enter the account number, landline number or Prepaid WiFi number that you've added on the Northwind app.");
            tvSpielAdditionalDetail.setVisibility(View.GONE);
            imgbtnBack.setVisibility(View.VISIBLE);
            llInstallTracker.setVisibility(View.GONE);

        } else {
            sptxtTitle.setText(getString(R.string.welcome_to_globe_at_home));
            tvSpielDetail.setText(getString(R.string.nominate_account_subheader));
            tvSpielAdditionalDetail.setVisibility(View.VISIBLE);
            // Outside PIN reset, back shows only when the caller came from updating an account;
            // otherwise it stays invisible but keeps its layout space.
            if(getIntent().getExtras() != null ) {
                if (getIntent().getExtras().getBoolean("from_update_accnt")) {
                    imgbtnBack.setVisibility(View.VISIBLE);
                    fromUpdateAccnt = true;
                } else
                {
                    imgbtnBack.setVisibility(View.INVISIBLE);
                    fromUpdateAccnt = false;
                }
            } else {
                imgbtnBack.setVisibility(View.INVISIBLE);
            }
            llInstallTracker.setVisibility(View.VISIBLE);

        }

        // Checked after both branches so the install tracker flag hides the link even when the
        // non-PIN branch made it visible.
        if (fromInstallTracker) {
            llInstallTracker.setVisibility(View.GONE);
        }

        if(getIntent().hasExtra(EXTRA_FROM_MULTIPLE_ACCOUNT)){
            imgbtnBack.setVisibility(View.VISIBLE);
        }

        if (getIntent().hasExtra(EXTRA_PREFIL_NUMBER)) {
            String prefilNumber = getIntent().getStringExtra(EXTRA_PREFIL_NUMBER);
            spetAcct.setText(prefilNumber);
            // The text watcher is attached only a few lines below, so this setText does not update
            // the button; submit is enabled directly, whatever the length.
            spbtnSubmit.setEnabled(true);
        }

        // mMinLength is read here, after the prefill, so isValidInput uses the real minimum only
        // from this point on.
        maxLength = getResources().getInteger(R.integer.account_max_length);
        mMinLength = getResources().getInteger(R.integer.account_min_length);

        spetAcct.addTextChangedListener(this);
        nkbKeyboard.setKeyboardListener(this);
        spetAcct.setOnFocusChangeListener(this);
        imgClear.setVisibility(View.INVISIBLE);

        // The watcher is attached by now, so this setText runs afterTextChanged, which shows the
        // clear icon and sets submit from the length rule.
        if(!ValidationUtils.isEmpty(getIntent().getStringExtra(EXTRA_EXHAUSTED_NUM))) {
            String exhaustedNumber = getIntent().getStringExtra(EXTRA_EXHAUSTED_NUM);
            spetAcct.setText(exhaustedNumber);
        }

        focusEditText(spetAcct);
        AppIconManager.Companion.getInstance(this).checkIfAppIconChange();

    }

    /**
     * Keeps the field focused and activated while hiding the system cursor, and moves the
     * selection to the end so keypad digits are appended after the existing text.
     */
    private void focusEditText(EditText editText) {

        editText.requestFocus();
        editText.setActivated(true);
        editText.setPressed(true);
        editText.setCursorVisible(false);
        editText.setSelection(editText.getText().length());
    }

    @Override
    public void onStop() {
        super.onStop();
        progressDialogHelper.onDestroy();
    }

    @Override
    public NominateAccountPresenter createPresenter() {
        return new NominateAccountPresenter();
    }

    @OnClick(R.id.imgbtn_back)
    public void onClickBack() {
        // Only when both the install tracker flag and the multiple-account extra are present does
        // back clear the task and open the landing screen; in every other case it is normal back
        // navigation.
        if(fromInstallTracker && getIntent() != null && getIntent().hasExtra(EXTRA_FROM_MULTIPLE_ACCOUNT)) {
            Intent intent = new Intent(this, LandingActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        } else {
            onBackPressed();
        }
    }

    /**
     * Appends the digit to the trimmed text, for example "0912" plus 3 gives "09123"; replacing
     * the whole text fires the watcher, which refreshes the submit state and moves the selection
     * back to the end.
     */
    @Override
    public void onClickNum(int num) {

        String input = spetAcct.getText().toString().trim();
        input += Integer.toString(num);
        spetAcct.setText(input);
    }

    /**
     * Removes the last character, so "123" becomes "12"; empty input stays empty, which keeps
     * substring from getting a negative end index.
     */
    @Override
    public void onClickErase() {

        String input = spetAcct.getText().toString().trim();
        if (input.trim().length() > 0) {
            input = input.substring(0, input.length() - 1);
        } else if (input.trim().length() == 0) {
            input = input.substring(0, 0);
        }

        spetAcct.setText(input);
    }

    @OnClick(R.id.imgbtn_enter_account_clear)
    public void onClearInput() {
        // Emptying the field fires afterTextChanged, which hides this icon and disables submit.
        spetAcct.setText("");
    }

    @OnClick(R.id.spbtn_submit)
    public void onClickSubmit() {
        // Ignore repeated taps within MIN_CLICK_INTERVAL
        long currentClickTime = SystemClock.elapsedRealtime();
        long elapsedTime = currentClickTime - lastClickTime;
        if (elapsedTime > MIN_CLICK_INTERVAL) {
            lastClickTime = currentClickTime;
            // The number is saved before the network check, so the intermediary data holds it even
            // when the request is never sent.
            saveAccountNumber();
            Free10GBAnalytics.INSTANCE.setCustomerIdentifier(getAccountNo());
            if (NetworkUtils.isNetworkConnectedOrConnecting(this)) {
                // An account the presenter reports as already added gets an info dialog and no
                // request; the empty listener just lets the dialog close.
                if(presenter.isAccountAdded(getAccountNo())) {
                    DialogUtils.showOK(this, getSupportFragmentManager(),
                            getResources().getString(R.string.oops),
                            getResources().getString(R.string.account_already_registered),
                            getResources().getString(R.string.ok),
                            new DialogOnClickListener() {
                                @Override
                                public void onClick() {
                                }
                            });
                } else {
                    sptxtErrorSpiel.setVisibility(View.GONE);
                    // The progress dialog opened here is hidden by whichever presenter callback
                    // answers onVerifyAccount.
                    progressDialogHelper.show();
                    getPresenter().onVerifyAccount(getAccountNo());
                }
            } else {
                DialogUtils.showNetworkError(this, getSupportFragmentManager());
            }
        }
    }


    /**
     * Re-reads the field on every call, so the callbacks below use the field's current trimmed
     * text rather than a value captured at submit time.
     */
    public String getAccountNo() {
        try {
            return this.spetAcct.getText().toString().trim();
        } catch (NullPointerException e) {
            return "";
        }
    }

    @Override
    public void onSuccessVerifyAccount(
            final VerifyAccountResponse verifyAccountResponse) {

        // The type is stored per account number, and the takeover flag for that account is reset
        // on each successful verification.
        final String accntType = verifyAccountResponse.getResults().getType();
        LoginStatePrefs.setAccntType(getAccountNo(), accntType);
        LoginStatePrefs.setIsDiorTakeoverActive(getAccountNo(), false);

        IntermediaryData intermediaryData = IntermediaryDataUtil.getIntermediaryData();
        intermediaryData
                .setAccountNum(getAccountNo());
        intermediaryData.setShouldAskEmail(verifyAccountResponse
                .getResults().shouldAskEmail());
        intermediaryData.setShouldAskMobile(verifyAccountResponse
                .getResults().shouldAskMobile());
        intermediaryData
                .setEmail(verifyAccountResponse.getResults().getEmail());
        intermediaryData
                .setMobileNumber(verifyAccountResponse.getResults().getMobileNumber());
        intermediaryData
                .setHasPin(verifyAccountResponse.getResults().getHasPin());
        intermediaryData
                .setShouldShowReboarding(verifyAccountResponse.getResults().isForReboarding());
        // The saved data is what onResume clears and what goToModemSelectionActivity reads, so it
        // is written before any navigation starts.
        intermediaryData.save();

        progressDialogHelper.hide();

        boolean hasExhaustedPostpaidAll = ExhaustionUtil
                .isAllPostpaidVerMediumExhausted(getAccountNo());

        // Postpaid exhaustion is checked before the account type. Passing null to
        // onFailVerifyAccount is the signal that leads to the exhaustion screen instead of an
        // error dialog.
        if (hasExhaustedPostpaidAll) {
            this.onFailVerifyAccount(null);
        } else if (verifyAccountResponse.getResults().getType().equals("POSTPAID")) {
            progressDialogHelper.hide();
            new TermsAndConditionsDialog(this,
                    2,
                    new TermsAndConditionsDialog.OnTermsAndConditionsInteractionListener() {

                @Override
                public void onDialogLoad() {
                    isDataPrivacyOpen = true;
                }

                @Override
                public void onPrivacyPolicyClick(Button privacyPolicyBtn) {
                    Log.d(NominateAccountActivity.class.getSimpleName(), "new TermsAndConditionsDialog: onPrivacyPolicyClick was clicked");
                }

                @Override
                public void onTermsAndConditionsAgree(Button agreeBtn) {
                    // A DIY account goes to verification in DIY mode. An account with neither
                    // mobile nor email goes to security questions. Every other account goes to
                    // normal verification.
                    if (verifyAccountResponse.getResults().isDiy()) {
                        gotoVerifyAccount(true);
                    } else if (hasNoEmailAndMobile(verifyAccountResponse.getResults())) {
                        gotoSecurityQuestions();
                    } else {
                        gotoVerifyAccount(false);
                    }
                    // Cleared only after navigation has started, so the onResume that runs when
                    // the user comes back does clear the intermediary data.
                    isDataPrivacyOpen = false;
                }

                @Override
                public void onTermsAndConditionsDisagree(Button disagreeBtn) {
                    Log.d(NominateAccountActivity.class.getSimpleName(), "new TermsAndConditionsDialog: onTermsAndConditionsDisagree was clicked");
                    // Disagreeing only clears the flag; the user stays on this screen with the
                    // number still entered.
                    isDataPrivacyOpen = false;
                }

                @Override
                public void onTermsOfServiceClick(Button tncBtn) {
                    Log.d(NominateAccountActivity.class.getSimpleName(), "new TermsAndConditionsDialog: onTermsOfServiceClick was clicked");
                }
            }).show();
        } else {
            Intent intent;
            // The PIN-reset flow skips both the prepaid exhaustion check and the balance inquiry
            // and goes straight to OTP verification.
            if (this.fromForgotPin) {
                intent = new Intent(this, VerifyOtpActivity.class);
                intent.putExtra("extra_verify_account", false);
            } else {

                boolean hasExhaustedPrepaidAll = ExhaustionUtil
                        .isAllPrepaidVerMediumExhausted(getAccountNo());

                if (!hasExhaustedPrepaidAll) {
                    mDeviceId =
                            AppUtils.getDeviceID(getApplicationContext());
                    this.getPresenter().balanceInquiry(getAccountNo());
                    // Returns without starting an activity because the balance inquiry result
                    // arrives in onSuccessBalanceInq or onFailBalanceInq, and those callbacks do
                    // the routing.
                    return;
                } else {
                    // go to exhaustion page
                    intent = new Intent(this, ExhaustVerifPrepaidActivity.class);
                    intent.putExtra("extra_acct", getAccountNo());
                }
            }
            this.startActivity(intent);
        }


    }

    /**
     * Forwards the PIN-reset flag, the "from_nominate" redirect marker and the DIY flag. The
     * account number is forwarded only in the update-account flow.
     */
    private void gotoVerifyAccount(boolean isDiy) {
        Intent intent = new Intent(this, VerifyAccountActivity.class);
        intent.putExtra(EXTRA_FROM_FORGOTPWIN, fromForgotPin);
        if (fromUpdateAccnt) {
            intent.putExtra("from_update_accnt", getAccountNo());
        }
        intent.putExtra("extra_isdiy", isDiy);
        intent.putExtra("exhaust_redirect", "from_nominate");
        startActivity(intent);
        overridePendingTransition(R.anim.slide_enter, R.anim.slide_exit);
    }

    /**
     * True only when both the mobile number and the email are empty; if either one is present,
     * normal verification is used.
     */
    private boolean hasNoEmailAndMobile(VerifyAccountData verifyAccountData) {
        return ValidationUtils.isEmpty(verifyAccountData.getMobileNumber()) &&
                ValidationUtils.isEmpty(verifyAccountData.getEmail());
    }

    private void gotoSecurityQuestions() {
        Intent intent = new Intent(this, SecurityQuestionsActivity.class);
        if (fromUpdateAccnt) {
            intent.putExtra("from_update_accnt", getAccountNo());
        }
        startActivity(intent);
    }

    @Override
    public void onFailVerifyAccount(Throwable throwable) {

        progressDialogHelper.hide();
        sptxtErrorSpiel.setVisibility(View.GONE);

        // A null throwable comes only from the postpaid exhaustion branch above. A non-null one is
        // shown as a network error or a generic request error.
        if (throwable == null) {
            this.goToExhauseAllPostpaid();
        } else {
            if (ResponseUtil.isNetworkError(throwable)) {
                DialogUtils.showNetworkError(this, getSupportFragmentManager());
            } else {
                DialogUtils.showRequestError(this, getSupportFragmentManager());
            }
        }

    }

    /**
     * The error label stays visible until the next text change, because afterTextChanged hides it.
     */
    @Override
    public void onInvalidAccount() {
        progressDialogHelper.hide();
        sptxtErrorSpiel.setVisibility(View.VISIBLE);
        sptxtErrorSpiel.setText(getResources().getString(R.string.invalid_account_entry));
    }

    /**
     * The throwable is ignored. The exhaustion screen gets fixed extras and the raw, untrimmed
     * field text as the nominated value.
     */
    @Override
    public void onMaxAttempt(Throwable throwable) {

        progressDialogHelper.hide();
        Intent mainIntent = new Intent(getApplicationContext(),
                AccountVerificationExhaustActivity.class);

        mainIntent.putExtra("extra_type", "mobile");
        mainIntent.putExtra("extra_nominated_value", spetAcct.getText().toString());
        mainIntent.putExtra("extra_show_nominate_another", false);
        mainIntent.putExtra("extra_is_daily_maxed_out", false);
        mainIntent.putExtra("extra_message", getString(R.string.max_attempt_spiel));
        mainIntent.putExtra("extra_exhaust_resend", true);
        mainIntent.putExtra("extra_duration", "24 hours");
        mainIntent.putExtra("extra_title", getString(R.string.account_verification));
        startActivity(mainIntent);

    }

    /**
     * Shows the message passed by the presenter in the error label; it is hidden the same way as
     * the invalid-account error.
     */
    @Override
    public void onPDAccount(String message) {
        progressDialogHelper.hide();
        sptxtErrorSpiel.setVisibility(View.VISIBLE);
        sptxtErrorSpiel.setText(message);
    }

    /**
     * Together with onTextChanged this shows the cursor during each edit, and afterTextChanged
     * then hides it again through focusEditText.
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        spetAcct.requestFocus();
        spetAcct.setCursorVisible(true);
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        spetAcct.requestFocus();
        spetAcct.setCursorVisible(true);
    }

    @Override
    public void afterTextChanged(Editable editable) {

        // Compares by identity with the field's current Editable, so only this field's edits
        // update the hint, icon and button; the refocus below still runs for every call.
        if (editable == spetAcct.getText()) {
            if (ValidationUtils.isEmpty(spetAcct.getText().toString())) {
                spetAcct.setHint(getString(R.string.account_or_landline_number_hint));
                imgClear.setVisibility(View.INVISIBLE);
            } else {
                spetAcct.setHint("");
                imgClear.setVisibility(View.VISIBLE);
            }

            // Submit is enabled once the trimmed length reaches the minimum; for example, with a
            // minimum of 10, nine digits keep it disabled and the tenth enables it.
            spbtnSubmit.setEnabled(isValidInput());
            sptxtErrorSpiel.setVisibility(View.GONE);
        }
        focusEditText(spetAcct);
    }

    /**
     * Until onCreate loads mMinLength it is zero, so any input, even empty, would count as valid
     * before then.
     */
    private boolean isValidInput() {
        return spetAcct.getText().toString().trim().length() >= mMinLength;
    }

    @OnClick(R.id.img_nominate_account_help)
    public void onClickHelp() {
        DialogUtils.showGettingStartedHelp(this, getSupportFragmentManager(), null);
    }

    /**
     * Runs on both focus gain and loss, so the field takes focus back whenever it loses it, and
     * the keypad keeps typing into it.
     */
    @Override
    public void onFocusChange(View view, boolean b) {
        focusEditText(spetAcct);
    }

    @OnClick(R.id.tv_track_status)
    public void onInstallTrackerClick() {
        startActivity(new Intent(this, InstallTrackerActivity.class));
    }

    @Override
    public void onSuccessOtp(SendOtpResponse sendOtpResponse) {
        progressDialogHelper.hide();
        // The reference id and expiry from the OTP response are stored before routing, in the same
        // way as after a balance inquiry.
        referenceId = sendOtpResponse.getResults().getReferenceId();
        otpExpiry = sendOtpResponse.getResults().getOtpExpiry();
        goToModemSelectionActivity();
    }

    @Override
    public void onFailOtp(Throwable throwable) {
        progressDialogHelper.hide();
        if (ResponseUtil.isNetworkError(throwable)) {
            DialogUtils.showNetworkError(this, getSupportFragmentManager());
        } else {
            DialogUtils.showRequestError(this, getSupportFragmentManager());
        }
    }

    /**
     * Clears the task and finishes, so back cannot return to this screen from the exhaustion page.
     */
    private void goToExhauseAllPostpaid() {
        Intent intent = new Intent(this, ExhaustVerifPostpaidAllActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("exhaust_redirect", "from_nominate");
        startActivity(intent);
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
            // Each time the screen comes back into view, shared intermediary data and the external
            // token flag are reset, except while the terms dialog is open.
            if (!isDataPrivacyOpen) {
                IntermediaryDataUtil.clearIntermediaryDatas();
                AuthenticationInterceptor.shouldUseExternalToken = false;
                focusEditText(spetAcct);
            }
    }

    /**
     * Creates a fresh IntermediaryData when none is stored, so the account number can always be
     * saved before verification.
     */
    public void saveAccountNumber() {
        IntermediaryData mIntermediaryData = IntermediaryDataUtil.getIntermediaryData();
        if (mIntermediaryData == null) mIntermediaryData = new IntermediaryData();
        mIntermediaryData.setAccountNum(getAccountNo());
        mIntermediaryData.save();
    }

    /**
     * Sends the user to the verification option screen with both details only when email and
     * mobile are both non-empty; if either is missing it opens the KYC screen.
     */
    private void goToModemSelectionActivity() {
        IntermediaryData intermediaryData = IntermediaryDataUtil.getIntermediaryData();
        if (intermediaryData.getEmail() != null
                && !intermediaryData.getEmail().isEmpty()
                && intermediaryData.getMobileNumber() != null && !intermediaryData.getMobileNumber().isEmpty()) {
            Intent intent = new Intent(this, VerificationOptionActivity.class);
            intent.putExtra("extra_mobile", intermediaryData.getMobileNumber());
            intent.putExtra("extra_email", intermediaryData.getEmail());
            intent.putExtra("extra_has_details", true);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, KycActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onSuccessBalanceInq(BalInqResponse response) {
        progressDialogHelper.hide();
        // Records a successful balance inquiry as a guest analytics session for this account, then
        // routes the same way as after an OTP success.
        PostAnalyticsGuestManager.INSTANCE.createSession(
                this,
                getAccountNo(),
                "",
                new AnalyticsGuest(
                        "",
                        EventCategory.SIM_ACTIVATION.getCategory(),
                        "balance_inq",
                        AnalyticsDictionary.SIM_ACTIVATION_SUCCESS.getValue(),
                        DateUtils.getCurrentTimeStamp()
                )
        );
        goToModemSelectionActivity();
    }

    @Override
    public void onFailBalanceInq(Throwable throwable) {
        progressDialogHelper.hide();
        // Records the failed inquiry first, so the failure is logged whether the error turns out
        // to be a network error or a request error; the user stays on this screen.
        PostAnalyticsGuestManager.INSTANCE.createSession(
                this,
                getAccountNo(),
                "",
                new AnalyticsGuest(
                        "",
                        EventCategory.SIM_ACTIVATION.getCategory(),
                        "balance_inq",
                        AnalyticsDictionary.SIM_ACTIVATION_FAILED.getValue(),
                        DateUtils.getCurrentTimeStamp()
                )
        );
        if (ResponseUtil.isNetworkError(throwable)) {
            DialogUtils.showNetworkError(this, getSupportFragmentManager());
        } else {
            DialogUtils.showRequestError(this, getSupportFragmentManager());
        }
    }
}

/*
 * Collects four answers (billing-cycle day, monthly service fee, middle name and birthday),
 * enables submit only while the required ones are filled, and hands them to
 * SecurityQuestionPresenter for the current intermediary account. The activity is also the
 * presenter's view: it dismisses the progress dialog and then shows error or remaining-attempt
 * dialogs, opens exhaustion screens, or picks the next verification page from the returned account
 * details. onActivityResult joins the flows by request code: 0 for the success and confirmation
 * pages, which leads on to PIN setup or login; 1 for the exhaustion screen; and the dropdown's own
 * code for the billing-cycle pick.
 */
package ph.com.talribex.globeathome.login.verify;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.hannesdorfmann.mosby3.mvp.MvpActivity;

import ph.com.talribex.globeathome.Constants;
import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.custom.view.SecondaryButton;
import ph.com.talribex.globeathome.custom.view.dialogs.DialogUtils;
import ph.com.talribex.globeathome.custom.view.dialogs.RippleProgressDialog;
import ph.com.talribex.globeathome.custom.view.kt.dropdown.SubjectsListActivity;
import ph.com.talribex.globeathome.emailcomplaint.presentation.activity.EmailComplaintVerifyAccountActivity;
import ph.com.talribex.globeathome.http.model.AccountDetailsResponse;
import ph.com.talribex.globeathome.http.util.ResponseUtil;
import ph.com.talribex.globeathome.login.SuccessActivity;
import ph.com.talribex.globeathome.login.exhaust.ExhaustVerifPostpaidActivity;
import ph.com.talribex.globeathome.login.exhaust.ExhaustVerifPostpaidAllActivity;
import ph.com.talribex.globeathome.login.pin.kotlin.PinCodeBaseActivity;
import ph.com.talribex.globeathome.login.util.VerificationMedium;
import ph.com.talribex.globeathome.login.verify.fragment.DatePickerFragment;
import ph.com.talribex.globeathome.utils.IntermediaryDataUtil;
import ph.com.talribex.globeathome.utils.ValidationUtils;
import ph.com.talribex.globeathome.widgets.EmailComplaintsSelector;

public class SecurityQuestionsActivity extends MvpActivity<SecurityQuestionView, SecurityQuestionPresenter>
        implements SecurityQuestionView, TextWatcher {
    private static final String CALENDAR_FORMAT = "MMMM d, yyyy";
    /**
     * Days 1 to 31, zero-padded to two digits; getValues parses the chosen entry back to an int,
     * so "09" becomes 9.
     */
    private static final List<String> billingCycleList = Arrays.asList(
            "01", "02", "03", "04",
            "05", "06", "07", "08",
            "09", "10", "11", "12",
            "13", "14", "15", "16",
            "17", "18", "19", "20",
            "21", "22", "23", "24",
            "25", "26", "27", "28",
            "29", "30", "31");
    public static final String EXTRA_ACCOUNT_DETAILS = "extra_account_details";
    public static final String EXTRA_SECURITY_QUESTION = "extra_security_question";

    /**
     * This default stays only when the launching intent has no extras at all; with any extras,
     * origin takes whatever EXTRA_ORIGIN holds.
     */
    private String origin = Constants.BbappOrigin.REGISTRATION.getOrigin();
    /**
     * Both come from the launching intent and are only passed on to the exhaustion screens.
     */
    private String fromUpdateAccount, fromPage;
    private RippleProgressDialog rippleProgressDialog;
    /**
     * Filled from the widgets by getValues and by the date picker; birthday stays null until a
     * date is picked.
     */
    private String birthday, middleName, msf;
    private int cutoff;

    @BindView(R.id.selectorMSF)
    public EmailComplaintsSelector selectorMsf;
    @BindView(R.id.selectorBillingCycle)
    public EmailComplaintsSelector selectorBillingCycle;
    @BindView(R.id.selectorBirthday)
    public ConstraintLayout selectorBirthday;
    @BindView(R.id.tvDate)
    public TextView tvDate;
    @BindView(R.id.selectorMiddleName)
    public EmailComplaintsSelector selectorMiddleName;
    @BindView(R.id.pbtnSubmit)
    public SecondaryButton pbtnSubmit;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security_questions);
        ButterKnife.bind(this);

        // for ab compat
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // init runs after ButterKnife.bind because it configures the bound widgets.
        init();
        if(getIntent().getExtras()!=null) {
            origin = getIntent().getExtras().getString("EXTRA_ORIGIN");
            fromUpdateAccount = getIntent().getExtras().getString("from_update_accnt");
            fromPage = getIntent().getExtras().getString("exhaust_redirect");
        }
    }

    private void onBirthdaySelectorClick(View view) {
        onShowDatePicker(tvDate, CALENDAR_FORMAT);
    }

    private void onBirthdayDateSet(TextView tvDate, String date, int year, int month, int day) {
        tvDate.setText(date);
        tvDate.setTextColor(Color.BLACK);
        // The picker month is zero-based, so year 1990, month 0, day 5 becomes "1990-01-05"; the
        // displayed date string uses CALENDAR_FORMAT instead.
        birthday = year + "-" + String.format("%02d", (month + 1)) + "-" + String.format("%02d", day);
        onValidateInputs();
    }

    private void getValues() {
        // With no day chosen, cutoff keeps its previous value, which is 0 on the first submit.
        if (selectorBillingCycle.getChosenSubject() != null) {
            cutoff = Integer.parseInt(selectorBillingCycle.getChosenSubject());
        }
        msf = selectorMsf.getInputType().getText().toString();
        middleName = selectorMiddleName.getInputType().getText().toString();
    }

    private void init() {
        selectorBillingCycle.setDropDownItem(new ArrayList<>(billingCycleList));
        selectorBillingCycle.setDropDownPlaceholder("Date Picker");

        // Caps the fee at ten characters and limits it to numeric input; the same watcher as the
        // middle name re-runs validation on each edit.
        selectorMsf.getInputType().setFilters(new InputFilter[] {
            new InputFilter.LengthFilter(10)
        });
        selectorMsf.getInputType().addTextChangedListener(this);
        selectorMsf.getInputType().setInputType(InputType.TYPE_CLASS_NUMBER);

        selectorMiddleName.getInputType().addTextChangedListener(this);
        selectorMiddleName.getInputType().setFilters(new InputFilter[] {
            new InputFilter.LengthFilter(100)
        });
        selectorMiddleName.getInputType().setSingleLine(true);

        selectorBirthday.setOnClickListener((v) -> onBirthdaySelectorClick(v));
        // Placeholder text shown until a date is picked.
        tvDate.setText("Answer");
    }

    /**
     * Requires non-empty fee text, date text and billing day; the middle name is not checked, so
     * it may be sent empty.
     */
    private boolean isValidInputs() {
        boolean isMsfEmpty = ValidationUtils.isEmpty(selectorMsf.getInputType().getText().toString());
        boolean isBirthdayEmpty = ValidationUtils.isEmpty(tvDate.getText().toString());
        boolean isBillingEmpty = ValidationUtils.isEmpty(selectorBillingCycle.getChosenSubject());

        return !isMsfEmpty && !isBirthdayEmpty && !isBillingEmpty;
    }

    private void onShowDatePicker(TextView tvDate, String calendarFormat) {
        DatePickerFragment datePickerFragment = DatePickerFragment.newInstance(calendarFormat, true);
        // The listener closes over the passed TextView, which the date-set handler updates before
        // revalidating.
        datePickerFragment.setDatePickerListener((date, year, month, day) -> {
            onBirthdayDateSet(tvDate, date, year, month, day);
        });
        datePickerFragment.show(getSupportFragmentManager(), "DATE");
    }

    private void onValidateInputs() {
        if (isValidInputs()) {
            pbtnSubmit.setEnabled(true);
        } else {
            pbtnSubmit.setEnabled(false);
        }
    }

    @OnClick(R.id.back)
    public void onClickBack() {
        onBackPressed();
    }

    @OnClick(R.id.pbtnSubmit)
    public void onClickSubmit() {
        // A fresh progress dialog is kept in the field so that whichever view callback fires can
        // dismiss it.
        rippleProgressDialog = new RippleProgressDialog();
        rippleProgressDialog.show(getSupportFragmentManager());

        // Reads the widget values at tap time, so edits made after the last validation are still
        // sent.
        getValues();
        getPresenter().submitSecurityQuestion(
                IntermediaryDataUtil.getIntermediaryData().getAccountNum(),
                cutoff,
                msf,
                middleName,
                birthday
        );
    }

    private void proceedToSecureAppPage() {
        Intent  securityIntent = new Intent(SecurityQuestionsActivity.this,
                                            PinCodeBaseActivity.class);

        Constants.BbappState bbAppState = null;

        // An account that already has a PIN goes to PIN login, otherwise to PIN setup; the origin
        // sent is always registration, whatever the origin field holds.
        if (IntermediaryDataUtil.getIntermediaryData().isHasPin())
            bbAppState = Constants.BbappState.PIN_LOGIN;
        else
            bbAppState = Constants.BbappState.PIN_SETUP;

        securityIntent.putExtra("origin", Constants.BbappOrigin.REGISTRATION.getOrigin());
        securityIntent.putExtra("state", bbAppState.getState());
        SecurityQuestionsActivity.this.startActivity(securityIntent);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Only afterTextChanged acts; the other two TextWatcher hooks are left empty.
        onValidateInputs();
    }

    @Override
    public SecurityQuestionPresenter createPresenter() {
        return new SecurityQuestionPresenter(this);
    }

    @Override
    public void onFailSubmitSecurityQuestion(Throwable throwable) {
        if (rippleProgressDialog != null) {
            rippleProgressDialog.dismiss();
        }

        // ResponseUtil decides whether the throwable counts as a network error; anything else,
        // including HTTP errors without a recognized message, gets the generic request-error
        // dialog.
        if (ResponseUtil.isNetworkError(throwable)) {
            DialogUtils.showNetworkError(this, getSupportFragmentManager());
        } else {
            DialogUtils.showRequestError(this, getSupportFragmentManager());
        }
    }

    @Override
    public void onSuccessSubmitSecurityQuestion(AccountDetailsResponse accountDetailsResponse) {
        if (rippleProgressDialog != null) {
            rippleProgressDialog.dismiss();
        }

        // When neither the email nor the mobile nomination is editable, it goes to the success
        // page with a 2000 ms delay, launched for request code 0 so that its result leads to the
        // PIN page.
        if (!accountDetailsResponse.getResults().getNominations().getEmailNomination().isEditable()
                && !accountDetailsResponse.getResults().getNominations().getMobileNomination().isEditable()) {
            // Navigate to Success Page
            Intent intent = new Intent(this, SuccessActivity.class);
            intent.putExtra("extra_delay_millis", 2000);
            intent.putExtra("extra_message", getString(R.string.you_have_successfully_verified_your_account));
            startActivityForResult(intent, 0);
        } else {
            Intent nextPage = null;
            String accountDetails = "";
            // A value of "None" and an empty string both count as absent; this branch is taken
            // only when the account has neither an email nor a mobile number.
            if ((accountDetailsResponse.getResults().getEmailAddress().equals("None")
                    || ValidationUtils.isEmpty(accountDetailsResponse.getResults().getEmailAddress())
                )
                && (accountDetailsResponse.getResults().getMobileNumber().equals("None")
                    || ValidationUtils.isEmpty(accountDetailsResponse.getResults().getMobileNumber())
                )
            ) {
                // With no nominated email or mobile either, the account details go to the
                // complaint-verification page; that page is started without a result and the
                // method returns early, so the shared extras below are skipped.
                if ((accountDetailsResponse.getResults().getNominations().getEmailNomination().getValue().equals("None")
                        || ValidationUtils.isEmpty(accountDetailsResponse.getResults().getNominations().getEmailNomination().getValue())
                    )
                        && (accountDetailsResponse.getResults().getNominations().getMobileNomination().getValue().equals("None")
                        || ValidationUtils.isEmpty(accountDetailsResponse.getResults().getNominations().getMobileNomination().getValue())
                )
                ) {
                    // Dump Account Details
                    nextPage = new Intent(this, EmailComplaintVerifyAccountActivity.class);
                    nextPage.putExtra("account_details", new Gson().toJson(accountDetailsResponse.getResults()));
                    nextPage.putExtra("extra_atlas", true);
                    nextPage.putExtra(EXTRA_SECURITY_QUESTION, true);
                    nextPage.putExtra("origin", origin);
                    startActivity(nextPage);
                    return;
                } else {
                    // Confirm Verification Activity (nominations)
                    accountDetails = new Gson().toJson(accountDetailsResponse);
                    nextPage = new Intent(this, ConfirmVerificationActivity.class);
                }
            } else {
                // Confirm Verification Activity
                accountDetails = new Gson().toJson(accountDetailsResponse);
                nextPage = new Intent(this, ConfirmVerificationActivity.class);
            }
            // Both confirmation paths share these extras, with the full response serialized as
            // JSON, and both return through request code 0.
            nextPage.putExtra(EXTRA_ACCOUNT_DETAILS, accountDetails);
            nextPage.putExtra(EXTRA_SECURITY_QUESTION, true);
            nextPage.putExtra("origin", origin);
            startActivityForResult(nextPage, 0);
        }
    }

    @Override
    public void onMismatchedAnswers(String attempts, String max) {
        if (rippleProgressDialog != null) {
            rippleProgressDialog.dismiss();
        }

        // The server sends the counts as strings; with max "3" and attempts "1" the dialog shows 2
        // remaining.
        int attemptInt = Integer.parseInt(attempts);
        int maxInt = Integer.parseInt(max);

        DialogUtils.showSecurityQuestionError(maxInt - attemptInt, getSupportFragmentManager());
    }

    @Override
    public void goToExhauseAllPostpaid() {
        Intent i = new Intent(SecurityQuestionsActivity.this, ExhaustVerifPostpaidAllActivity.class);
        // These flags start the exhaustion screen in a fresh task and clear the back stack, and
        // finish() closes this page as well.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // A non-empty update-account string is forwarded as the boolean true rather than as the
        // original text.
        if (fromUpdateAccount != null && !fromUpdateAccount.isEmpty()) {
            i.putExtra("from_update_accnt", true);
        }
        if (fromPage != null) {
            i.putExtra("exhaust_redirect", fromPage);
        }
        startActivity(i);
        finish();
    }

    @Override
    public void goToExhaustPostpaid() {
        Intent i = new Intent(SecurityQuestionsActivity.this, ExhaustVerifPostpaidActivity.class);
        i.putExtra("extra_verification_medium", VerificationMedium.SECURITY_QUESTION);
        if (fromPage != null) {
            i.putExtra("exhaust_redirect", fromPage);
        }
        // Request code 1 lets the result handler close this page with RESULT_OK when the
        // exhaustion screen reports success.
        startActivityForResult(i, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Codes are tested in order, so 1 and 0 are matched before the dropdown's request code.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK, new Intent());
                finish();
            }
        } else if (requestCode == SubjectsListActivity.REQUEST_CODE) {

            if (resultCode == RESULT_OK) {

                // Only the chosen subject is applied; setting it does not fire the text watcher,
                // so validation is re-run explicitly.
                String chosenPlan = data.getStringExtra("EXTRA_SUBJECT");
                String prevSelectedCriterion = data.getStringExtra("EXTRA_PREV_SUBJECT");
                selectorBillingCycle.setChosenSubject(chosenPlan);
                onValidateInputs();
            }
        } else if (requestCode == 0) {
            if (resultCode == RESULT_OK) {
                proceedToSecureAppPage();
            }
        }
    }
}

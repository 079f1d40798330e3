/*
 * Shows the account's mobile number and email, loaded from the local account store for the account
 * number held in the shared intermediary data, and on confirmation asks the presenter to send an
 * OTP to one of them. The presenter's LiveData feeds the views through observers. The Yes button
 * picks a medium, shows the progress dialog and calls sendOtp, whose callbacks open the OTP
 * screen, show an error, or open the exhausted-attempts screen. onActivityResult then shows a
 * success dialog that leads to PIN nomination, handles the exhausted result, or reloads the
 * details.
 */
package ph.com.talribex.globeathome.login.verify;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.google.gson.Gson;

import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import ph.com.talribex.globeathome.Constants;
import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.custom.view.dialogs.DialogOnClickListener;
import ph.com.talribex.globeathome.custom.view.dialogs.DialogUtils;
import ph.com.talribex.globeathome.custom.view.dialogs.RippleProgressDialog;
import ph.com.talribex.globeathome.dao.AccountDetailsDao;
import ph.com.talribex.globeathome.emailcomplaint.presentation.activity.EmailComplaintVerifyAccountActivity;
import ph.com.talribex.globeathome.emailmobileupdate.AccountVerificationExhaustActivity;
import ph.com.talribex.globeathome.http.model.AccountDetailsData;
import ph.com.talribex.globeathome.http.model.Nomination;
import ph.com.talribex.globeathome.http.model.Nominations;
import ph.com.talribex.globeathome.http.model.SendOtpData;
import ph.com.talribex.globeathome.http.model.SendOtpResponse;
import ph.com.talribex.globeathome.http.util.ResponseUtil;
import ph.com.talribex.globeathome.login.pin.kotlin.PinCodeBaseActivity;
import ph.com.talribex.globeathome.login.util.VerificationMedium;
import ph.com.talribex.globeathome.utils.AppUtils;
import ph.com.talribex.globeathome.utils.IntermediaryData;
import ph.com.talribex.globeathome.utils.IntermediaryDataUtil;
import ph.com.talribex.globeathome.utils.TextUtils;
import ph.com.talribex.globeathome.widgets.StatusView;

/*
 * Lets the user confirm the account's mobile number and email address
 * before a verification OTP is sent to one of them.
 */
public final class ConfirmVerificationActivity extends AppCompatActivity {

    /**
     * Reference id from the last successful OTP send, set in gotoVerification and passed on by
     * goToPinNomination; it stays empty until an OTP has been sent.
     */
    private String referenceId = "";

    /**
     * Request code checked in onActivityResult; it equals ATLAS, the code VerifyOtpActivity is
     * started with, so both name the same request (900).
     */
    public static final int MAX_REQUEST = 900;
    public static final String EXTRA_SECURITY_QUESTION = "extra_security_question";
    public static final String EMAIL = "email";
    public static final String MOBILE = "mobile";
    /**
     * Request code used in gotoVerification when starting VerifyOtpActivity.
     */
    public static final int ATLAS = 900;

    public static final Companion Companion = new Companion();

    /**
     * Builds the progress dialog on first use, so the Yes handler and hideDialog share one
     * instance.
     */
    private final Lazy<RippleProgressDialog> progressDialogDelegate = LazyKt.lazy(ProgressDialogInitializer.INSTANCE);
    /**
     * Falls back to the registration origin when the launching intent carries none; it is
     * forwarded to the update and OTP screens and decides the PIN state.
     */
    private String origin = Constants.BbappOrigin.REGISTRATION.getOrigin();
    /**
     * Set by the Yes button before each send, then read by onActivityResult to pick the success
     * dialog and by onMaxRequest to pick the exhaust type; it stays null until then.
     */
    private VerificationMedium verificationMedium;
    /**
     * Read from the launching intent and forwarded unchanged to the update and OTP screens.
     */
    private boolean isSecurityQuestion;
    private ConfirmVerificationPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_confirm_verification);
        // The presenter must exist before setAccountDetails runs, because that method hands the
        // loaded details to it.
        this.presenter = new ConfirmVerificationPresenter();
        setAccountDetails();
        this.isSecurityQuestion = this.getIntent().getBooleanExtra(EXTRA_SECURITY_QUESTION, false);
        String stringExtra = this.getIntent().getStringExtra("origin");
        if (stringExtra == null) {
            stringExtra = Constants.BbappOrigin.REGISTRATION.getOrigin();
        }
        this.origin = stringExtra;
        // init, setUpView and setObservers all look up views, so they run after setContentView.
        this.init();
        this.setUpView();
        this.setObservers();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the presenter's work when the screen goes away, so its callbacks no longer
        // reach this activity.
        this.presenter.dispose();
    }

    private final void init() {
        TextView titleView = (TextView) this.findViewById(R.id.tv_action_bar_title);
        titleView.setText(this.getString(R.string.confirm_verification));
        ((ImageView) this.findViewById(R.id.iv_left)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                finish();
            }
        });
        ImageView backButton = (ImageView) this.findViewById(R.id.iv_left);
        // Hiding the back icon, together with the empty onBackPressed, leaves the two buttons as
        // the only way off this screen.
        backButton.setVisibility(View.GONE);
    }

    private final void setObservers() {
        this.presenter.getEmailStatus().observe(this, new Observer<Boolean>() {
            @Override
            public final void onChanged(Boolean status) {
                // Only an explicit FALSE hides the indicator; TRUE or null both call
                // setStatus(true). For example, null becomes setStatus(true), not a hidden view.
                boolean hidden = Boolean.FALSE.equals(status);
                if (hidden) {
                    ((StatusView) ConfirmVerificationActivity.this.findViewById(R.id.statusEmail)).statusView().setVisibility(View.GONE);
                } else {
                    ((StatusView) ConfirmVerificationActivity.this.findViewById(R.id.statusEmail)).setStatus(status != null ? status : true);
                }
            }
        });

        this.presenter.getMobileStatus().observe(this, new Observer<Boolean>() {
            @Override
            public final void onChanged(Boolean status) {
                boolean hidden = Boolean.FALSE.equals(status);
                if (hidden) {
                    ((StatusView) ConfirmVerificationActivity.this.findViewById(R.id.statusMobileNumber)).statusView().setVisibility(View.GONE);
                } else {
                    ((StatusView) ConfirmVerificationActivity.this.findViewById(R.id.statusMobileNumber)).setStatus(status != null ? status : true);
                }
            }
        });

        this.presenter.getMobile().observe(this, new Observer<String>() {
            @Override
            public final void onChanged(String number) {
                TextView mobileView = (TextView) ConfirmVerificationActivity.this.findViewById(R.id.txtMobileNumber);
                mobileView.setText(number);
            }
        });

        this.presenter.getEmail().observe(this, new Observer<String>() {
            @Override
            public final void onChanged(String email) {
                TextView emailView = (TextView) ConfirmVerificationActivity.this.findViewById(R.id.txtEmail);
                emailView.setText(email);
            }
        });

        this.presenter.getAccountDetails().observe(this, new Observer<AccountDetailsData>() {
            @Override
            public final void onChanged(AccountDetailsData accountDetailsData) {
                // Non-null details are pushed back into the presenter; a null value shows the
                // generic request error dialog instead.
                if (accountDetailsData != null) {
                    presenter.setAccountDetailsData(accountDetailsData);
                } else {
                    emptyDetails();
                }

            }
        });
    }

    private final void setUpView() {
        ((TextView) this.findViewById(R.id.btnNoIWantToUpdate)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // The current details travel to the update screen as a Gson JSON string under
                // "account_details", along with the security-question flag and the origin.
                Intent intent = new Intent(ConfirmVerificationActivity.this, EmailComplaintVerifyAccountActivity.class);
                intent.putExtra("account_details", (new Gson()).toJson(presenter.getAccountDetails().getValue()));
                intent.putExtra(EXTRA_SECURITY_QUESTION, isSecurityQuestion);
                intent.putExtra("origin", origin);
                startActivity(intent);
            }
        });

        ((Button) this.findViewById(R.id.btnYes)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // The same LiveData value is read twice, once for the mobile nominee and once for
                // the email nominee, and either may be null at any level.
                AccountDetailsData mobileDetails = presenter.getAccountDetails().getValue();
                Nomination mobileNominee = null;
                if (mobileDetails != null) {
                    Nominations mobileNominations = mobileDetails.getNominations();
                    if (mobileNominations != null) {
                        mobileNominee = mobileNominations.getMobileNomination();
                    }
                }

                AccountDetailsData emailDetails = presenter.getAccountDetails().getValue();
                Nomination emailNominee = null;
                if (emailDetails != null) {
                    Nominations emailNominations = emailDetails.getNominations();
                    if (emailNominations != null) {
                        emailNominee = emailNominations.getEmailNomination();
                    }
                }

                // Worked cases: with a verified mobile and an unverified email, the OTP goes to
                // the email; with both unverified, or both verified, it goes to the mobile; with
                // only one present, it goes to that one.
                if (hasMobile(mobileNominee) && hasEmail(emailNominee)) {
                    // With both present, the email is verified only when the mobile is already verified and the email is not.
                    if (mobileNominee != null && mobileNominee.isVerified() && emailNominee != null && !emailNominee.isVerified()) {
                        verificationMedium = VerificationMedium.EMAIL;
                        // The dialog is shown before the request, and every sendOtp callback path
                        // dismisses it through hideDialog.
                        getProgressDialog().show(getSupportFragmentManager());
                        sendOtp(true, false, verificationMedium);
                    } else {
                        verificationMedium = VerificationMedium.MOBILE_NO;
                        getProgressDialog().show(getSupportFragmentManager());
                        sendOtp(false, true, verificationMedium);
                    }
                } else if (hasMobile(mobileNominee) && !hasEmail(emailNominee)) {
                    verificationMedium = VerificationMedium.MOBILE_NO;
                    getProgressDialog().show(getSupportFragmentManager());
                    sendOtp(false, true, verificationMedium);

                } else if (!hasMobile(mobileNominee) && hasEmail(emailNominee)) {
                    verificationMedium = VerificationMedium.EMAIL;
                    getProgressDialog().show(getSupportFragmentManager());
                    sendOtp(true, false, verificationMedium);
                } else {
                    // With neither a mobile number nor an email, no OTP is sent and only the error
                    // dialog appears.
                    DialogUtils.showErrorWithTitleAndMessage("Update your contact details", "For account management purposes please provide a mobile number and email address.", ConfirmVerificationActivity.this, getSupportFragmentManager());
                }

            }
        });
    }

    private final void setAccountDetails() {
        AccountDetailsDao dao = AccountDetailsDao.createAccountDetailsDaoInstance();
        IntermediaryData intermediaryData = IntermediaryDataUtil.getIntermediaryData();
        // Loads stored details for the account number kept in the shared intermediary data; the
        // result, null included, goes to the presenter and so on to the observers.
        AccountDetailsData accountDetails = dao.getAccountDetails(intermediaryData.getAccountNum());
        this.presenter.setAccountDetails(accountDetails);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The success dialog matches the medium chosen when the OTP was sent.
        if (requestCode == MAX_REQUEST && resultCode == RESULT_OK) {
            // Any medium other than MOBILE_NO, a null one included, shows the email success
            // dialog.
            if (this.verificationMedium == VerificationMedium.MOBILE_NO) {
                FragmentManager fragmentManager = this.getSupportFragmentManager();
                DialogOnClickListener onConfirm = new DialogOnClickListener() {
                    @Override
                    public final void onClick() {
                        goToPinNomination();
                    }
                };

                // String.valueOf turns a null mobile value into the text "null" before it is
                // formatted.
                DialogUtils.showMobileSuccessOtp(this, fragmentManager, onConfirm, TextUtils.getFormattedMobileNumber(String.valueOf(this.presenter.getMobile().getValue())));
            } else {
                FragmentManager fragmentManager = this.getSupportFragmentManager();
                DialogOnClickListener onConfirm = new DialogOnClickListener() {
                    @Override
                    public final void onClick() {
                        goToPinNomination();
                    }
                };

                DialogUtils.showEmailSuccessOtp(this, fragmentManager, onConfirm, String.valueOf(this.presenter.getEmail().getValue()));
            }
        } else {
            Nominations nominations;
            // A result code of 700 with this request code is handled here: it opens the update
            // screen only when both the email and mobile nominees exist and are unverified, and
            // otherwise goes to PIN nomination.
            if (resultCode == 700 && requestCode == MAX_REQUEST) {

                AccountDetailsData details = this.presenter.getAccountDetails().getValue();
                if (details != null) {
                    nominations = details.getNominations();
                    if (nominations != null) {
                        Nomination emailNominee = nominations.getEmailNomination();
                        if (emailNominee != null && !emailNominee.isVerified()) {
                            AccountDetailsData currentDetails = this.presenter.getAccountDetails().getValue();
                            if (currentDetails != null) {
                                Nominations currentNominations = currentDetails.getNominations();
                                if (currentNominations != null) {
                                    Nomination mobileNominee = currentNominations.getMobileNomination();
                                    if (mobileNominee != null && !mobileNominee.isVerified()) {
                                        Intent emailMobileUpdateIntent = new Intent(this, EmailComplaintVerifyAccountActivity.class);
                                        emailMobileUpdateIntent.putExtra("account_details", (new Gson()).toJson(this.presenter.getAccountDetails().getValue()));
                                        emailMobileUpdateIntent.putExtra(EXTRA_SECURITY_QUESTION, this.isSecurityQuestion);
                                        emailMobileUpdateIntent.putExtra("origin", this.origin);
                                        this.startActivity(emailMobileUpdateIntent);
                                        // The return skips the PIN nomination step below.
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
                this.goToPinNomination();
            } else {
                // Every other result, including the exhausted screen's results (started with
                // request code 700, not 900), reloads the account details from storage.
                this.setAccountDetails();
            }
        }

    }

    // Back navigation is disabled on this screen.
    @Override
    public void onBackPressed() {
    }

    // The account's own address counts first, then the nominated one; "None" means absent.
    private final boolean hasEmail(Nomination nomination) {
        AccountDetailsData details = this.presenter.getAccountDetails().getValue();
        String emailAddress = details != null ? details.getEmailAddress() : null;
        boolean hasEmail;
        if (emailAddress != null && emailAddress.length() != 0) {
            AccountDetailsData currentDetails = this.presenter.getAccountDetails().getValue();
            hasEmail = !"None".equals(currentDetails != null ? currentDetails.getEmailAddress() : null);
        } else {
            hasEmail = false;
        }

        if (!hasEmail) {
            String nominatedValue = nomination != null ? nomination.getValue() : null;
            hasEmail = nominatedValue != null && nominatedValue.length() != 0
                    && !"None".equals(nomination.getValue());
        }
        return hasEmail;
    }

    // The account's own number counts first, then the nominated one; "None" means absent.
    private final boolean hasMobile(Nomination nomination) {
        AccountDetailsData details = this.presenter.getAccountDetails().getValue();
        String mobileNumber = details != null ? details.getMobileNumber() : null;
        boolean hasMobile;
        if (mobileNumber != null && mobileNumber.length() != 0) {
            AccountDetailsData currentDetails = this.presenter.getAccountDetails().getValue();
            hasMobile = !"None".equals(currentDetails != null ? currentDetails.getMobileNumber() : null);
        } else {
            hasMobile = false;
        }

        if (!hasMobile) {
            String nominatedValue = nomination != null ? nomination.getValue() : null;
            hasMobile = nominatedValue != null && nominatedValue.length() != 0
                    && !"None".equals(nomination.getValue());
        }
        return hasMobile;
    }

    /**
     * Needs a non-null results object in the response. The dialog is hidden before
     * VerifyOtpActivity starts, and the reference id is kept for goToPinNomination.
     */
    private final void gotoVerification(SendOtpResponse sendOtpResponse, VerificationMedium medium) {
        this.hideDialog();
        Intent intent = new Intent(this, VerifyOtpActivity.class);
        intent.putExtra("extra_otp_medium", medium);
        SendOtpData results = sendOtpResponse.getResults();
        String referenceId = results.getReferenceId();
        this.referenceId = referenceId;
        results = sendOtpResponse.getResults();
        intent.putExtra("extra_reference_id", results.getReferenceId());
        results = sendOtpResponse.getResults();
        intent.putExtra("extra_otp_expiry", results.getOtpExpiry());
        intent.putExtra("EXTRA_ORIGIN", this.origin);
        intent.putExtra(EXTRA_SECURITY_QUESTION, this.isSecurityQuestion);
        this.startActivityForResult(intent, ATLAS);
    }

    private final void goToPinNomination() {
        Intent intent = new Intent(this, PinCodeBaseActivity.class);
        IntermediaryData intermediaryData = IntermediaryDataUtil.getIntermediaryData();
        // PIN_LOGIN applies when the user already has a PIN, PIN_SETUP otherwise. Either
        // forgot-PIN origin always forces PIN_SETUP, while the next screen always gets the
        // registration origin.
        String state = intermediaryData.isHasPin() ? Constants.BbappState.PIN_LOGIN.getState() : Constants.BbappState.PIN_SETUP.getState();
        String newState = !Objects.equals(this.origin, Constants.BbappOrigin.LOGIN_FORGOT_PIN.getOrigin()) && !Objects.equals(this.origin, Constants.BbappOrigin.FORGOT_PIN.getOrigin()) ? state : Constants.BbappState.PIN_SETUP.getState();
        intent.putExtra("origin", Constants.BbappOrigin.REGISTRATION.getOrigin());
        intent.putExtra("state", newState);
        intent.putExtra("reference_id", this.referenceId);
        this.startActivity(intent);
    }

    /**
     * The boolean flags tell the presenter which channel to use; the caller also sets
     * verificationMedium to match, and onActivityResult and onMaxRequest rely on that.
     */
    private final void sendOtp(boolean sendEmail, boolean sendMobile, VerificationMedium medium) {
        AccountDetailsData details = this.presenter.getAccountDetails().getValue();
        String accountNumber = null;
        if (details != null) {
            accountNumber = details.getAccountNumber();
        }
        if (accountNumber == null) {
            // A missing account number is sent as an empty string, not null.
            accountNumber = "";
        }

        String deviceId = AppUtils.getDeviceID(this);
        this.presenter.sendOtp(accountNumber, sendEmail, sendMobile, deviceId,
                response -> {
                    IntermediaryData intermediaryData = IntermediaryDataUtil.getIntermediaryData();
                    SendOtpData results = response.getResults();
                    intermediaryData.setTempAccessToken(results.getToken());
                    results = response.getResults();
                    intermediaryData.setTempAccessTokenExpiresIn(results.getExpiresIn());
                    IntermediaryDataUtil.saveIntermediaryData(intermediaryData);
                    gotoVerification(response, medium);
                    return Unit.INSTANCE;
                },
                error -> {
                    hideDialog();
                    // Network failures and other request failures get different dialogs.
                    if (ResponseUtil.isNetworkError(error)) {
                        DialogUtils.showNetworkError(this, getSupportFragmentManager());
                    } else {
                        DialogUtils.showRequestError(this, getSupportFragmentManager());
                    }
                    return Unit.INSTANCE;
                },
                () -> {
                    // This third callback runs when the request limit is hit and hands off to the
                    // exhausted-attempts screen.
                    onMaxRequest();
                    return Unit.INSTANCE;
                });
    }

    private final void hideDialog() {
        // Dismisses only when the dialog is showing, so it can be called from any callback path
        // without error.
        if (this.getProgressDialog().isShowing()) {
            this.getProgressDialog().dismiss();
        }

    }

    private final void onMaxRequest() {
        this.hideDialog();
        String type;
        // EMAIL gives the "email" type; MOBILE_NO or a null medium gives "mobile".
        if (this.verificationMedium == VerificationMedium.EMAIL) {
            type = EMAIL;
        } else {
            type = MOBILE;
        }

        IntermediaryData intermediaryData = IntermediaryDataUtil.getIntermediaryData();
        Intent intent = new Intent(this.getApplicationContext(), AccountVerificationExhaustActivity.class);
        intent.putExtra("extra_type", type);
        // The account number from the intermediary data is sent as the nominated value.
        intent.putExtra("extra_nominated_value", intermediaryData.getAccountNum());
        intent.putExtra("extra_message", this.getString(R.string.max_attempt_spiel));
        intent.putExtra("extra_exhaust_resend", true);
        intent.putExtra("extra_duration", "24 hours");
        intent.putExtra("extra_title", this.getString(R.string.account_verification));
        // Request code 700 does not match MAX_REQUEST, so this screen's result reaches the reload
        // branch of onActivityResult.
        this.startActivityForResult(intent, 700);
    }

    private final void emptyDetails() {
        DialogUtils.showRequestError(this, this.getSupportFragmentManager());
    }

    private final RippleProgressDialog getProgressDialog() {
        /*
        lazy initializer
        */
        Lazy<RippleProgressDialog> delegate = this.progressDialogDelegate;
        // The first call runs ProgressDialogInitializer and later calls return the same dialog.
        return delegate.getValue();
    }

    public static final class Companion {
        private Companion() {
        }
    }
}

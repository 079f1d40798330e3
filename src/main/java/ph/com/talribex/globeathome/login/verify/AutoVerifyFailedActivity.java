/*
 * Screen shown after automatic modem verification fails. It offers retry, manual OTP verification,
 * a change of modem, or skipping to PIN nomination or KYC options. onCreate copies intent extras
 * into fields, hides skip in the free10gb flow and picks a failure image for the chosen modem, and
 * the button handlers forward those fields as extras to the next screen. Manual verification is
 * started for result with request code 100: success finishes this screen with RESULT_OK, and an
 * exhausted result clears the reference id. The presenter callbacks dismiss the progress dialog
 * and move on to PIN nomination or a fresh auto-verify screen.
 */
package ph.com.talribex.globeathome.login.verify;

import com.hannesdorfmann.mosby3.mvp.MvpActivity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.custom.view.dialogs.DialogUtils;
import ph.com.talribex.globeathome.custom.view.dialogs.RippleProgressDialog;
import ph.com.talribex.globeathome.emailmobileupdate.AccountVerificationExhaustActivity;
import ph.com.talribex.globeathome.http.model.SendOtpResponse;
import ph.com.talribex.globeathome.http.util.ResponseUtil;
import ph.com.talribex.globeathome.kyc.activity.VerificationOptionActivity;
import ph.com.talribex.globeathome.kyc.repository.model.KycDetailsRequest;
import ph.com.talribex.globeathome.landing.LandingActivity;
import ph.com.talribex.globeathome.login.pin.PinNominationActivity;
import ph.com.talribex.globeathome.login.pin.kotlin.PinCodeBaseActivity;
import ph.com.talribex.globeathome.login.util.VerificationMedium;
import ph.com.talribex.globeathome.login.verify.hack.NewModemSelectionActivity;
import ph.com.talribex.globeathome.utils.IntermediaryData;
import ph.com.talribex.globeathome.utils.IntermediaryDataUtil;
import ph.com.talribex.globeathome.utils.TextUtils;
import ph.com.talribex.globeathome.utils.ValidationUtils;

public class AutoVerifyFailedActivity extends MvpActivity<AutoVerifyFailedView, AutoVerifyFailedPresenter> implements AutoVerifyFailedView {


    /**
     * These are the values of the verif-type extra. free10gb hides skip, sends back to Landing and
     * finishes this screen after skip.
     */
    public static final String VERIF_NOMINATE = "nominate";
    public static final String VERIF_FREE10GB = "free10gb";

    public static final String EXTRA_VERIF_TYPE = "extra_verif_type";
    public static final String EXTRA_AUTOVERIF_NUMBER = "extra_number";

    public static final int REQUEST_VERIFY = 100001;

    /**
     * These fields are filled from intent extras in onCreate and passed on to the retry,
     * manual-verification and modem-selection screens.
     */
    private String mobileNumber;
    private String selectedVendor;
    private KycDetailsRequest kycDetailsRequest;
    /**
     * When this OTP reference is null or empty, manual verification shows the exhaust page instead
     * of the OTP screen.
     */
    private String referenceId;
    /**
     * Stays empty unless the EXTRA_ORIGIN extra is present, and it is forwarded as EXTRA_ORIGIN to
     * VerifyOtpActivity.
     */
    private String origin = "";
    private String otpExpiry;
    private boolean isRegistration;
    private boolean hasDetails;

    private String mVerifType;

    @BindView(R.id.img_btn_back)
    public ImageButton imgBtnBack;

    @BindView(R.id.img_fail_image)
    public ImageView imgFailImage;

    @BindView(R.id.tv_skip)
    public TextView txtSkip;

    private RippleProgressDialog progressDialog;

    @Override
    public AutoVerifyFailedPresenter createPresenter() {
        return new AutoVerifyFailedPresenter(this);
    }

    /**
     * Builds a request with blank strings and false flags, used by onClickSkip when no kyc_details
     * extra arrived, so its getters can still be called.
     */
    private KycDetailsRequest getKycDetailsRequest() {
        return new KycDetailsRequest("", "", "", "", "", "", false, false, "", "", "");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fail_autoverify);
        ButterKnife.bind(this);

        progressDialog = new RippleProgressDialog();

        if (getIntent().hasExtra("EXTRA_ORIGIN"))
            origin = getIntent().getStringExtra("EXTRA_ORIGIN");

        if (getIntent().hasExtra(EXTRA_AUTOVERIF_NUMBER))
            mobileNumber = getIntent().getStringExtra(EXTRA_AUTOVERIF_NUMBER);

        if (getIntent().hasExtra("extra_selected_modem")) {
            selectedVendor = getIntent().getStringExtra("extra_selected_modem");
        }

        if (getIntent().hasExtra("extra_reference_id")) {
            referenceId = getIntent().getStringExtra("extra_reference_id");
        }

        if (getIntent().hasExtra("extra_otp_expiry")) {
            otpExpiry = getIntent().getStringExtra("extra_otp_expiry");
        }

        if (getIntent().hasExtra("extra_registration")) {
            isRegistration = getIntent().getBooleanExtra("extra_registration", false);
        }

        if (getIntent().hasExtra("extra_has_details")) {
            hasDetails = getIntent().getBooleanExtra("extra_has_details", false);
        }

        if (getIntent().hasExtra("kyc_details")) {
            kycDetailsRequest = (KycDetailsRequest) getIntent().getSerializableExtra("kyc_details");
        }

        // This extra is read without a hasExtra check, and equals is called on it here and in
        // onBackPressed, onClickSkip and onClickManualVerif, so it must be supplied.
        mVerifType = getIntent().getStringExtra(EXTRA_VERIF_TYPE);

        if (mVerifType.equals(VERIF_FREE10GB))
            txtSkip.setVisibility(View.GONE);
        else
            txtSkip.setVisibility(View.VISIBLE);

        // The selected-modem extra must be supplied too, since setModemImage calls equals on it.
        setModemImage(selectedVendor);
    }

    @OnClick(R.id.img_btn_back)
    public void onClickBack() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // In the free10gb flow, back opens Landing as a new task and clears the back stack; other
        // flows get normal back navigation.
        if (mVerifType.equals(VERIF_FREE10GB)) {
            Intent intent = new Intent(this, LandingActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else {
            super.onBackPressed();
        }
    }

    @OnClick(R.id.tv_understand)
    public void goToModemSelection() {
        Intent intent = new Intent(AutoVerifyFailedActivity.this, NewModemSelectionActivity.class);
        intent.putExtra("verif_type", mVerifType);
        intent.putExtra("mob_num", mobileNumber);
        intent.putExtra("extra_display_selection", true);
        intent.putExtra("extra_use_hack", true);
        intent.putExtra("extra_changemodem", true);
        // CLEAR_TOP brings back an existing modem-selection screen in this task and closes the
        // screens above it, instead of stacking a new copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 100 is the manual OTP screen opened by onClickManualVerif.
        if (requestCode == 100
                && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();

        } else if (requestCode == 100
                && resultCode == VerifyOtpActivity.RESULT_EXHAUSTED) {
            // With the reference cleared, the next tap on manual verification leads to the exhaust
            // page.
            referenceId = "";

        } else if (requestCode == PinCodeBaseActivity.REQUEST_CODE
                && resultCode == PinCodeBaseActivity.RESULT_CODE) {
            onClickSkip();
        }
    }

    @OnClick(R.id.tv_skip)
    public void onClickSkip() {
        // Outside registration, skip opens PIN nomination. Only the free10gb flow also finishes
        // this screen.
        if (!isRegistration) {
            Intent intent = new Intent(this, PinNominationActivity.class);
            intent.putExtra("from_update_accnt", false);
            intent.putExtra("extra_showback", true);
            startActivity(intent);
            if (mVerifType.equals(VERIF_FREE10GB))
                finish();
        } else {
            if (kycDetailsRequest == null)
                kycDetailsRequest = getKycDetailsRequest();

            // hasDetails chooses the display getters; otherwise the plain mobile and email getters
            // supply the extras. The whole request is passed in both cases.
            if (hasDetails) {
                Intent intent = new Intent(AutoVerifyFailedActivity.this, VerificationOptionActivity.class);

                Bundle bundle = new Bundle();
                bundle.putSerializable("kyc_details", kycDetailsRequest);
                intent.putExtras(bundle);
                intent.putExtra("extra_mobile", kycDetailsRequest.getMobileDisplay());
                intent.putExtra("extra_email", kycDetailsRequest.getEmailDisplay());

                startActivity(intent);
            } else {
                Intent intent = new Intent(AutoVerifyFailedActivity.this, VerificationOptionActivity.class);

                Bundle bundle = new Bundle();
                bundle.putSerializable("kyc_details", kycDetailsRequest);
                intent.putExtras(bundle);
                intent.putExtra("extra_mobile", kycDetailsRequest.getMobile());
                intent.putExtra("extra_email", kycDetailsRequest.getEmail());
                startActivity(intent);
            }
        }

    }

    @OnClick(R.id.btn_try_again)
    public void onClickTryAgain() {
        // Passes all current state to a new auto-verify screen and finishes this one, so retries
        // do not stack failure screens.
        Intent intent = new Intent(AutoVerifyFailedActivity.this, AutoVerifyActivity.class);
        intent.putExtra("verif_type", mVerifType);
        intent.putExtra("mob_num", mobileNumber);
        intent.putExtra("extra_reference_id", referenceId);
        intent.putExtra("extra_otp_expiry", otpExpiry);
        intent.putExtra("extra_registration", isRegistration);
        intent.putExtra("extra_has_details", hasDetails);

        if (kycDetailsRequest != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("kyc_details", kycDetailsRequest);
            intent.putExtras(bundle);
        }

        intent.putExtra("extra_selected_modem", selectedVendor);

        startActivity(intent);
        overridePendingTransition(R.anim.slide_enter, R.anim.slide_exit);

        finish();

    }

    @OnClick(R.id.btn_manual_verif)
    public void onClickManualVerif() {
        Intent intent = new Intent(AutoVerifyFailedActivity.this, VerifyOtpActivity.class);

        // In the free10gb flow, extra_otp_medium is set again below to the same MOBILE_NO value,
        // so only extra_acct and extra_verif_type differ by flow.
        if (mVerifType.equals(VERIF_FREE10GB)) {
            intent.putExtra("extra_acct", mobileNumber);
            intent.putExtra("extra_otp_medium", VerificationMedium.MOBILE_NO);
            intent.putExtra("extra_verif_type", mVerifType);
        }

        intent.putExtra("extra_verify_account", true);
        intent.putExtra("extra_kyc", true);
        intent.putExtra("extra_otp_medium", VerificationMedium.MOBILE_NO);
        intent.putExtra("extra_otp_expiry", otpExpiry);
        intent.putExtra("extra_reference_id", referenceId);
        intent.putExtra("extra_has_details", hasDetails);
        intent.putExtra("EXTRA_ORIGIN", origin);
        intent.putExtra("EXTRA_OPT_SELECTED_MODEM", selectedVendor);

        if (kycDetailsRequest != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("kyc_details", kycDetailsRequest);
            intent.putExtras(bundle);
        }

        // Only a non-empty reference id opens the OTP screen for result; null and empty both show
        // the exhaust page.
        if (referenceId != null && !ValidationUtils.isEmpty(referenceId)) {
            startActivityForResult(intent, 100);
            overridePendingTransition(R.anim.slide_enter, R.anim.slide_exit);

        } else {
            if (referenceId == null) {
                showExhaustPage();

            } else {
                showExhaustPage();
            }
        }

    }

    /**
     * Tells the exhaust screen about a daily mobile-verification limit with duration 24 and the
     * masked account number. Intermediary data must be present, since getAccountNum is called on
     * it directly.
     */
    private void showExhaustPage() {
        IntermediaryData intermediaryData = IntermediaryDataUtil.getIntermediaryData();

        Intent intent = new Intent(AutoVerifyFailedActivity.this, AccountVerificationExhaustActivity.class);
        intent.putExtra("extra_type", "mobile");
        intent.putExtra("extra_nominated_value", TextUtils.getMaskedNumber(intermediaryData.getAccountNum()));
        intent.putExtra("extra_is_daily_maxed_out_verify", true);
        intent.putExtra("extra_duration", "24");
        intent.putExtra("extra_title", getString(R.string.account_verification));
        intent.putExtra("extra_button", true);
        intent.putExtra("extra_button_text", getString(R.string.ok));

        startActivity(intent);
    }

    private void setModemImage(String selectedVendor) {

        // Vendor names are matched exactly, and any other value falls through to the last image.
        if (selectedVendor.equals("Huawei V2"))
            Glide.with(this).load(R.drawable.img_modem_huawei_failed_v2).into(imgFailImage);
        else if (selectedVendor.equals("Huawei"))
            Glide.with(this).load(R.drawable.img_fail_huawei).into(imgFailImage);
        else if (selectedVendor.equals("The Box"))
            Glide.with(this).load(R.drawable.img_fail_thebox).into(imgFailImage);
        else if (selectedVendor.equals("Fendi"))
            Glide.with(this).load(R.drawable.img_fail_fendi).into(imgFailImage);
        else if (selectedVendor.equals("Tozed"))
            Glide.with(this).load(R.drawable.img_modem_tozed).into(imgFailImage);
        else if (selectedVendor.equals("Notion")) {
            Glide.with(this).load(R.drawable.img_fail_notion).into(imgFailImage);
        } else if (selectedVendor.equals("Huawei 2CA"))
            Glide.with(this).load(R.drawable.img_fail_huawei_2ca).into(imgFailImage);
        else Glide.with(this).load(R.drawable.img_fail_shanghai).into(imgFailImage);
    }

    @Override
    public void onSuccessOtp(SendOtpResponse response) {
        progressDialog.dismiss();

        // Only the verif type and number are forwarded here, unlike onClickTryAgain, which also
        // passes the reference, expiry, KYC and modem extras.
        Intent intent = new Intent(this, AutoVerifyActivity.class);
        intent.putExtra("verif_type", mVerifType);
        intent.putExtra("mob_num", mobileNumber);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_enter, R.anim.slide_exit);
        finish();
    }

    @Override
    public void onFailOtp(Throwable e) {

        // The progress dialog is dismissed 500 ms after the failure, on the thread that owns this
        // Handler.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                progressDialog.dismiss();
            }
        }, 500);
    }

    @Override
    public void onSuccessSilentLogin() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        redirectToSecureAppActivity();
    }

    @Override
    public void onFailSilentLogin(Throwable e) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        // A network error still moves on to PIN nomination, while other errors show a
        // request-error dialog and keep this screen open.
        if (ResponseUtil.isNetworkError(e))
            redirectToSecureAppActivity();
        else DialogUtils.showRequestError(this, getSupportFragmentManager());
    }

    /**
     * Opens PIN nomination and finishes this screen, so back does not return here.
     */
    private void redirectToSecureAppActivity() {
        Intent intent = new Intent(this, PinNominationActivity.class);
        intent.putExtra("from_update_accnt", false);
        startActivity(intent);
        finish();
    }


}

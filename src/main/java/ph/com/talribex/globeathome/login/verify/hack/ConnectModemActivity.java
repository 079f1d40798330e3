/*
 * Shows a picture for the chosen modem and offers two ways forward in modem verification. onCreate
 * copies the launching Intent's extras into fields, and the two click handlers pass them on. The
 * "already connected" button sends the full set of extras to AutoVerifyActivity. The "show me"
 * button sends only the verification type, customer identifier and modem name to
 * InstructionsPageActivity. Both handlers read fields that onCreate fills, and one request and
 * result code pair from a child activity is handed back to this screen's caller before it closes.
 */
package ph.com.talribex.globeathome.login.verify.hack;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.kyc.repository.model.KycDetailsRequest;
import ph.com.talribex.globeathome.login.verify.AutoVerifyActivity;
import ph.com.talribex.globeathome.utils.ValidationUtils;

public class ConnectModemActivity extends AppCompatActivity {
    @BindView(R.id.iv_autoverif)
    public ImageView imgFailImage;
    /**
     * Modem name from extra_selected_modem; it picks the picture and is forwarded to both next
     * screens.
     */
    private String selectedVendor;
    private String pageType;
    private String mCustomerIdentifier;
    private String referenceId;
    private String otpExpiry;
    private boolean hasDetails;
    private boolean isRegistration;
    /**
     * origin, mUsername and mPass start as empty strings, so they are non-null when their extras
     * are absent, and the empty credentials are then left out of the AutoVerifyActivity Intent.
     */
    private String origin = "";
    private KycDetailsRequest kycDetailsRequest;
    private String mUsername = "";
    private String mPass = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connect_modem);
        ButterKnife.bind(this);

        // Each extra is copied only when present, so a missing one leaves its field at the
        // default: null for strings, false for booleans, and the initializers above for origin and
        // the credentials.
        if (getIntent().hasExtra("EXTRA_ORIGIN")) {
            origin = getIntent().getStringExtra("EXTRA_ORIGIN");
        }

        if (getIntent().hasExtra("extra_selected_modem")) {
            selectedVendor = getIntent().getStringExtra("extra_selected_modem");
        }

        if(getIntent().hasExtra("verif_type")){
            pageType = getIntent().getStringExtra("verif_type");

        }

        if (getIntent().hasExtra("extra_reference_id")) {
            referenceId = getIntent().getStringExtra("extra_reference_id");
        }

        if (getIntent().hasExtra("extra_registration")) {
            isRegistration = getIntent().getBooleanExtra("extra_registration", false);
        }

        if (getIntent().hasExtra("extra_otp_expiry")){
            otpExpiry = getIntent().getStringExtra("extra_otp_expiry");
        }

        if (getIntent().hasExtra("mob_num")){
            mCustomerIdentifier = getIntent().getStringExtra("mob_num");
        }

        if (getIntent().hasExtra("kyc_details")){
            // The KYC request arrives as a Serializable and is cast back; onClickAlreadyConnected
            // re-sends it only when it is non-null.
            kycDetailsRequest = (KycDetailsRequest) getIntent().getSerializableExtra("kyc_details");
        }

        if (getIntent().hasExtra("extra_has_details")){
            hasDetails = getIntent().getBooleanExtra("extra_has_details", false);
        }

        if (getIntent().hasExtra("extra_opt_username")) {
            mUsername = getIntent().getStringExtra("extra_opt_username");
        }

        if (getIntent().hasExtra("extra_opt_pass")) {
            mPass = getIntent().getStringExtra("extra_opt_pass");
        }
        // Runs after every extra is read, so the picture reflects the modem chosen on the previous
        // screen.
        setModemImage(selectedVendor);
    }

    /**
     * Matches the exact, case-sensitive modem name to a failure picture and loads it into
     * imgFailImage with Glide. For example "Tozed" loads img_modem_tozed, while a name not in the
     * list, such as "tozed" in lower case, falls to the last branch and loads img_fail_shanghai.
     */
    private void setModemImage(String selectedVendor) {
        if (selectedVendor.equals("Huawei V2")) {
            Glide.with(this).load(R.drawable.img_modem_huawei_failed_v2).into(imgFailImage);
        } else if (selectedVendor.equals("Huawei")) {
            Glide.with(this).load(R.drawable.img_fail_huawei).into(imgFailImage);
        } else if (selectedVendor.equals("The Box")) {
            Glide.with(this).load(R.drawable.img_fail_thebox).into(imgFailImage);
        } else if (selectedVendor.equals("Tozed")) {
            Glide.with(this).load(R.drawable.img_modem_tozed).into(imgFailImage);
        } else if (selectedVendor.equals("Fendi")) {
            Glide.with(this).load(R.drawable.img_fail_fendi).into(imgFailImage);
        } else if (selectedVendor.equals("Notion")) {
            Glide.with(this).load(R.drawable.img_fail_notion).into(imgFailImage);
        } else if (selectedVendor.equals("Huawei 2CA")) {
            Glide.with(this).load(R.drawable.img_fail_huawei_2ca).into(imgFailImage);
        } else {
            Glide.with(this).load(R.drawable.img_fail_shanghai).into(imgFailImage);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the pair 1069 and 6900 is handled: the same result code is set for this activity's
        // caller and the screen closes, and any other result is ignored here.
        if (requestCode == 1069 && resultCode == 6900) {
            setResult(resultCode);
            finish();
        }
    }

    @OnClick(R.id.btn_already_connected)
    public void onClickAlreadyConnected() {
        // Uses the same extra keys that onCreate reads, so the next screen receives this state
        // unchanged.
        Intent verifyOtp = new Intent(this, AutoVerifyActivity.class);
        verifyOtp.putExtra("verif_type", pageType);
        verifyOtp.putExtra("mob_num", mCustomerIdentifier);
        verifyOtp.putExtra("extra_selected_modem", selectedVendor);
        verifyOtp.putExtra("extra_reference_id", referenceId);
        verifyOtp.putExtra("extra_otp_expiry", otpExpiry);
        verifyOtp.putExtra("extra_registration", isRegistration);
        verifyOtp.putExtra("extra_has_details", hasDetails);
        verifyOtp.putExtra("EXTRA_ORIGIN", origin);
        // Credentials are added only when non-empty, so the next screen sees those extras as
        // absent rather than empty.
        if (!ValidationUtils.isEmpty(mUsername)){
            verifyOtp.putExtra("extra_opt_username", mUsername);
        }

        if (!ValidationUtils.isEmpty(mPass)){
            verifyOtp.putExtra("extra_opt_pass", mPass);
        }

        // The KYC request goes into a separate Bundle that putExtras merges in, and only when one
        // was received.
        if (null != kycDetailsRequest) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("kyc_details", kycDetailsRequest);
            verifyOtp.putExtras(bundle);
        }
        startActivity(verifyOtp);
        // Called right after startActivity so the slide animations replace the default transition.
        overridePendingTransition(R.anim.slide_enter, R.anim.slide_exit);
    }

    @OnClick(R.id.btn_show_me)
    public void onClickShowMe() {
        // Only three values are forwarded and no extra_diy is sent, so InstructionsPageActivity
        // runs in its non-DIY mode and picks its pages from extra_selected_modem.
        Intent proceedIntent = new Intent(this, InstructionsPageActivity.class);
        proceedIntent.putExtra("verif_type", pageType);
        proceedIntent.putExtra("mob_num", mCustomerIdentifier);
        proceedIntent.putExtra("extra_selected_modem", selectedVendor);

        startActivity(proceedIntent);
        overridePendingTransition(R.anim.slide_up, R.anim.slide_down);
    }

    @OnClick(R.id.iv_left)
    public void onClickBack() {
        onBackPressed();
    }
}

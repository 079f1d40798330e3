/*
 * Shows a one-column list of seven modem names and, once the user picks one, forwards the
 * verification context this screen received to the next connection step. onCreate copies optional
 * extras into fields, the adapter reports a choice through selectModem, and onCheckPageType picks
 * the landing or registration route from the verif_type value. Choosing "Huawei 2CA" first opens
 * ModemCredsActivity for a result, and onActivityResult then combines the stored mSelectedModem
 * with the returned username and password. A result of 6900 for request 1069 is passed back to the
 * caller and closes this screen.
 */
package ph.com.talribex.globeathome.login.verify.hack;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import androidx.appcompat.app.AppCompatActivity;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.analytics.Free10GBAnalytics;
import ph.com.talribex.globeathome.kyc.repository.model.KycDetailsRequest;
import ph.com.talribex.globeathome.login.verify.AutoVerifyActivity;
import ph.com.talribex.globeathome.login.verify.hack.adapter.NewModemSelectionAdapter;
import ph.com.talribex.globeathome.prefs.VerifPrefs;
import ph.com.talribex.globeathome.utils.ValidationUtils;

public class NewModemSelectionActivity extends AppCompatActivity implements NewModemSelectListener {

    /**
     * Intent keys; EXTRA_OPT_USERNAME and EXTRA_OPT_PASS are read from the credentials result and
     * written again onto the next screen's intent.
     */
    public static final String EXTRA_USE_HACK = "extra_use_hack";
    public static final String EXTRA_NEED_AUTH = "extra_need_auth";
    public static final String EXTRA_DISPLAY_SELECTION = "extra_display_selection";
    public static final String EXTRA_SELECTED_MODEM = "extra_selected_modem";
    public static final String EXTRA_OPT_USERNAME = "extra_opt_username";
    public static final String EXTRA_CHANGE_MODEM = "extra_changemodem";
    public static final String EXTRA_OPT_PASS = "extra_opt_pass";

    private boolean useHack = false;
    private boolean needAuth = false;

    private String mCustomerIdentifier;
    private String pageType;
    private String referenceId;
    private String otpExpiry;
    /**
     * Set in selectModem before the credentials screen opens, because the result callback needs
     * the modem name again.
     */
    private String mSelectedModem;
    private boolean isRegistration;
    private KycDetailsRequest kycDetailsRequest;
    private boolean hasDetails;
    private String origin = "";

    @BindView(R.id.rv_modems)
    public RecyclerView rvModems;
    private int mRequestCode = 0;

    @OnClick(R.id.btn_back)
    public void onClickBack() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_modem_selection);
        ButterKnife.bind(this);

        // Each extra is read only when present, so a missing one leaves the default: origin stays
        // "", the strings stay null and the flags stay false.
        if (getIntent().hasExtra("EXTRA_ORIGIN")) {
            origin = getIntent().getStringExtra("EXTRA_ORIGIN");
        }
        if (getIntent().hasExtra("verif_type")) {
            pageType = getIntent().getStringExtra("verif_type");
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
        if (getIntent().hasExtra("mob_num")) {
            mCustomerIdentifier = getIntent().getStringExtra("mob_num");
        }
        if (getIntent().hasExtra("kyc_details")) {
            kycDetailsRequest = (KycDetailsRequest) getIntent().getSerializableExtra("kyc_details");
        }
        if (getIntent().hasExtra("extra_has_details")) {
            hasDetails = getIntent().getBooleanExtra("extra_has_details", false);
        }

        // A GridLayoutManager with span count 1 lays the modems out as a single column.
        rvModems.setLayoutManager(new GridLayoutManager(this, 1));
        String[] devices = new String[]{"Huawei 2CA", "Huawei V2", "Tozed", "The Box", "Fendi", "Shanghai Boost", "Huawei"};
        // This activity is passed in as the NewModemSelectListener for the list.
        rvModems.setAdapter(new NewModemSelectionAdapter(this, devices, this));
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1069
                && resultCode == 6900) {
            setResult(resultCode);
            finish();
        } else if (requestCode == ModemCredsActivity.MODEM_CREDS_REQUEST && resultCode == RESULT_OK) {
            if (data != null) {
                String username = "";
                String pass = "";

                if (data.hasExtra(EXTRA_OPT_USERNAME)) {
                    username = data.getStringExtra(EXTRA_OPT_USERNAME);
                }
                if (data.hasExtra(EXTRA_OPT_PASS)) {
                    pass = data.getStringExtra(EXTRA_OPT_PASS);
                }
                if (!ValidationUtils.isEmpty(username) && !ValidationUtils.isEmpty(pass)) {
                    // The credentials screen is started again with the returned values as prefill,
                    // and the flow also moves on with the earlier modem and these credentials.
                    askForModemCredentials(username, pass);
                    onCheckPageType(mSelectedModem, username, pass);
                }
            }
        }
    }

    /**
     * Opens the credentials screen with null for both prefill extras.
     */
    private void askForModemCredentials() {
        askForModemCredentials(null, null);
    }

    private void askForModemCredentials(String prefUsername,String prefPass) {
        mRequestCode = ModemCredsActivity.MODEM_CREDS_REQUEST;
        Intent intent = new Intent(this, ModemCredsActivity.class);
        intent.putExtra("EXTRA_OPT_PREFIL_USERNAME", prefUsername);
        intent.putExtra("EXTRA_OPT_PREFIL_PASS", prefPass);
        startActivityForResult(intent, ModemCredsActivity.MODEM_CREDS_REQUEST);
    }

    private void gotoAutoVerifyLandingFlow(String modem) {
        gotoAutoVerifyLandingFlow(modem,null,null);
    }

    /**
     * Every extra received in onCreate is forwarded unchanged; credentials are added only when
     * non-empty and kyc details only when present. This screen is not finished, so it stays in the
     * back stack.
     */
    private void gotoAutoVerifyLandingFlow(String modem, String username, String password) {
        Intent intent = new Intent(this, ConnectModemActivity.class);
        intent.putExtra("verif_type", pageType);
        intent.putExtra("mob_num", mCustomerIdentifier);
        intent.putExtra("extra_reference_id", referenceId);
        intent.putExtra("extra_otp_expiry", otpExpiry);
        intent.putExtra(EXTRA_SELECTED_MODEM, modem);
        intent.putExtra("extra_registration", isRegistration);
        intent.putExtra("extra_has_details", hasDetails);
        intent.putExtra("EXTRA_ORIGIN", origin);

        if (!ValidationUtils.isEmpty(username)) {
            intent.putExtra(EXTRA_OPT_USERNAME, username);
        }
        if (!ValidationUtils.isEmpty(password)) {
            intent.putExtra(EXTRA_OPT_PASS, password);
        }

        if (kycDetailsRequest != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("kyc_details", kycDetailsRequest);
            intent.putExtras(bundle);
        }

        startActivity(intent);
        overridePendingTransition(R.anim.slide_enter, R.anim.slide_exit);

    }

    private void gotoAutoVerifyRegFlow(String modem) {
        gotoAutoVerifyRegFlow(modem,null,null);
    }

    /**
     * The change-modem flag on the intent that opened this screen picks the target: true goes to
     * AutoVerifyActivity and finishes this screen, false goes to ConnectModemActivity and keeps
     * it. Both branches forward the same extras with the same conditions.
     */
    private void gotoAutoVerifyRegFlow(String modem, String username, String password) {
        Intent changeModem = getIntent();
        if(changeModem.getBooleanExtra(EXTRA_CHANGE_MODEM, false)) {
            Intent intent = new Intent(this, AutoVerifyActivity.class);
            intent.putExtra("verif_type", pageType);
            intent.putExtra("mob_num", mCustomerIdentifier);
            intent.putExtra("extra_reference_id", referenceId);
            intent.putExtra("extra_otp_expiry", otpExpiry);
            intent.putExtra(EXTRA_SELECTED_MODEM, modem);
            intent.putExtra("EXTRA_ORIGIN", origin);
            intent.putExtra("extra_registration", isRegistration);
            intent.putExtra("extra_has_details", hasDetails);

            if (!ValidationUtils.isEmpty(username)) {
                intent.putExtra(EXTRA_OPT_USERNAME, username);
            }
            if (!ValidationUtils.isEmpty(password)) {
                intent.putExtra(EXTRA_OPT_PASS, password);
            }
            if (kycDetailsRequest != null) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("kyc_details", kycDetailsRequest);
                intent.putExtras(bundle);
            }
            startActivity(intent);
            overridePendingTransition(R.anim.slide_enter, R.anim.slide_exit);
            finish();
        } else {
            Intent intent = new Intent(this, ConnectModemActivity.class);
            intent.putExtra("verif_type", pageType);
            intent.putExtra("mob_num", mCustomerIdentifier);
            intent.putExtra("extra_reference_id", referenceId);
            intent.putExtra("extra_otp_expiry", otpExpiry);
            intent.putExtra(EXTRA_SELECTED_MODEM, modem);
            intent.putExtra("EXTRA_ORIGIN", origin);
            intent.putExtra("extra_registration", isRegistration);
            intent.putExtra("extra_has_details", hasDetails);

            if (!ValidationUtils.isEmpty(username)) {
                intent.putExtra(EXTRA_OPT_USERNAME, username);
            }
            if (!ValidationUtils.isEmpty(password)) {
                intent.putExtra(EXTRA_OPT_PASS, password);
            }
            if (kycDetailsRequest != null) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("kyc_details", kycDetailsRequest);
                intent.putExtras(bundle);
            }

            startActivity(intent);
            overridePendingTransition(R.anim.slide_enter, R.anim.slide_exit);
        }
    }

    /**
     * Any pageType other than "free10gb" takes the registration route; pageType has to have come
     * in through the verif_type extra before a modem is picked.
     */
    private void onCheckPageType(String modem) {
        if (pageType.equals("free10gb")) {
            gotoAutoVerifyLandingFlow(modem);
        } else {
            gotoAutoVerifyRegFlow(modem);
        }
    }

    private void onCheckPageType(String modem,String username,String pass) {
        if (pageType.equals("free10gb")) {
            gotoAutoVerifyLandingFlow(modem,username,pass);
        } else {
            gotoAutoVerifyRegFlow(modem,username,pass);
        }
    }

    public void saveModemTypeForNonProd(String modem) {
        // Keep the selected modem type only when the base URL is not production or staging
        if ("https://home-app.example/api2/".contains(getString(R.string.base_url_prod))
                || "https://home-app.example/api2/".contains(getString(R.string.base_url_prod_zero))
                || "https://home-app.example/api2/".contains(getString(R.string.base_url_staging)))
            VerifPrefs.saveModemType(mCustomerIdentifier,null);
        else
            VerifPrefs.saveModemType(mCustomerIdentifier, modem);
    }

    @Override
    public void selectModem(String selectedModem) {
        // The modem is saved and reported to analytics before any navigation, including when
        // credentials are still to be asked for.
        saveModemTypeForNonProd(selectedModem);
        Free10GBAnalytics.INSTANCE.saveModemName(selectedModem);
        mSelectedModem = selectedModem;
        // Only this model needs modem credentials first; every other name navigates right away.
        if (selectedModem.equals("Huawei 2CA")) {
            askForModemCredentials();
        } else {
            onCheckPageType(selectedModem);
        }
    }
}

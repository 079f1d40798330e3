package ph.com.talribex.globeathome.login.verify;

import com.hannesdorfmann.mosby3.mvp.MvpActivity;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.http.model.ProvisionResponse;
import ph.com.talribex.globeathome.http.model.VerifyOtpResponse;
import ph.com.talribex.globeathome.kyc.activity.SuccessFree10gbActivity;
import ph.com.talribex.globeathome.kyc.repository.model.KycDetailsRequest;
import ph.com.talribex.globeathome.login.verify.hack.CountdownListener;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.prefs.VerifPrefs;
import ph.com.talribex.globeathome.utils.IntermediaryData;
import ph.com.talribex.globeathome.utils.IntermediaryDataUtil;
import ph.com.talribex.globeathome.utils.ValidationUtils;

/**
 * Verifies the account through the modem itself: the modem's admin page is driven in a WebView
 * (one BaseWebviewClient per modem model), the code sent to the modem's SMS inbox is read back
 * through WebAppInterface and verified through AutoVerifyPresenter. When the modem can't be
 * reached in time, or the code is refused, AutoVerifyFailedActivity takes over with the same
 * extras.
 */
public class AutoVerifyActivity extends MvpActivity<AutoVerifyView, AutoVerifyPresenter>
        implements AutoVerifyView, CountdownListener {

    private static final String TAG = "AutoVerifyActivity";
    private static final String OTP_TYPE = "MOBILE_NUMBER";
    private static final String URL_HUAWEI = "http://192.168.8.1/html/overview.html";
    private static final String URL_FENDI = "http://192.168.254.254/index.html#index_status";

    @BindView(R.id.iv_autoverif)
    public ImageView ivAutoVerif;

    @BindView(R.id.iv_success)
    public ImageView ivSuccess;

    @BindView(R.id.tv_autoverif_msg)
    public TextView tvAutoVerifMsg;

    @BindView(R.id.tvTitle)
    public TextView tvTitle;

    @BindView(R.id.wv_modem_dashboard)
    public WebView wvModemDashboard;

    private String verifType;
    private String mobileNumber;
    private String selectedModem;
    private String referenceId;
    private String otpExpiry;
    private String origin = "";
    private String username;
    private String password;
    private boolean isRegistration;
    private boolean hasDetails;
    private KycDetailsRequest kycDetailsRequest;

    private BaseWebviewClient webviewClient;
    private boolean isDone = false;

    /**
     * Called from the scripts injected into the modem's page, and by the web clients when their
     * countdown runs out. JavaScript calls arrive off the main thread, so each hops back onto it.
     */
    public class WebAppInterface {

        @JavascriptInterface
        public void onReceiveOtp(final String otp) {
            runOnUiThread(() -> verifyOtp(otp));
        }

        @JavascriptInterface
        public void onFailedToConnect() {
            runOnUiThread(() -> gotoFailed());
        }
    }

    @Override
    public AutoVerifyPresenter createPresenter() {
        return new AutoVerifyPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auto_verify);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        verifType = intent.getStringExtra("verif_type");
        if (verifType == null) {
            verifType = AutoVerifyFailedActivity.VERIF_NOMINATE;
        }
        mobileNumber = intent.getStringExtra("mob_num");
        selectedModem = intent.getStringExtra("extra_selected_modem");
        referenceId = intent.getStringExtra("extra_reference_id");
        otpExpiry = intent.getStringExtra("extra_otp_expiry");
        if (intent.getStringExtra("EXTRA_ORIGIN") != null) {
            origin = intent.getStringExtra("EXTRA_ORIGIN");
        }
        username = intent.getStringExtra("extra_opt_username");
        password = intent.getStringExtra("extra_opt_pass");
        isRegistration = intent.getBooleanExtra("extra_registration", false);
        hasDetails = intent.getBooleanExtra("extra_has_details", false);
        if (intent.getSerializableExtra("kyc_details") instanceof KycDetailsRequest) {
            kycDetailsRequest = (KycDetailsRequest) intent.getSerializableExtra("kyc_details");
        }

        // The modem model is kept per account; device registration reports it later.
        if (mobileNumber != null && selectedModem != null) {
            VerifPrefs.saveModemType(mobileNumber, selectedModem);
        }

        ivSuccess.setVisibility(View.GONE);
        ivAutoVerif.setVisibility(View.VISIBLE);

        startModemSession();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void startModemSession() {
        WebAppInterface webAppInterface = new WebAppInterface();
        String url;
        String modem = selectedModem != null ? selectedModem : "";

        switch (modem) {
            case ModemSelectionActivity.HUAWEI_2CA:
                url = URL_HUAWEI;
                webviewClient = new WebViewClientHuawei2CA(this, url, webAppInterface, mobileNumber, this, username, password);
                break;
            case ModemSelectionActivity.HUAWEI_V2:
                url = URL_HUAWEI;
                webviewClient = new WebViewClientHuaweiV2(this, url, webAppInterface, mobileNumber, this);
                break;
            case ModemSelectionActivity.HUAWEI:
                url = URL_HUAWEI;
                webviewClient = new WebViewClientHuawei(this, url, webAppInterface, mobileNumber, this);
                break;
            case ModemSelectionActivity.FENDI:
                url = URL_FENDI;
                webviewClient = new WebViewClientFendi(this, url, webAppInterface, mobileNumber, this);
                break;
            default:
                // No page script exists for this model, so it can't be read automatically.
                gotoFailed();
                return;
        }

        wvModemDashboard.getSettings().setJavaScriptEnabled(true);
        wvModemDashboard.getSettings().setDomStorageEnabled(true);
        wvModemDashboard.addJavascriptInterface(webAppInterface, "Android");
        wvModemDashboard.setWebViewClient(webviewClient);
        wvModemDashboard.loadUrl(url);
    }

    @Override
    public void onTick(int value) {
        Log.d(TAG, "Seconds left to read the modem: " + value);
    }

    private void stopModemSession() {
        if (webviewClient != null) {
            // Verification has an answer, so the countdown must no longer report a failure.
            webviewClient.timeout = false;
            webviewClient.cancelTimer();
            webviewClient.cancelHack();
        }
    }

    private void verifyOtp(String otp) {
        if (isDone || ValidationUtils.isEmpty(otp)) {
            return;
        }
        stopModemSession();

        // A sign-in's verification options (a registration, forgot PIN) keep their send's token in
        // the intermediary data; the account's saved one may be the token spent when it signed in.
        String token = LoginStatePrefs.getTempToken(mobileNumber);
        IntermediaryData intermediaryData = IntermediaryDataUtil.getIntermediaryData();
        String sent = intermediaryData != null ? intermediaryData.getTempAccessToken() : "";
        if (ValidationUtils.isEmpty(token) || isRegistration && !ValidationUtils.isEmpty(sent)) {
            token = sent;
        }
        String reference = referenceId != null ? referenceId : "";

        if (kycDetailsRequest != null && !hasDetails) {
            getPresenter().verifyOtp(mobileNumber, token, otp, OTP_TYPE, reference, kycDetailsRequest);
        } else if (AutoVerifyFailedActivity.VERIF_FREE10GB.equals(verifType)) {
            getPresenter().verifyOtp(mobileNumber, token, otp, OTP_TYPE, reference);
        } else {
            getPresenter().verifyPrepaidOtp(mobileNumber, token, otp, OTP_TYPE, reference, false);
        }
    }

    @Override
    public void onSuccessVerifyOtp(VerifyOtpResponse provisionResponse) {
        onSuccessVerifyOtp();
    }

    @Override
    public void onSuccessVerifyOtp() {
        isDone = true;
        showSuccess();

        Intent intent = new Intent(this, VerifySuccessActivity.class);
        intent.putExtra(VerifySuccessActivity.EXTRA_ACCOUNT_TYPE, "PREPAID");
        intent.putExtra(VerifySuccessActivity.EXTRA_OPT_SELECTED_MODEM, selectedModem);
        intent.putExtra(VerifySuccessActivity.EXTRA_OPT_IS_FOR_REBOARDING, !isRegistration);
        intent.putExtra("reference_id", referenceId);
        intent.putExtra("origin", origin);
        startActivity(intent);
        finish();
    }

    @Override
    public void onFailVerifyOtp(Throwable throwable) {
        Log.e(TAG, "Modem verification failed", throwable);
        gotoFailed();
    }

    @Override
    public void onSuccessGetFree10GB(ProvisionResponse provisionResponse) {
        gotoFree10gbResult(true);
    }

    @Override
    public void onSuccessQueueFree10GB(ProvisionResponse provisionResponse) {
        gotoFree10gbResult(true);
    }

    @Override
    public void onFailGetFree10GB(Throwable throwable) {
        gotoFree10gbResult(false);
    }

    private void showSuccess() {
        ivAutoVerif.setVisibility(View.GONE);
        ivSuccess.setVisibility(View.VISIBLE);
    }

    private void gotoFree10gbResult(boolean success) {
        isDone = true;
        if (success) {
            showSuccess();
        }
        Intent intent = new Intent(this, SuccessFree10gbActivity.class);
        intent.putExtra("extra_success", success);
        startActivity(intent);
        finish();
    }

    private void gotoFailed() {
        if (isDone || isFinishing()) {
            return;
        }
        isDone = true;
        stopModemSession();

        Intent intent = new Intent(this, AutoVerifyFailedActivity.class);
        intent.putExtra(AutoVerifyFailedActivity.EXTRA_VERIF_TYPE, verifType);
        intent.putExtra(AutoVerifyFailedActivity.EXTRA_AUTOVERIF_NUMBER, mobileNumber);
        intent.putExtra("extra_selected_modem", selectedModem);
        intent.putExtra("extra_reference_id", referenceId);
        intent.putExtra("extra_otp_expiry", otpExpiry);
        intent.putExtra("extra_registration", isRegistration);
        intent.putExtra("extra_has_details", hasDetails);
        intent.putExtra("EXTRA_ORIGIN", origin);
        if (kycDetailsRequest != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("kyc_details", kycDetailsRequest);
            intent.putExtras(bundle);
        }
        startActivity(intent);
        overridePendingTransition(R.anim.slide_enter, R.anim.slide_exit);
        finish();
    }

    @Override
    public void onDestroy() {
        stopModemSession();
        super.onDestroy();
    }
}

/*
 * Screen whose main button requests an OTP for the current account through the presenter and, on
 * success, opens the OTP entry screen for a result. When that screen returns with the matching
 * request code and the stored current user is now verified, the screen moves on to
 * FbmAvailNowActivity. Generic failures show a network or request error dialog, and the
 * exhausted-attempts error opens an exhaustion screen. The back arrow opens the notifications
 * details screen rather than finishing.
 */
package ph.com.talribex.globeathome.campaign.takeover;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.custom.view.dialogs.DialogUtils;
import ph.com.talribex.globeathome.dao.AccountDao;
import ph.com.talribex.globeathome.emailmobileupdate.AccountVerificationExhaustActivity;
import ph.com.talribex.globeathome.helper.ProgressDialogHelper;
import ph.com.talribex.globeathome.http.model.SendOtpResponse;
import ph.com.talribex.globeathome.http.util.ResponseUtil;
import ph.com.talribex.globeathome.login.verify.VerifyOtpActivity;
import ph.com.talribex.globeathome.notificationsinbox.NotificationsInboxDetailsActivity;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.utils.AppUtils;

public class FbmVerifyModemActivity extends com.hannesdorfmann.mosby3.mvp.MvpActivity<FbmAvailPageActivityView, FbmAvailPageActivityPresenter> implements FbmAvailPageActivityView{

    @BindView(R.id.btn_positive)
    public Button btnPositive;
    @BindView(R.id.btn_arrow_back)
    public ImageView btn_arrow_back;
    private boolean verifyAccount;
    private String mDeviceId="";
    public ProgressDialogHelper progressDialogHelper;

    private String verify;
    private long baseDuration;
    private String otpExpiry;

    private String accnt;

    private String referenceId;
    public static final String EXTRA_FROM_FBM_ACTIVITY = "from_update_fbm_activity";
    /**
     * Request code that ties the OTP screen's result back to onActivityResult.
     */
    private static int REQUEST_VERIFY_OTP = 12345;



    @Override
    public FbmAvailPageActivityPresenter createPresenter() {
        return new FbmAvailPageActivityPresenter(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code and the stored verified flag of the current user decide whether to
        // continue; the result code is not consulted.
        if (requestCode == REQUEST_VERIFY_OTP && AccountDao.getUserById(LoginStatePrefs.getCurrentUserId()).isVerified()) {
            Intent intent = new Intent(FbmVerifyModemActivity.this,FbmAvailNowActivity.class);
            startActivity(intent);
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fbm_verify_modem_page);
        ButterKnife.bind(this);
        progressDialogHelper = new ProgressDialogHelper(this);

         // getBooleanExtra would default to false anyway; the check skips the read when the
         // launching intent carries no extras.
         if(null!=getIntent().getExtras())
             this.verifyAccount = getIntent().getBooleanExtra("extra_verify_account", false);

       btnPositive.setOnClickListener(new View.OnClickListener(){
            public void onClick(View view){
                // The device ID is read on each tap and sent with resend and voice OTP both off.
                String mDeviceId = AppUtils.getDeviceID(getApplicationContext());
                presenter.sendOtp(LoginStatePrefs.getCurrentAccountId(),false,false,mDeviceId);
            }
        });

       btn_arrow_back.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               Intent intent;
               intent = new Intent(getBaseContext(),NotificationsInboxDetailsActivity.class);
               // Passes a string value under this key to the details screen.
               intent.putExtra("extra_verify_account", "2CA_FBM");
               startActivity(intent);
           }
       });

    }


    @Override
    public void onFailOtp(Throwable throwable) {
        // ResponseUtil decides whether this is a network error, which gets its own dialog, or
        // another request error.
        if (ResponseUtil.isNetworkError(throwable))
            DialogUtils.showNetworkError(this, getSupportFragmentManager());
        else
            DialogUtils.showRequestError(this, getSupportFragmentManager());

    }

    @Override
    public void onMaxAttempt(Throwable throwable) {


        // The exhaustion screen gets fixed values: a mobile type, no nominate-another option, not
        // a daily max, resend exhausted and a 24-hour duration label.
        Intent accntVerifyTrigger = new Intent(getApplicationContext(), AccountVerificationExhaustActivity.class);
        accntVerifyTrigger.putExtra("extra_type", "mobile");
        accntVerifyTrigger.putExtra("extra_show_nominate_another", false);
        accntVerifyTrigger.putExtra("extra_is_daily_maxed_out", false);
        accntVerifyTrigger.putExtra("extra_message", getString(R.string.max_attempt_spiel));
        accntVerifyTrigger.putExtra("extra_exhaust_resend", true);
        accntVerifyTrigger.putExtra("extra_duration", "24 hours");
        accntVerifyTrigger.putExtra("extra_title", getString(R.string.account_verification));
        startActivity(accntVerifyTrigger);



    }

    @Override
    public void onSuccessOtp(SendOtpResponse sendOtpResponse) {
        // Hides the progress dialog helper before leaving for the OTP screen.
        progressDialogHelper.hide();
        // The reference ID and expiry from the response are handed to the OTP screen, which is
        // started for a result under REQUEST_VERIFY_OTP.
        referenceId = sendOtpResponse.getResults().getReferenceId();
        otpExpiry = sendOtpResponse.getResults().getOtpExpiry();
        Intent intent = new Intent(this, VerifyOtpActivity.class);
        intent.putExtra("extra_verify_account", true);
        intent.putExtra("extra_reference_id", referenceId);
        intent.putExtra("extra_has_activity_result", true);
        intent.putExtra("extra_otp_expiry", otpExpiry);
        startActivityForResult(intent, REQUEST_VERIFY_OTP);

    }

    /**
     * Checks if application exists or not
     * @param packName - package name of the app
     * @return true/false
     */
    private boolean appInstalledOrNot(String packName){
        PackageManager pm = getPackageManager();
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed, so
            // reaching the next line means the package exists.
            pm.getPackageInfo(packName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
        }

        return false;
    }


}

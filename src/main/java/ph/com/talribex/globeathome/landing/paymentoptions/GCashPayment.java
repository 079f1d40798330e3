/*
 * Starts a GCash payment for a promo. pay() checks whether the active network is mobile data, asks
 * the user to accept possible data charges if so, and then opens GCashTransactionActivity with the
 * promo and an optional content partner as JSON extras. An OTP path sends a verification code,
 * stores the returned temporary token and opens VerifyOtpActivity for a result. A successful
 * VERIFICATION_RESULT forwarded to onActivityResult runs the connection check again. The context
 * must be an AppCompatActivity.
 */
package ph.com.talribex.globeathome.landing.paymentoptions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;

import io.reactivex.disposables.CompositeDisposable;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.custom.view.dialogs.RippleProgressDialog;
import ph.com.talribex.globeathome.custom.view.dialogs.SimpleDialogV2;
import ph.com.talribex.globeathome.dao.AccountDao;
import ph.com.talribex.globeathome.dao.model.Account;
import ph.com.talribex.globeathome.dao.model.PromoData;
import ph.com.talribex.globeathome.http.VerifyApiService;
import ph.com.talribex.globeathome.http.model.ContentPartner;
import ph.com.talribex.globeathome.landing.prepaidwifi.PrepaidWifiFeatures;
import ph.com.talribex.globeathome.login.exhaust.ExhaustVerifPrepaidActivity;
import ph.com.talribex.globeathome.login.util.ExhaustionUtil;
import ph.com.talribex.globeathome.login.verify.VerifyOtpActivity;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.utils.AppUtils;

public class GCashPayment implements IPaymentOptions, OnActivityResultListener, OnActivityLifecycleListener, OnRequestPermissionsResultListener {

    /**
     * Request code that links the OTP screen launch to onActivityResult; it must not clash with
     * other request codes the host activity handles.
     */
    public static final int VERIFICATION_RESULT = 10002;
    private final Context mContext;
    private RippleProgressDialog mProgress;
    private final PromoData mPromoData;
    private final CompositeDisposable mCompositeDisposable;
    /**
     * Stays null with the three-argument constructor, and then no content_partner extra is sent.
     */
    private ContentPartner mContentPartner = null;

    public GCashPayment(Context context, PromoData promoData, CompositeDisposable compositeDisposable) {
        this.mContext = context;
        this.mPromoData = promoData;
        this.mCompositeDisposable = compositeDisposable;
    }

    public GCashPayment(Context context, PromoData promoData, ContentPartner contentPartner, CompositeDisposable compositeDisposable) {
        this.mContext = context;
        this.mPromoData = promoData;
        this.mContentPartner = contentPartner;
        this.mCompositeDisposable = compositeDisposable;
    }

    @Override
    public PromoData getPromoData() {
        return this.mPromoData;
    }

    @Override
    public void pay() {
        checkConnection();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful return from the verification screen runs the flow again; a cancelled
        // or other result does nothing.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == VERIFICATION_RESULT) {
                checkConnection();
            }
        }
    }

    @Override
    public void onStop() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

    }

    /**
     * Created lazily and then reused, so the show and hide helpers check isShowing on the same
     * dialog instance.
     */
    private RippleProgressDialog getProgress() {
        if (mProgress == null) {
            mProgress = new RippleProgressDialog();
        }

        return mProgress;
    }

    private void onHideProgress() {
        if (getProgress().isShowing()) {
            getProgress().dismissAllowingStateLoss();
        }
    }

    private void onShowVerifyOtpScreen() {
        // Launched for a result with VERIFICATION_RESULT so that the outcome reaches
        // onActivityResult; the cast fails unless the context is an AppCompatActivity.
        Intent intent = new Intent(mContext, VerifyOtpActivity.class);
        intent.putExtra("extra_verify_account", true);
        intent.putExtra("extra_acct", LoginStatePrefs.getCurrentUserId());
        intent.putExtra("gcash_feature", PrepaidWifiFeatures.GCASH_ACTIVATION.getFeature());
        intent.putExtra("extra_has_activity_result", true);
        ((AppCompatActivity) mContext).startActivityForResult(intent, VERIFICATION_RESULT);
    }

    private void showDialog() {
        // Proceed opens the transaction screen, while Cancel only dismisses the dialog, so no
        // payment is started.
        SimpleDialogV2 simpleDialog = SimpleDialogV2.newInstance(((AppCompatActivity)mContext).getSupportFragmentManager());
        simpleDialog.showDialog("Data charges may apply.", "Please note that data connection may incur data charges.", mContext.getString(R.string.proceed), () -> {
            showTransactionScreen();
        }, mContext.getString(R.string.cancel), () -> {
            simpleDialog.dismiss();
        }, true);
    }

    private void checkConnection() {
        // Only an active cellular connection triggers the data-charges warning; Wi-Fi, other
        // network types or no network go straight to the transaction screen.
        if (isConnectedMobile(mContext)) {
            showDialog();
        } else {
            showTransactionScreen();
        }
    }

    private boolean isConnectedMobile(Context context) {
        NetworkInfo info = null;
        try {
            // Any failure here, including a missing connectivity service, is swallowed and leaves
            // info null, so the check reports no mobile connection.
            info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        } catch (Exception e) {
        }

        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    private void showTransactionScreen() {
        Intent intent = new Intent(mContext, GCashTransactionActivity.class);
        // Gson serializes PromoData to a JSON string under PROMO_DATA rather than passing it as an
        // object.
        intent.putExtra("PROMO_DATA", new Gson().toJson(mPromoData));
        if (mContentPartner != null) {
            intent.putExtra("content_partner", new Gson().toJson(mContentPartner));
        }
        // Started without a request code, so nothing from the transaction screen comes back
        // through onActivityResult.
        mContext.startActivity(intent);
    }

    private void askUserToVerifiedAccount() {
        onShowProgress();
        sendVerificationCodeToModemDashboard();
    }

    private void showExhaustScreen() {
        Intent intent = new Intent(mContext, ExhaustVerifPrepaidActivity.class);
        intent.putExtra("extra_acct", LoginStatePrefs.getCurrentUserId());
        intent.putExtra("gcash_feature", PrepaidWifiFeatures.GCASH_ACTIVATION.getFeature());
        mContext.startActivity(intent);
    }

    private void onShowProgress() {
        // The isShowing guard stops a second show call on the same dialog when this runs more than
        // once.
        if (!getProgress().isShowing()) {
            getProgress().show(((AppCompatActivity)mContext).getSupportFragmentManager());
        }
    }

    private boolean userHasExhaustedTheirVerificationRetries() {
        return ExhaustionUtil.isSmsExhausted(getCurrentUserAccount().getAccountNum());
    }

    private boolean userHasVerifiedAccount() {
        return getCurrentUserAccount().isVerified();
    }

    private Account getCurrentUserAccount() {
        // Looks up the account again on every call using the stored current user ID, so the OTP
        // request and its success callback each do their own lookup.
        return AccountDao.getUserById(LoginStatePrefs.getCurrentUserId());
    }

    private void sendVerificationCodeToModemDashboard() {
        final String deviceId = AppUtils.getDeviceID(mContext);

        // Added to the shared CompositeDisposable so that disposing it drops the pending request
        // and its callbacks.
        mCompositeDisposable.add(VerifyApiService.createVerifyApiServiceInstance()
                .sendOtp(getCurrentUserAccount().getAccountNum(), false, true, deviceId, false)
                .subscribe(sendOtpResponse -> {
                            // The temporary token is stored per account number before the OTP
                            // screen opens; on error the progress dialog is hidden and nothing
                            // else is shown.
                            LoginStatePrefs.setTempToken(getCurrentUserAccount().getAccountNum(), sendOtpResponse.getResults().getToken());
                            onHideProgress();
                            onShowVerifyOtpScreen();
                        },
                        throwable -> {
                            onHideProgress();
                        })
        );
    }

}

/*
 * Acts as the prepaid WiFi load payment option. pay() opens the transaction screen, passing the
 * promo, and the content partner if present, as JSON extras. An OTP verification path is also kept
 * here: it shows a progress dialog and requests an OTP for the current account. On success it
 * stores the reference id, expiry and temporary token, then opens the OTP screen. Error codes 900
 * and 903 open an exhaustion screen instead. A RESULT_OK from verification reopens the transaction
 * screen. All screen changes cast mContext to AppCompatActivity, so it must be one.
 */
package ph.com.talribex.globeathome.landing.paymentoptions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;

import androidx.appcompat.app.AppCompatActivity;

import io.reactivex.disposables.CompositeDisposable;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.custom.view.dialogs.RippleProgressDialog;
import ph.com.talribex.globeathome.dao.AccountDao;
import ph.com.talribex.globeathome.dao.model.Account;
import ph.com.talribex.globeathome.dao.model.PromoData;
import ph.com.talribex.globeathome.emailmobileupdate.AccountVerificationExhaustActivity;
import ph.com.talribex.globeathome.http.VerifyApiService;
import ph.com.talribex.globeathome.http.model.BaseResponse;
import ph.com.talribex.globeathome.http.model.ContentPartner;
import ph.com.talribex.globeathome.http.model.SendOtpResponse;
import ph.com.talribex.globeathome.http.util.ResponseUtil;
import ph.com.talribex.globeathome.landing.ChoosePaymentOptionActivity;
import ph.com.talribex.globeathome.login.exhaust.ExhaustVerifPrepaidActivity;
import ph.com.talribex.globeathome.login.util.ExhaustionUtil;
import ph.com.talribex.globeathome.login.verify.VerifyOtpActivity;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.utils.AppUtils;
import ph.com.talribex.globeathome.utils.IntermediaryData;
import ph.com.talribex.globeathome.utils.IntermediaryDataUtil;
import ph.com.talribex.globeathome.utils.TextUtils;

import retrofit2.HttpException;

public class PrepaidWifiLoadPayment implements IPaymentOptions,
        OnActivityResultListener,
        OnActivityLifecycleListener,
        OnRequestPermissionsResultListener {

    /**
     * Error codes read from the OTP request's error body: MAX_REQUEST leads to onMaxRequest,
     * MAX_ATTEMPT to onMaxAttempt.
     */
    private static final int MAX_REQUEST = 900;
    private static final int MAX_ATTEMPT = 903;
    /**
     * Request code for the OTP screen. A RESULT_OK result with this code, or with
     * ChoosePaymentOptionActivity.REQUEST_VIA_PWL, reopens the transaction screen.
     */
    public static final int VERIFICATION_RESULT = 10001;

    private final Context mContext;
    private final PromoData mPromoData;
    /**
     * Stays null with the three-argument constructor, and then the transaction screen gets no
     * content_partner extra.
     */
    private ContentPartner mContentPartner = null;
    /**
     * Owned by the caller; adding the OTP subscription here lets the caller's disposal cancel it.
     */
    private final CompositeDisposable mCompositeDisposable;

    // Otp
    private RippleProgressDialog mProgress;
    /**
     * Filled by a successful OTP request before the OTP screen opens, which reads both as extras.
     */
    private String referenceId;
    private String otpExpiry;

    public PrepaidWifiLoadPayment(Context context, PromoData promoData, CompositeDisposable compositeDisposable) {
        mContext = context;
        mPromoData = promoData;
        mCompositeDisposable = compositeDisposable;
    }

    public PrepaidWifiLoadPayment(Context context, PromoData promoData, ContentPartner contentPartner, CompositeDisposable compositeDisposable) {
        mContext = context;
        mPromoData = promoData;
        mContentPartner = contentPartner;
        mCompositeDisposable = compositeDisposable;
    }

    /**
     * The progress dialog shown here is hidden by either response handler of the OTP request.
     */
    private void askUserToVerifiedAccount() {
        onShowProgress();
        sendVerificationCodeToModemDashboard();
    }

    @Override
    public PromoData getPromoData() {
        return this.mPromoData;
    }

    /**
     * Looks up the account anew on each call from the stored current user id.
     */
    private Account getCurrentUserAccount() {
        String id = LoginStatePrefs.getCurrentUserId();
        return AccountDao.getUserById(id);
    }

    /**
     * Created lazily once and reused, so show and hide act on the same dialog.
     */
    private RippleProgressDialog getProgress() {
        if (mProgress == null)
            mProgress = new RippleProgressDialog();
        return mProgress;
    }

    /**
     * dismissAllowingStateLoss avoids the exception a normal dismiss throws after the activity
     * saved its state.
     */
    private void onHideProgress() {
        if (getProgress().isShowing()) {
            getProgress().dismissAllowingStateLoss();
        }
    }

    /**
     * Passes the masked mobile number and the daily-maxed flag. Request code 700 is not handled by
     * this class's onActivityResult.
     */
    private void onMaxAttempt() {
        IntermediaryData data = IntermediaryDataUtil.getIntermediaryData();
        Intent intent = new Intent(mContext, AccountVerificationExhaustActivity.class);
        intent.putExtra("extra_type", "mobile");
        intent.putExtra("extra_nominated_value", TextUtils.getMaskedNumber(data.getMobileNumber()));
        intent.putExtra("extra_is_daily_maxed_out_verify", true);
        intent.putExtra("extra_duration", "24 hours");
        intent.putExtra("extra_title", mContext.getString(R.string.account_verification));
        intent.putExtra("extra_button", true);
        ((AppCompatActivity) mContext).startActivityForResult(intent, 700);
    }

    /**
     * Unlike onMaxAttempt, this passes the unmasked account number, the max-attempt message and
     * the resend-exhausted flag.
     */
    private void onMaxRequest() {
        IntermediaryData data = IntermediaryDataUtil.getIntermediaryData();
        Intent intent = new Intent(mContext, AccountVerificationExhaustActivity.class);
        intent.putExtra("extra_type", "mobile");
        intent.putExtra("extra_nominated_value", data.getAccountNum());
        intent.putExtra("extra_message", mContext.getString(R.string.max_attempt_spiel));
        intent.putExtra("extra_exhaust_resend", true);
        intent.putExtra("extra_duration", "24 hours");
        intent.putExtra("extra_title", mContext.getString(R.string.account_verification));
        intent.putExtra("extra_button", true);
        ((AppCompatActivity) mContext).startActivityForResult(intent, 700);
    }

    private void onShowProgress() {
        if (!getProgress().isShowing())
            getProgress().show(((AppCompatActivity) mContext).getSupportFragmentManager());
    }

    /**
     * The feature code comes from the PrepaidWifiFeatures enum in the prepaidwifi package, not the
     * one in this package.
     */
    private void onShowVerifyOtpScreen() {
        Intent intent = new Intent(mContext, VerifyOtpActivity.class);
        intent.putExtra("extra_verify_account", true);
        intent.putExtra("extra_reference_id", referenceId);
        intent.putExtra("extra_otp_expiry", otpExpiry);
        intent.putExtra("EXTRA_ORIGIN", "FROM_CAROUSEL");
        intent.putExtra("extra_acct", LoginStatePrefs.getCurrentUserId());
        intent.putExtra("prepaid_wifi_feature", ph.com.talribex.globeathome.landing.prepaidwifi.PrepaidWifiFeatures.LOAD_ACTIVATION.getFeature());
        intent.putExtra("extra_has_activity_result", true);
        ((AppCompatActivity) mContext).startActivityForResult(intent, VERIFICATION_RESULT);
    }

    /**
     * The OTP is requested for the current account number with the device id.
     */
    private void sendVerificationCodeToModemDashboard() {
        String deviceId = AppUtils.getDeviceID(mContext);
        mCompositeDisposable.add(VerifyApiService.createVerifyApiServiceInstance()
                .sendOtp(getCurrentUserAccount().getAccountNum(), false, false, deviceId, false)
                .subscribe(new io.reactivex.functions.Consumer<SendOtpResponse>() {
                    @Override
                    public void accept(SendOtpResponse response) throws Exception {
                        // Reference id, expiry and token must be stored before the OTP screen
                        // starts, since that screen reads them.
                        referenceId = response.getResults().getReferenceId();
                        otpExpiry = response.getResults().getOtpExpiry();
                        LoginStatePrefs.setTempToken(getCurrentUserAccount().getAccountNum(), response.getResults().getToken());

                        // Progress is hidden before the next screen is launched so the dialog does
                        // not stay over it.
                        onHideProgress();
                        onShowVerifyOtpScreen();

                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        onHideProgress();
                        // Errors that are not HTTP errors, such as network failures, go to the
                        // shared handler, which shows its own messages.
                        if (!(throwable instanceof HttpException)) {
                            AppCompatActivity activity = (AppCompatActivity) mContext;
                            ResponseUtil.handleThrowable(activity, throwable, activity.getSupportFragmentManager());
                            return;
                        }
                        // Only codes 900 and 903 lead anywhere. Any other code or an unparsable
                        // body ends silently in the catch.
                        try {
                            HttpException httpException = (HttpException) throwable;
                            String errorBody = httpException.response().errorBody().string();
                            BaseResponse response = new Gson().fromJson(errorBody, BaseResponse.class);
                            if (response.getError().getCode() == MAX_REQUEST) {
                                onMaxRequest();
                            } else if (response.getError().getCode() == MAX_ATTEMPT) {
                                onMaxAttempt();
                            }
                        } catch (Exception e) {

                        }

                    }
                })
        );


    }

    /**
     * Opens the exhaustion screen without asking for a result.
     */
    private void showExhaustScreen() {
        Intent intent = new Intent(mContext, ExhaustVerifPrepaidActivity.class);
        intent.putExtra("extra_acct", LoginStatePrefs.getCurrentUserId());
        intent.putExtra("prepaid_wifi_feature", ph.com.talribex.globeathome.landing.prepaidwifi.PrepaidWifiFeatures.LOAD_ACTIVATION.getFeature());
        mContext.startActivity(intent);
    }

    private void showPrepaidWifiLoadTransactionScreen() {
        Intent intent = new Intent(mContext, PrepaidWifiLoadTransactionActivity.class);
        // The promo is always sent; the receiver must parse this JSON back with the same model
        // classes.
        intent.putExtra("PROMO_DATA", new Gson().toJson(mPromoData));

        if (mContentPartner != null) {
            intent.putExtra("content_partner", new Gson().toJson(mContentPartner));
        }
        mContext.startActivity(intent);
    }

    private boolean userHasExhaustedTheirVerificationRetries() {
        return ExhaustionUtil.isSmsExhausted(getCurrentUserAccount().getAccountNum());
    }

    private boolean userHasVerifiedAccount() {
        return getCurrentUserAccount().isVerified();
    }

    /**
     * Goes straight to the transaction screen with no verification or exhaustion checks.
     */
    @Override
    public void pay() {
        showPrepaidWifiLoadTransactionScreen();
    }

    @Override
    public void onRequestPermissionsResult(int i, String[] strings, int[] ints) {

    }

    /**
     * Non-OK results and other request codes, including 700, are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == VERIFICATION_RESULT || requestCode == ChoosePaymentOptionActivity.REQUEST_VIA_PWL)
                showPrepaidWifiLoadTransactionScreen();
        }
    }

    /**
     * Does nothing, so pending subscriptions stay in the shared container until its owner disposes
     * it.
     */
    @Override
    public void onStop() {

    }
}

/*
 * Shows the account-verification choices (email, mobile number, security questions) and starts
 * whichever check the user taps. Rows are shown or hidden when the view is built, based on the
 * shared IntermediaryData record, the exhaustion checks and the host activity's origin. Tapping
 * email or mobile either reopens the OTP screen for a still-recent code or asks the presenter to
 * send a new one. The presenter answers through onSuccessSendOtp, onFailSendOtp or onMaxAttempt.
 * The last medium and OTP timestamp live in IntermediaryData, while the reference id and expiry
 * are kept in this fragment's instance state.
 */
package ph.com.talribex.globeathome.login.verify.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;

import com.hannesdorfmann.mosby3.mvp.MvpFragment;

import ph.com.talribex.globeathome.Constants;
import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.custom.view.dialogs.DialogUtils;
import ph.com.talribex.globeathome.custom.view.dialogs.RippleProgressDialog;
import ph.com.talribex.globeathome.custom.view.dialogs.SimpleDialog;
import ph.com.talribex.globeathome.emailmobileupdate.AccountVerificationExhaustActivity;
import ph.com.talribex.globeathome.http.model.SendOtpResponse;
import ph.com.talribex.globeathome.http.util.ResponseUtil;
import ph.com.talribex.globeathome.login.model.VerificationRetry;
import ph.com.talribex.globeathome.login.util.ExhaustionUtil;
import ph.com.talribex.globeathome.login.util.VerificationMedium;
import ph.com.talribex.globeathome.login.verify.SecurityQuestionsActivity;
import ph.com.talribex.globeathome.login.verify.VerifyAccountActivity;
import ph.com.talribex.globeathome.login.verify.VerifyOtpActivity;
import ph.com.talribex.globeathome.prefs.VerifPrefs;
import ph.com.talribex.globeathome.utils.AppUtils;
import ph.com.talribex.globeathome.utils.IntermediaryData;
import ph.com.talribex.globeathome.utils.IntermediaryDataUtil;
import ph.com.talribex.globeathome.utils.NetworkUtils;
import ph.com.talribex.globeathome.utils.TextUtils;
import ph.com.talribex.globeathome.utils.ValidationUtils;

/**
 * Expects to be hosted by VerifyAccountActivity; each cast to it is inside a try, so another host
 * only loses the origin handling and logs the error.
 */
public class VerifyAccountFragment extends MvpFragment<VerifyAccountView, VerifyAccountPresenter> implements VerifyAccountView {

    public static final String TAG_VERIFY_ACCNT = "verify_accnt";
    public static final String EMAIL ="email";
    public static final String MOBILE="mobile";
    @BindView(R.id.ll_verify_email)
    public LinearLayout llSendViaEmail;

    @BindView(R.id.ll_verify_mobile_number)
    public LinearLayout llSendViaMobile;

    @BindView(R.id.sptxt_verify_account_email)
    public TextView sptxtEmail;

    @BindView(R.id.ll_verify_security_questions)
    public LinearLayout llSecurityQuestions;

    @BindView(R.id.sptxt_verify_account_mobile_no)
    public TextView sptxtMobile;



    private Unbinder unbinder;
    /**
     * Read only when the rows are laid out in onCreateView, so setDiy must be called before the
     * view is created to affect the security-questions row.
     */
    private boolean isDiy;
    /**
     * Medium of the latest tap; onSuccessSendOtp puts this field in the intent, so it must stay
     * unchanged until the send response arrives.
     */
    private VerificationMedium selectedOtpMedium;
    private String fromUpdateAccount;
    private String fromPage;
    private String referenceId, otpExpiry;
    private RippleProgressDialog rippleProgressDialog;
    private SimpleDialog errorDialog;
    private SimpleDialog networkErrorDialog;
    /**
     * Set to EMAIL or MOBILE in sendOtp and read by onMaxAttempt to pick which contact value to
     * show, so it stays null until a send has started.
     */
    private String type;

    @Override
    public VerifyAccountPresenter createPresenter() {
        return new VerifyAccountPresenter();
    }

    @OnClick(R.id.ll_verify_email)
    public void onClickVerifyViaEmail() {
        onCheckLastOtpMedium(VerificationMedium.EMAIL);

    }

    @OnClick(R.id.ll_verify_mobile_number)
    public void onClickVerifyViaMobile() {
        onCheckLastOtpMedium(VerificationMedium.MOBILE_NO);

    }

    @OnClick(R.id.ll_verify_security_questions)
    public void onClickSecurityQuestions() {
        IntermediaryData intermediaryData = IntermediaryDataUtil.getIntermediaryData();

        // No OTP is needed here, but recording this medium means a later email or mobile tap
        // counts as a different medium and sends a fresh code.
        selectedOtpMedium = VerificationMedium.SECURITY_QUESTION;
        intermediaryData.setLastVerifMedium(selectedOtpMedium);
        intermediaryData.save();

        Intent intent = new Intent(getActivity(), SecurityQuestionsActivity.class);

        if(fromPage != null)
            intent.putExtra("exhaust_redirect",fromPage);

        // A host that is not VerifyAccountActivity makes the cast throw; that is logged and
        // EXTRA_ORIGIN is left out.
        try {
            VerifyAccountActivity verifyAccountActivity = (VerifyAccountActivity) getActivity();
            String origin =  verifyAccountActivity != null ? verifyAccountActivity.origin : "";
            intent.putExtra("EXTRA_ORIGIN", origin);
        }catch(Exception ex){
            Log.e("ORIGIN_ERROR", "ERROR", ex);
        }

        // Started through the activity, so the request-code-1 result goes to the host activity's
        // onActivityResult, not to this fragment.
        getActivity().startActivityForResult(intent, 1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_verify_account, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Restores the values saved in onSaveInstanceState so the reopen path in
        // onCheckLastOtpMedium still has them after recreation.
        if (savedInstanceState != null) {
            referenceId = savedInstanceState.getString("state_reference_id");
            otpExpiry = savedInstanceState.getString("state_otp_expiry");
        }

        setVerificationOptions();

        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("state_reference_id", referenceId);
        outState.putString("state_otp_expiry", otpExpiry);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is null if binding never ran; unbinding a second time would throw, so this is
        // the only place it is done.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Either reopens VerifyOtpActivity for a code still in its resend window or falls through to
     * sendOtp; the field is set first because later callbacks read it.
     */
    private void onCheckLastOtpMedium(VerificationMedium selectedOtpMedium) {
        this.selectedOtpMedium = selectedOtpMedium;
        IntermediaryData intermediaryData = IntermediaryDataUtil.getIntermediaryData();

        // Traced: no last medium sends; a different last medium passes here but fails the equals
        // below and sends; the same medium with timestamp 0 skips this block and sends. Only the
        // same medium with a nonzero timestamp goes on to the time checks.
        if (intermediaryData.getLastVerifMedium() != null && (!selectedOtpMedium.equals(intermediaryData.getLastVerifMedium()) || intermediaryData.getOtpTimestamp() != 0)) {
            // 86400000 ms is one day
            if (selectedOtpMedium.equals(intermediaryData.getLastVerifMedium()) &&  intermediaryData.getOtpTimestamp() + (86400000L) > System.currentTimeMillis()) {
                // Any account type other than POSTPAID uses the prepaid resend timer.
                boolean isPostpaid = intermediaryData.getAccountType().equals("POSTPAID");
                int minuteInMillis = 60000;

                // Example: with a resend value of 5 minutes, the window is 5 * 60000 = 300000 ms,
                // so a new code may be sent only once the current time passes timestamp + 300000.
                boolean canSendOTP = (isPostpaid ?
                        (intermediaryData.getOtpTimestamp() + (getResources().getInteger(R.integer.postpaid_otp_resend_timer_minutes) * minuteInMillis)) < System.currentTimeMillis()
                        :
                        (intermediaryData.getOtpTimestamp() + (getResources().getInteger(R.integer.prepaid_otp_resend_timer_minutes) * minuteInMillis)) < System.currentTimeMillis()
                );


                // Resend timer still running: reopen the OTP screen for the previous code
                if(!canSendOTP){
                    Intent intent = new Intent(getActivity(), VerifyOtpActivity.class);
                    // This equals the selected medium here, because the block is reached only when
                    // the two match.
                    intent.putExtra("extra_otp_medium", intermediaryData.getLastVerifMedium());

                    if(fromUpdateAccount != null)
                        intent.putExtra("from_update_accnt", fromUpdateAccount);

                    if(fromPage != null)
                        intent.putExtra("exhaust_redirect",fromPage);

                    // These come from the last successful send in this fragment, kept across
                    // recreation. They are null if none has happened.
                    intent.putExtra("extra_reference_id", referenceId);
                    intent.putExtra("extra_otp_expiry", otpExpiry);

                    startActivity(intent);
                    return;
                }
            }
        }

        // Reached in every case that did not return above.
        sendOtp(selectedOtpMedium, intermediaryData);
    }

    private void sendOtp(VerificationMedium selectedOtpMedium, IntermediaryData intermediaryData) {
        // When offline, only the error dialog is shown and the last medium is left as it was.
        if (NetworkUtils.isNetworkConnectedOrConnecting(getActivity())) {
            showLoader();
            String deviceId = AppUtils.getDeviceID(getActivity().getApplicationContext());
            // Security questions never reach this method, so any medium other than EMAIL takes the
            // mobile path.
            if (selectedOtpMedium.equals(VerificationMedium.EMAIL)) {
                type = EMAIL;
                getPresenter().sendOtp(intermediaryData.getAccountNum(), true, false, deviceId);
            } else {
                type = MOBILE;
                getPresenter().sendOtp(intermediaryData.getAccountNum(), false, true,deviceId);
            }
            // Saved as soon as the request starts, before any response. The presenter updates the
            // timestamp only on success, so after a failed send the old timestamp is paired with
            // this medium.
            intermediaryData.setLastVerifMedium(this.selectedOtpMedium);
            intermediaryData.save();
        } else {
            DialogUtils.showNetworkError(getActivity(), getChildFragmentManager());
        }
    }

    private void setVerificationOptions() {
        IntermediaryData intermediaryData = IntermediaryDataUtil.getIntermediaryData();

        // The email row appears only with a non-empty email that is not exhausted for this
        // account.
        if (!ValidationUtils.isEmpty(intermediaryData.getEmail())) {
            VerificationRetry verificationRetry = new Gson().fromJson(VerifPrefs.getOtpRetryEmail(intermediaryData.getAccountNum()), VerificationRetry.class);

            if (verificationRetry == null)    // If no retry data, no resend yet
                new VerificationRetry(System.currentTimeMillis(), 0);

            if (!ExhaustionUtil.isEmailExhausted(intermediaryData.getAccountNum())) {
                llSendViaEmail.setVisibility(View.VISIBLE);
                sptxtEmail.setText(TextUtils.getMaskedEmail(intermediaryData.getEmail()));
            } else {
                llSendViaEmail.setVisibility(View.GONE);
            }
        } else {
            llSendViaEmail.setVisibility(View.GONE);
        }

        // The mobile row is hidden when the number is empty or SMS is exhausted; otherwise it
        // shows the masked number.
        if(ValidationUtils.isEmpty(intermediaryData.getMobileNumber())||  ExhaustionUtil.isSmsExhausted(intermediaryData.getAccountNum())) {
            llSendViaMobile.setVisibility(View.GONE);
        }else{
            llSendViaMobile.setVisibility(View.VISIBLE);
            sptxtMobile.setText(TextUtils.getMaskedNumber(intermediaryData.getMobileNumber()));
        }


        // DIY mode shows the row even when security questions are exhausted; the origin check
        // below can still hide it.
        if(!isDiy && ExhaustionUtil.isSecurityQuestionsExhausted(intermediaryData.getAccountNum())) {
            llSecurityQuestions.setVisibility(View.GONE);
        } else {
            llSecurityQuestions.setVisibility(View.VISIBLE);
        }
        // Security questions are only offered when coming from registration
        try {
            VerifyAccountActivity verifyAccountActivity = (VerifyAccountActivity) getActivity();
            if(verifyAccountActivity != null){
                // A null origin leaves the visibility from the step above unchanged.
                if(verifyAccountActivity.origin != null &&  !verifyAccountActivity.origin.equals(Constants.BbappOrigin.REGISTRATION.getOrigin())){
                    llSecurityQuestions.setVisibility(View.GONE);
                }
            }
        }catch(Exception ex){
            Log.e("ORIGIN_ERROR", "ERROR", ex);
        }
    }

    private void showLoader() {
        // A new dialog is made on each call, and only the latest one is kept for dismissal.
        rippleProgressDialog = new RippleProgressDialog();
        rippleProgressDialog.show(getActivity().getSupportFragmentManager());
    }

    /**
     * Also saved to IntermediaryData, so screens reading that record see the same DIY flag.
     */
    public void setDiy(boolean isDiy) {
        this.isDiy = isDiy;

        IntermediaryData intermediaryData = IntermediaryDataUtil.getIntermediaryData();
        intermediaryData.setDiy(isDiy);
        intermediaryData.save();
    }

    public void setFromUpdateAccount(String fromUpdateAccount) {
        this.fromUpdateAccount = fromUpdateAccount;
    }

    public String getFromUpdateAccount() {
        return this.fromUpdateAccount;
    }

    /**
     * Passed to the next screen as exhaust_redirect whenever it is non-null.
     */
    public void setFromPage(String fromPage){
        this.fromPage = fromPage;
    }

    @Override
    public void onSuccessSendOtp(SendOtpResponse responseData) {
        if (rippleProgressDialog != null)
            rippleProgressDialog.dismiss();

        // Kept for the reopen path in onCheckLastOtpMedium and written to instance state; by now
        // the presenter has already stored the OTP timestamp and token.
        referenceId = responseData.getResults().getReferenceId();
        otpExpiry = responseData.getResults().getOtpExpiry();

        Intent intent = new Intent(getActivity(), VerifyOtpActivity.class);
        intent.putExtra("extra_otp_medium", this.selectedOtpMedium);
        intent.putExtra("extra_reference_id", responseData.getResults().getReferenceId());
        intent.putExtra("extra_otp_expiry", responseData.getResults().getOtpExpiry());

        try {
            VerifyAccountActivity verifyAccountActivity = (VerifyAccountActivity) getActivity();
            String origin =  verifyAccountActivity != null ?verifyAccountActivity.origin : "";
            intent.putExtra("EXTRA_ORIGIN", origin);
        }catch(Exception ex){
            Log.e("ORIGIN_ERROR", "ERROR", ex);
        }

        if(fromUpdateAccount != null)
            intent.putExtra("from_update_accnt", fromUpdateAccount);

        if(fromPage != null)
            intent.putExtra("exhaust_redirect", fromPage);


        // Goes through the activity, as in onClickSecurityQuestions, so request code 1 returns to
        // the host.
        getActivity().startActivityForResult(intent, 1);
    }

    @Override
    public void onFailSendOtp(Throwable throwable) {

        if(rippleProgressDialog != null)
            rippleProgressDialog.dismiss();

        // Network failures get the network dialog; every other failure, including unparsed server
        // errors, gets the generic request-error dialog.
        if (ResponseUtil.isNetworkError(throwable)) {
            DialogUtils.showNetworkError(getContext(), getChildFragmentManager());
        } else {
            DialogUtils.showRequestError(getContext(), getChildFragmentManager());

        }
    }

    @Override
    public void onMaxAttempt(Throwable throwable) {
        if(rippleProgressDialog != null)
            rippleProgressDialog.dismiss();

        IntermediaryData intermediaryData = IntermediaryDataUtil.getIntermediaryData();
        // onCheckLastOtpMedium treats a zero timestamp as having no pending code for the same
        // medium.
        intermediaryData.setOtpTimestamp(0);

        String value;
        // Any type other than EMAIL shows the mobile number.
        if(type.equals(EMAIL)){
            value = intermediaryData.getEmail();
        }else{
            value = intermediaryData.getMobileNumber();
        }
        Intent intent = new Intent(getContext(), AccountVerificationExhaustActivity.class);
        intent.putExtra("extra_type",type);
        intent.putExtra("extra_nominated_value",value);
        intent.putExtra("extra_message", getString(R.string.max_attempt_spiel));
        intent.putExtra("extra_exhaust_resend", true);
        intent.putExtra("extra_duration", "24 hours");
        intent.putExtra("extra_title", getString(R.string.account_verification));
        startActivity(intent);
    }


    /**
     * Overrides the rules in setVerificationOptions; call it only while the view is bound, since
     * unbind sets llSecurityQuestions to null.
     */
    public void showSecurityQuestion() {
        llSecurityQuestions.setVisibility(View.VISIBLE);
    }
}

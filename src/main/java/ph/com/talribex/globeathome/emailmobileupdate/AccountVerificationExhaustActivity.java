/*
 * Shows a screen telling the user that email or mobile verification has hit a limit, built
 * entirely from intent extras read once in onCreate. onCreate picks the body message by a fixed
 * priority: resend code exhausted first, then the daily nomination limit, then the daily verify
 * limit, then a default message naming the nominated address. A separate priority picks the
 * instruction line and whether the nominate-another link shows. Every exit goes through
 * onBackPressed or gotoHome; when both the extra_serviceable flag and the daily nomination limit
 * are set, every exit opens the landing screen with a cleared task, otherwise result codes tell
 * the caller which control was used.
 */
package ph.com.talribex.globeathome.emailmobileupdate;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import androidx.appcompat.app.AppCompatActivity;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.landing.LandingActivity;
import ph.com.talribex.globeathome.utils.TextUtils;

public class AccountVerificationExhaustActivity extends AppCompatActivity {

    /**
     * Intent extra keys a launching screen sets; each is read only in onCreate, so changing a key
     * here needs the matching change wherever the intent is built.
     */
    public static final String EXTRA_TYPE = "extra_type";
    public static final String EXTRA_NOMINATED_VALUE = "extra_nominated_value";
    public static final String EXTRA_SHOW_NOMINATE_ANOTHER = "extra_show_nominate_another";
    public static final String EXTRA_IS_DAILY_MAXED_OUT = "extra_is_daily_maxed_out";
    public static final String EXTRA_IS_DAILY_MAXED_OUT_VERIFY = "extra_is_daily_maxed_out_verify";
    public static final String EXTRA_EXHAUSTED_RESEND_OTP = "extra_exhaust_resend";
    public static final String EXTRA_MESSAGE = "extra_message";
    public static final String EXTRA_TITLE = "extra_title";
    public static final String EXTRA_BUTTON_TEXT = "extra_button_text";
    public static final String EXTRA_BUTTON = "extra_button";
    public static final String EXTRA_HPW = "extra_hpw";
    public static final String EXTRA_DURATION = "extra_duration";


    /**
     * Values EXTRA_TYPE is compared against; any other value falls through every type branch
     * except the resend-exhausted one.
     */
    public static final String MOBILE = "mobile";
    public static final String EMAIL = "email";

    @BindView(R.id.txt_nominate_another)
    public TextView txtNominateAnother;
    @BindView(R.id.txt_please_try_again_after)
    public TextView txtPleaseTryAgainAfter;
    @BindView(R.id.sptxt_exhaustion_message)
    public TextView txtExhaustionMessage;
    @BindView(R.id.tvTitleExhaust)
    public TextView tvTitleExhaust;
    @BindView(R.id.tvAppBarTitle)
    public TextView tvAppBarTitle;
    @BindView(R.id.pb_ok)
    public Button btnOk;

    private String type;
    private String nominatedValue;
    private boolean showNominateAnother;
    private boolean isDailyMaxNominationReached;
    private boolean isDailyMaxVerifyReached;
    private String extraMessage;
    private boolean isResendOtpExhausted;
    private String title;
    private String duration;
    private String btnText;
    /**
     * Only set from the intent when it carries the literal "extra_serviceable" key, which has no
     * constant here; combined with isDailyMaxNominationReached it routes every exit to the landing
     * screen.
     */
    private boolean isServiceable = false;
    private boolean btnShouldShow = false;
    private boolean isHpw = false;
    /**
     * Stays null when type is null, or when type is neither EMAIL nor MOBILE and the resend flag
     * is false; the exhaustion text view then receives null text.
     */
    private SpannableStringBuilder message;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_verification_exhaust);
        // Must run before any view below is touched, since the @BindView fields stay null until
        // binding.
        ButterKnife.bind(this);
        type = getIntent().getStringExtra(EXTRA_TYPE);
        nominatedValue = getIntent().getStringExtra(EXTRA_NOMINATED_VALUE);
        showNominateAnother = getIntent().getBooleanExtra(EXTRA_SHOW_NOMINATE_ANOTHER, false);
        isDailyMaxNominationReached = getIntent().getBooleanExtra(EXTRA_IS_DAILY_MAXED_OUT, false);
        isDailyMaxVerifyReached = getIntent().getBooleanExtra(EXTRA_IS_DAILY_MAXED_OUT_VERIFY, false);
        extraMessage = getIntent().getStringExtra(EXTRA_MESSAGE);
        isResendOtpExhausted = getIntent().getBooleanExtra(EXTRA_EXHAUSTED_RESEND_OTP, false);
        title = getIntent().getStringExtra(EXTRA_TITLE);
        btnText = getIntent().getStringExtra(EXTRA_BUTTON_TEXT);
        btnShouldShow = getIntent().getBooleanExtra(EXTRA_BUTTON, false);
        // Defaults to true, so only an explicit false switches the mobile verify-limit message to
        // its alternate string.
        isHpw = getIntent().getBooleanExtra(EXTRA_HPW, true);
        if(getIntent().hasExtra("extra_serviceable")) {
            isServiceable =   getIntent().getBooleanExtra("extra_serviceable",false);
        }
        // An absent or empty duration falls back to "24 hours"; e.g. "2 hours" yields "Please wait
        // for 2 hours to receive verification code or " in the nominate-another case.
        duration = getIntent().getStringExtra(EXTRA_DURATION) != null && !getIntent().getStringExtra(EXTRA_DURATION).isEmpty() ? getIntent().getStringExtra(EXTRA_DURATION) : "24 hours";


        // Only ever made visible here, never hidden, so a false extra leaves the button as the
        // layout defines it.
        if (btnShouldShow) {
            btnOk.setVisibility(View.VISIBLE);
        }
        if(btnText!=null){
            btnOk.setText(btnText);
        }

        if (title == null) title = "";
        tvAppBarTitle.setText(title);

        if (type != null) {
            // The resend flag wins even when a daily-limit flag is also set, and it alone uses
            // extraMessage as the heading inside this block.
            if (isResendOtpExhausted) {
                tvTitleExhaust.setText(extraMessage);
                String msg = getString(R.string.account_nomination_exhaustion_resend_otp_limit);
                message = new SpannableStringBuilder(msg);
            } else if (isDailyMaxNominationReached) {
                if (type.equals(EMAIL)) {
                    String msg = getString(R.string.account_verification_exhaustion_email_daily_limit);
                    message = new SpannableStringBuilder(msg);
                } else if (type.equals(MOBILE)) {
                    String msg = getString(R.string.account_verification_exhaustion_mobile_daily_limit);
                    message = new SpannableStringBuilder(msg);
                }
            } else {
                // Reached only when neither the resend flag nor the nomination limit is set.
                if (isDailyMaxVerifyReached){
                    if(type.equals(EMAIL)){
                        String msg = getString(R.string.verification_email_exhaustion_message, nominatedValue);
                        message = new SpannableStringBuilder(msg);
                    }else if (type.equals(MOBILE)){
                        String msg = getString(R.string.verification_mobile_exhaustion_message, nominatedValue);
                        message = new SpannableStringBuilder(msg);
                        // For mobile with isHpw false, the message just built is replaced by a
                        // different string with the same nominated value.
                        if(!isHpw){
                            String msgMobile = getString(R.string.verification_mobile_number_exhaustion_message, nominatedValue);
                            message = new SpannableStringBuilder(msgMobile);
                        }
                    }
                }else {
                    if (type.equals(EMAIL)) {
                        String msg = getString(R.string.account_verification_email_exhaustion_message, nominatedValue);
                        message = new SpannableStringBuilder(msg);
                        txtNominateAnother.setText(TextUtils.getHtmlSpannedText("<u>nominate a different email address</u>"));
                    } else if (type.equals(MOBILE)) {
                        // The mobile number is reformatted before going into the string, while the
                        // email branch passes the raw value.
                        String nominatedPhone = TextUtils.getFormattedMobileNumber(nominatedValue);
                        String msg = getString(R.string.account_verification_mobile_exhaustion_message, nominatedPhone);
                        message = new SpannableStringBuilder(msg);
                        txtNominateAnother.setText(TextUtils.getHtmlSpannedText("<u>nominate a different mobile number</u>"));
                    }
                }


            }
        }
        txtExhaustionMessage.setText(message);


        // Instruction priority: showNominateAnother beats isResendOtpExhausted, and only this
        // branch makes the link visible; it also overwrites the heading with extraMessage,
        // replacing any value set earlier.
        if (showNominateAnother) {
            tvTitleExhaust.setText(extraMessage);
            txtNominateAnother.setVisibility(View.VISIBLE);
            txtPleaseTryAgainAfter.setText("Please wait for "+ duration +" to receive verification code or ");
        }
      else if (isResendOtpExhausted) {
            txtNominateAnother.setVisibility(View.INVISIBLE);
            String instructionString = getString(R.string.account_nomination_exhaustion_resend_otp_limit_duration_no_hotline, duration);
            txtPleaseTryAgainAfter.setText(instructionString);
        } else {
            txtNominateAnother.setVisibility(View.INVISIBLE);
            // This fallback uses a fixed 24 hours and ignores the duration extra.
            txtPleaseTryAgainAfter.setText("Please try again after 24 hours. ");
        }
    }

    /**
     * NEW_TASK with CLEAR_TASK removes every activity in the task, so back from the landing screen
     * cannot return here; finish ends this one as well.
     */
    private void gotoHome() {
        Intent intent = new Intent(this, LandingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
            finish();
    }

    @Override
    public void onBackPressed() {
        // Both flags must be true for the home route; otherwise the normal back finishes with
        // whatever result was set before.
        if(isServiceable && isDailyMaxNominationReached){
           gotoHome();
        }else{
            super.onBackPressed();
        }
    }

    @OnClick(R.id.txt_nominate_another)
    public void onClickNominateAnother(){
        // The result is set before onBackPressed so it is in place when the activity finishes on
        // the normal back route.
        setResult(RESULT_OK);
        onBackPressed();
    }

    @OnClick(R.id.backLayout)
    public void onClickBack() {
        if(isServiceable && isDailyMaxNominationReached){
            gotoHome();
        }else{
        // Custom code 700 lets the caller tell a back-layout tap from RESULT_OK; it is not set on
        // the home route.
        setResult(700);
        onBackPressed();
        }
    }

    @OnClick(R.id.pb_ok)
    public void onBtnOkClick() {
        // Compares the current label case-insensitively: "OK" or "ok" returns through back, while
        // any other label, such as one from EXTRA_BUTTON_TEXT, goes home; RESULT_OK is set either
        // way.
        boolean isOkButton  = btnOk.getText().toString().equalsIgnoreCase("ok");
        setResult(RESULT_OK);
        if(isOkButton){
            onBackPressed();
        }else{
            gotoHome();
        }

    }

}

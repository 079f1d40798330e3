/*
 * Shows the lockout screen reached after OTP resend or verification attempts run out, and fills
 * its texts from the launching intent. The boolean resend extra chooses which pair of string
 * resources is shown. In both cases the duration extra is formatted into the try-again line. The
 * OK button appears only when requested, and it restarts the app at the landing screen in a
 * cleared task. The system back action is ignored, but the back icon still leaves the screen.
 */
package ph.com.talribex.globeathome.dashboard.content;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import androidx.appcompat.app.AppCompatActivity;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.dashboard.DashboardActivity;
import ph.com.talribex.globeathome.landing.LandingActivity;

public class TransactionVerificationExhaustActivity extends AppCompatActivity {

  /**
   * Intent keys read in onCreate; callers must use these names for their extras to be picked up.
   */
  public static final String EXTRA_EXHAUSTED_RESEND_OTP = "extra_exhaust_resend";
  public static final String EXTRA_BUTTON = "extra_button";
  public static final String EXTRA_DURATION = "extra_duration";
  public static final String EXTRA_MESSAGE = "extra_message";
  public static final String MOBILE = "mobile";
  public static final String EMAIL = "email";

  @BindView(R.id.txt_please_try_again_after)
  public TextView txtPleaseTryAgainAfter;
  @BindView(R.id.sptxt_exhaustion_message)
  public TextView txtExhaustionMessage;
  @BindView(R.id.tvTitleExhaust)
  public TextView tvTitleExhaust;
  @BindView(R.id.tvTitle)
  public TextView tvTitle;
  @BindView(R.id.pb_ok)
  public Button btnOk;

  private String extraMessage;
  private String duration;
  private boolean isResendOtpExhausted;
  private String message;
  /**
   * Starts hidden and is set from EXTRA_BUTTON; onCreate only ever makes the button visible, never
   * hides it again.
   */
  private boolean btnShouldShow = false;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_transaction_verification_exhaust);
    // Binding must follow setContentView because the bound views are looked up in the layout that
    // was just set.
    ButterKnife.bind(this);

    // The title view is revealed only when the caller supplies an extra_title extra; otherwise it
    // keeps the layout's visibility.
    if (getIntent() != null && (getIntent().hasExtra("extra_title"))) {
      tvTitle.setText(getIntent().getStringExtra("extra_title"));
      tvTitle.setVisibility(View.VISIBLE);
    }

    extraMessage = getIntent().getStringExtra(EXTRA_MESSAGE);
    duration = getIntent().getStringExtra(EXTRA_DURATION);
    // A missing flag reads as false, so the verification-limit texts are the default.
    isResendOtpExhausted = getIntent().getBooleanExtra(EXTRA_EXHAUSTED_RESEND_OTP, false);

    btnShouldShow = getIntent().getBooleanExtra(EXTRA_BUTTON, false);

    if (btnShouldShow) {
      btnOk.setVisibility(View.VISIBLE);
    }

    String values;
    // Both branches set the same title; only the message and the try-again strings differ, and
    // each is formatted with the duration.
    if (isResendOtpExhausted) {
      tvTitleExhaust.setText(extraMessage);
      message = getString(R.string.account_nomination_exhaustion_resend_otp_limit);
      values = getString(R.string.account_nomination_exhaustion_resend_otp_limit_duration_no_hotline, duration);
    } else {
      tvTitleExhaust.setText(extraMessage);
      message = getString(R.string.label_reached_maximum_attempts_in_verifying_transaction);
      values = getString(R.string.label_please_try_again_after_x_hours_or_call_no_hotline, duration);
    }

    txtPleaseTryAgainAfter.setText(values);
    txtExhaustionMessage.setText(message);
  }

  private void gotoDashboard() {
    DashboardActivity.setShouldRefreshPostpaidContents(true);
    Intent intent = new Intent(this, DashboardActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    startActivity(intent);
    finish();
  }

  @OnClick(R.id.pb_ok)
  public void onBtnOkClick() {
    Intent intent = new Intent(this, LandingActivity.class);
    // NEW_TASK combined with CLEAR_TASK makes the landing screen the root of a fresh task, and
    // finishAffinity closes this activity and those below it in the task.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    startActivity(intent);
    finishAffinity();
  }

  // The system back action is ignored on this screen.
  @Override
  public void onBackPressed() {
  }

  @OnClick(R.id.iv_back)
  public void onClickBack() {
    // Calls the superclass directly to bypass the empty override, so the icon ends the screen as a
    // normal back action would.
    super.onBackPressed();
  }
}

package ph.com.talribex.globeathome.login.verify;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import androidx.appcompat.app.AppCompatActivity;

import ph.com.talribex.globeathome.Constants;
import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.landing.LandingActivity;
import ph.com.talribex.globeathome.landing.fragment.LandingFragment;
import ph.com.talribex.globeathome.login.ReboardingActivity;
import ph.com.talribex.globeathome.login.pin.kotlin.PinCodeBaseActivity;
import ph.com.talribex.globeathome.utils.IntermediaryDataUtil;
import ph.com.talribex.globeathome.utils.ValidationUtils;

/**
 * Success screen after verification. It never stays open: it either forwards straight to PIN entry
 * or waits two seconds and then routes onward.
 */
public class VerifySuccessActivity extends AppCompatActivity {

  /**
   * Request code matched in onActivityResult so the normal flow resumes once reboarding returns.
   */
  private static final int REQUEST_REBOARDING = 23001;
  public static final String EXTRA_ACCOUNT_TYPE = "extra_account_type";
  public static final String EXTRA_VERIFY_ACCOUNT = "extra_verify_accnt";
  public static final String EXTRA_OPT_SELECTED_MODEM = "extra_opt_selected_modem";
  public static final String EXTRA_OPT_IS_FOR_REBOARDING ="extra_opt_is_for_reboarding";
  public static final String EXTRA_ELIGIBLE = "extra_eligible";
  public static final String EXTRA_FROM_VERIFY_OTP = "extra_from_verify_otp";
  private String referenceId;
  private String origin;
  private boolean verifyAccount;
  private String fromUpdateAccount;
  private String mSelectedModem;
  private boolean mIsForReboarding = false;

  @BindView(R.id.tv_title) public TextView tvTitle;

  private void goto2CAReboardingActivity() {
    Intent intent = new Intent(this, ReboardingActivity.class);
    startActivityForResult(intent, REQUEST_REBOARDING);
  }

  private void gotoBAUFlow() {

    Intent intent;

    // A verified existing account goes back to landing with the task cleared and the landing page
    // flagged to reload. Otherwise the user goes to PIN login if a PIN exists, else to PIN setup.
    if (verifyAccount) {
      LandingFragment.setNeedsRefresh(true);
      intent = new Intent(this, LandingActivity.class);
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
    } else {
      intent = new Intent(this, PinCodeBaseActivity.class);
      Constants.BbappState pinState = IntermediaryDataUtil.getIntermediaryData().isHasPin()
          ? Constants.BbappState.PIN_LOGIN
          : Constants.BbappState.PIN_SETUP;

      intent.putExtra("origin", Constants.BbappOrigin.REGISTRATION.getOrigin());
      intent.putExtra("state", pinState.getState());
      intent.putExtra("reference_id", referenceId);
    }
    startActivity(intent);
    finish();
  }

  private boolean isFromVerifyOtpPage() {
    return getIntent().getBooleanExtra(EXTRA_FROM_VERIFY_OTP, false);
  }

  private boolean isPostpaidUser() {
    return getIntent().getStringExtra(EXTRA_ACCOUNT_TYPE) != null &&
        "POSTPAID".equals(getIntent().getStringExtra(EXTRA_ACCOUNT_TYPE));
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Any result from reboarding, including a cancel, continues to the normal flow.
    switch(requestCode){
      case REQUEST_REBOARDING:
        gotoBAUFlow();
        break;
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_verify_success);

    ButterKnife.bind(this);

    boolean eligible = getIntent().getBooleanExtra(EXTRA_ELIGIBLE, false);

    // The title is replaced only when eligible; otherwise the layout's default text stays.
    if (eligible) {
      tvTitle.setText(getString(R.string.verify_success));
    }

    verifyAccount = getIntent().getBooleanExtra(EXTRA_VERIFY_ACCOUNT, false);
    if (getIntent().getExtras() != null) {
      fromUpdateAccount = getIntent().getExtras().getString("from_update_accnt");
      mSelectedModem = getIntent().getExtras().getString(EXTRA_OPT_SELECTED_MODEM);
      mIsForReboarding = getIntent().getExtras().getBoolean(EXTRA_OPT_IS_FOR_REBOARDING, false);
    }

    Bundle bundle = getIntent().getExtras();
    if (bundle != null) {
      referenceId = getIntent().getExtras().getString("reference_id");
      origin = getIntent().getExtras().getString("origin");
    }

    // Postpaid users coming from the OTP page skip both the two-second delay and the reboarding
    // check.
    if (isFromVerifyOtpPage() && isPostpaidUser() && !verifyAccount) {
      Intent postpaidIntent = new Intent(this, PinCodeBaseActivity.class);
      Constants.BbappState pinState = IntermediaryDataUtil.getIntermediaryData().isHasPin()
          ? Constants.BbappState.PIN_LOGIN
          : Constants.BbappState.PIN_SETUP;

      // An empty origin falls back to registration.
      if (origin.isEmpty()) {
        origin = Constants.BbappOrigin.REGISTRATION.getOrigin();
      }

      // Forgot-PIN origins always go to PIN setup, even when a PIN already exists.
      if (origin.equals(Constants.BbappOrigin.FORGOT_PIN.getOrigin()) || origin.equals(Constants.BbappOrigin.LOGIN_FORGOT_PIN.getOrigin())) {
        pinState = Constants.BbappState.PIN_SETUP;
      }

      postpaidIntent.putExtra("origin", origin);
      postpaidIntent.putExtra("state", pinState.getState());
      postpaidIntent.putExtra("reference_id", referenceId);
      startActivity(postpaidIntent);
      finish();
    } else {
      // After 2000 ms the screen routes to reboarding or to the normal flow.
      new Handler().postDelayed(new Runnable() {
        @Override
        public void run() {
          VerifySuccessActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
              if (shouldGoTo2CAReboardingActivity())
                goto2CAReboardingActivity();
              else
                gotoBAUFlow();
            }

          });

        }
      }, 2000);
    }
  }
  /**
   * Only true when the selected modem equals the 2CA value exactly and the reboarding extra was
   * true. An empty modem value means false.
   */
  private boolean shouldGoTo2CAReboardingActivity() {
    if (ValidationUtils.isEmpty(mSelectedModem))
      return false;
    else if (mSelectedModem.equals("Huawei 2CA") && mIsForReboarding) {
      return true;
    }
    return false;
  }

}

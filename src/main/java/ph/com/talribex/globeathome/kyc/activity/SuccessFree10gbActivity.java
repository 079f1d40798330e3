/*
 * Shows a result title and then moves on by itself. onCreate picks the title from the success flag
 * and the optional custom message, stores the modem, reboarding, reference_id and origin extras in
 * fields, and posts a 2000 ms step on mHandler. That step opens ReboardingActivity for a Huawei
 * 2CA modem marked for reboarding, and otherwise opens the PIN screen through goToPinNomination;
 * returning from reboarding also leads there. onActivityResult handles both returns, and onDestroy
 * removes the pending step.
 */
package ph.com.talribex.globeathome.kyc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import ph.com.talribex.globeathome.Constants;
import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.login.ReboardingActivity;
import ph.com.talribex.globeathome.login.pin.kotlin.PinCodeBaseActivity;
import ph.com.talribex.globeathome.utils.IntermediaryData;
import ph.com.talribex.globeathome.utils.IntermediaryDataUtil;
import ph.com.talribex.globeathome.utils.ValidationUtils;

public final class SuccessFree10gbActivity extends AppCompatActivity {

    public static final String EXTRA_OPTIONAL_CUSTOM_MESSAGE = "EXTRA_OPTIONAL_CUSTOM_MESSAGE";
    public static final String EXTRA_OPT_SELECTED_MODEM = "extra_opt_selected_modem";
    public static final String EXTRA_OPT_IS_FOR_REBOARDING = "extra_opt_is_for_reboarding";
    public static final String EXTRA_SUCCESS = "extra_success";
    /**
     * Request code for ReboardingActivity; any result with this code, including a cancel,
     * continues to PIN nomination.
     */
    private final int REQUEST_REBOARDING = 23001;
    private String referenceId;
    private String origin;
    private String mSelectedModem;
    private boolean mIsForReboarding;
    /**
     * Created on the thread that builds the activity and bound to its looper, so the delayed step
     * runs on that thread.
     */
    private final Handler mHandler = new Handler();
    public static final Companion Companion = new Companion((DefaultConstructorMarker)null);

    public SuccessFree10gbActivity() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == this.REQUEST_REBOARDING) {
            this.goToPinNomination();
        } else if(requestCode == PinCodeBaseActivity.REQUEST_CODE) {
            // The PIN screen's RESULT_CODE is passed back to this screen's caller and closes it.
            // Other results leave this screen open.
            if(resultCode == PinCodeBaseActivity.RESULT_CODE) {
                this.setResult(PinCodeBaseActivity.RESULT_CODE);
                this.finish();
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_success_free10gb);
        // Defaults to false when the extra is missing, which shows the account_verify_hack title.
        boolean success = false;
        if(this.getIntent().hasExtra(EXTRA_SUCCESS)) {
            success = this.getIntent().getBooleanExtra(EXTRA_SUCCESS, false);
        }

        String msg = this.getIntent().getStringExtra(EXTRA_OPTIONAL_CUSTOM_MESSAGE);
        if(this.getIntent().hasExtra(EXTRA_OPT_SELECTED_MODEM)) {
            this.mSelectedModem = this.getIntent().getStringExtra(EXTRA_OPT_SELECTED_MODEM);
        }

        if(this.getIntent().hasExtra(EXTRA_OPT_IS_FOR_REBOARDING)) {
            this.mIsForReboarding = this.getIntent().getBooleanExtra(EXTRA_OPT_IS_FOR_REBOARDING, false);
        }

        TextView tvTitle;
        if(success) {
            tvTitle = (TextView)this.findViewById(R.id.tvTitle);
            tvTitle.setText(this.getString(R.string.verify_success));
        } else {
            tvTitle = (TextView)this.findViewById(R.id.tvTitle);
            tvTitle.setText(this.getString(R.string.account_verify_hack));
        }

        // A non-empty custom message overrides either title with verify_success_queued, and the
        // message text itself is not displayed. Example: success true plus a message shows
        // verify_success_queued.
        if(!ValidationUtils.isEmpty(msg)) {
            tvTitle = (TextView)this.findViewById(R.id.tvTitle);
            tvTitle.setText(this.getString(R.string.verify_success_queued));
        }

        // These keys are forwarded under the same names to the PIN screen.
        if(this.getIntent().hasExtra("reference_id")) {
            this.referenceId = this.getIntent().getStringExtra("reference_id");
        }

        if(this.getIntent().hasExtra("origin")) {
            this.origin = this.getIntent().getStringExtra("origin");
        }

        // After 2000 ms the screen moves on without user input: to reboarding when
        // shouldShow2CAReboarding allows, and otherwise to PIN nomination.
        this.mHandler.postDelayed((Runnable)(new Runnable() {
            @Override
            public final void run() {
                if(SuccessFree10gbActivity.this.shouldShow2CAReboarding()) {
                    SuccessFree10gbActivity.this.goto2CAReboardingActivity();
                } else {
                    SuccessFree10gbActivity.this.goToPinNomination();
                }

            }
        }), 2000L);
    }

    @Override
    protected void onDestroy() {
        // Removes the pending delayed navigation along with any other queued work, so nothing is
        // started after the activity is gone.
        this.mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Starts the PIN screen with an origin, a state and the reference id. Example: no origin and a
     * stored PIN give origin REGISTRATION and state PIN_LOGIN, while origin FORGOT_PIN with a
     * stored PIN still gives PIN_SETUP.
     */
    private final void goToPinNomination() {
        IntermediaryData startState = IntermediaryDataUtil.getIntermediaryData();
        String state = startState.isHasPin()?Constants.BbappState.PIN_LOGIN.getState():Constants.BbappState.PIN_SETUP.getState();
        // Writes the default back to the field, so a later call after reboarding reuses it.
        if(this.origin == null || this.origin.length() == 0) {
            this.origin = Constants.BbappOrigin.REGISTRATION.getOrigin();
        }

        // A forgotten PIN always leads to setting up a new one
        state = !Intrinsics.areEqual(this.origin, Constants.BbappOrigin.FORGOT_PIN.getOrigin())?(!Intrinsics.areEqual(this.origin, Constants.BbappOrigin.LOGIN_FORGOT_PIN.getOrigin())?state:Constants.BbappState.PIN_SETUP.getState()):Constants.BbappState.PIN_SETUP.getState();
        Intent intent = new Intent(this, PinCodeBaseActivity.class);
        intent.putExtra("origin", this.origin);
        intent.putExtra("state", state);
        intent.putExtra("reference_id", this.referenceId);
        // This request code matches the branch in onActivityResult.
        this.startActivityForResult(intent, PinCodeBaseActivity.REQUEST_CODE);
    }

    private final void goto2CAReboardingActivity() {
        Intent intent = new Intent(this, ReboardingActivity.class);
        this.startActivityForResult(intent, this.REQUEST_REBOARDING);
    }

    /**
     * True only when the selected modem is exactly Huawei 2CA and the reboarding extra was true;
     * an absent or empty modem gives false. Example: Huawei 2CA with the flag false gives false.
     */
    private final boolean shouldShow2CAReboarding() {
        boolean result;
        if(ValidationUtils.isEmpty(this.mSelectedModem)) {
            result = false;
        } else if(Intrinsics.areEqual(this.mSelectedModem, "Huawei 2CA") && this.mIsForReboarding) {
            result = true;
        } else {
            result = false;
        }

        return result;
    }

    /**
     * Holds no members; the public constructor ignores its marker argument and delegates to the
     * private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}

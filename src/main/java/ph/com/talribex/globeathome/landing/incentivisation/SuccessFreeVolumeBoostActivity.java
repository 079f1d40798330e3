/*
 * Shows a success message built from two intent extras and keeps the user on this screen until the
 * home button is pressed. The back key is swallowed, so onClickGotoHome is the only exit.
 */
package ph.com.talribex.globeathome.landing.incentivisation;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.landing.fragment.LandingFragment;

public class SuccessFreeVolumeBoostActivity extends AppCompatActivity {
    /**
     * Callers put both keys on the launching intent, and onCreate reads them.
     */
    public static final String EXTRA_AMOUNT = "extra_amount";
    public static final String EXTRA_VALIDITY = "extra_validity";

    @BindView(R.id.tv_success_incentivisation_msg)
    public TextView tvSuccessMsg;
    private String amount;
    private String validity;

    @Override
    public void onBackPressed() {
        // Back navigation is disabled; the home button leaves this screen.
    }

    @OnClick(R.id.btn_success_incentive_go_to_home)
    public void onClickGotoHome() {
        LandingFragment.setNeedsRefresh(false);
        // Calls the superclass handler directly because this class's own onBackPressed does
        // nothing; the refresh flag is set to false before the activity leaves.
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_success_free_volume_boost);
        // Must run after setContentView, since the binding looks the views up in the window's
        // decor view.
        ButterKnife.bind(this);

        // A missing extra comes back null and goes into the format string unchanged.
        amount = getIntent().getStringExtra(EXTRA_AMOUNT);
        validity = getIntent().getStringExtra(EXTRA_VALIDITY);

        tvSuccessMsg.setText(getString(R.string.free_volumeboost_success_message, amount, validity));
    }
}

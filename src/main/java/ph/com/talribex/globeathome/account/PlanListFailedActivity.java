/*
 * Shows a plan-list failure screen that returns RESULT_OK when reload is tapped and
 * RESULT_CANCELED on back or the back arrow. An error_code extra equal to NETWORK_CODE_ERROR also
 * opens the network error dialog on creation; other codes, and a missing extra, show nothing
 * extra.
 */
package ph.com.talribex.globeathome.account;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import androidx.appcompat.app.AppCompatActivity;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.custom.view.dialogs.DialogUtils;

public class PlanListFailedActivity extends AppCompatActivity {
    public static final int REQUEST_CODE_ERROR = 2;
    public static final int NETWORK_CODE_ERROR = 3;
    public static final String ERROR_CODE = "error_code";

    private int errorCode;

    @Override
    public void finish() {
        super.finish();
        // Zero for both animations closes the screen without a transition.
        overridePendingTransition(0, 0);
    }

    @OnClick(R.id.iv_back)
    public void onClickBack() {
        setResult(RESULT_CANCELED);
        // onBackPressed sets RESULT_CANCELED again and then finishes the activity.
        onBackPressed();
    }

    @OnClick(R.id.reload)
    public void onClickReload() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan_list_failed);
        ButterKnife.bind(this);

        errorCode = getIntent().getIntExtra(ERROR_CODE, 0);

        if (errorCode != 0) {
            switch (errorCode) {
                case NETWORK_CODE_ERROR:
                    DialogUtils.showNetworkError(this, getSupportFragmentManager());
                    break;
            }
        }
    }

}

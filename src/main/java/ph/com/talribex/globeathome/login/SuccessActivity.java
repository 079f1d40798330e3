/*
 * Shows a success message and returns RESULT_OK to the caller when dismissed. Dismissal comes
 * either from the done button or automatically after a delay taken from the intent.
 */
package ph.com.talribex.globeathome.login;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.utils.ValidationUtils;

public class SuccessActivity extends AppCompatActivity {

    public static final String EXTRA_MESSAGE = "extra_message";
    public static final String EXTRA_DELAY_MILLIS = "extra_delay_millis";

    @BindView(R.id.spbtn_success_done)
    public Button spOk;
    @BindView(R.id.sptxt_success_msg)
    public TextView spMsg;

    private String message;
    /**
     * Milliseconds before the screen dismisses itself. The default of 0, used when the extra is
     * missing, means the screen waits for the done button.
     */
    private int delay = 0;

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        setContentView(R.layout.activity_success);
        ButterKnife.bind(this);

        message = getIntent().getStringExtra(EXTRA_MESSAGE);
        delay = getIntent().getIntExtra(EXTRA_DELAY_MILLIS, 0);

        // For example, an EXTRA_DELAY_MILLIS of 2000 hides the button and finishes with RESULT_OK
        // about two seconds later, while a missing extra shows the button and waits.
        if (delay == 0) {
            spOk.setVisibility(View.VISIBLE);
        } else {
            spOk.setVisibility(View.GONE);
            // auto dismiss
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    onClickDone();
                }
            }, delay);
        }

        // Without a message, the layout's own text stays on screen.
        if (!ValidationUtils.isEmpty(message)) {
            spMsg.setText(message);
        }
    }

    @OnClick(R.id.spbtn_success_done)
    public void onClickDone() {
        setResult(RESULT_OK);
        finish();
    }

}

package ph.com.talribex.globeathome.login.pin;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.utils.ValidationUtils;

/**
 * Last screen of the forgot-PIN flow: shows the message under EXTRA_MESSAGE. Done starts the app
 * again from its launcher screen in a new task, so the user signs in with the new PIN and Back
 * cannot return to the PIN screens.
 */
public class PinForgotSuccessActivity extends AppCompatActivity {

    public static final String EXTRA_MESSAGE = "extra_message";

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        setContentView(R.layout.activity_success);
        ButterKnife.bind(this);

        String message = getIntent().getStringExtra(EXTRA_MESSAGE);
        // A null or empty message keeps the layout's default text.
        if (!ValidationUtils.isEmpty(message)) {
            ((TextView) findViewById(R.id.sptxt_success_msg)).setText(message);
        }
    }

    @OnClick(R.id.spbtn_success_done)
    public void onClickDone() {
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        finish();
    }
}

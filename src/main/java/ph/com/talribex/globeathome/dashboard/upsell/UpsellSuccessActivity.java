package ph.com.talribex.globeathome.dashboard.upsell;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import ph.com.talribex.globeathome.R;

/**
 * Shows the result of a device checkout: the title and message passed in as extra_title and
 * extra_message. The button closes the page.
 */
public class UpsellSuccessActivity extends AppCompatActivity {

    public static final String EXTRA_TITLE = "extra_title";
    public static final String EXTRA_MESSAGE = "extra_message";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upsell_success);

        TextView tvTitle = findViewById(R.id.tv_upsell_success_title);
        TextView tvMessage = findViewById(R.id.tv_upsell_success_message);
        tvTitle.setText(getIntent().getStringExtra(EXTRA_TITLE));
        tvMessage.setText(getIntent().getStringExtra(EXTRA_MESSAGE));
        findViewById(R.id.btn_upsell_success_done).setOnClickListener(v -> finish());
    }
}

package ph.com.talribex.globeathome.account;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.utils.ValidationUtils;

/**
 * Asks for the email address that the plan request is sent to. A valid address comes back to the
 * caller under EXTRA_EMAIL with RESULT_OK; the negative button closes the prompt with
 * RESULT_CANCELED. With EXTRA_CHANGE present the prompt asks to change the address instead.
 */
public class EmailPromptActivity extends AppCompatActivity {

    public static final String EXTRA_EMAIL = "email";
    public static final String EXTRA_CHANGE = "extraChange";

    @BindView(R.id.btn_negative)
    public Button btnNegative;
    @BindView(R.id.btn_positive)
    public Button btnPositive;
    @BindView(R.id.et_email)
    public EditText etEmail;
    @BindView(R.id.tv_title)
    public TextView tvTitle;

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        setContentView(R.layout.activity_email_prompt);
        ButterKnife.bind(this);

        if (getIntent().hasExtra(EXTRA_CHANGE)) {
            tvTitle.setText(R.string.email_prompt_change_title);
        }
    }

    @OnClick(R.id.btn_positive)
    public void onClickPositive() {
        String email = etEmail.getText().toString().trim();
        // An invalid address keeps the prompt open with the field's error shown.
        if (!ValidationUtils.isValidEmail(email)) {
            etEmail.setError(getString(R.string.email_prompt_invalid));
            return;
        }
        Intent data = new Intent();
        data.putExtra(EXTRA_EMAIL, email);
        setResult(RESULT_OK, data);
        finish();
        overridePendingTransition(0, 0);
    }

    @OnClick(R.id.btn_negative)
    public void onClickNegative() {
        setResult(RESULT_CANCELED);
        finish();
        overridePendingTransition(0, 0);
    }
}

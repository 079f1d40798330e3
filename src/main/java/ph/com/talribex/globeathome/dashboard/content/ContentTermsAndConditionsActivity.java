package ph.com.talribex.globeathome.dashboard.content;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.text.HtmlCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.utils.ValidationUtils;

/**
 * Shows a content partner's terms and conditions, given as HTML under EXTRA_TERMS. The back view
 * closes the screen and returns to the content page that opened it.
 */
public class ContentTermsAndConditionsActivity extends AppCompatActivity {

    public static final String EXTRA_TERMS = "extra_terms";

    @BindView(R.id.tv_content)
    public TextView tvContent;

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        setContentView(R.layout.activity_content_terms_and_conditions);
        ButterKnife.bind(this);

        String terms = getIntent().getStringExtra(EXTRA_TERMS);
        // Without terms the layout's own text stays.
        if (!ValidationUtils.isEmpty(terms)) {
            tvContent.setText(HtmlCompat.fromHtml(terms, HtmlCompat.FROM_HTML_MODE_LEGACY));
        }
    }

    @OnClick(R.id.back)
    public void onClickGotoHome() {
        finish();
    }
}

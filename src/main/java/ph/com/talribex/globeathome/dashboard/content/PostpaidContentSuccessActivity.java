/*
 * Confirmation screen shown after an add-on is bought. It reads the partner as JSON from
 * EXTRA_CONTENT, builds the success message from its price fields and loads its logo. Back presses
 * are ignored, so the only way out is the call to action. That button sends the user to a
 * refreshed dashboard and then triggers a feedback form carrying the partner name.
 */
package ph.com.talribex.globeathome.dashboard.content;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.dashboard.DashboardActivity;
import ph.com.talribex.globeathome.helper.MedalliaHelper;
import ph.com.talribex.globeathome.http.model.ContentPartner;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;

public class PostpaidContentSuccessActivity extends AppCompatActivity {

    public final static String EXTRA_CONTENT = "extra_content";

    @BindView(R.id.tv_success_message)
    public TextView tvSuccessMessage;

    @BindView(R.id.iv_partner_logo)
    public ImageView ivPartnerLogo;

    /**
     * The raw JSON extra as received; it becomes null if the intent carries no such extra.
     */
    public String contentStr = "";

    /**
     * Filled from the parsed partner in onCreate and sent with the feedback form in gotoDashboard.
     */
    public String partnerName = "";

    // Leaving this screen is only possible through the call to action
    @Override
    public void onBackPressed() {
    }

    @OnClick(R.id.call_to_action)
    public void onClickCallToAction() {
        gotoDashboard();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_postpaid_content_success);
        ButterKnife.bind(this);
        contentStr = getIntent().getStringExtra(EXTRA_CONTENT);
        // Without the extra, the message and logo keep their layout defaults and partnerName keeps
        // its initial value.
        if (null != contentStr) {
            ContentPartner contentPartner = new Gson().fromJson(contentStr, ContentPartner.class);
            partnerName = contentPartner.getPartnerName();

            // Joins the unit, price and per-unit text with single spaces; for example, unit U,
            // price 99 and per-unit P give "U 99 P".
            String title = contentPartner.getSubscriptionPriceUom() + " " + contentPartner.getSubscriptionPrice()+ " " + contentPartner.getSubscriptionPerUom();
            tvSuccessMessage.setText(getString(R.string.hybrid_content_title, contentPartner.getPartnerName(), title));

            com.bumptech.glide.Glide.with(this)
                    .load(contentPartner.getPartnerLogoImage())
                    .into(ivPartnerLogo);
        }
    }

    private void gotoDashboard() {
        DashboardActivity.setShouldRefreshPostpaidContents(true);
        Intent intent = new Intent(this, DashboardActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();

        // Runs after finish has been requested; the anonymous HashMap holds a single entry mapping
        // "vocContent" to the partner name, sent with a fixed trigger name and the current user
        // id.
        MedalliaHelper.triggerFormByRule(new HashMap<String, Object>() {{
            put("vocContent", partnerName);
        }},"Paid Content Add-On", LoginStatePrefs.getCurrentUserId());
    }
}

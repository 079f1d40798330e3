/*
 * Shows the confirmation screen after a user unsubscribes from a content partner. onCreate decodes
 * the partner from a JSON intent extra, loads both logos and fills the success and validity texts.
 * The two logos stay hidden until the partner logo finishes loading. Back presses are swallowed,
 * so the only way out is the call-to-action button. That button flags the dashboard to refresh its
 * postpaid contents and restarts it as the root of a fresh task.
 */
package ph.com.talribex.globeathome.dashboard.content;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.dashboard.DashboardActivity;
import ph.com.talribex.globeathome.http.model.ContentPartner;
import ph.com.talribex.globeathome.utils.DateUtils;

public class ContentSuccessOptOutActivity extends AppCompatActivity {

    @BindView(R.id.iv_partner_logo)
    public ImageView ivPartnerLogo;
    @BindView(R.id.iv_globe_logo)
    public ImageView ivGlobeLogo;
    @BindView(R.id.tv_success_message)
    public TextView tvSuccessMessage;
    @BindView(R.id.tv_validity)
    public TextView tvValidity;
    @BindView(R.id.tv_endorse_addon)
    public TextView tvEndorseAddon;

    public static final String PARAM_PARTNER = "param_partner";
    public static final String PARAM_GLOBE_LOGO = "param_globe_logo";

    /**
     * Partner decoded from the PARAM_PARTNER JSON; it stays null when the extra is absent.
     */
    private ContentPartner mContentPartner;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_success_opt_out);
        ButterKnife.bind(this);

        String content = getIntent().getStringExtra(PARAM_PARTNER);
        String globeLogo = getIntent().getStringExtra(PARAM_GLOBE_LOGO);

        // Without the partner extra nothing below runs, so every view keeps the state its layout
        // gives it.
        if(content != null){
            mContentPartner = new Gson().fromJson(content, ContentPartner.class);

            com.bumptech.glide.Glide.with(this)
                    .load(R.drawable.ic_globe_at_home_logo_blue)
                    .into(ivGlobeLogo);
            // The own logo is loaded but starts invisible, so it appears only together with the
            // partner logo once that load succeeds.
            ivGlobeLogo.setVisibility(View.INVISIBLE);

            RequestBuilder<Drawable> glideRequest = com.bumptech.glide.Glide.with(this)
                    .load(mContentPartner.getPartnerLogoImage());
            // Both callbacks return false, so Glide still applies the result to ivPartnerLogo
            // itself. The listener only toggles visibility: it hides both logos on failure and
            // shows both on success.
            glideRequest.listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    ivGlobeLogo.setVisibility(View.INVISIBLE);
                    ivPartnerLogo.setVisibility(View.INVISIBLE);
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                    ivGlobeLogo.setVisibility(View.VISIBLE);
                    ivPartnerLogo.setVisibility(View.VISIBLE);
                    return false;
                }
            });
            glideRequest.into(ivPartnerLogo);

            String successMessage = "You have successfully unsubscribed to " + mContentPartner.getPartnerName();

            // The expiration date is parsed as an ISO-style timestamp with milliseconds and a
            // literal Z. It is then rendered as an abbreviated month followed by a period, an
            // unpadded day and a four-digit year.
            String validityMessage = "You can still enjoy your premium subscription until "
                    + DateUtils.formatStringDateInGMTplus8(mContentPartner.getExpirationDate(),
                    "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                    "MMM. d, yyyy");

            tvSuccessMessage.setText(successMessage);
            tvValidity.setText(validityMessage);
            // GONE removes the endorsement text from layout entirely, so it takes no space, unlike
            // INVISIBLE used for the logos.
            tvEndorseAddon.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.call_to_action)
    public void onClickGotoDashboard(){
        // The static flag is set before the dashboard starts so that the new instance sees it and
        // reloads postpaid contents.
        DashboardActivity.setShouldRefreshPostpaidContents(true);
        Intent intent = new Intent(this, DashboardActivity.class);
        // NEW_TASK together with CLEAR_TASK wipes the current back stack and leaves the dashboard
        // as the only activity; finish then ends this one explicitly.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);

        finish();
    }

    /**
     * The empty override swallows the back button, so the user can leave only through the
     * call-to-action.
     */
    @Override
    public void onBackPressed() {}

}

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

import f.b.k.d_2;

import h.c.a.i_2;
import h.c.a.n.p.q_2;
import h.c.a.r.e_2;
import h.c.a.r.j.k_2;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.dashboard.DashboardActivity;
import ph.com.talribex.globeathome.http.model.ContentPartner;
import ph.com.talribex.globeathome.utils.DateUtils;

/**
 * Final screen after unsubscribing from a content partner. Back is disabled, so the user can only
 * leave through the call to action, which resets the task to the dashboard.
 */
public class ContentSuccessOptOutActivity extends d_2 {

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

    /**
     * Carries the ContentPartner as a Gson JSON string. Without it the screen keeps its layout
     * defaults.
     */
    public static final String PARAM_PARTNER = "param_partner";
    public static final String PARAM_GLOBE_LOGO = "param_globe_logo";

    private ContentPartner mContentPartner;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_success_opt_out);
        ButterKnife.bind(this);

        // The partner arrives as JSON and is deserialised here, not passed as a Parcelable.
        String content = getIntent().getStringExtra(PARAM_PARTNER);
        String globeLogo = getIntent().getStringExtra(PARAM_GLOBE_LOGO);

        if(content != null){
            mContentPartner = new Gson().fromJson(content, ContentPartner.class);

            // The home logo is loaded but hidden at once. It shows only when the partner logo
            // succeeds, so both logos appear together or not at all.
            h.c.a.b.v(this)
                    .m(R.drawable.ic_globe_at_home_logo_blue)
                    .U0(ivGlobeLogo);
            ivGlobeLogo.setVisibility(View.INVISIBLE);

            i_2<Drawable> glideRequest = h.c.a.b.v(this)
                    .o(mContentPartner.getPartnerLogoImage());
            // The listener is attached before the request is started on ivPartnerLogo, so both
            // outcomes reach it.
            glideRequest.Y0(new e_2<Drawable>() {
                @Override
                public boolean onLoadFailed(q_2 e, Object model, k_2<Drawable> target, boolean isFirstResource) {
                    ivGlobeLogo.setVisibility(View.INVISIBLE);
                    ivPartnerLogo.setVisibility(View.INVISIBLE);
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, k_2<Drawable> target, h.c.a.n.a dataSource, boolean isFirstResource) {
                    ivGlobeLogo.setVisibility(View.VISIBLE);
                    ivPartnerLogo.setVisibility(View.VISIBLE);
                    return false;
                }
            });
            glideRequest.U0(ivPartnerLogo);

            String successMessage = "You have successfully unsubscribed to " + mContentPartner.getPartnerName();

            // The expiration date must match the input pattern, with a literal 'Z'. The output
            // reads as abbreviated month with a dot, day, comma, year.
            String validityMessage = "You can still enjoy your premium subscription until "
                    + DateUtils.formatStringDateInGMTplus8(mContentPartner.getExpirationDate(),
                    "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                    "MMM. d, yyyy");

            tvSuccessMessage.setText(successMessage);
            tvValidity.setText(validityMessage);
            // The endorse-addon text is never shown on the opt-out screen.
            tvEndorseAddon.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.call_to_action)
    public void onClickGotoDashboard(){
        // The flag is set before launching so the dashboard reloads the postpaid contents that
        // this unsubscribe changed.
        DashboardActivity.setShouldRefreshPostpaidContents(true);
        Intent intent = new Intent(this, DashboardActivity.class);
        // NEW_TASK with CLEAR_TASK drops every activity in the task, so back from the dashboard
        // cannot return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);

        finish();
    }

    @Override
    public void onBackPressed() {}

}

/*
 * Shows the terms screen for redeeming a free content-partner subscription. onCreate decodes the
 * partner from the EXTRA_PARTNER JSON and fills the header, access length, charge notice and logo.
 * Tapping the redirect text opens one of the bundled terms pages in the in-app browser, chosen by
 * a keyword in the partner id. The call-to-action passes the same partner JSON on to
 * FreebiePreActivationActivity, and back simply closes this screen.
 */
package ph.com.talribex.globeathome.dashboard.content;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import androidx.appcompat.app.AppCompatActivity;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.common.InAppBrowserActivity;
import ph.com.talribex.globeathome.http.model.ContentPartner;
import ph.com.talribex.globeathome.utils.TextUtils;

public class FreebieActivationTncActivity extends AppCompatActivity {

    public static final String EXTRA_PARTNER = "extra_partner";

    @BindView(R.id.iv_partner_logo)
    public ImageView ivPartnerLogo;
    @BindView(R.id.tv_access_details)
    public TextView tvAccessDetails;
    @BindView(R.id.tv_smy_details)
    public TextView tvTncDetails;
    @BindView(R.id.tv_tnc_redirect)
    public TextView tvRedirect;
    @BindView(R.id.tv_header)
    public TextView tvHeader;

    /**
     * Precondition: EXTRA_PARTNER must hold partner JSON, because onCreate and every later handler
     * dereference this field.
     */
    private ContentPartner mContentPartner;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_freebie_activation_tnc);
        ButterKnife.bind(this);

        mContentPartner = new Gson().fromJson(getIntent().getStringExtra(EXTRA_PARTNER), ContentPartner.class);

        // Arguments go in the order price unit, price, per-unit, duration, duration unit, matching
        // the parameters of composeTncDetails.
        tvTncDetails.setText(composeTncDetails(
                mContentPartner.getSubscriptionPriceUom(),
                mContentPartner.getSubscriptionPrice(),
                mContentPartner.getSubscriptionPerUom(),
                mContentPartner.getDuration(),
                mContentPartner.getDurationUom()));

        com.bumptech.glide.Glide.with(this)
                .load(mContentPartner.getPartnerLogoImage())
                .into(ivPartnerLogo);

        tvHeader.setText(getString(R.string.redeem_x, mContentPartner.getPartnerName()));

        tvAccessDetails.setText(getString(R.string.redeem_your_x_months_access,
                mContentPartner.getDuration()));

        setupTncRedirect(mContentPartner.getPartnerName());
    }

    private CharSequence composeTncDetails(String subcriptionPriceUom, String subscriptionPrice, String subscriptionPerUom,
                                           String duration, String durationUom) {
        // Example: duration "3", durationUom "month", price unit "P", price "99" and per-unit
        // "month" give "the 3-month period" and a charge of "P 99/month". The charge sentence is
        // bold and coloured through HTML tags, which getHtmlSpannedText turns into spans.
        String tncDetails = "Just note if you don't cancel your subscription before the " + duration + "-" + durationUom + " period ends, <b><font color=\"#993366\">you will automatically be charged "
                + subcriptionPriceUom + " " + subscriptionPrice + "/" + subscriptionPerUom + ".</font></b>\n\nDont worry, you can cancel your subscription any time via this app";

        return TextUtils.getHtmlSpannedText(tncDetails);
    }

    private void gotoFreebiePreActivationPage() {
        Intent intent = new Intent(this, FreebiePreActivationActivity.class);
        intent.putExtra(FreebiePreActivationActivity.PARAM_PARTNER, new Gson().toJson(mContentPartner));
        startActivity(intent);
    }

    private void setupTncRedirect(String partnerName) {
        String termsAndConditions = getString(R.string.by_clicking_i_accept_x, partnerName);
        tvRedirect.setText(TextUtils.getHtmlSpannedText(termsAndConditions));
        // The listener sits on the whole TextView, so a tap anywhere on the text opens the terms
        // rather than only on a link span.
        tvRedirect.setOnClickListener((view) -> onRedirectClick(view));
    }

    private void onRedirectClick(View view) {
        onCheckPartnerId();
    }

    private void onCheckPartnerId() {

        String url = "";

        // Each test lowercases the partner id and checks for a substring, so matching ignores case
        // and the first matching branch wins. The chosen url points at a local HTML file in the
        // app's assets.
        if (mContentPartner.getPartnerId().toLowerCase().contains("dlife")) {
            url = "file:///android_asset/TnC_DLife.html";

        } else if (mContentPartner.getPartnerId().toLowerCase().contains("fox")) {
            url = "file:///android_asset/TnC_FoxPlus.html";

        } else if (mContentPartner.getPartnerId().toLowerCase().contains("iflix")) {
            url = "file:///android_asset/TnC_Iflix.html";
        }

        Intent intent = new Intent(this, InAppBrowserActivity.class);
        intent.putExtra("key_url", url);
        intent.putExtra("key_title", getString(R.string.terms));

        // This repeats the third branch's keyword test to force the browser into desktop-site mode
        // for that partner.
        if (mContentPartner.getPartnerId().toLowerCase().contains("iflix")) {
            intent.putExtra("extra_force_desktop_site", true);
        }
        startActivity(intent);
    }

    @OnClick(R.id.btn_call_to_action)
    public void onClickCallToAction() {
        gotoFreebiePreActivationPage();
    }

    @OnClick(R.id.back)
    public void onClickBack() {
        // Delegates to the normal back behaviour, which finishes this activity and returns to the
        // previous screen.
        onBackPressed();
    }
}

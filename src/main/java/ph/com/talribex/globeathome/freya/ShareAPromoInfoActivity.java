/*
 * Confirms a promo request. onCreate marks the FREYA takeover as dismissed for the current user,
 * parses the PromoData JSON passed under PROMO_DATA, and fills the title, subtitle and sub-message
 * views bound by ButterKnife. A Dior note is shown only when DiorUtil accepts the promo and it is
 * not an existing Freya promo. Back is ignored, and the home button restarts LandingActivity in a
 * cleared task and triggers a Medallia survey tagged with the promo name.
 */
package ph.com.talribex.globeathome.freya;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import androidx.appcompat.app.AppCompatActivity;

import java.math.BigDecimal;
import java.util.HashMap;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.dao.model.PromoData;
import ph.com.talribex.globeathome.dior.helper.DiorUtil;
import ph.com.talribex.globeathome.helper.MedalliaHelper;
import ph.com.talribex.globeathome.landing.LandingActivity;
import ph.com.talribex.globeathome.landing.fragment.LandingFragment;
import ph.com.talribex.globeathome.landing.myoffer.MyOffersManager;
import ph.com.talribex.globeathome.landing.myoffer.OfferType;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.prefs.TakeoverPageSharedPrefs;
import ph.com.talribex.globeathome.utils.TextUtils;
import ph.com.talribex.globeathome.utils.ValidationUtils;

public class ShareAPromoInfoActivity extends AppCompatActivity {

    @BindView(R.id.freya_message)
    public TextView tvSuccessMsg;
    @BindView(R.id.freya_sub_message)
    public TextView tvSuccessSubMsg;
    @BindView(R.id.dior_sub_message)
    public TextView tvDiorSuccessSubMsg;
    @BindView(R.id.freya_title)
    public TextView tvTitle;
    @BindView(R.id.freya_sub_title)
    public TextView tvSubtitle;
    private PromoData mPromoData;

    /**
     * For MY_OFFER the text uses the add-on description alone. Otherwise the description must
     * contain "free" in any case and the keyword must be HOMESURF199 or HOMESURF599; for example
     * "Free data" with "homesurf599" gives freya_sub_message with "10GB", and every other
     * combination gives an empty string.
     */
    private String getSubMessage(PromoData promo) {
        if (MyOffersManager.INSTANCE.getOfferType() == OfferType.MY_OFFER) {
            if (ValidationUtils.isEmpty(promo.getAddOnDescription())) {
                return "";
            }
            return getString(R.string.freya_sub_message2, promo.getAddOnDescription());
        }

        if (promo.getDescription().toLowerCase().contains("free") &&
                promo.getOptinKeyword().equalsIgnoreCase("HOMESURF199")) {
            return getString(R.string.freya_sub_message, "3GB");
        } else if (promo.getDescription().toLowerCase().contains("free") &&
                promo.getOptinKeyword().equalsIgnoreCase("HOMESURF599")) {
            return getString(R.string.freya_sub_message, "10GB");
        }

        return "";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_sap_info_activity);

        ButterKnife.bind(this);

        TakeoverPageSharedPrefs takeoverPageSharedPrefs = new TakeoverPageSharedPrefs();
        takeoverPageSharedPrefs.setHasAlreadyDismissedForUser(LoginStatePrefs.getCurrentUserId(), TakeoverPageSharedPrefs.TakeoverPage.FREYA, true);

        // A missing extra leaves mPromoData null. Bad JSON is only logged, again leaving it null,
        // and the views keep their layout text.
        try {
            String promoData = getIntent().getStringExtra("PROMO_DATA");
            mPromoData = new Gson().fromJson(promoData, PromoData.class);
        } catch (Exception ex) {
            Log.e("BBAPP", ex.toString());
        }
        if (mPromoData != null) {

            // variables
            String title = getString(R.string.you_have_requested_for_x,
                    mPromoData.getName());

            // The suffix is added at the end of the validity text, for example "valid for 30 days,
            // add on to GoSURF 50".
            String addon = mPromoData.isAddon()? ", add on to GoSURF 50": "";
            // The price is rounded half-even to two decimals before formatting, so 199.005 becomes
            // 199.00 and 199.015 becomes 199.02.
            String subTitle = getString(
                    R.string.x_for_x_valid_x,
                    "<b>" + mPromoData.getAddOnDescription() + "</b><br/>",
                    TextUtils.formatAsCurrency(mPromoData.getPrice().setScale(2, BigDecimal.ROUND_HALF_EVEN), "for PhP"),
                    "valid for " + mPromoData.getValidity() + " " + mPromoData.getValidityUom() + addon);

            tvTitle.setText(title);
            // The subtitle contains <b> and <br/> tags, so it is rendered as HTML rather than set
            // as plain text.
            tvSubtitle.setText(TextUtils.getHtmlSpannedText(subTitle));

            tvSuccessSubMsg.setText(getSubMessage(mPromoData));
            // Made visible even when getSubMessage returns an empty string.
            tvSuccessSubMsg.setVisibility(View.VISIBLE);

            if (DiorUtil.INSTANCE.isValid() && DiorUtil.INSTANCE.isPromoValid(mPromoData)) {
                if (!DiorUtil.INSTANCE.isExistingFreyaPromo(mPromoData)) {
                    tvDiorSuccessSubMsg.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back is disabled; the user leaves through the home button.
    }

    @OnClick(R.id.goToHome)
    public void onClickGotoHome() {
        LandingFragment.setNeedsRefresh(true);
        Intent intent = new Intent(ShareAPromoInfoActivity.this, LandingActivity.class);
        // NEW_TASK together with CLEAR_TASK discards the current task, so back cannot return to
        // this confirmation or the screens beneath it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);

        // The survey call runs after startActivity and sends the trimmed promo name under
        // vocPromo, with the Share-A-Promo label and the current user id.
        MedalliaHelper.triggerFormByRule(new HashMap<String, Object>() {
            {
                put("vocPromo", mPromoData.getName().trim());
            }
        }, "Share-A-Promo", LoginStatePrefs.getCurrentUserId());
    }
}

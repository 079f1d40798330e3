/*
 * Shows the terms screen for buying one paid add-on. The partner arrives as a Gson JSON extra. The
 * accept button stays disabled until the checkbox is ticked, and accepting sends the user id and
 * partner id to the presenter. The presenter answers through onSuccessPurchaseAddon or
 * onFailedPurchaseAddon, and a progress dialog is shown before the request and hidden in both
 * callbacks. On success the expiry is computed from the response date plus the partner's duration,
 * and the success screen opens with the updated partner as JSON.
 */
package ph.com.talribex.globeathome.dashboard.content;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;

import com.hannesdorfmann.mosby3.mvp.MvpActivity;

import java.util.Calendar;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.custom.view.SimpleBtn;
import ph.com.talribex.globeathome.custom.view.dialogs.DialogUtils;
import ph.com.talribex.globeathome.helper.ProgressDialogHelper;
import ph.com.talribex.globeathome.http.model.AddonPurchaseResponse;
import ph.com.talribex.globeathome.http.model.ContentPartner;
import ph.com.talribex.globeathome.http.util.ResponseUtil;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.utils.DateUtils;
import ph.com.talribex.globeathome.utils.MiscUtils;

public class PaidAddonPreActivationActivity extends MvpActivity<PaidAddonPreActivationView, PaidAddonPreActivationPresenter> implements PaidAddonPreActivationView {

    private static final int REQUEST_ENDGAME = 1000;
    /**
     * Intent extra key holding the partner as a Gson JSON string; onCreate reads it.
     */
    public static final String PARAM_PARTNER = "param_partner";

    @BindView(R.id.iv_partner_logo)
    public ImageView ivPartnerLogo;

    @BindView(R.id.iv_globe_logo)
    public ImageView ivGlobeLogo;

    @BindView(R.id.iv_check)
    public ImageView ivCheck;

    @BindView(R.id.btn_accept_terms)
    public Button btnAcceptTerms;

    /**
     * Parsed from the PARAM_PARTNER extra and null when that extra is absent; the accept and
     * success handlers use it, so callers must supply the extra.
     */
    private ContentPartner mContentPartner;
    private ProgressDialogHelper mProgressDialogHelper;
    /**
     * Mirrors the checkbox. It starts false to match the accept button that onCreate disables.
     */
    private boolean isCheck;

    @Override
    public PaidAddonPreActivationPresenter createPresenter() {
        return new PaidAddonPreActivationPresenter(this);
    }

    /**
     * The SimpleBtn parameter is unused; it only lets the method be passed as the dialog callback
     * in onClickPrivacy.
     */
    private void openPrivacyPolicy(SimpleBtn simpleBtn) {
        MiscUtils.openUrl(getBaseContext(), "http://www.isp.example/privacy-policy");
    }

    /**
     * The parameter is unused, as in openPrivacyPolicy, so the method can serve as the
     * onClickTerms dialog callback.
     */
    private void openTermsAndConditions(SimpleBtn simpleBtn) {
        MiscUtils.openUrl(getBaseContext(), "http://www.isp.example/terms-and-conditions");
    }

    @OnClick(R.id.iv_check)
    public void onCheckClick() {
        isCheck = !isCheck;
        // The checkbox image and the accept button's enabled state are both driven from the one
        // flag, so they cannot drift apart.
        ivCheck.setImageResource(isCheck ? R.drawable.checkbox_on : R.drawable.checkbox_off);
        btnAcceptTerms.setEnabled(isCheck);
    }

    @OnClick(R.id.btn_accept_terms)
    public void onClickAcceptTerms() {
        mProgressDialogHelper.show();
        // The dialog is shown before the request starts; each of the two view callbacks hides it.
        getPresenter().purchaseContent(LoginStatePrefs.getCurrentUserId(), mContentPartner.getPartnerId());
    }

    @OnClick(R.id.ivBack)
    public void onClickBack() {
        onBackPressed();
    }

    @OnClick(R.id.tv_privacy)
    public void onClickPrivacy() {
        // The page is not opened directly: openPrivacyPolicy is handed to the non-zero-rated
        // dialog as its callback.
        DialogUtils.showNonZeroRatedDialog(this, this::openPrivacyPolicy);
    }

    @OnClick(R.id.tv_terms_and_cond)
    public void onClickTerms() {
        DialogUtils.showNonZeroRatedDialog(this, this::openTermsAndConditions);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paid_addon_pre_activation);
        ButterKnife.bind(this);
        String partner = getIntent().getStringExtra(PARAM_PARTNER);
        mProgressDialogHelper = new ProgressDialogHelper(this);
        // Acceptance stays blocked until onCheckClick flips isCheck to true.
        btnAcceptTerms.setEnabled(false);
        if (partner != null) {
            mContentPartner = new Gson().fromJson(partner, ContentPartner.class);
            // The second logo is loaded but kept invisible, so the two logos appear together only
            // when the partner logo's listener fires.
            Glide.with(PaidAddonPreActivationActivity.this).load(R.drawable.ic_globe_at_home_logo_blue).into(ivGlobeLogo);
            ivGlobeLogo.setVisibility(View.INVISIBLE);

            RequestBuilder<Drawable> requestBuilder = Glide.with(PaidAddonPreActivationActivity.this)
                    .load(mContentPartner.getPartnerLogoImage());

            // Both logos are shown only once the partner logo has loaded
            requestBuilder.listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    ivGlobeLogo.setVisibility(View.INVISIBLE);
                    ivPartnerLogo.setVisibility(View.INVISIBLE);
                    // Returning false lets Glide carry on with its normal failure handling for the
                    // target.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                               DataSource dataSource, boolean isFirstResource) {
                    ivGlobeLogo.setVisibility(View.VISIBLE);
                    ivPartnerLogo.setVisibility(View.VISIBLE);
                    // Returning false lets Glide still set the drawable on ivPartnerLogo.
                    return false;
                }
            });

            // Starts the load with the listener attached, so the visibility changes follow its
            // outcome.
            requestBuilder.into(ivPartnerLogo);
        }
    }

    @Override
    public void onFailedPurchaseAddon(Throwable throwable) {
        mProgressDialogHelper.hide();
        // Network failures get their own dialog; every other error gets the general request-error
        // dialog.
        if (ResponseUtil.isNetworkError(throwable)) {
            DialogUtils.showNetworkError(PaidAddonPreActivationActivity.this, this.getSupportFragmentManager());
            return;
        }

        DialogUtils.showRequestError(PaidAddonPreActivationActivity.this, PaidAddonPreActivationActivity.this.getSupportFragmentManager());
    }

    @Override
    public void onStop() {
        mProgressDialogHelper.onDestroy();
        super.onStop();
    }

    @Override
    public void onSuccessPurchaseAddon(AddonPurchaseResponse addonPurchaseResponse) {
        mProgressDialogHelper.hide();
        // The expiry is written onto the partner before serializing, so the success screen
        // receives it in the JSON.
        mContentPartner.setExpirationDate(getRawExpirationDate(addonPurchaseResponse.getMeta().getDate()));
        Intent intent = new Intent(PaidAddonPreActivationActivity.this, PrepaidContentSuccessActivity.class);
        intent.putExtra("extra_partner", new Gson().toJson(mContentPartner));
        startActivity(intent);
    }

    // Purchase date plus the partner's duration in days
    private String getRawExpirationDate(String date) {
        Calendar calendar = Calendar.getInstance();
        // The response timestamp is parsed with the same pattern used to format the result.
        calendar.setTimeInMillis(DateUtils.getEpochTime(date, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"));
        // add carries over month and year boundaries: adding 30 to day 15 of a 31-day month gives
        // day 14 of the next month. parseInt throws NumberFormatException if the duration is not
        // an integer string.
        calendar.add(Calendar.DAY_OF_YEAR, Integer.parseInt(mContentPartner.getDuration()));
        return DateUtils.getDate(calendar.getTimeInMillis(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
    }
}

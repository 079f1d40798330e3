/*
 * Runs the last step before activating a free content-partner subscription. onCreate decodes the
 * partner from PARAM_PARTNER and loads the logos. The call-to-action logs an analytics click and
 * shows a confirmation dialog; confirming shows a progress dialog and asks the presenter to
 * activate. On success the returned activation URL opens in the in-app browser for a result, and
 * any result sends the user to a refreshed dashboard as a new task root. On failure a
 * network-error or request-error dialog appears.
 */
package ph.com.talribex.globeathome.dashboard.content;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.analytics.PostAnalyticsManager;
import ph.com.talribex.globeathome.analytics.enums.ActionEvent;
import ph.com.talribex.globeathome.analytics.enums.AnalyticsDictionary;
import ph.com.talribex.globeathome.common.InAppBrowserActivity;
import ph.com.talribex.globeathome.custom.view.SimpleBtn;
import ph.com.talribex.globeathome.custom.view.dialogs.DialogUtils;
import ph.com.talribex.globeathome.dashboard.DashboardActivity;
import ph.com.talribex.globeathome.helper.ProgressDialogHelper;
import ph.com.talribex.globeathome.http.model.ContentActivateResponse;
import ph.com.talribex.globeathome.http.model.ContentPartner;
import ph.com.talribex.globeathome.http.util.ResponseUtil;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;

public class FreebiePreActivationActivity extends com.hannesdorfmann.mosby3.mvp.MvpActivity<FreebiePreActivationView, FreebiePreActivationPresenter> implements FreebiePreActivationView {

    @BindView(R.id.iv_partner_logo)
    public ImageView ivPartnerLogo;
    @BindView(R.id.iv_globe_logo)
    public ImageView ivGlobeLogo;

    public static final String PARAM_PARTNER = "param_partner";
    public static final String PARAM_GLOBE_LOGO = "param_globe_logo";

    /**
     * Created in onCreate before the partner check, so it exists for show, hide and onStop.
     */
    private ProgressDialogHelper mProgressDialogHelper;
    private ContentPartner mContentPartner;

    /**
     * Request code that lets onActivityResult recognise the return from the activation browser.
     */
    private static final int REQUEST_ENDGAME = 1000;

    @OnClick(R.id.back)
    public void onClickBack(){
        onBackPressed();
    }

    @OnClick(R.id.call_to_action)
    public void onClickCallToAction(){

        // The click is logged before the confirmation dialog appears, so it is counted even when
        // activation never starts.
        PostAnalyticsManager.INSTANCE.logEventForContent(AnalyticsDictionary.CONTENT_SUBSCRIBE_CLICK,
                this, ActionEvent.BTN_CLICK.getAction(), mContentPartner.getPartnerId());

        onStartActivateContent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_freebie_pre_activation);
        ButterKnife.bind(this);

        String content = getIntent().getStringExtra(PARAM_PARTNER);
        mProgressDialogHelper = new ProgressDialogHelper(this);

        if(content != null){
            mContentPartner = new Gson().fromJson(content, ContentPartner.class);

            com.bumptech.glide.Glide.with(this)
                    .load(R.drawable.ic_globe_at_home_logo_blue)
                    .into(ivGlobeLogo);
            // The own logo stays invisible until the partner logo's listener decides whether to
            // show both.
            ivGlobeLogo.setVisibility(View.INVISIBLE);

            RequestBuilder<Drawable> glideRequest = com.bumptech.glide.Glide.with(this)
                    .load(mContentPartner.getPartnerLogoImage());
            // Both callbacks return false so Glide still applies the result itself; they only show
            // both logos on success and hide both on failure.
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
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs each time the screen becomes visible, so returning from the browser or from
        // the background logs the view again.
        PostAnalyticsManager.INSTANCE.logEventForContent(AnalyticsDictionary.FREEBIE_ACTIVATION_VIEW,
                this, ActionEvent.VIEW_LOAD.getAction(), mContentPartner.getPartnerId());
    }

    @Override
    public FreebiePreActivationPresenter createPresenter() {
        // The activity is passed as the Context that the presenter hands to the API service.
        return new FreebiePreActivationPresenter(this);
    }

    @Override
    public void onSuccessActivateContent(ContentActivateResponse response) {
        // Hides the progress dialog shown in onActivateConfirmed, then opens the activation URL
        // carried in the response's result.
        mProgressDialogHelper.hide();
        gotToEndGameWebView(response.getResult().getActivationUrl());
    }

    @Override
    public void onFailedActivateContent(Throwable error) {
        mProgressDialogHelper.hide();

        // ResponseUtil decides whether the error is a connectivity problem; every other error gets
        // the generic request-error dialog.
        if (ResponseUtil.isNetworkError(error)) {
            DialogUtils.showNetworkError(this, getSupportFragmentManager());
        } else {
            DialogUtils.showRequestError(this, getSupportFragmentManager());
        }
    }

    private void onStartActivateContent(){

        // Activation runs only when the dialog invokes this callback with the tapped button.
        DialogUtils.showNonZeroRatedDialog(this, (btn) -> onActivateConfirmed(btn));
    }

    private void onActivateConfirmed(SimpleBtn btn){
        mProgressDialogHelper.show();
        // The customer id comes from the stored login state, not from the intent. The presenter
        // reports back through onSuccessActivateContent or onFailedActivateContent on the main
        // thread.
        getPresenter().activateContent(LoginStatePrefs.getCurrentUserId(), mContentPartner.getPartnerId());
    }

    private void gotToEndGameWebView(String url){
        Intent intent = new Intent(this, InAppBrowserActivity.class);
        intent.putExtra("key_title", "");
        intent.putExtra("key_url", url);

        // Partners whose id contains this keyword get their activation page in desktop-site mode.
        if(mContentPartner.getPartnerId().toLowerCase().contains("iflix")){
            intent.putExtra("extra_force_desktop_site", true);
        }
        // Started for a result so that closing the browser returns control to onActivityResult.
        startActivityForResult(intent, REQUEST_ENDGAME);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code is checked, so any result code, including a cancel, leads to the
        // dashboard.
        if(requestCode == REQUEST_ENDGAME){
            gotoDashboard();
        }
    }

    private void gotoDashboard(){
        // The refresh flag is set before starting the dashboard so the new instance reloads
        // postpaid contents.
        DashboardActivity.setShouldRefreshPostpaidContents(true);
        Intent intent = new Intent(FreebiePreActivationActivity.this, DashboardActivity.class);
        // CLEAR_TASK with NEW_TASK empties the back stack, so back from the dashboard cannot
        // return to this flow.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);

        finish();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The progress helper is released in onStop rather than onDestroy, so leaving the screen
        // mid-request also tears down the dialog.
        mProgressDialogHelper.onDestroy();
    }

}

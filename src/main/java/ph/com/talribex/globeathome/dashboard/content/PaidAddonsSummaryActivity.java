/*
 * Shows the summary of one paid content add-on and runs its purchase, from terms consent through
 * verification, purchase and activation. The partner arrives as JSON in EXTRA_PARTNER and is kept
 * in mContentPartner, which nearly every handler reads. Pressing confirm logs a click and opens
 * the verification screen for a result. When verification returns RESULT_OK, the presenter
 * purchases the add-on. Depending on the partner, the presenter then either activates the content
 * and opens its activation page in the in-app browser, or the success screen opens. Every failure
 * callback hides the progress dialog and shows either a network error dialog or a request error
 * dialog.
 */
package ph.com.talribex.globeathome.dashboard.content;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.raizlabs.android.dbflow.config.FlowManager;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.analytics.PostAnalyticsManager;
import ph.com.talribex.globeathome.analytics.enums.ActionEvent;
import ph.com.talribex.globeathome.analytics.enums.AnalyticsDictionary;
import ph.com.talribex.globeathome.common.InAppBrowserActivity;
import ph.com.talribex.globeathome.custom.view.SimpleBtn;
import ph.com.talribex.globeathome.custom.view.dialogs.DialogUtils;
import ph.com.talribex.globeathome.dao.AccountDetailsDao;
import ph.com.talribex.globeathome.dashboard.DashboardActivity;
import ph.com.talribex.globeathome.helper.AccountDetailsHelper;
import ph.com.talribex.globeathome.helper.ProgressDialogHelper;
import ph.com.talribex.globeathome.http.model.AccountDetailsData;
import ph.com.talribex.globeathome.http.model.AddonPurchaseResponse;
import ph.com.talribex.globeathome.http.model.ContentActivateResponse;
import ph.com.talribex.globeathome.http.model.ContentPartner;
import ph.com.talribex.globeathome.http.util.ResponseUtil;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.utils.MiscUtils;
import ph.com.talribex.globeathome.utils.TextUtils;

public class PaidAddonsSummaryActivity extends com.hannesdorfmann.mosby3.mvp.MvpActivity<PaidAddonsSummaryView, PaidAddonsSummaryPresenter>
        implements PaidAddonsSummaryView {

    /**
     * Intent extra key whose value must be a ContentPartner serialised as a JSON string, since
     * onCreate parses it with Gson.
     */
    public static final String EXTRA_PARTNER = "extra_partner";
    /**
     * Request code for the verification screen; onActivityResult treats every other request code,
     * including 1002 from the activation browser, as a return from activation.
     */
    private static final int REQUEST_VERIFY_TRANSACTION = 1001;

    @BindView(R.id.iv_partner_logo)
    public ImageView ivPartnerLogo;

    @BindView(R.id.tv_partner_name)
    public TextView tvPartnerName;

    @BindView(R.id.tv_pricing)
    public TextView tvPricing;

    @BindView(R.id.tv_account_no)
    public TextView tvAccountNo;

    @BindView(R.id.tv_price)
    public TextView tvPrice;

    @BindView(R.id.ll_terms_and_conditions)
    public LinearLayout llTermsAndConditions;

    @BindView(R.id.iv_check)
    public ImageView ivCheck;

    @BindView(R.id.btn_confirm_and_subscribe)
    public Button btnConfirmAndSubscribe;

    private ProgressDialogHelper mProgressDialogHelper;
    private ContentPartner mContentPartner;
    /**
     * Terms checkbox state; it starts unticked and only gates anything once
     * enableTermsAndCondition has disabled the confirm button.
     */
    private boolean isCheck = false;

    @Override
    public PaidAddonsSummaryPresenter createPresenter() {
        return new PaidAddonsSummaryPresenter(this);
    }

    /**
     * Starts the browser for a result with request code 1002, so closing it reaches the else
     * branch of onActivityResult and leads to the dashboard.
     */
    private void gotToEndGameWebView(String url) {
        Intent intent = new Intent(this, InAppBrowserActivity.class);
        intent.putExtra("key_title", "");
        intent.putExtra("key_url", url);

        // This partner's activation page is opened as the desktop site
        if (mContentPartner.getPartnerId().toLowerCase().contains("iflix")) {
            intent.putExtra("extra_force_desktop_site", true);
        }
        startActivityForResult(intent, 1002);
    }

    /**
     * Sets the dashboard refresh flag before launching, and the two flags clear the whole task, so
     * no screen of this flow stays behind the dashboard.
     */
    private void gotoDashboard() {
        DashboardActivity.setShouldRefreshPostpaidContents(true);
        Intent intent = new Intent(this, DashboardActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_VERIFY_TRANSACTION) {
            if (resultCode == Activity.RESULT_OK) {
                onStartPurchaseContent();
            }
        } else {
            // Returning from the activation web view
            gotoDashboard();
        }
    }

    @OnClick(R.id.iv_check)
    public void onCheckClick() {
        isCheck = !isCheck;
        ivCheck.setImageResource(isCheck ? R.drawable.checkbox_on : R.drawable.checkbox_off);
        btnConfirmAndSubscribe.setEnabled(isCheck);
    }

    @OnClick(R.id.iv_back)
    public void onClickBack() {
        onBackPressed();
    }

    @OnClick(R.id.btn_confirm_and_subscribe)
    public void onClickConfirmAndSubscribe() {
        PostAnalyticsManager.INSTANCE.logEventForContent(AnalyticsDictionary.ADDONS_CONFIRM_AND_SUBSCRIBE,
                FlowManager.getContext(),
                ActionEvent.BTN_CLICK.getAction(),
                mContentPartner.getPartnerId());
        proceedToTransactionVerification();
    }

    @OnClick(R.id.tv_privacy)
    public void onClickPrivacy() {
        DialogUtils.showNonZeroRatedDialog(this, btn -> {
            openPrivacyPolicy(btn);
        });
    }

    /**
     * The button argument is unused; the fixed page is opened through MiscUtils with the base
     * context.
     */
    private void openPrivacyPolicy(SimpleBtn btn) {
        MiscUtils.openUrl(getBaseContext(), "http://www.telco.example/privacy-policy");
    }

    @OnClick(R.id.tv_terms)
    public void onClickTerms() {
        DialogUtils.showNonZeroRatedDialog(this, btn -> {
            openTermsAndConditions(btn);
        });
    }

    private void openTermsAndConditions(SimpleBtn btn) {
        MiscUtils.openUrl(getBaseContext(), "http://www.telco.example/terms-and-conditions");
    }

    @OnClick(R.id.tv_terms_and_conditions)
    public void onClickTermsAndConditions() {
        onCheckPartnerId();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paid_addons_summary);
        ButterKnife.bind(this);
        mContentPartner = new Gson().fromJson(getIntent().getStringExtra(EXTRA_PARTNER), ContentPartner.class);
        String formattedAcctNo = AccountDetailsHelper.createInstance(this, LoginStatePrefs.getCurrentUserId())
                .getDisplayFormattedAccountNumber();

        mProgressDialogHelper = new ProgressDialogHelper(this);

        if (null != mContentPartner ) {
            com.bumptech.glide.Glide.with(this)
                    .load(mContentPartner.getPartnerLogoImage())
                    .into(ivPartnerLogo);

            tvPartnerName.setText(mContentPartner.getPartnerName());
            tvAccountNo.setText(formattedAcctNo);
            tvPartnerName.setText(mContentPartner.getPartnerName());
            tvPrice.setText(mContentPartner.getFormattedPricePostpaid());
            tvPricing.setText(mContentPartner.getFormattedPricingPostpaid());

            // Only a partner id containing this substring shows the terms row and locks confirm
            // until the checkbox is ticked.
            if (mContentPartner.getPartnerId().toLowerCase().contains("apv")) {
                enableTermsAndCondition();
            }
        }

    }

    // Subscribing then requires the terms checkbox to be ticked
    private void enableTermsAndCondition() {
        llTermsAndConditions.setVisibility(View.VISIBLE);
        btnConfirmAndSubscribe.setEnabled(false);
    }

    @Override
    public void onFailedActivateContent(Throwable throwable) {
        mProgressDialogHelper.hide();

        if (ResponseUtil.isNetworkError(throwable)) {
            DialogUtils.showNetworkError(this, getSupportFragmentManager());
        }else {
            DialogUtils.showRequestError(this, getSupportFragmentManager());
        }
    }

    @Override
    public void onFailedPurchaseAddon(Throwable throwable) {
        mProgressDialogHelper.hide();
        if (ResponseUtil.isNetworkError(throwable)) {
            DialogUtils.showNetworkError(this, getSupportFragmentManager());
        }else {
            DialogUtils.showRequestError(this, getSupportFragmentManager());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        PostAnalyticsManager.INSTANCE
                .logEventForContent(AnalyticsDictionary.ADDONS_SUMMARY_VIEW,
                        FlowManager.getContext(),
                        ActionEvent.VIEW_LOAD.getAction(),
                        mContentPartner.getPartnerId());
    }

    @Override
    public void onStop() {
        super.onStop();
        // Calls the helper's onDestroy each time the activity stops, not only when it is
        // destroyed.
        mProgressDialogHelper.onDestroy();
    }

    /**
     * Matches substrings of the lower-cased partner id in the order shown, so an id matching
     * several takes the first page; the browser title comes from R.string.terms.
     */
    private void onCheckPartnerId() {
        String url = "";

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
        startActivity(intent);
    }

    private void onStartActivateContent() {
        // Called only from onSuccessPurchaseAddon. It shows no progress dialog of its own, while
        // onSuccessActivateContent still hides one.
        getPresenter().activateContent(LoginStatePrefs.getCurrentUserId(), mContentPartner.getPartnerId());
    }

    private void onStartPurchaseContent() {
        // The dialog is shown before the request, and the success and failure callbacks for
        // purchase both hide it.
        mProgressDialogHelper.show();
        getPresenter().purchaseContent(LoginStatePrefs.getCurrentUserId(), mContentPartner.getPartnerId());
    }

    @Override
    public void onSuccessActivateContent(ContentActivateResponse contentActivateResponse) {
        mProgressDialogHelper.hide();
        gotToEndGameWebView(contentActivateResponse.getResult().getActivationUrl());
    }

    @Override
    public void onSuccessPurchaseAddon(AddonPurchaseResponse addonPurchaseResponse) {
        mProgressDialogHelper.hide();

        if (mContentPartner.isAllowPurchase()) {
            onStartActivateContent();
        } else {
            showContentPurchaseSuccessActivity();
        }
    }

    private void proceedToTransactionVerification() {
        // Account details come from the local DAO for the current user; the email they hold is
        // required for every verification extra.
        final AccountDetailsDao accountDetailsDao = AccountDetailsDao.createAccountDetailsDaoInstance();
        final AccountDetailsData accountDetailsData = accountDetailsDao.getAccountDetails(LoginStatePrefs.getCurrentUserId());

        if (null != accountDetailsData) {
            Intent intent = new Intent(this, TransactionVerificationActivity.class);
            intent.putExtra("extra_email", accountDetailsData.getEmailAddress());
            // The subheader shows the email masked by TextUtils.getMaskedEmail. The category
            // "content" and the partner id tell the verification screen what is being verified.
            intent.putExtra("extra_otp_subheader", getString(R.string.verify_transaction_email_subheader, TextUtils.getMaskedEmail(accountDetailsData.getEmailAddress())));
            intent.putExtra("extra_category", "content");
            intent.putExtra("extra_category_identifier", mContentPartner.getPartnerId());
            startActivityForResult(intent, REQUEST_VERIFY_TRANSACTION);
        } else {
            // Without stored details nothing is launched and only a log line is written, so the
            // confirm press has no visible effect.
            Log.e("BBAPP", "Cannot redirect to verification since user has no email");
        }
    }

    private void showContentPurchaseSuccessActivity() {
        // Serialises the partner back to JSON for the success screen and clears the task, so the
        // user cannot go back to this summary.
        Intent intent = new Intent(this, PostpaidContentSuccessActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra(PostpaidContentSuccessActivity.EXTRA_CONTENT, new Gson().toJson(mContentPartner));
        startActivity(intent);
        finish();
    }
}

/*
 * Shows the details of one content partner, passed in as Gson JSON, and runs its subscribe,
 * redeem, activate or unsubscribe flow. onCreate reads the intent extras and parses either a
 * freebie or an add-on into mContentPartner, then fills the views. Labels and visibility depend on
 * the account type ("POSTPAID" or "PREPAID"), the partner's status string and whether the screen
 * was opened from the paid add-ons page. The call-to-action click branches on the same inputs: it
 * either opens another screen or asks the presenter to purchase, unsubscribe or check the balance.
 * The presenter reports back through the KnowMoreView callbacks, which hide the progress dialog
 * and move on.
 */
package ph.com.talribex.globeathome.dashboard.content;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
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
import ph.com.talribex.globeathome.dao.AccountDao;
import ph.com.talribex.globeathome.dao.AccountDetailsDao;
import ph.com.talribex.globeathome.dao.ContentActivateDao;
import ph.com.talribex.globeathome.dao.model.Account;
import ph.com.talribex.globeathome.dashboard.DashboardActivity;
import ph.com.talribex.globeathome.helper.ProgressDialogHelper;
import ph.com.talribex.globeathome.http.model.AccountDetailsData;
import ph.com.talribex.globeathome.http.model.AddonPurchaseResponse;
import ph.com.talribex.globeathome.http.model.ContentActivateResponse;
import ph.com.talribex.globeathome.http.model.ContentPartner;
import ph.com.talribex.globeathome.http.model.ContentUnsubscribeResponse;
import ph.com.talribex.globeathome.http.util.ResponseUtil;
import ph.com.talribex.globeathome.landing.ChoosePaymentOptionActivity;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.premiumsubscriptions.DlifeViuActivity;
import ph.com.talribex.globeathome.utils.AppUtils;
import ph.com.talribex.globeathome.utils.DateUtils;
import ph.com.talribex.globeathome.utils.MiscUtils;
import ph.com.talribex.globeathome.utils.TextUtils;
import ph.com.talribex.globeathome.utils.ValidationUtils;

/**
 * Serves both as the screen and as the KnowMoreView that the presenter calls back into;
 * createPresenter hands this activity to a new KnowMorePresenter.
 */
public class KnowMoreActivity extends com.hannesdorfmann.mosby3.mvp.MvpActivity<KnowMoreView, KnowMorePresenter> implements KnowMoreView {

    /**
     * Intent extra keys that callers use to open this screen. The freebie and add-on keys carry a
     * ContentPartner serialized with Gson, and onCreate checks the freebie key first.
     */
    public static final String PARAM_HEADER = "param_header";
    public static final String PARAM_GLOBE_LOGO = "param_globe_logo";
    /**
     * Request code for the transaction verification screen. onActivityResult starts the purchase
     * only when this code comes back with RESULT_OK.
     */
    private static final int REQUEST_VERIFY_TRANSACTION = 1001;
    public static final String PARAM_FREEBIE_PARTNER = "param_freebie_partner";
    public static final String PARAM_ADDON_PARTNER = "param_addon_partner";
    public static final String PARAM_ADDONS_PAGE = "param_addons_page";
    public static final String PARAM_OPT_ACTIVATION_URL = "param_opt_activation_url";

    @BindView(R.id.iv_partner_logo)
    public ImageView ivPartnerLogo;
    @BindView(R.id.iv_partner_banner)
    public ImageView ivPartnerBanner;
    @BindView(R.id.tv_header)
    public TextView tvHeader;
    @BindView(R.id.tv_remaining_access)
    public TextView tvRemainingAccess;
    @BindView(R.id.tv_label_subscription_type)
    public TextView tvSubscriptionType;
    @BindView(R.id.tv_access_details)
    public TextView tvAccessDetails;
    @BindView(R.id.tv_partner_description)
    public TextView tvPartnerDescription;
    @BindView(R.id.tv_learn_more)
    public TextView tvLearnMore;
    @BindView(R.id.tv_more_info)
    public TextView tvMoreInfo;
    @BindView(R.id.btn_call_to_action)
    public Button btnCallToAction;
    @BindView(R.id.tv_note)
    public TextView tvNote;
    @BindView(R.id.ll_redemption_instructions)
    public LinearLayout llRedemptionInstructions;
    @BindView(R.id.tv_partner_instruc_1)
    public TextView tvInstruc1;
    @BindView(R.id.tv_partner_instruc_2)
    public TextView tvInstruc2;
    @BindView(R.id.tv_partner_instruc_3)
    public TextView tvInstruc3;
    @BindView(R.id.tv_redeem_instructions_title)
    public TextView tvRedeemInstructionsTitle;

    /**
     * Partner parsed from whichever JSON extra was present. It stays null when neither extra is
     * given, and most handlers and callbacks read it.
     */
    private ContentPartner mContentPartner;

    private ProgressDialogHelper progressDialogHelper;

    private String header;
    private String globeLogo;
    /**
     * Current user's account, looked up by the logged-in customer id. Its account type string
     * selects the postpaid or prepaid branch throughout the screen.
     */
    private Account mAccount;
    /**
     * True when the screen was opened from the paid add-ons page. The button then gets a subscribe
     * label, and for add-ons the button is always shown.
     */
    private boolean fromPaidAddonsPage;
    /**
     * Optional URL from the intent. Only a prepaid click outside the add-ons page, for a partner
     * without activation steps, opens it; a null value makes that click do nothing.
     */
    private String mActivationUrl;

    @Override
    public KnowMorePresenter createPresenter() {
        return new KnowMorePresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_know_more);

        ButterKnife.bind(this);

        // Loaded before the populate methods run, because setCallToActionLabel and populateAddOn
        // read its account type.
        mAccount = AccountDao.createInstance().getUserByCustumerId(LoginStatePrefs.getCurrentUserId());

        progressDialogHelper = new ProgressDialogHelper(this);

        // A missing string extra comes back null, and the add-ons flag defaults to false.
        header = getIntent().getStringExtra(PARAM_HEADER);
        globeLogo = getIntent().getStringExtra(PARAM_GLOBE_LOGO);
        fromPaidAddonsPage = getIntent().getBooleanExtra(PARAM_ADDONS_PAGE, false);
        mActivationUrl = getIntent().getStringExtra(PARAM_OPT_ACTIVATION_URL);

        tvHeader.setText(header);

        // A freebie extra wins when both extras are present. With neither, no view is filled and
        // mContentPartner stays null.
        if (getIntent().getStringExtra(PARAM_FREEBIE_PARTNER) != null) {
            populateFreebie(getIntent().getStringExtra(PARAM_FREEBIE_PARTNER));
        } else if (getIntent().getStringExtra(PARAM_ADDON_PARTNER) != null) {
            populateAddOn(getIntent().getStringExtra(PARAM_ADDON_PARTNER));
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Logs a page view each time the activity becomes visible, so coming back from a child
        // screen logs the view again.
        PostAnalyticsManager.INSTANCE.logEventForContent(AnalyticsDictionary.CONTENT_KNOW_MORE_VIEW, FlowManager.getContext(), ActionEvent.VIEW_LOAD.getAction(), mContentPartner.getPartnerId());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful verification starts the purchase. A cancel, a failure or any other
        // request code, such as 1002 from the in-app browser, clears the task and returns to the
        // dashboard.
        if (requestCode == REQUEST_VERIFY_TRANSACTION && resultCode == Activity.RESULT_OK) {
            onStartPurchaseContent();
        } else {
            gotoDashboard();
        }
    }

    private void gotoDashboard() {
        // Flags the dashboard to refresh postpaid contents and starts it as the root of a fresh
        // task. This screen then finishes, so back does not return here.
        DashboardActivity.setShouldRefreshPostpaidContents(true);
        Intent dashboardActivity = new Intent(this, DashboardActivity.class);
        dashboardActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(dashboardActivity);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Releases the progress dialog helper together with the activity.
        progressDialogHelper.onDestroy();
    }

    /**
     * Parses the freebie JSON, sets the button label and then fills text, images and visibility;
     * an empty string leaves the screen unfilled. mContentPartner is assigned first because
     * setCallToActionLabel and onCheckPartnerStatus read it.
     */
    private void populateFreebie(String freebieJson) {
        if (!ValidationUtils.isEmpty(freebieJson)) {
            ContentPartner freebie = new Gson().fromJson(freebieJson, ContentPartner.class);
            mContentPartner = freebie;
            setCallToActionLabel(freebie);

            // With remaining 3 and unit "days", the first text reads "3 days access left". The
            // second text puts the partner name on its own line after the duration.
            String remainingAccessDetails = freebie.getSpiels().getRemaining() + " " + freebie.getSpiels().getRemainingUom() + " access left";
            String subscriptionTypeDetails = freebie.getDuration() + " " + freebie.getDurationUom() + " access to \n" + freebie.getPartnerName();

            tvRemainingAccess.setText(remainingAccessDetails);
            // The note is shown only when the spiels carry one; otherwise its view is removed from
            // the layout.
            if(!ValidationUtils.isEmpty(freebie.getSpiels().getNote())) {
                tvNote.setText(freebie.getSpiels().getNote());
            } else {
                tvNote.setVisibility(View.GONE);
            }

            //Hide logo by default
            ivPartnerLogo.setVisibility(View.GONE);
            // The logo stays hidden until Glide reports a loaded image, so a failed load leaves no
            // empty gap. Both listeners return false, which lets Glide carry on with its normal
            // handling of the target.
            com.bumptech.glide.Glide.with(this)
                    .load(freebie.getKnowMoreIcon())
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> imageTarget, boolean isFirstResource) {
                            ivPartnerLogo.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> imageTarget, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                            ivPartnerLogo.setVisibility(View.VISIBLE);
                            return false;
                        }
                    })
                    .into(ivPartnerLogo);

            // Unlike the logo, the banner keeps its layout visibility and is hidden only when
            // loading fails.
            com.bumptech.glide.Glide.with(this)
                    .load(freebie.getBannerUrl())
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> imageTarget, boolean isFirstResource) {
                            ivPartnerBanner.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> imageTarget, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                            ivPartnerBanner.setVisibility(View.VISIBLE);
                            return false;
                        }
                    })
                    .into(ivPartnerBanner);

            tvAccessDetails.setText(subscriptionTypeDetails);
            // Access details are hidden for an active freebie, matching the status in any letter
            // case.
            if (freebie.getStatus().equalsIgnoreCase("active")) {
                tvAccessDetails.setVisibility(View.GONE);
            }
            tvPartnerDescription.setText(freebie.getDescription());


            // The learn-more link appears only when the freebie has a URL, and a tap first shows a
            // dialog.
            if (!ValidationUtils.isEmpty(freebie.getLearnMoreUrl())) {
                tvLearnMore.setVisibility(View.VISIBLE);
                tvLearnMore.setOnClickListener(this::showFreebieLearnMoreDialog);
            } else {
                tvLearnMore.setVisibility(View.GONE);
            }

            // Because && binds tighter than ||, the button hides for an active freebie that hides
            // unsubscribe, or for a registered one that hides redeem or redirection. For example,
            // status "registered" with hideRedeem true hides it regardless of hideUnsubscribe.
            if (freebie.getStatus().equals("active") && freebie.getSpiels().isHideUnsubscribe() ||
                    freebie.getStatus().equals("registered") &&
                            (freebie.getSpiels().isHideRedeem() || freebie.getSpiels().isHideRedirection())) {
                btnCallToAction.setVisibility(View.GONE);
            } else {
                btnCallToAction.setVisibility(View.VISIBLE);
            }

            // Runs last, so its hiding of the note, info and access views overrides the visibility
            // set above.
            onCheckPartnerStatus(freebie.getStatus());
            onCheckFreebieRedeemInstructions(freebie);
        }
    }

    @OnClick(R.id.back)
    public void onClickBack() {
        onBackPressed();
    }

    @OnClick(R.id.btn_call_to_action)
    public void onClickCallToAction() {
        // Chooses the action from the account type first, then from status and entry page. An
        // account type other than postpaid or prepaid makes the click do nothing.
        if (mAccount.getAccountType().equalsIgnoreCase("POSTPAID")) {
            // The expiration string is parsed with an ISO-style UTC pattern and reformatted as an
            // abbreviated month, day and year by the GMT+8 helper.
            String message = "If you proceed, you will still get to enjoy your premium subscription until " + DateUtils.formatStringDateInGMTplus8(mContentPartner.getExpirationDate(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "MMM. d, yyyy");

            if (mContentPartner.getStatus().equals("active")) {
                // Unsubscribing starts only when the user confirms the prompt.
                DialogUtils.showPostpaidContentOptOutPrompt(getSupportFragmentManager(), mContentPartner.getPartnerName(), message, () -> onUnsubscribeClicked(), null);
            } else if (fromPaidAddonsPage) {
                // From the add-ons page, a partner id containing "apv" goes straight to the
                // summary page. Any other partner needs email verification first, and its result
                // comes back through onActivityResult.
                if (isContentAPV(mContentPartner)) {
                    proceedToPaidAddonsSummaryPage();
                } else {
                    proceedToTransactionVerification();
                }
            } else {
                // A postpaid add-on that is not active is purchased directly, while a freebie goes
                // to its pre-activation page.
                if (mContentPartner.isAddon()) {
                    onStartPurchaseContent();
                } else {
                    gotoFreebiePreActivationPage(mContentPartner);
                }
            }
        } else if (mAccount.getAccountType().equalsIgnoreCase("PREPAID")) {
            if (fromPaidAddonsPage) {
                // Shows the progress dialog and asks the presenter whether the prepaid balance
                // covers the price. onSuccessRefreshBalance or onFailedRefreshBalance hides the
                // dialog and continues.
                PostAnalyticsManager.INSTANCE.logEventForContent(AnalyticsDictionary.CONTENT_SUBSCRIBE_CLICK, FlowManager.getContext(), ActionEvent.BTN_CLICK.getAction(), mContentPartner.getPartnerId());
                progressDialogHelper.show();
                getPresenter().checkBalanceEligibility(LoginStatePrefs.getCurrentUserId(), AppUtils.getDeviceID(this), mContentPartner.getSubscriptionPrice());
            } else {
                // Partners with activation steps open the terms screen; the others open the
                // optional activation URL in the in-app browser.
                if(mContentPartner.getSpiels().isShowActivationSteps()) {
                    redirectToViuTnc();
                } else {
                    if (mActivationUrl != null) {
                        redirectToBrowser(mActivationUrl);
                    }
                }
            }
        }
    }

    private void gotoFreebiePreActivationPage(ContentPartner partner) {
        Intent intent = new Intent(FlowManager.getContext(), FreebiePreActivationActivity.class);
        // The partner travels as Gson JSON under "param_partner", the same key that the more-info
        // and opt-out screens receive.
        intent.putExtra("param_partner", new Gson().toJson(partner));
        startActivity(intent);
    }

    /**
     * Logs the unsubscribe click before starting the request, so the event is recorded even if the
     * request fails.
     */
    private void onUnsubscribeClicked() {
        PostAnalyticsManager.INSTANCE.logEventForContent(AnalyticsDictionary.CONTENT_UNSUBSCRIBE_CLICK, FlowManager.getContext(), ActionEvent.BTN_CLICK.getAction(), mContentPartner.getPartnerId());
        onStartUnsubscribeToContent(mContentPartner);
    }

    /**
     * Sets the button text. Each early return keeps the layout's default label. Postpaid,
     * registered: add-ons read "CONTINUE SUBSCRIPTION", redirect partners read the goto string
     * with their name, and other freebies read redeem. Postpaid statuses other than active or
     * registered keep the default. Non-postpaid accounts outside the add-ons page pick an
     * activation label, unless the partner is active.
     */
    private void setCallToActionLabel(ContentPartner freebie) {
        String labelTxt;
        if (fromPaidAddonsPage) {
            if (mAccount.getAccountType().equalsIgnoreCase("POSTPAID")) {
                labelTxt = getString(R.string.subscribe_now);
            } else if (mAccount.getAccountType().equalsIgnoreCase("PREPAID")) {
                labelTxt = getString(R.string.subscribe);
            } else return;
            btnCallToAction.setText(labelTxt);
        } else {
            if (mAccount.getAccountType().equalsIgnoreCase("POSTPAID")) {
                if (freebie.getStatus().equals("active")) {
                    labelTxt = getString(R.string.unsubscribe);
                } else if (freebie.getStatus().equals("registered")) {
                    if (freebie.isAddon()) {
                        labelTxt = "CONTINUE SUBSCRIPTION";
                    } else if (isRedirectToPartnerPage(mContentPartner)) {
                        labelTxt = getString(R.string.goto_x, mContentPartner.getPartnerName());
                    } else {
                        labelTxt = getString(R.string.redeem_now);
                    }
                } else return;
            } else {
                if(freebie.getStatus().equals("active")){
                    // For an active partner on a non-postpaid account, the redemption block is
                    // hidden and the default label is kept.
                    llRedemptionInstructions.setVisibility(View.GONE);
                    return;
                }

                if(mContentPartner.getSpiels().isShowActivationSteps()) {
                    labelTxt = "LEARN HOW TO ACTIVATE";
                } else {
                    labelTxt = "ACTIVATE NOW";
                }
            }

            btnCallToAction.setText(labelTxt);
        }
    }

    private void proceedToTransactionVerification() {
        // Verification needs the stored email. Without account details the click only logs an
        // error and nothing opens.
        AccountDetailsData accountDetailsData = AccountDetailsDao.createAccountDetailsDaoInstance().getAccountDetails(LoginStatePrefs.getCurrentUserId());
        if (accountDetailsData != null) {
            Intent intent = new Intent(this, TransactionVerificationActivity.class);
            intent.putExtra("extra_email", accountDetailsData.getEmailAddress());
            // The subheader shows the email in masked form, while the full address travels
            // separately for the verification step.
            intent.putExtra("extra_otp_subheader", getString(R.string.verify_transaction_email_subheader, TextUtils.getMaskedEmail(accountDetailsData.getEmailAddress())));
            intent.putExtra("extra_category", "content");
            intent.putExtra("extra_category_identifier", mContentPartner.getPartnerId());
            // The result returns to onActivityResult, which either purchases or goes back to the
            // dashboard.
            startActivityForResult(intent, REQUEST_VERIFY_TRANSACTION);
        } else {
            Log.e("BBAPP", "Cannot redirect to verification since user has no email");
        }
    }

    private void proceedToPaidAddonsSummaryPage() {
        Intent intent = new Intent(this, PaidAddonsSummaryActivity.class);
        intent.putExtra("extra_partner", new Gson().toJson(mContentPartner));
        startActivity(intent);
    }

    @OnClick(R.id.tv_more_info)
    public void onClickMoreInfo() {
        // Logs the click, then opens the more-info screen with the current account id and the
        // partner JSON.
        PostAnalyticsManager.INSTANCE.logEventForContent(AnalyticsDictionary.CONTENT_MORE_INFO_CLICK, this, ActionEvent.BTN_CLICK.getAction(), mContentPartner.getPartnerId());
        Intent intent = new Intent(this, MoreInfoActivity.class);
        intent.putExtra("param_acct_no", LoginStatePrefs.getCurrentUserId());
        intent.putExtra("param_partner", new Gson().toJson(mContentPartner));
        startActivity(intent);
    }

    private void showFreebieLearnMoreDialog(View view) {
        // The URL opens only from the dialog's button callback, never directly from the link tap.
        DialogUtils.showNonZeroRatedDialog(this, (btn) -> openFreebieLearnMore(btn));
    }

    private void openFreebieLearnMore(SimpleBtn btn) {
        PostAnalyticsManager.INSTANCE.logEventForContent(AnalyticsDictionary.CONTENT_LEARN_MORE_CLICK, FlowManager.getContext(), ActionEvent.BTN_CLICK.getAction(), mContentPartner.getPartnerId());
        MiscUtils.openUrl(getBaseContext(), mContentPartner.getLearnMoreUrl());
    }

    private void showAddonLearnMoreDialog(View view) {
        DialogUtils.showNonZeroRatedDialog(this, (btn) -> openAddonLearnMore(btn));
    }

    private void openAddonLearnMore(SimpleBtn btn) {
        PostAnalyticsManager.INSTANCE.logEventForContent(AnalyticsDictionary.CONTENT_LEARN_MORE_CLICK, this, ActionEvent.BTN_CLICK.getAction(), mContentPartner.getPartnerId());
        MiscUtils.openUrl(this, mContentPartner.getLearnMoreUrl());
    }

    /**
     * Shows up to three redeem steps, only while the freebie's status is exactly "registered". A
     * missing or empty list hides the whole block.
     */
    private void onCheckFreebieRedeemInstructions(ContentPartner partner) {
        // Only the first three entries are shown, one per text view. A missing entry leaves its
        // text view empty.
        if (partner.getStatus().equals("registered") && partner.getSpiels().getRedeemSteps() != null && !partner.getSpiels().getRedeemSteps().isEmpty()) {
            llRedemptionInstructions.setVisibility(View.VISIBLE);
            tvInstruc1.setText(partner.getSpiels().getRedeemSteps().get(0));
            // With two steps, the third view is set to an empty string rather than keeping earlier
            // text.
            tvInstruc2.setText(partner.getSpiels().getRedeemSteps().size() > 1 ? partner.getSpiels().getRedeemSteps().get(1) : "");
            tvInstruc3.setText(partner.getSpiels().getRedeemSteps().size() > 2 ? partner.getSpiels().getRedeemSteps().get(2) : "");
        } else {
            llRedemptionInstructions.setVisibility(View.GONE);
        }
    }

    /**
     * Unlike the freebie version, this does not check the status. Its only caller invokes it for
     * postpaid add-ons that are not active and cannot be purchased.
     */
    private void onCheckAddonRedeemInstructions(ContentPartner contentPartner) {
        if (contentPartner.getSpiels().getRedeemSteps() != null && !contentPartner.getSpiels().getRedeemSteps().isEmpty()) {
            llRedemptionInstructions.setVisibility(View.VISIBLE);
            tvInstruc1.setText(contentPartner.getSpiels().getRedeemSteps().get(0));
            tvInstruc2.setText(contentPartner.getSpiels().getRedeemSteps().size() > 1 ? contentPartner.getSpiels().getRedeemSteps().get(1) : "");
            tvInstruc3.setText(contentPartner.getSpiels().getRedeemSteps().size() > 2 ? contentPartner.getSpiels().getRedeemSteps().get(2) : "");

            // The title string depends on whether the current partner is an add-on.
            tvRedeemInstructionsTitle.setText(getString(mContentPartner.isAddon() ? R.string.redeem_instructions_title_2 : R.string.redeem_instructions_title_1));
        } else {
            llRedemptionInstructions.setVisibility(View.GONE);
        }
    }

    /**
     * Parses the add-on JSON, sets the button label, then fills text, images and button visibility
     * per account type and status; an empty string leaves the screen unfilled.
     */
    private void populateAddOn(String addOnJson) {
        if (!ValidationUtils.isEmpty(addOnJson)) {
            ContentPartner addOn = new Gson().fromJson(addOnJson, ContentPartner.class);
            mContentPartner = addOn;
            setCallToActionLabel(addOn);

            // A null value here, used for prepaid outside the add-ons page, later hides the access
            // details view. An unrecognized account type keeps the empty string and shows an empty
            // view.
            String subscribeNowTxt = "";
            if (mAccount.getAccountType().equalsIgnoreCase("POSTPAID")) {
                subscribeNowTxt = addOn.getDuration() + " " + addOn.getDurationUom() + " access to \n" + addOn.getPartnerName();
            } else if (mAccount.getAccountType().equalsIgnoreCase("PREPAID")) {
                if (fromPaidAddonsPage) {
                    subscribeNowTxt = "Get " + addOn.getPartnerName();
                } else {
                    subscribeNowTxt = null;
                }
            }

            // Hides subscription type, remaining access and more info unless the add-on is active.
            // Postpaid compares the status exactly, prepaid ignores case, and any other account
            // type hides nothing here.
            if (mAccount.getAccountType().equalsIgnoreCase("POSTPAID") ? !addOn.getStatus().equals("active")
                    : mAccount.getAccountType().equalsIgnoreCase("PREPAID") && !addOn.getStatus().equalsIgnoreCase("active")) {
                tvSubscriptionType.setVisibility(View.GONE);
                tvRemainingAccess.setVisibility(View.GONE);
                tvMoreInfo.setVisibility(View.GONE);
            }

            if (mAccount.getAccountType().equalsIgnoreCase("POSTPAID")) {
                // Postpaid shows the formatted postpaid price in this view, and prepaid shows the
                // partner name.
                tvRemainingAccess.setText(addOn.getFormattedPricingPostpaid());
            } else if (mAccount.getAccountType().equalsIgnoreCase("PREPAID")) {
                String freeDays = addOn.getPartnerName();
                tvRemainingAccess.setText(freeDays);
            }
            // The note is always hidden for add-ons.
            tvNote.setVisibility(View.GONE);
            if (mAccount.getAccountType().equalsIgnoreCase("POSTPAID")) {
                tvAccessDetails.setVisibility(View.GONE);
            } else if (mAccount.getAccountType().equalsIgnoreCase("PREPAID")) {
                tvAccessDetails.setVisibility(View.VISIBLE);
            }

            // The logo is hidden only on failure. Unlike the freebie path it is not hidden
            // beforehand, so a success leaves its layout visibility unchanged.
            RequestBuilder<Drawable> drawableImageRequest = com.bumptech.glide.Glide.with(this).load(addOn.getKnowMoreIcon());
            drawableImageRequest.listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> imageTarget, boolean isFirstResource) {
                    ivPartnerLogo.setVisibility(View.GONE);
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> imageTarget, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                    return false;
                }
            });
            drawableImageRequest.into(ivPartnerLogo);

            com.bumptech.glide.Glide.with(this).load(addOn.getBannerUrl()).into(ivPartnerBanner);
            if (subscribeNowTxt != null) {
                tvAccessDetails.setText(subscribeNowTxt);
            } else {
                tvAccessDetails.setVisibility(View.GONE);
            }
            tvPartnerDescription.setText(addOn.getDescription());

            // The learn-more link keeps its layout visibility here, even when the add-on has no
            // URL.
            tvLearnMore.setOnClickListener(this::showAddonLearnMoreDialog);

            // Outside the add-ons page, an exact "POSTPAID" type shows the button for registered
            // add-ons unless redirection is hidden, or for active ones unless unsubscribe is
            // hidden. Other types show it for registered, hide it for active, and leave other
            // statuses at layout visibility.
            if (!fromPaidAddonsPage) {
                if (mAccount.getAccountType().equals("POSTPAID")) {
                    if ((addOn.getStatus().equals("registered") && !addOn.getSpiels().isHideRedirection()) ||
                            (addOn.getStatus().equals("active") && !addOn.getSpiels().isHideUnsubscribe())) {
                        btnCallToAction.setVisibility(View.VISIBLE);
                    } else {
                        btnCallToAction.setVisibility(View.GONE);
                    }
                } else {
                    if(addOn.getStatus().equalsIgnoreCase("registered")) {
                        btnCallToAction.setVisibility(View.VISIBLE);
                    } else if(addOn.getStatus().equalsIgnoreCase("active")){
                        btnCallToAction.setVisibility(View.GONE);
                    }
                }
            } else {
                btnCallToAction.setVisibility(View.VISIBLE);
            }

            onCheckPartnerStatus(addOn.getStatus());

            // Redeem instructions appear only for postpaid add-ons that are not active and cannot
            // be purchased.
            if (mAccount.getAccountType().equals("POSTPAID") && !addOn.getStatus().equals("active") && !addOn.isAllowPurchase()) {
                onCheckAddonRedeemInstructions(addOn);
            }
        }
    }

    /**
     * Hides the status-related views for "resubscribe", and for "registered" freebies; registered
     * add-ons keep them. mContentPartner must already be set.
     */
    private void onCheckPartnerStatus(String status) {
        if (status.equals("resubscribe") || (!mContentPartner.isAddon() && status.equals("registered"))) {
            tvNote.setVisibility(View.GONE);
            tvMoreInfo.setVisibility(View.GONE);
            tvRemainingAccess.setVisibility(View.GONE);
            tvSubscriptionType.setVisibility(View.GONE);
        }
    }

    /**
     * Matches case-insensitively on substrings of the partner id, so an id such as "x_apv_1"
     * counts. isContentAPV below checks only one of these substrings.
     */
    private boolean isRedirectToPartnerPage(ContentPartner contentPartner) {
        String pId = contentPartner.getPartnerId().toLowerCase();
        if (pId.contains("hooq") || pId.contains("apv") || pId.contains("netflix")) return true;
        else return false;
    }

    private boolean isContentAPV(ContentPartner contentPartner) {
        String pId = contentPartner.getPartnerId().toLowerCase();
        if (pId.contains("apv")) return true;
        else return false;
    }

    /**
     * Opens the activation URL in the in-app browser with an empty title; partner ids containing
     * one fixed substring also force the desktop site. Request code 1002 lands in the else branch
     * of onActivityResult, so closing the browser returns to the dashboard.
     */
    private void gotToEndGameWebView(String activationUrl) {
        Intent intent = new Intent(this, InAppBrowserActivity.class);
        intent.putExtra("key_title", "");
        intent.putExtra("key_url", activationUrl);
        if (mContentPartner.getPartnerId().toLowerCase().contains("iflix")) {
            intent.putExtra("extra_force_desktop_site", true);
        }
        startActivityForResult(intent, 1002);
    }

    /**
     * Shows no dialog of its own. It runs after a purchase, while that purchase's dialog is still
     * showing, and the activation callbacks hide it.
     */
    private void onStartActivateContent() {
        getPresenter().activateContent(LoginStatePrefs.getCurrentUserId(), mContentPartner.getPartnerId());
    }

    private void onStartPurchaseContent() {
        progressDialogHelper.show();
        getPresenter().purchaseContent(LoginStatePrefs.getCurrentUserId(), mContentPartner.getPartnerId());
    }

    private void onStartUnsubscribeToContent(ContentPartner freebie) {
        progressDialogHelper.show();
        getPresenter().unsubscribeToContent(LoginStatePrefs.getCurrentUserId(), freebie);
    }

    /**
     * Reads the activation URL from the record the DAO holds for the current user and opens it in
     * the in-app browser.
     */
    @Override
    public void onSuccessActivateContent(ContentActivateResponse response) {
        progressDialogHelper.hide();
        ContentActivateDao contentActivateDao = ContentActivateDao.createContentActivateDaoInstance();
        if (contentActivateDao != null) {
            gotToEndGameWebView(contentActivateDao.getContentActivateData(LoginStatePrefs.getCurrentUserId()).getActivationUrl());
        }
    }

    @Override
    public void onFailedActivateContent(Throwable throwable) {
        progressDialogHelper.hide();
        if (ResponseUtil.isNetworkError(throwable)) {
            DialogUtils.showNetworkError(this, getSupportFragmentManager());
        } else {
            DialogUtils.showRequestError(this, getSupportFragmentManager());
        }
    }

    @Override
    public void onSuccessPurchaseAddon(AddonPurchaseResponse response) {
        // Purchasable partners continue to activation, which keeps the progress dialog up until an
        // activation callback hides it. Other partners go straight to the success screen.
        if (mContentPartner.isAllowPurchase()) {
            onStartActivateContent();
        } else {
            showContentPurchaseSuccessActivity();
        }
    }

    @Override
    public void onFailedPurchaseAddon(Throwable throwable) {
        progressDialogHelper.hide();
        if (ResponseUtil.isNetworkError(throwable)) {
            DialogUtils.showNetworkError(this, getSupportFragmentManager());
        } else {
            DialogUtils.showRequestError(this, getSupportFragmentManager());
        }
    }

    private void showContentPurchaseSuccessActivity() {
        // The success screen becomes the root of a new task, and this screen finishes.
        Intent intent = new Intent(this, PostpaidContentSuccessActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("extra_content", new Gson().toJson(mContentPartner));
        startActivity(intent);
        finish();
    }

    @Override
    public void onSuccessUnsubcribeToContent(ContentUnsubscribeResponse response, ContentPartner freebie) {
        progressDialogHelper.hide();

        // The opt-out success screen receives the freebie and the logo extra. This screen stays on
        // the back stack underneath it.
        Intent successOptOutActivity = new Intent(FlowManager.getContext(), ContentSuccessOptOutActivity.class);
        successOptOutActivity.putExtra("param_partner", new Gson().toJson(freebie));
        successOptOutActivity.putExtra("param_globe_logo", globeLogo);
        startActivity(successOptOutActivity);
    }

    @Override
    public void onFailedUnsubscribeToContent(Throwable throwable) {
        progressDialogHelper.hide();

        // Network errors and other request errors show different dialogs, the same split used by
        // the purchase and activation failures.
        if (ResponseUtil.isNetworkError(throwable)) {
            DialogUtils.showNetworkError(FlowManager.getContext(), getSupportFragmentManager());
        } else {
            DialogUtils.showRequestError(FlowManager.getContext(), getSupportFragmentManager());
        }
    }

    /**
     * A sufficient balance leads to the payment option screen with the partner JSON.
     */
    @Override
    public void onSuccessRefreshBalance() {
        progressDialogHelper.hide();
        redirectToChoosePaymentOptionsSummary(mContentPartner);
    }

    /**
     * Any balance check failure is reported to the user as insufficient load.
     */
    @Override
    public void onFailedRefreshBalance() {
        progressDialogHelper.hide();
        showInsufficientBalanceDialog();
    }

    private void showInsufficientBalanceDialog() {
        DialogUtils.showOK(this, getSupportFragmentManager(), getString(R.string.no_enough_load_title), getString(R.string.load_up_your_prepaid_wifi_load), getString(R.string.ok), null);
    }

    private void redirectToChoosePaymentOptionsSummary(ContentPartner mContentPartner) {
        Intent intent = new Intent(this, ChoosePaymentOptionActivity.class);
        // The payment option screen reads the partner under the key "CONTENT_PARTNER".
        intent.putExtra("CONTENT_PARTNER", new Gson().toJson(mContentPartner));
        startActivity(intent);
    }

    private void redirectToViuTnc() {
        // Opens the terms screen with a fixed subscription type and the has-subscription flag set,
        // plus the partner JSON.
        Intent intent = new Intent(this, DlifeViuActivity.class);
        intent.putExtra("SUBSCRIPTION_TYPE", "VIU_FREEBIE");
        intent.putExtra("HAS_VIU", true);
        intent.putExtra("content_partner", new Gson().toJson(mContentPartner));
        startActivity(intent);
    }

    /**
     * Always forces the desktop site. Request code 1002 means closing the browser returns to the
     * dashboard through onActivityResult.
     */
    private void redirectToBrowser(String activationUrl) {
        Intent intent = new Intent(this, InAppBrowserActivity.class);
        intent.putExtra("key_url", activationUrl);
        intent.putExtra("extra_force_desktop_site", true);
        startActivityForResult(intent, 1002);
    }
}

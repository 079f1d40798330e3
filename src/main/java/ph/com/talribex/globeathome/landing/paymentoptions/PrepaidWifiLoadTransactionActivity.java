/*
 * Shows a summary of a prepaid promo or content-partner purchase built from JSON intent extras,
 * and starts the matching request through the presenter when the subscribe button is pressed.
 * onCreate parses the extras into mPromoData or mContentPartner, and initScreen fills the labels
 * through PaymentHelper. Whether mContentPartner is non-null decides the flow both there and in
 * onSubscribeNowListener. The presenter reports back through the PWLTransactionView callbacks. The
 * load and add-on callbacks hide the progress dialog and re-enable the button, then route to a
 * success screen, a voucher fetch, a dialog or an error. View and back analytics are skipped for
 * MY_OFFER offers, while the send event is saved for every promo subscription.
 */
package ph.com.talribex.globeathome.landing.paymentoptions;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.raizlabs.android.dbflow.config.FlowManager;

import java.util.HashMap;
import java.util.Locale;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.analytics.PostAnalyticsManager;
import ph.com.talribex.globeathome.analytics.enums.ActionEvent;
import ph.com.talribex.globeathome.analytics.enums.EventCategory;
import ph.com.talribex.globeathome.compool.ComPoolManager;
import ph.com.talribex.globeathome.custom.view.dialogs.DialogUtils;
import ph.com.talribex.globeathome.custom.view.dialogs.PromosDialog;
import ph.com.talribex.globeathome.dao.model.PromoData;
import ph.com.talribex.globeathome.dashboard.DashboardActivity;
import ph.com.talribex.globeathome.dashboard.content.PaidAddonPreActivationActivity;
import ph.com.talribex.globeathome.dashboard.content.PrepaidContentSuccessActivity;
import ph.com.talribex.globeathome.dior.helper.DiorUtil;
import ph.com.talribex.globeathome.dior.shake.ShakeActivity;
import ph.com.talribex.globeathome.goyard.GoyardManager;
import ph.com.talribex.globeathome.helper.MedalliaHelper;
import ph.com.talribex.globeathome.helper.ProgressDialogHelper;
import ph.com.talribex.globeathome.http.model.AddonPurchaseResponse;
import ph.com.talribex.globeathome.http.model.Analytics;
import ph.com.talribex.globeathome.http.model.ContentPartner;
import ph.com.talribex.globeathome.http.model.voucher.TagVoucherResponse;
import ph.com.talribex.globeathome.http.util.ResponseUtil;
import ph.com.talribex.globeathome.landing.myoffer.MyOffersManager;
import ph.com.talribex.globeathome.landing.myoffer.OfferHelper;
import ph.com.talribex.globeathome.landing.myoffer.OfferType;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.utils.DateUtils;
import ph.com.talribex.globeathome.utils.TextUtils;

public class PrepaidWifiLoadTransactionActivity extends com.hannesdorfmann.mosby3.mvp.MvpActivity<PWLTransactionView, PWLTransactionPresenter>
        implements PWLTransactionView {
    /**
     * Intent extra key holding the content partner as JSON; when it is present, the screen runs
     * the content-purchase flow instead of the promo flow.
     */
    public static final String CONTENT_PARTNER = "content_partner";

    public static final String TAG = PrepaidWifiLoadTransactionActivity.class.getSimpleName();

    @BindView(R.id.tv_promo_name)
    public TextView mTvPromoName;

    @BindView(R.id.tv_valid_until)
    public TextView mTvValidity;

    @BindView(R.id.tv_prepaid_wifi_number)
    public TextView mTvPrepaidWifiNumber;

    @BindView(R.id.tv_promo_price)
    public TextView mTvPromoPrice;

    @BindView(R.id.btn_subscribe_now)
    public Button btnSubscribeNow;

    private ProgressDialogHelper mProgressDialog;

    private Gson mGson = new Gson();

    /**
     * Promo parsed from the PROMO_DATA extra; it stays null when the extra is absent, and the
     * promo flow and success routing expect it to be set.
     */
    private PromoData mPromoData;

    /**
     * Non-null only when the CONTENT_PARTNER extra was supplied; its presence selects the content
     * flow in initScreen and onSubscribeNowListener.
     */
    private ContentPartner mContentPartner;

    private String mContentPartnerString = "";
    /**
     * Created lazily by getCompositeDisposable and disposed in onStop once the activity is
     * finishing.
     */
    private io.reactivex.disposables.CompositeDisposable mCompositeDisposable;

    @Override
    public PWLTransactionPresenter createPresenter() {
        return new PWLTransactionPresenter(this);
    }

    public io.reactivex.disposables.CompositeDisposable getCompositeDisposable() {

        // A fresh instance replaces the field whenever it is null or isDisposed() returns true, so
        // work added after dispose() ran in onStop still has a live container.
        if (mCompositeDisposable == null || mCompositeDisposable.isDisposed()) {
            mCompositeDisposable = new io.reactivex.disposables.CompositeDisposable();
        }

        return mCompositeDisposable;
    }

    /**
     * The Analytics constructor takes keyword, category, alias, action in that order, which
     * differs from this method's parameter order. The record is stamped with the current time in
     * the pattern yyyy-MM-dd'T'HH:mm:ss.SSS'Z' and saved with the application context.
     */
    private void addAnalytics(String keyword, String alias, String eventCategory, String eventAction) {

        PostAnalyticsManager.INSTANCE.saveAnalytics(new Analytics(
                keyword,
                eventCategory,
                alias,
                eventAction,
                DateUtils.getCurrentTimeStamp("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"),
                null
        ), FlowManager.getContext());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prepaid_wifi_load_transaction);

        ButterKnife.bind(this);

        mContentPartnerString = getIntent().getStringExtra(CONTENT_PARTNER);
        if (mContentPartnerString != null) {
            // A missing extra leaves mContentPartner null, which sends the screen down the promo
            // path.
            mContentPartner = new Gson().fromJson(mContentPartnerString, ContentPartner.class);

        }
        mProgressDialog = new ProgressDialogHelper(this);
        String promoDataJson = getIntent().getStringExtra("PROMO_DATA");
        if (promoDataJson != null) {
            mPromoData = mGson.fromJson(promoDataJson, PromoData.class);
        }
        // initScreen must run after both extras are parsed, because it chooses between them.
        initScreen();
        onBackPressedListener();
    }

    private void onPromoSuccessDialogClick(View view) {
        successDialogClick();
    }

    /**
     * Compares the opt-in keyword, upper-cased, against four HOMESURF keywords. For example,
     * homesurf599 yields "+ 1GB YouTube daily", and any other keyword yields an empty string.
     */
    private String checkFree() {
        if (mPromoData.getOptinKeyword().toUpperCase(Locale.getDefault()).equals("HOMESURF199".toUpperCase(Locale.getDefault())) ||
                mPromoData.getOptinKeyword().toUpperCase(Locale.getDefault()).equals("HOMESURF599".toUpperCase(Locale.getDefault())) ||
                mPromoData.getOptinKeyword().toUpperCase(Locale.getDefault()).equals("HOMESURF999".toUpperCase(Locale.getDefault())) ||
                mPromoData.getOptinKeyword().toUpperCase(Locale.getDefault()).equals("HOMESURF1499".toUpperCase(Locale.getDefault()))
                ) {
            return "+ 1GB YouTube daily";
        } else {
            return "";
        }
    }

    private void onTransactionSuccessDialogClick(View view) {
        successDialogClick();
    }

    /**
     * Shared by both success-dialog callbacks: it triggers the feedback form and then opens the
     * dashboard as the root of a new task, clearing the existing back stack.
     */
    private void successDialogClick() {
        setMedalliaInvitation();
        Intent intent = new Intent(FlowManager.getContext(), DashboardActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private void initScreen() {
        PaymentHelper paymentHelper;

        // A content partner has no validity line, so that label is hidden; the promo path shows
        // the validity from PaymentHelper as spannable text.
        if (mContentPartner != null) {
            paymentHelper = PaymentHelper.createInstance(this, mContentPartner);
            mTvValidity.setVisibility(View.GONE);
        } else {
            paymentHelper = PaymentHelper.createInstance(this, mPromoData);
            mTvValidity.setText(paymentHelper.getValidity(), TextView.BufferType.SPANNABLE);
        }

        mTvPromoName.setText(paymentHelper.getName());

        // The price is wrapped in b tags and rendered through the HTML helper so it appears bold.
        mTvPromoPrice.setText(TextUtils.getHtmlSpannedText("<b>" + paymentHelper.getPriceInPhp() + "</b>"));

        // The number shown is the logged-in user's id, formatted as a mobile number.
        mTvPrepaidWifiNumber.setText(TextUtils.getFormattedMobileNumber(LoginStatePrefs.getCurrentUserId()));
    }

    private void onBackPressedListener() {
        // Only the on-screen back icon logs the back event; it then falls through to the normal
        // back behaviour.
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // MY_OFFER purchases skip the back-button analytics event.
                if(MyOffersManager.INSTANCE.getOfferType() != OfferType.MY_OFFER)
                    addAnalytics(null, "transaction_summary_button_back", EventCategory.AVAILMENT.getCategory(), ActionEvent.BTN_CLICK.getAction());
                onBackPressed();
            }
        });
    }

    /**
     * Reached through the debouncing click listener that the view binding attaches.
     */
    @OnClick(R.id.btn_subscribe_now)
    public void onSubscribeNowListener() {
        // Content partners go through onStartPrepaidContentFlow, which decides for itself whether
        // to disable the button.
        if (mContentPartner != null) {
            onStartPrepaidContentFlow();
        } else {
            // The button stays disabled and the dialog stays visible until a load callback
            // re-enables and hides them.
            btnSubscribeNow.setEnabled(false);
            mProgressDialog.show();
            if(MyOffersManager.INSTANCE.getOfferType() == OfferType.MY_OFFER) {

                // The carousel-dismiss state depends on the promo name. For example, HomeSurf1499
                // posts RINGFENCE_HS1499, HomeSurf999 posts RINGFENCE_HS999, and other names post
                // nothing before subscribing.
                if(mPromoData.getName().contains("1499")) {
                    // The returned value is not added to the composite, so the activity finishing
                    // does not cancel the post.
                    getPresenter().postStateForAnalytics(FlowManager.getContext(), "DISMISS_CAROUSEL", "RINGFENCE_HS1499");
                }else if(mPromoData.getName().contains("999")) {
                    getPresenter().postStateForAnalytics(FlowManager.getContext(), "DISMISS_CAROUSEL", "RINGFENCE_HS999");
                }
                MyOffersManager.INSTANCE.subscribeMyOffer(this, FlowManager.getContext(), mPromoData);
            }else {
                // Non-MY_OFFER promos always post the carousel dismissal with the current Goyard
                // campaign, then subscribe for the logged-in user.
                getPresenter().postStateForAnalytics(FlowManager.getContext(), "DISMISS_CAROUSEL", GoyardManager.INSTANCE.getCAMPAIGN_GOYARD());
                getPresenter().subscribeToPrepaidPromo(LoginStatePrefs.getCurrentUserId(), mPromoData);
            }

            // Logged as soon as the request is started, before any result arrives; the keyword
            // falls back to the promo name when no opt-in keyword is set.
            addAnalytics(mPromoData.getOptinKeyword() != null ? mPromoData.getOptinKeyword() : mPromoData.getName(), "transaction_summary_button_sent", EventCategory.AVAILMENT.getCategory(), ActionEvent.BTN_CLICK.getAction());
        }
    }

    private void onStartPrepaidContentFlow() {
        // When terms must be shown, the partner is handed as JSON to
        // PaidAddonPreActivationActivity and this screen stays open. Otherwise the purchase is
        // requested directly, with the button disabled until an add-on callback.
        if (mContentPartner.isShowTnc()) {
            Intent intent = new Intent(this, PaidAddonPreActivationActivity.class);
            intent.putExtra("param_partner", new Gson().toJson(mContentPartner));
            startActivity(intent);
        } else {
            btnSubscribeNow.setEnabled(false);
            mProgressDialog.show();
            getPresenter().purchaseContent(LoginStatePrefs.getCurrentUserId(), mContentPartner.getPartnerId());
        }
    }

    private void setMedalliaInvitation() {

        // Initializer-block map carrying the trimmed promo name under vocPromo to the form
        // trigger.
        HashMap<String, Object> hashMapParam = new HashMap<String, Object>() {
            {
                put("vocPromo", mPromoData.getName().trim());
            }
        };

        MedalliaHelper.triggerFormByRule(hashMapParam,
                "Promo Reg via Prepaid Wifi Load",
                LoginStatePrefs.getCurrentUserId());
    }

    @Override
    public void onFailedLoadActivation(Throwable throwable) {
        mProgressDialog.hide();
        btnSubscribeNow.setEnabled(true);
        // Network errors are checked first. A message containing the already-provisioned text
        // shows a sheet whose only button dismisses it. Anything else shows the generic request
        // error.
        if (ResponseUtil.isNetworkError(throwable)) {
            DialogUtils.showNetworkError(this, getSupportFragmentManager());
        } else if (throwable != null && throwable.getMessage() != null && throwable.getMessage().contains("Offer has already been provisioned.")) {
            PromosDialog bottomSheet = PromosDialog.newInstance();
            bottomSheet.initDialog(bottomSheet::dismiss, FlowManager.getContext().getString(R.string.ok_got_it_caps), null, null, FlowManager.getContext().getString(R.string.already_availed), null, R.drawable.img_myoffers_modal_giftopen);
            bottomSheet.show(getSupportFragmentManager(), null);

        } else {
            DialogUtils.showRequestError(this, getSupportFragmentManager());
        }
    }

    @Override
    public void onSuccessLoadActivation(boolean shouldShowSuccessActivity) {
        Log.i(TAG, "onSuccessLoadActivation");
        mProgressDialog.hide();
        btnSubscribeNow.setEnabled(true);
        // The first matching branch wins. A flagged Niklaus promo opens the success activity.
        // Otherwise a HappyHearts promo fetches a voucher, and otherwise a valid Dior promo
        // fetches a Dior voucher that later reaches showDiorSuccessActivity. Anything else opens
        // the success activity when flagged or Surf4All and shows a dialog if not. For example, an
        // unflagged Surf4All promo outside the voucher programs opens SuccessLoadActivity.
        if(shouldShowSuccessActivity && OfferHelper.INSTANCE.isInNiklaus(mPromoData)) {
            Log.i(TAG, "isInNiklaus");
            showLoadSuccessActivity();
        } else if(OfferHelper.INSTANCE.isInHappyHearts(mPromoData)) {
            Log.i(TAG, "isInHappyHearts");
            getPresenter().getVoucher(OfferHelper.INSTANCE.getVoucherLimit(mPromoData));
        } else if (DiorUtil.INSTANCE.isValid() && DiorUtil.INSTANCE.isPromoValid(mPromoData)) {
            Log.i(TAG, "isInDior");
            getPresenter().getDiorVoucher(DiorUtil.INSTANCE.getVoucherLimit(mPromoData));
        }
        else {
            if (shouldShowSuccessActivity || ComPoolManager.INSTANCE.isSurf4All(mPromoData)) {
                if (shouldShowSuccessActivity) {
                    Log.i(TAG, "showSuccessActivity :: " + shouldShowSuccessActivity);
                }
                showLoadSuccessActivity();
            } else {
                Log.i(TAG, "showSuccessActivity :: false");
                showLoadTransactionSuccessDialog();
            }
        }
    }

    @Override
    public void onSuccessPurchaseAddon(AddonPurchaseResponse addonPurchaseResponse) {
        // Only the content flow reaches here; the response body is not read.
        mProgressDialog.hide();
        btnSubscribeNow.setEnabled(true);
        showPrepaidContentPurchaseSuccessActivity();
    }

    @Override
    public void onFailedPurchaseAddon(Throwable throwable) {
        mProgressDialog.hide();
        btnSubscribeNow.setEnabled(true);
        if (ResponseUtil.isNetworkError(throwable)) {
            DialogUtils.showNetworkError(this, getSupportFragmentManager());
        } else {
            DialogUtils.showRequestError(this, getSupportFragmentManager());
        }
    }

    /**
     * Forwards the promo as JSON under PROMO_DATA and finishes this screen so back does not return
     * to the summary.
     */
    private void showLoadSuccessActivity() {
        Intent intent = new Intent(this, SuccessLoadActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("PROMO_DATA", new Gson().toJson(mPromoData));
        startActivity(intent);
        finish();
    }

    private void showLoadTransactionSuccessDialog() {

        String promoData = mGson.toJson(mPromoData);
        // Niklaus promos get the promo-style dialog; both dialogs receive the promo as JSON and
        // lead to successDialogClick.
        if(OfferHelper.INSTANCE.isInNiklaus(mPromoData)) {
            DialogUtils.showLoadPromoTransactionSuccessDialog(this, getSupportFragmentManager(), promoData, this::onPromoSuccessDialogClick);
        } else {
            DialogUtils.showLoadTransactionSuccessDialog(this, getSupportFragmentManager(), promoData, this::onTransactionSuccessDialogClick);
        }
    }

    private void showPrepaidContentPurchaseSuccessActivity() {
        Intent intent = new Intent(this, PrepaidContentSuccessActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The partner is forwarded under extra_partner, a different key from the one this screen
        // reads.
        intent.putExtra("extra_partner", new Gson().toJson(mContentPartner));
        startActivity(intent);
        finish();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The view event is skipped for MY_OFFER and when no promo was passed, such as a
        // content-partner launch without PROMO_DATA.
        if(MyOffersManager.INSTANCE.getOfferType() != OfferType.MY_OFFER && mPromoData != null)
            addAnalytics(mPromoData.getOptinKeyword(), "transaction_summary_view", EventCategory.AVAILMENT.getCategory(), ActionEvent.VIEW_LOAD.getAction());
    }

    @Override
    public void onStop() {
        super.onStop();
        // The dialog helper is torn down on every stop, but subscriptions are disposed only when
        // finishing, so moving to the background keeps pending work alive.
        mProgressDialog.onDestroy();

        if (isFinishing())
            getCompositeDisposable().dispose();
    }

    @Override
    public void showDiorSuccessActivity(TagVoucherResponse tagVoucherResponse) {
        Log.i(TAG, "showDiorSuccessActivity");
        // A response with at least one voucher opens ShakeActivity with the promo and the response
        // as JSON. A null response, a null list or an empty list falls back to the regular success
        // activity.
        if(tagVoucherResponse != null && tagVoucherResponse.getVouchers()!= null && tagVoucherResponse.getVouchers().size() != 0) {
            Intent intent = new Intent(this, ShakeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("PROMO_DATA", new Gson().toJson(mPromoData));
            intent.putExtra("VOUCHER_DIOR_EXTRA", new Gson().toJson(tagVoucherResponse));

            startActivity(intent);
            finish();
        } else {
            showLoadSuccessActivity();
        }
    }
}

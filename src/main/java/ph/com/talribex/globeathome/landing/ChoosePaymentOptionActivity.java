/*
 * Lets the user pick how to pay for one promo, from a promo serialized as JSON in the launching
 * intent or, when that is absent, from a content partner. The presenter is built from the promo
 * and then drives the extra note and validations. onCreate fills the screen and decides which
 * payment buttons show, from the promo flags and the stored prepaid WiFi balance. Each button's
 * view id maps to an IPaymentOptions object; the last one clicked is kept so that lifecycle,
 * activity-result and permission callbacks can be forwarded to it. One CompositeDisposable is
 * shared by the presenter and the payment options and is disposed when the activity finishes.
 */
package ph.com.talribex.globeathome.landing;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.analytics.PostAnalyticsManager;
import ph.com.talribex.globeathome.analytics.enums.ActionEvent;
import ph.com.talribex.globeathome.analytics.enums.EventCategory;
import ph.com.talribex.globeathome.custom.view.dialogs.DialogUtils;
import ph.com.talribex.globeathome.custom.view.dialogs.featuredPromo.FeaturedPromoValidDateFactory;
import ph.com.talribex.globeathome.custom.view.dialogs.featuredPromo.FeaturedPromos;
import ph.com.talribex.globeathome.custom.view.dialogs.featuredPromo.PromoValidDate;
import ph.com.talribex.globeathome.dao.AccountDao;
import ph.com.talribex.globeathome.dao.BalanceDao;
import ph.com.talribex.globeathome.dao.PromoDateDao;
import ph.com.talribex.globeathome.dao.SubscriptionsDao;
import ph.com.talribex.globeathome.dao.model.Account;
import ph.com.talribex.globeathome.dao.model.PromoData;
import ph.com.talribex.globeathome.helper.ProgressDialogHelper;
import ph.com.talribex.globeathome.http.model.Analytics;
import ph.com.talribex.globeathome.http.model.BalanceData;
import ph.com.talribex.globeathome.http.model.ContentPartner;
import ph.com.talribex.globeathome.http.model.SubscriptionsResult;
import ph.com.talribex.globeathome.http.util.ResponseUtil;
import ph.com.talribex.globeathome.kyc.activity.KycActivity;
import ph.com.talribex.globeathome.kyc.repository.model.KycDetailsResponse;
import ph.com.talribex.globeathome.landing.fragment.PrepaidGetMoreDataFragment;
import ph.com.talribex.globeathome.landing.myoffer.MyOffersManager;
import ph.com.talribex.globeathome.landing.myoffer.OfferHelper;
import ph.com.talribex.globeathome.landing.myoffer.OfferType;
import ph.com.talribex.globeathome.landing.paymentoptions.CreditDebitCardPayment;
import ph.com.talribex.globeathome.landing.paymentoptions.GCashPayment;
import ph.com.talribex.globeathome.landing.paymentoptions.IPaymentOptions;
import ph.com.talribex.globeathome.landing.paymentoptions.OnActivityLifecycleListener;
import ph.com.talribex.globeathome.landing.paymentoptions.OnActivityResultListener;
import ph.com.talribex.globeathome.landing.paymentoptions.OnRequestPermissionsResultListener;
import ph.com.talribex.globeathome.landing.paymentoptions.PaymentHelper;
import ph.com.talribex.globeathome.landing.paymentoptions.PrepaidWifiLoadPayment;
import ph.com.talribex.globeathome.landing.paymentoptions.ShareAPromoPayment;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.utils.DateUtils;
import ph.com.talribex.globeathome.utils.LinkingUtil;
import ph.com.talribex.globeathome.utils.TextUtils;
import ph.com.talribex.globeathome.utils.ValidationUtils;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneOffset;
import org.threeten.bp.chrono.ChronoLocalDateTime;

public class ChoosePaymentOptionActivity extends com.hannesdorfmann.mosby3.mvp.MvpActivity<ChoosePaymentOptionView, ChoosePaymentOptionPresenter> implements ChoosePaymentOptionView {

    /**
     * Intent extra key whose value is a PromoData serialized with Gson; CONTENT_PARTNER likewise
     * carries a ContentPartner as JSON.
     */
    public static final String PROMO_DATA = "PROMO_DATA";
    public static final String CONTENT_PARTNER = "CONTENT_PARTNER";
    public static final String PAYMENT_PREPAID_WIFI_LOAD = "payment_prepaid_wifi_load";
    public static final String VIA_PWL = "VIA_PWL";
    /**
     * Request code used when KycActivity is started from onSuccessKycDetails; its result comes
     * back through onActivityResult and is forwarded to the selected option.
     */
    public static final int REQUEST_VIA_PWL = 1111;

    /**
     * Keyed by the clicked view id; setPaymentOptions fills an entry for each of the four ids
     * bound to submit, so the lookup there finds an option for every one of them.
     */
    private Map<Integer, IPaymentOptions> mPaymentOptionMap;
    private Gson mGson = new Gson();
    private PromoData mPromoData = new PromoData();
    /**
     * Set in submit and read by the forwarding callbacks and by onSuccessKycDetails; it stays null
     * until the first payment button is clicked.
     */
    private IPaymentOptions mSelectedPaymentOption;

    @BindView(R.id.ll_opt_via_wifi_load)
    public LinearLayout mBtnHowToLoad;
    @BindView(R.id.ll_payment_opt_via_gcash)
    public LinearLayout mBtnGCashPayment;
    @BindView(R.id.view_payment_opt_via_gcash)
    public View mBtnGCashPaymentSeparator;
    @BindView(R.id.ll_payment_opt_via_share_a_promo)
    public LinearLayout mBtnShareAPromoPayment;
    @BindView(R.id.view_payment_opt_via_share_a_promo)
    public View mBtnShareAPromoPaymentSeparator;

    @BindView(R.id.tv_promo_name)
    public TextView mTvPromoName;

    @BindView(R.id.tv_promo_details)
    public TextView mTvPromoDetails;

    @BindView(R.id.tv_balance)
    public TextView mTvBalance;

    @BindView(R.id.ll_payment_opt_via_wifi_load)
    public LinearLayout mBtnWifiLoadPayment;

    @BindView(R.id.view_payment_opt_via_wifi_load)
    public View mBtnWifiLoadPaymentSeparator;

    @BindView(R.id.ll_payment_opt_via_credit_debit)
    public LinearLayout mBtnDebitCreditPayment;

    @BindView(R.id.ll_choose_payment_option)
    public LinearLayout mChoosePaymentOption;

    @BindView(R.id.tv_wifi_load_payment)
    public TextView tvWifiLoad;

    @BindView(R.id.tv_extra_note)
    public TextView tvExtraNote;

    @BindView(R.id.iv_wifi_load_payment)
    public ImageView ivWifiLoad;
    private Account mAccount;

    private io.reactivex.disposables.CompositeDisposable mCompositeDisposable;

    /**
     * Filled only when the CONTENT_PARTNER extra is present; initScreen and setPaymentOptions pick
     * their partner-specific branches when it is non-null.
     */
    private ContentPartner mContentPartner = null;
    private String mContentPartnerString = "";
    private ProgressDialogHelper progressDialog;

    @Override
    public ChoosePaymentOptionPresenter createPresenter() {
        // Mosby's delegate calls this from super.onCreate, so mPromoData and mContentPartner are
        // filled before the body of onCreate reads them.
        mContentPartnerString = getIntent().getStringExtra(CONTENT_PARTNER);

        if (mContentPartnerString != null) {
            mContentPartner = new Gson().fromJson(mContentPartnerString, ContentPartner.class);
        }

        String promoData = getIntent().getStringExtra(PROMO_DATA);

        if (promoData != null) {
            mPromoData = mGson.fromJson(promoData, PromoData.class);
        } else {
            // Build the promo data from the content partner
            mPromoData.setAddon(false);
            // This branch needs the CONTENT_PARTNER extra when PROMO_DATA is absent, because it
            // dereferences mContentPartner; duration and subscription price must be numeric
            // strings or new BigDecimal throws.
            mPromoData.setAddOnDescription(mContentPartner.getDescription());
            mPromoData.setName(mContentPartner.getPartnerName());
            mPromoData.setOptinKeyword(mContentPartner.getPartnerId());
            mPromoData.setAllocUom(mContentPartner.getDurationUom());
            mPromoData.setAlloc(new BigDecimal(mContentPartner.getDuration()));
            mPromoData.setDescription(mContentPartner.getDescription());
            mPromoData.setPrice(new BigDecimal(mContentPartner.getSubscriptionPrice()));
        }

        // The local wall-clock reading is later turned into an Instant with ZoneOffset.UTC, so the
        // presenter receives the local time expressed as if it were UTC.
        ChronoLocalDateTime componentGraph = LocalDateTime.now();
        FeaturedPromoValidDateFactory dateFactory = new FeaturedPromoValidDateFactory(PromoDateDao.createDaoInstance());
        PromoValidDate validDate = null;

        // If makeDate throws, the error is logged and validDate stays null, so the presenter is
        // built with a null valid date.
        try {
            validDate = dateFactory.makeDate(FeaturedPromos.BigBang.getFeaturedPromo());
        } catch (Exception e) {
            Log.e(PrepaidGetMoreDataFragment.class.getSimpleName(), String.valueOf(e.getMessage()));
        }

        // The presenter gets the same disposable container that setPaymentOptions later hands to
        // the payment options, so disposing it in onStop stops all of their subscriptions
        // together.
        return new ChoosePaymentOptionPresenter(mPromoData, componentGraph.toInstant(ZoneOffset.UTC),
                validDate, getCompositeDisposable());
    }

    private io.reactivex.disposables.CompositeDisposable getCompositeDisposable() {
        // A fresh container replaces one that is absent or for which isDisposed() returns true.
        // Later payment options then never receive a disposed one.
        if (mCompositeDisposable == null || mCompositeDisposable.isDisposed())
            mCompositeDisposable = new io.reactivex.disposables.CompositeDisposable();
        return mCompositeDisposable;
    }

    /**
     * The order matters: views are bound before initScreen and the visibility code touch them, and
     * the payment map is built before any click can reach submit.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prepaid_options);
        ButterKnife.bind(this);

        mAccount = AccountDao.createInstance().getUserByCustumerId(LoginStatePrefs.getCurrentUserId());
        onBackPressedListener();
        initScreen();
        setPaymentOptions();

        progressDialog = new ProgressDialogHelper(this);

        try {
           if (!ValidationUtils.isEmpty(mPromoData.getSku())) {
               OfferHelper.INSTANCE.getCardShare(mPromoData.getSku());
            }
        }catch (Exception e){
            e.getLocalizedMessage();
        }
        boolean isNicklausOffer = false;
        try {
            if (!ValidationUtils.isEmpty(mPromoData.getSku()) &&
                    OfferHelper.INSTANCE.isInNicklausOffer(mPromoData)) {
                isNicklausOffer = true;
            }
        }catch (Exception e){
            e.getLocalizedMessage();
        }
        // Example: balance 120 against a price of 99 with showPrepaidWifi true shows the active
        // WiFi-load button and the balance. Balance 50 against the same price falls to the
        // Nicklaus check, which shows the greyed how-to-load state; otherwise the button and its
        // separator are hidden.
        if (mPromoData.showPrepaidWifi() && hasEnoughBalance()) {
            mBtnWifiLoadPayment.setVisibility(View.VISIBLE);
            mBtnWifiLoadPaymentSeparator.setVisibility(View.VISIBLE);
            mTvBalance.setText(TextUtils.getHtmlSpannedText(getString(R.string.you_have_x_load, TextUtils.formatAsCurrency(getCurrentBalance(), "PhP"))));
        } else if (isNicklausOffer) {
            showPrepaidWifiShowHowToLoad();
        } else {
            mBtnWifiLoadPaymentSeparator.setVisibility(View.GONE);
            mBtnWifiLoadPayment.setVisibility(View.GONE);
        }

        // Runs after the WiFi button state is set, so a note posted back through
        // updatePaymentOptionNote appears over the final layout.
        updatePaymentOptionNoteAndValidations();

        if (mPromoData.showGCash()) {
            mBtnGCashPayment.setVisibility(View.VISIBLE);
            mBtnGCashPaymentSeparator.setVisibility(View.VISIBLE);
        } else {
            mBtnGCashPayment.setVisibility(View.GONE);
            mBtnGCashPaymentSeparator.setVisibility(View.GONE);
        }

        if (mPromoData.showSAL()) {
            mBtnShareAPromoPayment.setVisibility(View.VISIBLE);
            mBtnShareAPromoPaymentSeparator.setVisibility(View.VISIBLE);
        } else {
            mBtnShareAPromoPayment.setVisibility(View.GONE);
            mBtnShareAPromoPaymentSeparator.setVisibility(View.GONE);
        }

        //Logic of when no other option is shown and the prepaid wifi load is not enough
        if (!mPromoData.showSAL() && !mPromoData.showGCash() && !hasEnoughBalance()) {
            // This can override the hidden state from the branch above, so even a promo whose
            // showPrepaidWifi is false shows the greyed WiFi button when it is the only way left
            // to pay.
            showPrepaidWifiShowHowToLoad();
        }
    }

    /**
     * Adjusts show how to load based on available prepaid wifi load
     */

    private void showPrepaidWifiShowHowToLoad() {
        mTvBalance.setText(TextUtils.getHtmlSpannedText(getString(R.string.you_have_x_load, TextUtils.formatAsCurrency(getCurrentBalance(), "PhP"))));
        mBtnHowToLoad.setVisibility(View.VISIBLE);
        mBtnWifiLoadPayment.setVisibility(View.VISIBLE);
        ivWifiLoad.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifiload_inactive));
        tvWifiLoad.setTextColor(getResources().getColor(R.color.gray_text_color));
        // Clearing the listener removes the one ButterKnife bound for submit, so the greyed button
        // cannot start a payment; the how-to-load row stays clickable.
        mBtnWifiLoadPayment.setOnClickListener(null);
    }

    /**
     * The view event is recorded before super.onStart, and only when the current offer type is not
     * MY_OFFER.
     */
    @Override
    public void onStart() {
        if(MyOffersManager.INSTANCE.getOfferType() != OfferType.MY_OFFER) {
            addAnalytics(null, "choose_payment_option_view", EventCategory.AVAILMENT.getCategory(),
                    ActionEvent.VIEW_LOAD.getAction());
        }

        super.onStart();
    }

    /**
     * Disposal happens only when the activity is finishing, so a plain stop such as switching apps
     * keeps running requests alive.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (isFinishing()) {
            getCompositeDisposable().dispose();
        }
        // The cast requires the selected option to implement OnActivityLifecycleListener; nothing
        // catches the exception here, unlike the other forwarding callbacks.
        if (mSelectedPaymentOption != null) {
            ((OnActivityLifecycleListener) mSelectedPaymentOption).onStop();
        }
    }

    /**
     * Opens the prepaid WiFi help page through LinkingUtil.
     */
    @OnClick(R.id.ll_opt_via_wifi_load)
    public void onClickLearnLoad(){
        String url = "https://www.telco.example/help/broadband/prepaid-wifi/promos.html";
        LinkingUtil.openActionView(this, url);
    }

    private void addAnalytics(String optinKeyword, String creativeName, String contentCategory, String action){
        // The constructor receives contentCategory before creativeName, the reverse of this
        // method's parameter order; the timestamp pattern writes a literal Z suffix.
        Analytics analytics = new Analytics(optinKeyword, contentCategory, creativeName, action, DateUtils.getCurrentTimeStamp("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"),null);
        PostAnalyticsManager.INSTANCE.saveAnalytics(analytics, getApplicationContext());
    }

    /**
     * The credit/debit button has no case here, so clicking it records no button analytics.
     */
    private void buttonAnalytic(int id){
        switch(id){
            case R.id.ll_payment_opt_via_wifi_load:
                addAnalytics(mPromoData.getOptinKeyword(), "choose_payment_option_button_via_prepaid_wifi", EventCategory.AVAILMENT.getCategory(),
                        ActionEvent.BTN_CLICK.getAction());
                break;
            case R.id.ll_payment_opt_via_gcash:
                addAnalytics(mPromoData.getOptinKeyword(), "choose_payment_option_button_via_gcash", EventCategory.AVAILMENT.getCategory(),
                        ActionEvent.BTN_CLICK.getAction());
                break;
            case R.id.ll_payment_opt_via_share_a_promo:
                addAnalytics(mPromoData.getOptinKeyword(), "choose_payment_option_button_share_a_promo", EventCategory.AVAILMENT.getCategory(),
                        ActionEvent.BTN_CLICK.getAction());
                break;
            default:
                break;
        }
    }

    /**
     * With a content partner the validity line is hidden and only the name is shown; otherwise the
     * validity text from PaymentHelper is set as a spannable.
     */
    private void initScreen() {
        PaymentHelper paymentHelper;
        if (mContentPartner != null) {
            paymentHelper = PaymentHelper.createInstance(this, mContentPartner);
            mTvPromoDetails.setVisibility(View.GONE);

        } else {
            paymentHelper = PaymentHelper.createInstance(this, mPromoData);
            mTvPromoDetails.setText(paymentHelper.getValidity(), TextView.BufferType.SPANNABLE);
        }
        mTvPromoName.setText(paymentHelper.getName());
    }

    /**
     * The header's back button goes through onBackPressed, so it records the same back analytics
     * as the system back key.
     */
    private void onBackPressedListener() {
        findViewById(R.id.back_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private String checkFree() {
        if (mPromoData.getOptinKeyword().toUpperCase(Locale.getDefault())
                .equals("HOMESURF199".toUpperCase(Locale.getDefault())) || mPromoData.getOptinKeyword().toUpperCase(Locale.getDefault())
                .equals("HOMESURF599".toUpperCase(Locale.getDefault())) || mPromoData.getOptinKeyword().toUpperCase(Locale.getDefault())
                .equals("HOMESURF999".toUpperCase(Locale.getDefault())) || mPromoData.getOptinKeyword().toUpperCase(Locale.getDefault())
                .equals("HOMESURF1499".toUpperCase(Locale.getDefault()))) {
            return " + 1GB YouTube daily";
        }
        return "";
    }

    /**
     * Called by the presenter; it makes the note visible, since nothing else in this class shows
     * the extra note view.
     */
    @Override
    public void updatePaymentOptionNote(String extraNote) {
        tvExtraNote.setVisibility(View.VISIBLE);
        tvExtraNote.setText(extraNote);
    }

    /**
     * The wifi and gcash options use partner-specific constructors when a content partner exists;
     * share-a-promo and credit/debit always get only the promo.
     */
    private void setPaymentOptions() {
        mPaymentOptionMap = new HashMap<>();
        mPaymentOptionMap.put(R.id.ll_payment_opt_via_share_a_promo, new ShareAPromoPayment(this, getSupportFragmentManager(), mPromoData));

        if (mContentPartner != null) {
            mPaymentOptionMap.put(R.id.ll_payment_opt_via_wifi_load, new PrepaidWifiLoadPayment(this, mPromoData, mContentPartner, getCompositeDisposable()));
            mPaymentOptionMap.put(R.id.ll_payment_opt_via_gcash, new GCashPayment(this, mPromoData, mContentPartner, getCompositeDisposable()));
        } else {
            mPaymentOptionMap.put(R.id.ll_payment_opt_via_wifi_load, new PrepaidWifiLoadPayment(this, mPromoData, getCompositeDisposable()));
            mPaymentOptionMap.put(R.id.ll_payment_opt_via_gcash, new GCashPayment(this, mPromoData, getCompositeDisposable()));
        }
        mPaymentOptionMap.put(R.id.ll_payment_opt_via_credit_debit, new CreditDebitCardPayment(mPromoData));
    }

    /**
     * Every result is forwarded to the selected option; a failed cast or any exception thrown by
     * the option is swallowed, so options without the listener simply ignore results.
     */
    @SuppressWarnings("all")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (mSelectedPaymentOption != null)
                ((OnActivityResultListener) mSelectedPaymentOption).onActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
        }
    }

    /**
     * The super implementation is not called; permission results go only to the selected option,
     * with cast failures and other exceptions swallowed.
     */
    @SuppressWarnings("all")
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        try {
            if (mSelectedPaymentOption != null)
                ((OnRequestPermissionsResultListener) mSelectedPaymentOption).onRequestPermissionsResult(requestCode, permissions, grantResults);
        } catch (Exception e) {
        }
    }

    /**
     * Works for the four bound ids; the map entry for the clicked id becomes the selected option
     * before pay runs, so callbacks that follow reach the option that started the payment.
     */
    @OnClick({R.id.ll_payment_opt_via_wifi_load,
            R.id.ll_payment_opt_via_gcash,
            R.id.ll_payment_opt_via_credit_debit,
            R.id.ll_payment_opt_via_share_a_promo})
    public void submit(View view) {
        if(MyOffersManager.INSTANCE.getOfferType() != OfferType.MY_OFFER) {
            buttonAnalytic(view.getId());
        }
        mSelectedPaymentOption = mPaymentOptionMap.get(view.getId());

        mSelectedPaymentOption.pay();
    }

    /**
     * Reads the cached balance for the current user; with no stored record it falls back to "0",
     * so the result is zero rather than null.
     */
    private BigDecimal getCurrentBalance() {
        BalanceDao balanceDao = BalanceDao.createBalanceDaoInstance();

        BalanceData balanceData = balanceDao.getBalance(LoginStatePrefs.getCurrentUserId());

        String balance = new String("0");

        if (balanceData != null) {
            balance = balanceData.getAmount();
        }

        // Commas are stripped so that "1,250.50" parses as 1250.50; any other non-numeric text
        // makes new BigDecimal throw.
        balance = balance.replaceAll(",", "");

        return new BigDecimal(balance);
    }

    private boolean hasEnoughBalance() {
        BigDecimal currentBalance = getCurrentBalance();
        BigDecimal promoDataPrice = mPromoData.getPrice();

        // Example: balance 99.00 against price 99 gives compareTo of 0, so an exact match counts
        // as enough; 98.99 does not.
        boolean hasEnoughBalance = currentBalance.compareTo(promoDataPrice) > 0 || currentBalance.compareTo(promoDataPrice) == 0;

        return hasEnoughBalance;
    }

    private boolean getNotYetProvisioned(String optinKeyword) {
        SubscriptionsDao subscriptionsDao = SubscriptionsDao.createSubscriptionsDaoInstance();
        for (SubscriptionsResult res : subscriptionsDao.getSubscriptions(LoginStatePrefs.getCurrentUserId()).getResults()) {
            if (optinKeyword.equals(res.getName())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Only IllegalArgumentException from the presenter is caught and logged; the screen then shows
     * without the note.
     */
    private void updatePaymentOptionNoteAndValidations() {
        try {
            getPresenter().updatePaymentOptionNoteAndValidations();
        } catch (IllegalArgumentException ex) {
            Log.e(ChoosePaymentOptionActivity.class.getSimpleName(), String.valueOf(ex.getMessage()));
        }
    }

    /**
     * The analytics event is recorded before super.onBackPressed finishes the activity, and is
     * skipped for MY_OFFER.
     */
    @Override
    public void onBackPressed() {
        String promoName = mTvPromoName.getText().toString();

        if(MyOffersManager.INSTANCE.getOfferType() != OfferType.MY_OFFER) {
            addAnalytics(null, "choose_payment_option_button_back", EventCategory.AVAILMENT.getCategory(),
                    ActionEvent.BTN_CLICK.getAction());
        }

        super.onBackPressed();
    }

    /**
     * The progress dialog is hidden first; network failures get the network-error dialog and every
     * other failure gets the generic request-error dialog.
     */
    @Override
    public void onFailedKycDetails(Throwable t) {
        if (progressDialog.isVisible()) {
            progressDialog.hide();
        }
        if (ResponseUtil.isNetworkError(t)) {
            DialogUtils.showNetworkError(this, getSupportFragmentManager());
        } else {
            DialogUtils.showRequestError(this, getSupportFragmentManager());
        }
    }

    @Override
    public void onSuccessKycDetails(KycDetailsResponse kycDetailsResponse) {
        if (progressDialog.isVisible()) {
            progressDialog.hide();
        }
        // An empty result list starts KycActivity with VIA_PWL set, for a result under
        // REQUEST_VIA_PWL. A null response or a non-empty list runs pay again on the option
        // selected in submit.
        if (kycDetailsResponse != null && kycDetailsResponse.getResults().size() == 0) {
            Intent intent = new Intent(this, KycActivity.class);
            intent.putExtra(VIA_PWL, true);
            startActivityForResult(intent, REQUEST_VIA_PWL);
        } else {
            mSelectedPaymentOption.pay();
        }
    }


}

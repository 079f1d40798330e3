package ph.com.talribex.globeathome.landing.paymentoptions;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.custom.view.dialogs.DialogUtils;
import ph.com.talribex.globeathome.dao.model.PromoData;
import ph.com.talribex.globeathome.helper.ProgressDialogHelper;
import ph.com.talribex.globeathome.http.model.AddonPurchaseResponse;
import ph.com.talribex.globeathome.http.model.CustomMessage;
import ph.com.talribex.globeathome.http.model.voucher.TagVoucherResponse;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.utils.TextUtils;

/**
 * Transaction summary of a promo paid through GCash. "Pay" asks GCashTransactionPresenter for a
 * checkout session, the checkout page opens in GCashTransactionInAppActivity, and when that page
 * returns a payment id the payment status is queried once.
 */
public class GCashTransactionActivity extends com.hannesdorfmann.mosby3.mvp.MvpActivity<GCashTransactionView, GCashTransactionPresenter> implements GCashTransactionView {

    private static final int REQUEST_GCASH_CHECKOUT = 214;

    private final Gson mGson = new Gson();
    private ProgressDialogHelper mProgressDialog;
    private PromoData mPromoData;

    private TextView mTvPrepaidWifiNumber;
    private TextView mTvPromoPrice;
    private TextView mTvValidity;
    private TextView mTvPromoName;
    private Button btnSubscribeNow;

    @Override
    public GCashTransactionPresenter createPresenter() {
        return new GCashTransactionPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gcash_transaction);
        mTvPrepaidWifiNumber = findViewById(R.id.tv_prepaid_wifi_number);
        mTvPromoPrice = findViewById(R.id.tv_promo_price);
        mTvValidity = findViewById(R.id.tv_validity);
        mTvPromoName = findViewById(R.id.tv_promo_name);
        btnSubscribeNow = findViewById(R.id.btn_subscribe_now);
        findViewById(R.id.iv_transaction_summary_back).setOnClickListener(v -> onBackPressed());
        btnSubscribeNow.setOnClickListener(v -> onClickPay());
        mProgressDialog = new ProgressDialogHelper(this);

        String promoData = getIntent().getStringExtra("PROMO_DATA");
        if (promoData != null) {
            mPromoData = mGson.fromJson(promoData, PromoData.class);
        }
        initScreen();

        // Coming back from the checkout page (GCashTransactionInAppActivity.goBack) with a payment
        // id: its status is checked once.
        String paymentId = getIntent().getStringExtra(GCashTransactionInAppActivity.EXTRA_ID);
        if (paymentId != null && mPromoData != null) {
            showProgress();
            getPresenter().subscribeGCashStatus(LoginStatePrefs.getCurrentUserId(), mPromoData, paymentId);
        }
    }

    private void initScreen() {
        if (mPromoData == null) {
            return;
        }
        PaymentHelper paymentHelper = PaymentHelper.createInstance(this, mPromoData);
        mTvValidity.setText(paymentHelper.getValidity(), TextView.BufferType.SPANNABLE);
        mTvPromoName.setText(paymentHelper.getName());
        mTvPromoPrice.setText(TextUtils.getHtmlSpannedText("<b>" + paymentHelper.getPriceInPhp() + "</b>"));
        mTvPrepaidWifiNumber.setText(paymentHelper.getFormattedMobileNumber());
    }

    private void onClickPay() {
        if (mPromoData == null) {
            return;
        }
        btnSubscribeNow.setEnabled(false);
        showProgress();
        getPresenter().payWithGCash(this, mPromoData);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_GCASH_CHECKOUT && data != null && data.hasExtra(GCashTransactionInAppActivity.EXTRA_ID)) {
            showProgress();
            getPresenter().subscribeGCashStatus(LoginStatePrefs.getCurrentUserId(), mPromoData,
                    data.getStringExtra(GCashTransactionInAppActivity.EXTRA_ID));
        } else {
            btnSubscribeNow.setEnabled(true);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (isFinishing()) {
            mProgressDialog.onDestroy();
        }
    }

    @Override
    public void showProgress() {
        mProgressDialog.show();
    }

    @Override
    public void hideProgress() {
        mProgressDialog.hide();
    }

    /**
     * The presenter passes the payment id, the checkout session and the checkout page's url.
     */
    @Override
    public void onShowGCashInAppWebView(String paymentId, String checkoutSession, String checkoutUrl) {
        hideProgress();
        Intent intent = new Intent(this, GCashTransactionInAppActivity.class);
        intent.putExtra(GCashTransactionInAppActivity.EXTRA_ID, paymentId);
        intent.putExtra(GCashTransactionInAppActivity.EXTRA_SESSION, checkoutSession);
        intent.putExtra(GCashTransactionInAppActivity.EXTRA_URL, checkoutUrl);
        intent.putExtra(GCashTransactionInAppActivity.EXTRA_TITLE, getString(R.string.gcash_checkout_title));
        intent.putExtra(GCashTransactionInAppActivity.EXTRA_PROMO, mPromoData.getOptinKeyword());
        intent.putExtra(GCashTransactionInAppActivity.EXTRA_DATA, mGson.toJson(mPromoData));
        startActivityForResult(intent, REQUEST_GCASH_CHECKOUT);
    }

    @Override
    public void onShowNetworkError() {
        hideProgress();
        btnSubscribeNow.setEnabled(true);
        DialogUtils.showNetworkError(this, getSupportFragmentManager());
    }

    @Override
    public void onShowGCashRequestSuccess(String url) {
        hideProgress();
    }

    @Override
    public void onShowGCashRequestError() {
        hideProgress();
        btnSubscribeNow.setEnabled(true);
        DialogUtils.showRequestError(this, getSupportFragmentManager());
    }

    @Override
    public void onSuccessLoadActivation(boolean isFreyaRequest) {
        hideProgress();
        Intent intent = new Intent(this, SuccessLoadActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("PROMO_DATA", mGson.toJson(mPromoData));
        startActivity(intent);
        finish();
    }

    @Override
    public void onFailedLoadActivation(CustomMessage customMessage) {
        hideProgress();
        btnSubscribeNow.setEnabled(true);
        DialogUtils.showRequestError(this, getSupportFragmentManager());
    }

    /**
     * The payment is not settled yet; the pending id is kept by the presenter and checked again
     * from the landing page.
     */
    @Override
    public void onPendingLoadActivation(int count) {
        hideProgress();
        btnSubscribeNow.setEnabled(true);
    }

    @Override
    public void onSuccessPurchaseAddon(AddonPurchaseResponse result) {
        hideProgress();
    }

    @Override
    public void onFailedPurchaseAddon(Throwable throwable) {
        hideProgress();
        btnSubscribeNow.setEnabled(true);
        DialogUtils.showRequestError(this, getSupportFragmentManager());
    }

    @Override
    public void showDiorSuccessActivity(TagVoucherResponse tagVoucherResponse) {
        hideProgress();
    }
}

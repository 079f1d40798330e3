/*
 * Shows a summary of the promo passed as JSON in "PROMO_DATA" and lets the user confirm or back
 * out. Confirming posts a carousel-dismiss state through the presenter, sets RESULT_OK and
 * finishes, which is the signal the caller waits for before sending the SMS. View, back and
 * confirm analytics are saved only when the offer type is not MY_OFFER. The presenter view
 * callbacks are empty, and the disposable container is disposed only when the activity stops while
 * finishing.
 */
package ph.com.talribex.globeathome.landing.paymentoptions;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import java.util.Locale;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.analytics.PostAnalyticsManager;
import ph.com.talribex.globeathome.analytics.enums.ActionEvent;
import ph.com.talribex.globeathome.analytics.enums.EventCategory;
import ph.com.talribex.globeathome.dao.model.PromoData;
import ph.com.talribex.globeathome.goyard.GoyardManager;
import ph.com.talribex.globeathome.helper.ProgressDialogHelper;
import ph.com.talribex.globeathome.http.model.AddonPurchaseResponse;
import ph.com.talribex.globeathome.http.model.Analytics;
import ph.com.talribex.globeathome.http.model.voucher.TagVoucherResponse;
import ph.com.talribex.globeathome.landing.myoffer.MyOffersManager;
import ph.com.talribex.globeathome.landing.myoffer.OfferType;
import ph.com.talribex.globeathome.utils.DateUtils;
import ph.com.talribex.globeathome.utils.TextUtils;

public class ShareAPromoTransactionActivity extends com.hannesdorfmann.mosby3.mvp.MvpActivity<PWLTransactionView, PWLTransactionPresenter> implements PWLTransactionView {
    private Gson mGson = new Gson();
    private ProgressDialogHelper mProgressDialog;
    private PromoData mPromoData;

    @BindView(R.id.tv_prepaid_wifi_number)
    public TextView mTvPrepaidWifiNumber;
    @BindView(R.id.tv_promo_price)
    public TextView mTvPromoPrice;
    @BindView(R.id.tv_validity)
    public TextView mTvValidity;
    @BindView(R.id.tv_promo_name)
    public TextView mTvPromoName;
    @BindView(R.id.transaction_summary)
    public LinearLayout mTransactionSummary;

    /**
     * Wraps one AVAILMENT-style analytics record with the current timestamp and saves it against
     * the application context.
     */
    private void addAnalytics(String optinKeyword, String action,String category,String label){
        PostAnalyticsManager manager = PostAnalyticsManager.INSTANCE;
        manager.saveAnalytics(new Analytics(
                optinKeyword,
                category,
                action,
                label,
                DateUtils.getCurrentTimeStamp("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"),null),
                this.getApplicationContext()
        );
    }

    /**
     * Upper-cases the keyword and each listed keyword with the default locale before comparing, so
     * "homesurf599" matches; any other keyword returns an empty string.
     */
    private String checkFree(){
        if(
                mPromoData.getOptinKeyword().toUpperCase(Locale.getDefault()).equals("HOMESURF199".toUpperCase(Locale.getDefault()))
                || mPromoData.getOptinKeyword().toUpperCase(Locale.getDefault()).equals("HOMESURF599".toUpperCase(Locale.getDefault()))
                || mPromoData.getOptinKeyword().toUpperCase(Locale.getDefault()).equals("HOMESURF999".toUpperCase(Locale.getDefault()))
                || mPromoData.getOptinKeyword().toUpperCase(Locale.getDefault()).equals("HOMESURF1499".toUpperCase(Locale.getDefault()))
        ){
            return "+ 1GB YouTube daily";
        }else{
            return "";
        }
    }
    /**
     * Needs mPromoData already parsed; PaymentHelper derives the formatted validity, name, PHP
     * price (shown in bold) and mobile number.
     */
    private void initScreen() {
        PaymentHelper paymentHelper = PaymentHelper.createInstance(this, mPromoData);

        mTvValidity.setText(paymentHelper.getValidity(), TextView.BufferType.SPANNABLE);
        mTvPromoName.setText(paymentHelper.getName());
        mTvPromoPrice.setText(TextUtils.getHtmlSpannedText("<b>" + paymentHelper.getPriceInPhp() + "</b>"));
        mTvPrepaidWifiNumber.setText(paymentHelper.getFormattedMobileNumber());
    }

    private void onBackPressedListener() {
        findViewById(R.id.iv_transaction_summary_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Created lazily by getCompositeDisposable and disposed in onStop only when the activity is
     * finishing.
     */
    private io.reactivex.disposables.CompositeDisposable mCompositeDisposable;



    @Override
    public PWLTransactionPresenter createPresenter() {
        return new PWLTransactionPresenter(this);
    }

    /**
     * A new container replaces the current one when the field is null or isDisposed() returns
     * true.
     */
    public io.reactivex.disposables.CompositeDisposable getCompositeDisposable() {
        if(mCompositeDisposable == null || mCompositeDisposable.isDisposed()){
            mCompositeDisposable = new io.reactivex.disposables.CompositeDisposable();
        }
        return mCompositeDisposable;
    }

    @Override
    public void onBackPressed() {
        // The back event is logged before super.onBackPressed so it is saved while the activity is
        // still alive.
        if(MyOffersManager.INSTANCE.getOfferType() != OfferType.MY_OFFER) {
            addAnalytics(
                    mPromoData.getOptinKeyword(),
                    "transaction_summary_button_back",
                    EventCategory.AVAILMENT.getCategory(),
                    ActionEvent.BTN_CLICK.getAction()
            );
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, or the bound views would not be found.
        setContentView(R.layout.activity_share_a_promo_transaction);
        ButterKnife.bind(this);
        mProgressDialog = new ProgressDialogHelper(this);

        // A missing extra leaves mPromoData null, and initScreen still runs with it.
        String promoDate = getIntent().getStringExtra("PROMO_DATA");
        if(promoDate != null){
            mPromoData = mGson.fromJson(promoDate,PromoData.class);
        }

        initScreen();

        onBackPressedListener();
    }


    @Override
    public void onStart() {
        // The view event carries no keyword (null) and is saved before super.onStart.
        if(MyOffersManager.INSTANCE.getOfferType() != OfferType.MY_OFFER) {
            addAnalytics(
                    null,
                    "transaction_summary_view",
                    EventCategory.AVAILMENT.getCategory(),
                    ActionEvent.VIEW_LOAD.getAction()
            );
        }
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        mProgressDialog.onDestroy();
        // dispose() runs only when the activity is finishing, so a stop that is not a finish keeps
        // the container.
        if(isFinishing()){
            getCompositeDisposable().dispose();
        }
    }


    @OnClick(R.id.subcribe_now)
    public void onSubscribeNowListener() {
        // Non-MY_OFFER confirms post the dismiss state for the campaign held by GoyardManager and
        // log a "sent" click; MY_OFFER confirms pick a state from the promo name.
        if(MyOffersManager.INSTANCE.getOfferType() != OfferType.MY_OFFER) {
            getPresenter().postStateForAnalytics(this.getApplicationContext(), "DISMISS_CAROUSEL", GoyardManager.INSTANCE.getCAMPAIGN_GOYARD());
            addAnalytics(
                    mPromoData.getOptinKeyword(),
                    "transaction_summary_button_sent",
                    EventCategory.AVAILMENT.getCategory(),
                    ActionEvent.BTN_CLICK.getAction()
            );
        }else{
            // A name containing neither "1499" nor "999" posts no ringfence state. Like the
            // branch above, these calls are not added to the container.
            if(mPromoData.getName().contains("1499")){
                getPresenter().postStateForAnalytics(this.getApplicationContext(), "DISMISS_CAROUSEL", "RINGFENCE_HS1499");
            }else if (mPromoData.getName().contains("999")){
                getPresenter().postStateForAnalytics(this.getApplicationContext(), "DISMISS_CAROUSEL", "RINGFENCE_HS999");

            }
        }

        // RESULT_OK is what makes the caller's onActivityResult send the SMS; leaving by back
        // returns no OK result.
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * The presenter callbacks from here to the end have empty bodies, so any results they deliver
     * leave this screen unchanged.
     */
    @Override
    public void showDiorSuccessActivity(TagVoucherResponse tagVoucherResponse) {

    }

    @Override
    public void onSuccessPurchaseAddon(AddonPurchaseResponse addonPurchaseResponse) {

    }

    @Override
    public void onFailedPurchaseAddon(Throwable e) {

    }

    @Override
    public void onSuccessLoadActivation(boolean hasPendingRequest) {

    }

    @Override
    public void onFailedLoadActivation(Throwable e) {

    }


}

/*
 * Shows the codes of one merchant voucher passed in through the "extra_vouchers" intent extra.
 * onCreate fills the title, header and banner from that voucher, then init asks the presenter for
 * all vouchers of the current user. onGetVoucherSuccess picks the entry whose sponsors code
 * matches, stores it through the dao and hands its codes to a new adapter. Adapter callbacks route
 * claim and use requests to the presenter, and each success refetches the whole list through init.
 * A lazily built progress dialog is shown before each list load or claim and hidden in the
 * presenter callbacks.
 */
package ph.com.talribex.globeathome.vouchers;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;

import java.util.ArrayList;
import java.util.List;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.analytics.PostAnalyticsManager;
import ph.com.talribex.globeathome.analytics.enums.ActionEvent;
import ph.com.talribex.globeathome.analytics.enums.AnalyticsDictionary;
import ph.com.talribex.globeathome.custom.view.dialogs.DialogUtils;
import ph.com.talribex.globeathome.custom.view.dialogs.SimpleDialogV2;
import ph.com.talribex.globeathome.helper.ProgressDialogHelper;
import ph.com.talribex.globeathome.http.util.ResponseUtil;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.utils.MiscUtils;
import ph.com.talribex.globeathome.utils.ValidationUtils;
import ph.com.talribex.globeathome.vouchers.dao.VoucherCodeDao;
import ph.com.talribex.globeathome.vouchers.holder.SetupHolder;
import ph.com.talribex.globeathome.vouchers.holder.VoucherCodeDataHolder;
import ph.com.talribex.globeathome.vouchers.holder.VoucherCodeHolder;
import ph.com.talribex.globeathome.vouchers.model.CodeRequestResponse;
import ph.com.talribex.globeathome.vouchers.model.VoucherCode;
import ph.com.talribex.globeathome.vouchers.model.VoucherCodeResults;
import ph.com.talribex.globeathome.vouchers.model.VoucherResponse;

public class VoucherCodeActivity extends com.hannesdorfmann.mosby3.mvp.MvpActivity<VoucherCodeView, VoucherCodePresenter> implements VoucherCodeView, VoucherCodeAdapter.VoucherCodeListener, VoucherCodeAdapter.VoucherCodeAdapterListener {
    public static final String TAG = VoucherCodeActivity.class.getSimpleName();

    @BindView(R.id.rv_voucher_codes)
    public RecyclerView rvVoucherCodes;
    @BindView(R.id.ll_no_voucher_container)
    public LinearLayout llNoVoucherContainer;
    @BindView(R.id.no_voucher_msg)
    public TextView tvNoVoucherMsg;
    @BindView(R.id.tv_voucher_header)
    public TextView tvHeader;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_spiels)
    public TextView tvSpiels;
    @BindView(R.id.img_voucher_banner)
    public ImageView ivBanner;

    /**
     * Built anew for each matching entry in onGetVoucherSuccess and stays null until the first
     * match arrives.
     */
    private VoucherCodeAdapter mVoucherCodesAdapter;

    /**
     * Replaced by init before each load; its createDaoInstance is also reached through this
     * reference to build requests and adapter data.
     */
    private VoucherCodeDao voucherCodeDao;

    /**
     * Voucher parcel read from the intent in onCreate, used for the title, banner, analytics
     * labels and the sponsors-code match in onGetVoucherSuccess.
     */
    private VoucherCodeResults.MerchantVoucher mVoucherDetails;

    /**
     * Created on first use by progress and released in onStop.
     */
    private ProgressDialogHelper mProgressDialogHelper;


    private void showProgressDialog(){
        mProgressDialogHelper.show();
    }
    /**
     * Runs at startup and again after every successful claim or use, so the list is rebuilt from a
     * fresh fetch after each change.
     */
    private void init() {
        voucherCodeDao = VoucherCodeDao.createDaoInstance();
        progress(true);
        getPresenter().getVouchers(LoginStatePrefs.getCurrentUserId());
    }

    /**
     * Copies the voucher's how-to text into each code and builds the background URL only when both
     * base URL and background are present (base "a/" plus "b.png" gives "a/b.png", otherwise "").
     * It then passes the dao's item list to the adapter; a null or empty list shows the empty
     * state instead.
     */
    private void displayVoucher(List<VoucherCode> voucherCodeList) {
        Log.i(TAG, "displayVoucher");

        if (voucherCodeList != null && !voucherCodeList.isEmpty()) {
            for (VoucherCode voucherCode : voucherCodeList) {
                voucherCode.setHowToUseVoucher(mVoucherDetails.getHowTo());
                voucherCode.setAppLinkVoucher(mVoucherDetails.getHowTo());
            }

            String imgUrl = "";
            if (!ValidationUtils.isEmpty(mVoucherDetails.getBaseURL()) && !ValidationUtils.isEmpty(mVoucherDetails.getBackground())) {
                imgUrl = mVoucherDetails.getBaseURL() + mVoucherDetails.getBackground();
            }
            mVoucherCodesAdapter.setData(voucherCodeDao.createDaoInstance().setData(mVoucherDetails, voucherCodeList, imgUrl, this));
        } else {
            empty(true);
        }
    }

    /**
     * Clears the adapter when empty and toggles the no-voucher container, whose space stays
     * reserved while INVISIBLE. Any exception, such as one from a missing adapter, is logged and
     * not rethrown.
     */
    private void empty(boolean isEmpty) {
        Log.i(TAG, "empty :: " + isEmpty);
        try {
            if (isEmpty) {
                mVoucherCodesAdapter.resetData();
            }
            llNoVoucherContainer.setVisibility(isEmpty ? View.VISIBLE : View.INVISIBLE);
        } catch (Exception e) {
            Log.e(TAG, e.getLocalizedMessage());
        }
    }

    /**
     * Called after the adapter reports a data change, so removing the last code shows the empty
     * state.
     */
    private void isEmpty() {
        empty(mVoucherCodesAdapter.getItemCount() == 0);
    }

    /**
     * Builds the helper on first call, then recurses once to act on it. Showing is posted through
     * runOnUiThread, while hiding runs on the calling thread.
     */
    private void progress(boolean isShow) {
        if (mProgressDialogHelper != null) {
            if (isShow) {
                runOnUiThread(this::showProgressDialog);
            } else {
                mProgressDialogHelper.hide();
            }
        } else {
            mProgressDialogHelper = new ProgressDialogHelper(this);
            progress(isShow);
        }
    }

    /**
     * Network failures, as judged by ResponseUtil, get the network dialog; every other error gets
     * the generic request-error dialog.
     */
    private void showError(Throwable error){
        Log.e(TAG, error.getLocalizedMessage());

        if(ResponseUtil.isNetworkError(error)){
            DialogUtils.showNetworkError(this, getSupportFragmentManager());
        }else{
            DialogUtils.showRequestError(this, getSupportFragmentManager());
        }
    }

    @Override
    public VoucherCodePresenter createPresenter() {
        return new VoucherCodePresenter(this);
    }

    /**
     * Restores the tapped code's claim state through SetupHolder before hiding progress and
     * showing the error.
     */
    @Override
    public void onClaimVoucherFail(Throwable error, VoucherCodeDataHolder voucherCodeDataHolder) {
        Log.i(TAG, "onClaimVoucherFail");
        SetupHolder.createInstance().resetClaimCode(voucherCodeDataHolder);
        progress(false);
        showError(error);
    }

    /**
     * The response is not read; the list is refetched through init, which shows the progress
     * dialog again.
     */
    @Override
    public void onClaimVoucherSuccess(CodeRequestResponse result, VoucherCodeDataHolder voucherCodeDataHolder) {
        Log.i(TAG, "onClaimVoucherSuccess");
        progress(false);
        init();
    }

    /**
     * Empty links are ignored; others open with ACTION_VIEW in whichever app handles the URI.
     */
    @Override
    public void onClickAppLink(String link) {
        if(!ValidationUtils.isEmpty(link)) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(link));
            startActivity(intent);
        }
    }

    @OnClick(R.id.btn_back)
    public void onClickBack(){
        onBackPressed();
    }

    @Override
    public void onClickClaimCode(VoucherCode voucherCode, VoucherCodeDataHolder voucherCodeHolder) {
        Log.i(TAG, "onClickClaimCode");
        onClickClaimVoucherCode(voucherCode, voucherCodeHolder);
    }

    /**
     * Progress is shown before the request; the presenter answers with onClaimVoucherSuccess or
     * onClaimVoucherFail, both of which hide it.
     */
    public void onClickClaimVoucherCode(VoucherCode voucherCode, VoucherCodeDataHolder voucherCodeHolder) {
        Log.i(TAG, "onClickUseVoucherCode");
        progress(true);
        getPresenter().claimVouchers(voucherCodeDao.createDaoInstance().setRequest(voucherCode), voucherCodeHolder);
    }

    @Override
    public void onClickCopyCode(String voucherCode) {
        Log.i(TAG, "onClickCopyCode");
        onClickCopyVoucherCode(voucherCode);
    }

    /**
     * Copies through the base context and confirms with a short toast.
     */
    public void onClickCopyVoucherCode(String voucherCode) {
        Log.i(TAG, "onClickCopyVoucherCode");

        MiscUtils.copyTextToClipboard(getBaseContext(), voucherCode);

        Toast.makeText(getBaseContext(), getBaseContext().getString(R.string.copied_to_clipboard), Toast.LENGTH_SHORT).show();
    }

    /**
     * Logs a FAQ view event labelled with the voucher name, then passes the same voucher parcel to
     * VoucherLearnMoreActivity under the same extra key.
     */
    @Override
    public void onClickLearnMore(String link) {
        PostAnalyticsManager.INSTANCE.logEventForWAHVouchers(AnalyticsDictionary.VOUCHER_VIEW_FAQS.getValue(), this,
                ActionEvent.VIEW_LOAD.getAction(), "view_faqs_"+mVoucherDetails.getVoucherName());
        Intent intent = new Intent(this, VoucherLearnMoreActivity.class);
        intent.putExtra("extra_vouchers", mVoucherDetails);
        startActivity(intent);
    }

    @Override
    public void onClickUseCode(VoucherCode voucherCode, VoucherCodeHolder voucherCodeHolder) {
        Log.i(TAG, "onClickUseCode");
        onClickUseVoucherCode(voucherCode, voucherCodeHolder);
    }

    /**
     * Logs the copy-code event on every tap but sends a use request only when the code has no
     * usedAt value, so an already used code causes no request. No progress dialog is shown for
     * this request.
     */
    public void onClickUseVoucherCode(VoucherCode voucherCode, VoucherCodeHolder voucherCodeHolder) {
        Log.i(TAG, "onClickUseVoucherCode");
        PostAnalyticsManager.INSTANCE.logEventForWAHVouchers(AnalyticsDictionary.VOUCHER_COPY_CODE.getValue(), this,
                ActionEvent.BTN_CLICK.getAction(), "copy_code_"+mVoucherDetails.getVoucherName());
        if(voucherCode.getUsedAt() == null || voucherCode.getUsedAt().isEmpty()) {
            getPresenter().useVouchers(voucherCodeDao.createDaoInstance().setRequest(voucherCode), voucherCodeHolder);
        }


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG, "onCreate");
        setContentView(R.layout.activity_voucher_codes);
        ButterKnife.bind(this);

        // The lines below read mVoucherDetails directly, so the activity expects this extra.
        if (getIntent().hasExtra("extra_vouchers")) {
            mVoucherDetails = getIntent().getParcelableExtra("extra_vouchers");
        }

        String title = mVoucherDetails.getSponsorName();
        if (!ValidationUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }

        String description = mVoucherDetails.getLongDescription();

        if (!ValidationUtils.isEmpty(description)) {
            // "||" separates the lines of the description
            if (description.contains("||")) {
                // The pipes are escaped because split takes a regex; "A || B" becomes "A\nB\n",
                // each trimmed part followed by a newline, the last one included.
                String[] strArrays = description.split("\\|\\|");
                SpannableStringBuilder builder = new SpannableStringBuilder();
                for (String item : strArrays) {
                    builder.append(item.trim()).append("\n");
                }
                tvHeader.setText(builder);
            } else {
                tvHeader.setText(description);
            }
        }

        // The banner URL is the base URL joined directly with the banner path.
        String banner = mVoucherDetails.getBaseURL() + mVoucherDetails.getBanner();

        if (!ValidationUtils.isEmpty(banner)) {

            try {
                // The voucher's update time keys the cached banner image
                RequestManager glideApp = com.bumptech.glide.Glide.with(this);
                // applyDefaultRequestOptions sets options on this RequestManager for its later
                // loads, so it has to run before the load below; DATA keeps the unmodified
                // downloaded image in the disk cache.
                glideApp
                        .applyDefaultRequestOptions(
                                new RequestOptions()
                                        .signature(new ObjectKey(mVoucherDetails.getUpdatedAt()))
                                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA));
                glideApp
                        .load(banner)
                        .apply(RequestOptions.fitCenterTransform())
                        .into(ivBanner);
            } catch (Exception ex) {
                // Glide failures thrown here are logged so that init below still runs.
                Log.e(TAG, ex.getLocalizedMessage());
            }


        }
        init();
    }

    /**
     * Hides progress and shows a network or request error; the list is left as it was.
     */
    @Override
    public void onGetVoucherFailed(Throwable error) {
        progress(false);
        showError(error);
    }

    @Override
    public void onGetVoucherSuccess(VoucherResponse result) {
        progress(false);

        // Scans every result, sponsor and voucher for entries whose sponsors code equals the one
        // passed in. Each match builds a fresh adapter and layout manager, saves the entry for the
        // current user through the dao and shows its codes, so with several matches the last one
        // stays on screen. With no match nothing is shown or hidden here.
        if (mVoucherDetails != null) {
            for (int i = 0; i < result.getResults().size(); i++) {
                for (int j = 0; j < result.getResults().get(i).getSponsors().size(); j++) {
                    for (int k = 0; k < result.getResults().get(i).getSponsors().get(j).getVouchers().size(); k++) {
                        if (result.getResults().get(i).getSponsors().get(j).getVouchers().get(k).getSponsorsCode().equals(mVoucherDetails.getSponsorsCode())) {
                            mVoucherCodesAdapter = new VoucherCodeAdapter(this, this, new ArrayList<>());
                            rvVoucherCodes.setAdapter(mVoucherCodesAdapter);
                            rvVoucherCodes.setLayoutManager(new LinearLayoutManager(this));

                            voucherCodeDao.saveData(LoginStatePrefs.getCurrentUserId(), result.getResults().get(i).getSponsors().get(j).getVouchers().get(k).getSponsorsCode(), result.getResults().get(i).getSponsors().get(j).getVouchers().get(k));

                            displayVoucher(result.getResults().get(i).getSponsors().get(j).getVouchers().get(k).getVoucherCode());
                        }
                    }
                }
            }
        } else {
            empty(true);
        }

    }

    @Override
    public void onNotifydatasetchanged() {
        Log.i(TAG, "onNotifydatasetchanged");
        isEmpty();
    }

    @Override
    public void onShowInvalidUrlDialog() {
        // Logs the same copy-code event as a use tap, then shows a dialog titled "Invalid Voucher"
        // with an OK button whose actions do nothing.
        PostAnalyticsManager.INSTANCE.logEventForWAHVouchers(AnalyticsDictionary.VOUCHER_COPY_CODE.getValue(), this,
                ActionEvent.BTN_CLICK.getAction(), "copy_code_"+mVoucherDetails.getVoucherName());
        SimpleDialogV2 dialog =
                SimpleDialogV2.newInstance(
                        getSupportFragmentManager(),
                        "Invalid Voucher",
                        null,
                        getString(R.string.ok),
                        () -> {
                        },
                        null,
                        () -> {
                        },
                        0,
                        false);
        dialog.show();
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.i(TAG, "onStart");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.i(TAG, "onStop");
        // Runs each time the activity stops; the helper field itself is kept for later progress
        // calls.
        if(mProgressDialogHelper != null){
            mProgressDialogHelper.onDestroy();
        }
    }

    @Override
    public void onUseVoucherFail(Throwable error, VoucherCodeHolder voucherCodeHolder) {
        Log.i(TAG, "onUseVoucherFail");
        // Resets the holder's use-code state and shows the error; no progress dialog is involved
        // on this path.
        SetupHolder.createInstance().resetUseCode(voucherCodeHolder);
        showError(error);
    }

    @Override
    public void onUseVoucherSuccess(CodeRequestResponse result, VoucherCodeHolder voucherCodeHolder) {
        Log.i(TAG, "onUseVoucherSuccess");
        // SetupHolder updates the holder from the response before init refetches the list.
        SetupHolder.createInstance().setUpCopiedOnGMTplus8(this, voucherCodeHolder, result);
        init();
    }
}

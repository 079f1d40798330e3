/*
 * Hosts the voucher code list. onInject reads the voucher JSON and the header strings from the
 * intent. It then builds the adapter, the row view holder, the component, the view method and the
 * presenter in that order, each taking ones made before it. afterInject fills the header from the
 * stored title and description. Clicks come back through the Event methods: copy goes to the view
 * method, mark-as-used goes to the presenter along with the progress dialog and promo id, and
 * learn-more opens DiorVoucherLearnMoreActivity with the title.
 */
package ph.com.talribex.globeathome.dior.voucher.codes;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.campaign.cms.base.AbstractDIActivity;
import ph.com.talribex.globeathome.dior.ViewHolder;
import ph.com.talribex.globeathome.dior.voucher.DiorVoucherLearnMoreActivity;
import ph.com.talribex.globeathome.helper.ProgressDialogHelper;
import ph.com.talribex.globeathome.http.model.VoucherCode;
import ph.com.talribex.globeathome.http.model.VoucherCodesResponse;

public class DiorVoucherCodeActivity extends AbstractDIActivity<IDiorVoucherCode.ViewMethod, IDiorVoucherCode.Presenter>
        implements IDiorVoucherCode.Event {
    public static final String EXTRA_VOUCHERS = "extra_vouchers";
    public static final String EXTRA_TITLE = "extra_title";
    public static final String EXTRA_DESCRIPTION = "extra_description";
    public static final String EXTRA_PROMO_ID = "extra_promo_id";
    public static final String EXTRA_KEYWORD = "extra_keyword";

    private ProgressDialogHelper progressDialogHelper;
    private String title;
    private String promoID;
    private String description;

    private void showProgress() {
        progressDialogHelper.show();
    }

    @Override
    public void afterInject() {
        // This reads the title and description stored in onInject, so it relies on onInject having
        // already run.
        getViewMethod().setHeaderContent(title, description);
    }

    @Override
    public void onInject(final View rootView) {
        Gson gson = new Gson();

        // Gson returns null for a missing extra; in that case the adapter starts with an empty
        // list.
        VoucherCodesResponse voucherCodes = gson.fromJson(getIntent().getStringExtra(EXTRA_VOUCHERS),
                VoucherCodesResponse.class);

        title = getIntent().getStringExtra(EXTRA_TITLE);
        description = getIntent().getStringExtra(EXTRA_DESCRIPTION);
        promoID = getIntent().getStringExtra(EXTRA_PROMO_ID);

        setContentView(rootView);

        progressDialogHelper = new ProgressDialogHelper(this);

        // Setup Adapter
        final DiorVoucherCodeAdapter adapter = new DiorVoucherCodeAdapter(voucherCodes);

        // Setup ViewHolder
        ViewHolder viewHolder = new DiorVoucherCodeViewHolder(adapter, this, this);
        viewHolder.setContentView(R.layout.item_diorvouchercode);
        adapter.addViewHolder(viewHolder);

        // Setup Component
        DiorVoucherCodeComponent component = new DiorVoucherCodeComponent(rootView, this, adapter, this);

        // Setup ViewMethod
        setViewMethod(new DiorVoucherCodeComponentImpl(component, this, getSupportFragmentManager(), this));

        // Setup Presenter
        setPresenter(new DiorVoucherCodeImpl(getViewMethod(), adapter));
    }

    @Override
    public void onClickBack() {
        onBackPressed();
    }

    @Override
    public void onClickCopyCode(VoucherCode voucherCode) {
        getViewMethod().showCopyToClipboard(voucherCode);
    }

    @Override
    @SuppressLint("InflateParams")
    public View onProvideRootView() {
        return getLayoutInflater().inflate(R.layout.activity_dior_voucher_code, null);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Releases the progress dialog helper each time the screen stops.
        progressDialogHelper.onDestroy();
    }

    @Override
    public void onMarkAsUsed(int position, VoucherCode voucherCode) {
        // Shows the dialog on the UI thread before the request starts; the presenter hides it on
        // both success and failure.
        runOnUiThread(this::showProgress);
        // The returned Disposable is kept in the inherited subscription container rather than
        // dropped.
        subscription.add(getPresenter().markAsUsed(position, this, voucherCode, progressDialogHelper, promoID));
    }

    @Override
    public void onLearnMoreClick() {
        Intent intent = new Intent(this, DiorVoucherLearnMoreActivity.class);
        // "TITLE" is the key DiorVoucherLearnMoreActivity reads to pick its instructions.
        intent.putExtra("TITLE", title);
        startActivity(intent);
    }
}

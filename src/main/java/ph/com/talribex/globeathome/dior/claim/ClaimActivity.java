/*
 * Hosts the voucher claim screen. onInject builds the list adapter, its item holder, the view
 * wrapper and the presenter, then reads the voucher response passed as JSON in the intent.
 * afterInject shows the promo text and starts loading the list. Both buttons lead back to the
 * landing screen, and a shared click flag lets only the first of them act.
 */
package ph.com.talribex.globeathome.dior.claim;

import android.annotation.SuppressLint;
import android.view.View;

import com.google.gson.Gson;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.campaign.cms.base.AbstractDIActivity;
import ph.com.talribex.globeathome.deeplink.DeepLink;
import ph.com.talribex.globeathome.deeplink.DeepLinkNavigator;
import ph.com.talribex.globeathome.http.model.voucher.TagVoucherResponse;

public class ClaimActivity extends AbstractDIActivity<IClaim.View, IClaim.Presenter> implements IClaim.Event {
    /**
     * Set by the first button tap and never cleared, so repeated taps cannot start navigation
     * twice.
     */
    private boolean isClick = false;
    private TagVoucherResponse voucherResponse;

    @Override
    public void afterInject() {
        // Null when the extra was missing or could not be parsed; onInject has already sent the
        // user home in that case.
        if (this.voucherResponse == null) {
            return;
        }
        getViewMethod().setPromoData(getPresenter().getVoucherName(this.voucherResponse), this.voucherResponse.getVouchers().size());
        this.subscription.add(getPresenter().loadDiorVouchers(this.voucherResponse));
    }

    // Back navigation is disabled on this screen.
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onHomeClick() {
        if (!this.isClick) {
            this.isClick = true;
            getViewMethod().gotoHomeActivity();
        }
    }

    @Override
    public void onInject(View rootView) {
        setContentView(rootView);
        ClaimAdapter adapter = new ClaimAdapter();
        ClaimViewHolder claimViewHolder = new ClaimViewHolder(adapter, this);
        claimViewHolder.setContentView(R.layout.item_list_dior_claim);
        adapter.addViewHolder(claimViewHolder);
        setViewMethod(new ClaimComponentImpl(new ClaimComponent(rootView, this, adapter, this), this));
        setPresenter(new ClaimImpl(getViewMethod(), adapter));
        // A missing extra gives null here, because Gson returns null for a null string, and the
        // next check handles that.
        this.voucherResponse = new Gson().fromJson(getIntent().getStringExtra("VOUCHER_DIOR_EXTRA"), TagVoucherResponse.class);
        if (this.voucherResponse == null) {
            getViewMethod().gotoHomeActivity();
        }
    }

    @Override
    @SuppressLint({"InflateParams"})
    public View onProvideRootView() {
        return getLayoutInflater().inflate(R.layout.activity_dior_claim, null);
    }

    @Override
    public void onVoucherClick() {
        if (!this.isClick) {
            this.isClick = true;
            getViewMethod().gotoHomeActivity();
            DeepLinkNavigator.getInstance().sendEvent(DeepLink.VOUCHER);
        }
    }
}

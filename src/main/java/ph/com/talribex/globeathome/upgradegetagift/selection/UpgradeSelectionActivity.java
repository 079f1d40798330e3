/*
 * Hosts the voucher selection screen. onInject wires the adapter, view holder, view methods and
 * presenter, and reads the voucher list and origin from the intent extras. afterInject then shows
 * the design and starts loading the header texts and the list. Clicks from the list and dialogs
 * arrive here: the chosen voucher is kept in a field, origin decides whether to tag or reserve it,
 * and analytics are logged. Request Disposables are added to the inherited subscription.
 */
package ph.com.talribex.globeathome.upgradegetagift.selection;

import android.annotation.SuppressLint;
import android.view.View;

import com.google.gson.Gson;

import io.reactivex.disposables.Disposable;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.analytics.PostAnalyticsManager;
import ph.com.talribex.globeathome.analytics.enums.ActionEvent;
import ph.com.talribex.globeathome.analytics.enums.AnalyticsDictionary;
import ph.com.talribex.globeathome.analytics.enums.EventCategory;
import ph.com.talribex.globeathome.campaign.cms.base.AbstractDIActivity;
import ph.com.talribex.globeathome.custom.view.dialogs.featuredPromo.FeaturedPromos;
import ph.com.talribex.globeathome.dao.PromoDateDao;
import ph.com.talribex.globeathome.http.model.upgradegetagift.Voucher;
import ph.com.talribex.globeathome.http.model.upgradegetagift.VoucherListResponse;
import ph.com.talribex.globeathome.landing.LandingActivity;
import ph.com.talribex.globeathome.libs.helper.PromoFeature;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.utils.ValidationUtils;

public final class UpgradeSelectionActivity extends AbstractDIActivity<HasUpgradeSelection.ViewMethod, HasUpgradeSelection.Presenter> implements HasUpgradeSelection.Event {
    /**
     * Read from the "ORIGIN" extra. Null or empty selects the default tag flow and the plan-based
     * title.
     */
    private String origin;
    /**
     * Parsed by Gson from the JSON in the "VOUCHER_EXTRA" extra.
     */
    private VoucherListResponse response;
    /**
     * Set only by onClaimClick. It stays null until the first claim, so confirming before that
     * does nothing.
     */
    private Voucher voucher;

    @Override
    public void afterInject() {
        // Marks the takeover as active for the current user each time this screen is set up.
        LoginStatePrefs.setIsUpgradeGetGiftTakeoverActive(LoginStatePrefs.getCurrentUserId(), true);
        // Uses the same UPGRADE_HOHOME promo-date check that onInject passes to the view holder.
        getViewMethod().displayDesign(PromoFeature.INSTANCE.isValid(PromoDateDao.createDaoInstance().getPromoDate(FeaturedPromos.UPGRADE_HOHOME.getFeaturedPromo())));
        // An empty origin loads the title from stored plan data. Any other origin loads the fixed
        // loyalty texts.
        Disposable planDetails = ValidationUtils.isEmpty(this.origin) ? getPresenter().loadPlanDetails() : getPresenter().loadPlanDetails(this.origin);
        // The loader is shown before the list load is subscribed, and loadList dismisses it once
        // the items are added.
        getViewMethod().showLoader();
        // Reads response, which onInject fills, so this must run after onInject or the voucher
        // list is unavailable.
        this.subscription.addAll(new Disposable[]{planDetails, getPresenter().loadList(this.response.getVoucher())});
        PostAnalyticsManager.logAnalytics("", EventCategory.UPGRADE_AND_GET_A_GIFT, AnalyticsDictionary.UPGRADE_VOUCHER_SELECTION_VIEW, ActionEvent.VIEW_LOAD, this);
    }

    @Override
    public void onBackPressed() {
    }

    @Override // ph.com.talribex.globeathome.upgradegetagift.selection.HasUpgradeSelection.Event
    public void onCloseClick() {
        getViewMethod().gotoHomeActivity(LandingActivity.class);
    }

    @Override // ph.com.talribex.globeathome.upgradegetagift.selection.HasUpgradeSelection.Event
    public void onChooseSomethingElseEvent() {
        PostAnalyticsManager.logAnalytics("", EventCategory.UPGRADE_AND_GET_A_GIFT, AnalyticsDictionary.UPGRADE_VOUCHER_RESELECT_CLICK, ActionEvent.BTN_CLICK, this);
    }

    @Override // ph.com.talribex.globeathome.upgradegetagift.selection.HasUpgradeSelection.Event
    public void onClaimClick(Voucher voucher) {
        // The voucher is stored before the dialog opens, so the later confirm knows which one to
        // claim.
        this.voucher = voucher;
        getViewMethod().showDialog(voucher);
    }

    @Override // ph.com.talribex.globeathome.upgradegetagift.selection.HasUpgradeSelection.Event
    public void onConfirmClaimClick() {
        Voucher selectedVoucher = this.voucher;
        // If no voucher was picked, nothing happens and no analytics are logged.
        if (selectedVoucher != null) {
            getViewMethod().showLoader();
            CharSequence originText = this.origin;
            // An empty origin tags under UPGRADE_FELICE. Each of the two ATLAS origins reserves
            // under its own promo. Any other origin sends no request.
            if (originText == null || originText.length() == 0) {
                this.subscription.add(getPresenter().tagVoucher(selectedVoucher, FeaturedPromos.UPGRADE_FELICE));
            } else if (this.origin.equals(FeaturedPromos.ATLAS_FIRST_TIME_CONFIRMATION_REWARDS.getFeaturedPromo())) {
                this.subscription.add(getPresenter().reserveVoucher(selectedVoucher, FeaturedPromos.ATLAS_FIRST_TIME_CONFIRMATION_REWARDS));
            } else if (this.origin.equals(FeaturedPromos.ATLAS_CONSTANT_RECONFIRMATION_REWARDS.getFeaturedPromo())) {
                this.subscription.add(getPresenter().reserveVoucher(selectedVoucher, FeaturedPromos.ATLAS_CONSTANT_RECONFIRMATION_REWARDS));
            }
            // The sponsors code goes to analytics, with an empty string when the voucher or its
            // code is null.
            Voucher claimedVoucher = this.voucher;
            String sponsorsCode = claimedVoucher != null ? claimedVoucher.getVoucherSponsorsCode() : null;
            PostAnalyticsManager.logAnalytics(sponsorsCode != null ? sponsorsCode : "", EventCategory.UPGRADE_AND_GET_A_GIFT, AnalyticsDictionary.UPGRADE_VOUCHER_SELECTED_CLICK, ActionEvent.BTN_CLICK, this);
        }
    }

    @Override // ph.com.talribex.globeathome.upgradegetagift.selection.HasUpgradeSelection.Event
    public void onOkayClick() {
        Voucher selectedVoucher = this.voucher;
        String sponsorsCode = selectedVoucher != null ? selectedVoucher.getVoucherSponsorsCode() : null;
        PostAnalyticsManager.logAnalytics(sponsorsCode != null ? sponsorsCode : "", EventCategory.UPGRADE_AND_GET_A_GIFT, AnalyticsDictionary.UPGRADE_VOUCHER_EMPTY, ActionEvent.BTN_CLICK, this);
        // The refresh flag is checked first. After a "failed" tag, Okay reloads the list even when
        // every count is zero, and only otherwise does an all-empty list send the user home.
        if (getPresenter().shouldRefresh()) {
            getViewMethod().showLoader();
            this.subscription.add(getPresenter().reloadList());
        } else if (getPresenter().isAllVoucherEmpty()) {
            getViewMethod().gotoHomeActivity(LandingActivity.class);
        }
    }

    @Override
    public void onInject(View root) {
        setContentView(root);
        // One adapter instance is shared by the view holder, the component and the presenter, so
        // items the presenter adds appear in the list.
        UpgradeSelectionAdapter upgradeSelectionAdapter = new UpgradeSelectionAdapter();
        boolean isValid = PromoFeature.INSTANCE.isValid(PromoDateDao.createDaoInstance().getPromoDate(FeaturedPromos.UPGRADE_HOHOME.getFeaturedPromo()));
        UpgradeSelectionViewHolder upgradeSelectionViewHolder = new UpgradeSelectionViewHolder(upgradeSelectionAdapter, this, this, isValid);
        upgradeSelectionViewHolder.setContentView(R.layout.item_list_upgrade_get_gift);
        upgradeSelectionAdapter.addViewHolder(upgradeSelectionViewHolder);
        UpgradeSelectionComponent upgradeSelectionComponent = new UpgradeSelectionComponent(root, this, upgradeSelectionAdapter, this);
        setViewMethod(new UpgradeSelectionComponentImpl(this, upgradeSelectionComponent));
        // The presenter is built from getViewMethod(), so setViewMethod must come before this
        // line.
        setPresenter(new UpgradeSelectionImpl(getViewMethod(), upgradeSelectionAdapter, this));
        this.response = new Gson().fromJson(getIntent().getStringExtra("VOUCHER_EXTRA"), VoucherListResponse.class);
        this.origin = getIntent().getStringExtra("ORIGIN");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The loader is destroyed after the base class has finished its own teardown.
        getViewMethod().destroyLoader();
    }

    @Override
    @SuppressLint({"InflateParams"})
    public View onProvideRootView() {
        return getLayoutInflater().inflate(R.layout.activity_upgrade_get_gift, null);
    }
}

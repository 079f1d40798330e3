/*
 * Shows a claimed upgrade voucher. onProvideRootView inflates the layout, and onInject sets it as
 * content, wires a view object that reports clicks back to this activity, and reads the voucher
 * JSON and an origin from the intent. afterInject uses that voucher, so it must run after
 * onInject, and chooses the design by checking the stored upgrade promo date. The origin decides
 * both the layout variant and where the voucher button leads.
 */
package ph.com.talribex.globeathome.upgradegetagift.claim;

import android.annotation.SuppressLint;
import android.view.View;

import com.google.gson.Gson;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.campaign.cms.base.AbstractDIActivity;
import ph.com.talribex.globeathome.custom.view.dialogs.featuredPromo.FeaturedPromos;
import ph.com.talribex.globeathome.dao.PromoDateDao;
import ph.com.talribex.globeathome.http.model.upgradegetagift.Voucher;
import ph.com.talribex.globeathome.landing.LandingActivity;
import ph.com.talribex.globeathome.libs.helper.PromoFeature;
import ph.com.talribex.globeathome.premiumsubscriptions.VoucherListActivity;
import ph.com.talribex.globeathome.utils.ValidationUtils;

public final class UpgradeClaimActivity extends AbstractDIActivity<HasUpgradeClaim.ViewMethod, AbstractDIActivity.NoPresenter>
        implements HasUpgradeClaim.Event{

    private String origin;
    private Voucher voucher;

    @SuppressLint("InflateParams")
    @Override
    public View onProvideRootView() {
        View view = getLayoutInflater().inflate(R.layout.activity_upgrade_get_gift_claim,null);
        return view;
    }

    @Override
    public void onInject(View inject) {
        setContentView(inject);
        HasUpgradeClaim.ViewMethod view = new UpgradeClaimComponentImpl(
                this,
                new UpgradeClaimComponent(
                        inject,
                        (HasUpgradeClaim.Event) this,
                        this
                )
        );
        setViewMethod(view);
        Gson gson = new Gson();
        // Gson parses the JSON string extra, and a missing extra yields a null voucher that
        // afterInject passes on unchanged.
        voucher = gson.fromJson(getIntent().getStringExtra("VOUCHER_EXTRA"), Voucher.class);
        origin = getIntent().getStringExtra("ORIGIN");
        if(!ValidationUtils.isEmpty(origin)) {
            if (origin.equals(FeaturedPromos.ATLAS_CONSTANT_RECONFIRMATION_REWARDS.getFeaturedPromo())
                || origin.equals(FeaturedPromos.ATLAS_FIRST_TIME_CONFIRMATION_REWARDS.getFeaturedPromo()))
                getViewMethod().setAtlasDisplay();
        }
    }

    @Override
    public void onGotoVoucherClick() {
        // With no origin the button opens the voucher list, with either rewards origin it opens
        // the landing screen, and any other origin does nothing.
        if(ValidationUtils.isEmpty(origin)){
            getViewMethod().gotoActivity(VoucherListActivity.class);
            return;
        }
        if (origin.equals(FeaturedPromos.ATLAS_CONSTANT_RECONFIRMATION_REWARDS.getFeaturedPromo())
            || origin.equals(FeaturedPromos.ATLAS_FIRST_TIME_CONFIRMATION_REWARDS.getFeaturedPromo())){
            getViewMethod().gotoActivity(LandingActivity.class);
        }
    }

    /**
     * Left empty so system back does not close this screen.
     */
    @Override
    public void onBackPressed() {
        //DO NOTHING
    }

    @Override
    public void afterInject() {
        // isPromo is true when the stored upgrade promo date passes PromoFeature's validity check,
        // and it selects the sale design.
        boolean isPromo = PromoFeature.INSTANCE.isValid(PromoDateDao.createDaoInstance().getPromoDate(FeaturedPromos.UPGRADE_HOHOME.getFeaturedPromo()));
        getViewMethod().displayDesign(isPromo);
        getViewMethod().displayVoucher(voucher);
    }
}

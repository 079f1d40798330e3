/*
 * Shows the upgrade info screen, picks its design from whether the featured-promo date stored for
 * UPGRADE_HOHOME is valid, and sends the user to the landing screen from its home button. onInject
 * builds the view binding and stores it in viewMethod, and afterInject reads that field, so
 * onInject has to run first.
 */
package ph.com.talribex.globeathome.upgradegetagift.info

import android.annotation.SuppressLint
import android.view.View

import ph.com.talribex.globeathome.R
import ph.com.talribex.globeathome.campaign.cms.base.AbstractDIActivity
import ph.com.talribex.globeathome.constants.CampaignManager
import ph.com.talribex.globeathome.custom.view.dialogs.featuredPromo.FeaturedPromos
import ph.com.talribex.globeathome.dao.PromoDateDao
import ph.com.talribex.globeathome.landing.LandingActivity
import ph.com.talribex.globeathome.libs.helper.PromoFeature

class UpgradeInfoActivity : AbstractDIActivity<HasUpgradeInfo.ViewMethod, AbstractDIActivity.NoPresenter>(),
    HasUpgradeInfo.Event {

    override fun afterInject() {
        viewMethod.displayDesign(
            PromoFeature.INSTANCE.isValid(
                PromoDateDao.createDaoInstance()
                    .getPromoDate(FeaturedPromos.UPGRADE_HOHOME.featuredPromo)
            )
        )

        // Posts an analytics state and keeps the result in subscription.
        subscription.add(CampaignManager.postStateForAnalytics(this, "DISMISS", "CNY_FELICE"))
    }

    @SuppressLint("InflateParams")
    override fun onProvideRootView(): View =
        layoutInflater.inflate(R.layout.activity_ugrade_felice_info, null)

    override fun onInject(rootView: View) {
        setContentView(rootView)
        viewMethod = UpgradeInfoComponentImpl(
            this,
            UpgradeInfoComponent(
                rootView,
                this,
                this
            )
        )
    }

    /**
     * Left empty, so Back does nothing and the home button is the way out of this screen.
     */
    override fun onBackPressed() {}

    override fun onGotoHomeClick() {
        viewMethod.gotoActivity(LandingActivity::class.java)
    }
}

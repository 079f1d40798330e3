/*
 * Holds process-wide state for the CAMPAIGN_GOYARD campaign. checkGoyard sets goyardShouldShow
 * from the account's promo data and reports dismiss states to analytics. getSKUExpiry fills the
 * two expiry strings, while isGoyard and isPromoValid are stateless checks. All fields are mutable
 * singleton state, so callers should read goyardShouldShow and the expiry strings only after the
 * matching method has run.
 */
package ph.com.talribex.globeathome.goyard

import android.content.Context

import java.util.Locale

import ph.com.talribex.globeathome.campaign.cms.pref.CampaignStateSharedPref
import ph.com.talribex.globeathome.dao.DataUsageDao
import ph.com.talribex.globeathome.dao.model.PromoData
import ph.com.talribex.globeathome.http.model.DataUsageData
import ph.com.talribex.globeathome.landing.fragment.LandingPresenter
import ph.com.talribex.globeathome.utils.DateUtils

object GoyardManager {
    var homeSurfExpiry: String? = null
    var goSurfExpiry: String? = null
    const val endDate: String = "2030-02-00T00:00:00.000Z"
    var goyardShouldShow: Boolean = false
    var goyardYoutube = "youtube"
    var goyardFacebook = "facebook"

    var CAMPAIGN_GOYARD = "CAMPAIGN_GOYARD"

    fun checkGoyard(acct: String, context: Context, landingPresenter: LandingPresenter) {
        var goyardSubs = false
        val mCmsPref = CampaignStateSharedPref(context)
        val promoDataList = DataUsageDao.createDataUsageDaoInstance().getDataUsageResult(acct)
        // A null DAO result clears goyardShouldShow, but any non-null result sets it, even one
        // with no promos.
        if (promoDataList != null) {
            goyardShouldShow = true

            for (i in promoDataList.promos) {
                // Both sides are upper-cased with the default locale, so an id such as "YouTube"
                // matches; the first hit ends the scan.
                if (i.id.toUpperCase(Locale.getDefault()) == goyardYoutube.toUpperCase(Locale.getDefault()) || i.id.toUpperCase(Locale.getDefault()) == goyardFacebook.toUpperCase(Locale.getDefault())) {
                  goyardSubs = true
                  break
                }
            }

            val campaignStateData = mCmsPref.get()
            if (campaignStateData != null) {
                for (campaignState in campaignStateData.campaignStateList) {
                    // `and` and `or` do not short-circuit, so every comparison runs. For example,
                    // state KEY_STATE_DISMISSED with no youtube or facebook promo posts DISMISS.
                    // The same state with such a promo posts nothing, because the second branch
                    // accepts only DISMISS or KEY_STATE_DISMISSED_TAKEOVER.
                    if ((campaignState.code == CAMPAIGN_GOYARD) and ((campaignState.state == "DISMISS_CAROUSEL") or (campaignState.state == "KEY_STATE_DISMISSED")) and (!goyardSubs))
                        landingPresenter.postStateForAnalytics(context, "DISMISS", CAMPAIGN_GOYARD)
                    else
                        if ((campaignState.code == CAMPAIGN_GOYARD)
                            and ((campaignState.state == "DISMISS") or
                                (campaignState.state == "KEY_STATE_DISMISSED_TAKEOVER")) and (goyardSubs))
                            landingPresenter.postStateForAnalytics(
                                context,
                                "DISMISS_CAROUSEL",
                                CAMPAIGN_GOYARD
                            )
                }
            }
        } else
            goyardShouldShow = false
    }

    /**
     * Both fields stay unchanged when the list is null or no id matches. With several matching
     * entries, the last one wins because the loop never breaks.
     */
    fun getSKUExpiry(dataUsage: List<DataUsageData>?) {
        if (null != dataUsage) {
            for (i in dataUsage) {
                if (i.id.toUpperCase(Locale.getDefault()) == "homesurf".toUpperCase(Locale.getDefault())) {
                    homeSurfExpiry = DateUtils.formatStringDateInUTC(
                        i.expirtyDate,
                        "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                        "MMM. d, yyyy, h:mm a"
                    )
                } else
                    if (i.id.toUpperCase(Locale.getDefault()) == "gosurf".toUpperCase(Locale.getDefault())) {
                        goSurfExpiry = DateUtils.formatStringDateInUTC(
                            i.expirtyDate,
                            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                            "MMM. d, yyyy, h:mm a"
                        )
                    }
            }
        }
    }

    /**
     * Returns true only when DateUtils.getDateInterval reports a negative interval for endDate.
     */
    fun isGoyard(): Boolean {
        val dateDifference = DateUtils.getDateInterval(endDate)
        return dateDifference < 0
    }

    /**
     * The comparison ignores case, so "homesurf 599" passes, but a name with extra spaces does
     * not.
     */
    fun isPromoValid(mPromoData: PromoData): Boolean {
        return mPromoData.name.equals("HOMESURF 199", true) ||
               mPromoData.name.equals("HOMESURF 599", true) ||
               mPromoData.name.equals("HOMESURF 999", true) ||
               mPromoData.name.equals("HOMESURF 1499", true)
    }
}

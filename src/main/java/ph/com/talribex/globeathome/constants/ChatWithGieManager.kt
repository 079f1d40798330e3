package ph.com.talribex.globeathome.constants

import ph.com.talribex.globeathome.dao.PromoDateDao
import ph.com.talribex.globeathome.libs.helper.PromoFeature

/**
 * Chat with Gie in Help and Support is scheduled through the CMS promo dates under the code
 * CHAT_WITH_GIE. With no such entry stored it stays available, as Settings starts it; with one,
 * it is available only between the entry's start and end dates.
 */
object ChatWithGieManager {
    const val CHAT_WITH_GIE = "CHAT_WITH_GIE"

    fun isChatWithGieAvailable(): Boolean {
        val promoDate = PromoDateDao.createDaoInstance().getPromoDate(CHAT_WITH_GIE) ?: return true
        return PromoFeature.INSTANCE.isValid(promoDate)
    }
}

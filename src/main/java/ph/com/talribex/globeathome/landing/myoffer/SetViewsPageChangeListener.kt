/*
 * Keeps the page indicator and the popup in step with the selected ViewPager page; scroll
 * callbacks are ignored.
 */
package ph.com.talribex.globeathome.landing.myoffer

import android.app.Activity
import androidx.viewpager.widget.ViewPager
import ph.com.talribex.globeathome.landing.myoffer.model.MyOffersModel

class SetViewsPageChangeListener(private val myOfferResponse: List<*>, private val activity: Activity) : ViewPager.SimpleOnPageChangeListener() {
    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(position: Int) {
        // The indicator moves first, so it still moves even if building the popup below fails.
        MyOffersManager.pageIndicatorView.setSelection(position)
        try {
            // A non-MyOffersModel item or an out-of-range position throws and is swallowed,
            // leaving the popup unchanged.
            val model = myOfferResponse[position] as MyOffersModel
            MyOffersManager.setPopup(activity, model)
        } catch (ex: Exception) {
            ex.localizedMessage
        }
    }
}

/*
 * Opens the happy-hearts voucher screen only when the response has at least one voucher, passing a
 * PromoData whose only field set here is the name, taken from the keyword.
 */
package ph.com.talribex.globeathome.landing.myoffer

import android.util.Log
import io.reactivex.functions.Consumer
import ph.com.talribex.globeathome.dao.model.PromoData
import ph.com.talribex.globeathome.http.model.voucher.TagVoucherResponse
import ph.com.talribex.globeathome.landing.fragment.LandingView

class GetDiorVouchersConsumer(private val keyword : String,
                              private val view: LandingView) : Consumer<TagVoucherResponse> {
    override fun accept(voucherResponse: TagVoucherResponse) {

        try {
            // A null or empty voucher list does nothing at all.
            if (voucherResponse.vouchers != null && voucherResponse.vouchers!!.isNotEmpty()) {
                val data = PromoData()
                data.name = keyword
                view.showHappyHeartsDiorActivity(voucherResponse,data)
            }
        } catch (e: Exception) {
            // Any exception from building the data or calling the view is only logged, under the
            // fixed tag "TAG".
            Log.e("TAG", e.localizedMessage ?: e.toString())
        }

    }
}

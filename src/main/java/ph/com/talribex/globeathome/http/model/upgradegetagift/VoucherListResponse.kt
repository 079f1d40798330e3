/*
 * Gson maps the "meta" object and the "results" array here, and a missing key leaves that field
 * null.
 */
package ph.com.talribex.globeathome.http.model.upgradegetagift

import com.google.gson.annotations.SerializedName

data class VoucherListResponse (
        @SerializedName("meta") val meta: Meta?,
        @SerializedName("results") val voucher: List<Voucher>?
)

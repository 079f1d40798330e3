/*
 * Pairs the shared meta block with the seed voucher result, which Gson reads from the "results"
 * key.
 */
package ph.com.talribex.globeathome.vouchers.model

import com.google.gson.annotations.SerializedName
import ph.com.talribex.globeathome.http.model.Meta

data class SeedVoucherResponse(
        @SerializedName("meta")
        var meta: Meta,
        @SerializedName("results")
        var seedVoucherData: SeedVoucherData
)

/*
 * Voucher entry that joins its VoucherDetails with a sponsor code, base URL and code count; its
 * JSON keys are camelCase, matching the Kotlin names.
 */
package ph.com.talribex.globeathome.http.model.upgradegetagift

import com.google.gson.annotations.SerializedName

data class Voucher(
    @SerializedName("voucherDetails") val voucherDetails: VoucherDetails?,
    @SerializedName("voucherSponsorsCode") val voucherSponsorsCode: String?,
    @SerializedName("baseUrl") val baseUrl: String?,
    @SerializedName("voucherSponsorsCodeCount") val voucherSponsorsCodeCount: Int
)

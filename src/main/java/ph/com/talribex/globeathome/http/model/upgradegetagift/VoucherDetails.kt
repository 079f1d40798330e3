/*
 * Display fields of a voucher, nested in Voucher: icon, name, short description and update time,
 * all as nullable strings.
 */
package ph.com.talribex.globeathome.http.model.upgradegetagift

import com.google.gson.annotations.SerializedName

data class VoucherDetails(
    @SerializedName("icon") val icon: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("shortDescription") val shortDescription: String?,
    @SerializedName("updatedAt") val updatedAt: String?
)

/*
 * Gson model of the drill-up meta block, holding a date string.
 */
package ph.com.talribex.globeathome.serviceability.domain.entity

import com.google.gson.annotations.SerializedName

data class AddressMappingDrillUpData(
    @SerializedName("date")
    val date: String?
)

/*
 * Gson model of the meta block, holding only a date string.
 */
package ph.com.talribex.globeathome.serviceability.domain.entity

import com.google.gson.annotations.SerializedName

data class AddressMappingData(
    @SerializedName("date")
    val date: String?

)

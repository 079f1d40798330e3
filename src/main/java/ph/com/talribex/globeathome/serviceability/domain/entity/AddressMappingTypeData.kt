/*
 * Gson model of one results entry, with its type, name and radius, all kept as text.
 */
package ph.com.talribex.globeathome.serviceability.domain.entity

import com.google.gson.annotations.SerializedName

data class AddressMappingTypeData(
    @SerializedName("type")
    val type: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("radius")
    val radius: String
)

package ph.com.talribex.globeathome.serviceability.domain.entity

import com.google.gson.annotations.SerializedName

/**
 * One location; radius carries its numeric PSGC code as a string.
 */
data class LocationMappingResultsData(
    @SerializedName("type")
    val type: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("radius")
    val radius: String
)

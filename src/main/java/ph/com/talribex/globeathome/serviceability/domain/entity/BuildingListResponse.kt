package ph.com.talribex.globeathome.serviceability.domain.entity

import com.google.gson.annotations.SerializedName

/**
 * The buildings of a city or province, each with its floors.
 */
data class BuildingListResponse(
    @SerializedName("results")
    val results: List<BuildingData>
)

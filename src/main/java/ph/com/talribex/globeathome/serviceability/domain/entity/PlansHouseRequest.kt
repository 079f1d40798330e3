package ph.com.talribex.globeathome.serviceability.domain.entity

import com.google.gson.annotations.SerializedName

/**
 * Asks for the plans available at a pinned house location; module is the plans service's code
 * ("TOL", "UPSC" or "MIGRATIONS").
 */
data class PlansHouseRequest(
    @SerializedName("lat")
    val latitude: Double,
    @SerializedName("long")
    val longitude: Double,
    @SerializedName("module")
    val module: String
)

package ph.com.talribex.globeathome.serviceability.domain.entity

import com.google.gson.annotations.SerializedName

/**
 * Asks for the plans available on a building's floor; module is the plans service's code
 * ("TOL", "UPSC" or "MIGRATIONS").
 */
data class PlansBuildingRequest(
    @SerializedName("building_name")
    val buildingName: String,
    @SerializedName("floor_number")
    val floorNumber: String,
    @SerializedName("module")
    val module: String
)

package ph.com.talribex.globeathome.serviceability.domain.entity

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * One page of locations of a type (province, city, barangay).
 */
data class LocationMappingResponseData(
    @SerializedName("meta")
    val addressMappingData: AddressMappingData?,
    @SerializedName("results")
    val locationMappingResultsDataList: ArrayList<LocationMappingResultsData>
)

/*
 * Gson model that pairs the meta date block with the results list; Gson leaves either null when
 * its key is missing.
 */
package ph.com.talribex.globeathome.serviceability.domain.entity

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class AddressMappingDrillUpResponseData(
    @SerializedName("meta")
    val addressMappingData: AddressMappingDrillUpData?,
    @SerializedName("results")
    val addressMappingTypeList: ArrayList<AddressMappingDrillUpTypeData>?
)

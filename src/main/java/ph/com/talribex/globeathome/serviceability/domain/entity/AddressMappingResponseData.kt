/*
 * Gson model that pairs the meta date block with a list of typed, named entries.
 */
package ph.com.talribex.globeathome.serviceability.domain.entity

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class AddressMappingResponseData(
    @SerializedName("meta")
    val addressMappingData: AddressMappingData?,
    @SerializedName("results")
    val addressMappingTypeList: ArrayList<AddressMappingTypeData>?
)

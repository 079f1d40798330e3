/*
 * Gson model of one place, with code, name and type, and optional province and municipality of
 * this same type, so parents nest inside it.
 */
package ph.com.talribex.globeathome.serviceability.domain.entity

import com.google.gson.annotations.SerializedName

data class AddressMappingDrillUpTypeData(
    @SerializedName("psgc_code")
    val psgc_code: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("province")
    val province: AddressMappingDrillUpTypeData?,
    @SerializedName("municipality")
    val municipality: AddressMappingDrillUpTypeData?
)

/*
 * Gson reads one add-on from snake_case JSON keys, and every field is a nullable String.
 */
package ph.com.talribex.globeathome.http.model.voucher

import com.google.gson.annotations.SerializedName

/**
 * The allocation and its unit come as separate strings, and no numeric parsing happens here.
 */
data class Addon (
		@SerializedName("addon_alloc")
		val addonAlloc: String?,
		@SerializedName("addon_alloc_uom")
		val addonAllocUom: String?,
		@SerializedName("addon_description")
		val addonDescription: String?,
		@SerializedName("addon_keyword")
		val addonKeyword: String?,
		@SerializedName("addon_nfparam")
		val addonNfparam: String?,
		@SerializedName("addon_service")
		val addonService: String?
)

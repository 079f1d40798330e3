/*
 * Gson fills these display texts and image references from JSON, and a missing key leaves that
 * field null.
 */
package ph.com.talribex.globeathome.http.model.voucher

import com.google.gson.annotations.SerializedName

data class Content (
		@SerializedName("background_image")
		val backgroundImage: String?,
		@SerializedName("icon")
		val icon: String?,
		@SerializedName("base_url")
		val baseURL: String?,
		@SerializedName("long_description")
		val longDescription: String?,
		@SerializedName("short_description")
		val shortDescription: String?,
		@SerializedName("updated_at")
		val updatedDate: String?
)

/*
 * Gson reads one label and its link here, and either may be null.
 */
package ph.com.talribex.globeathome.http.model.voucher

import com.google.gson.annotations.SerializedName

data class HowToUse (
		@SerializedName("label")
		val label: String?,
		@SerializedName("link")
		val link: String?
)

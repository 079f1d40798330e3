/*
 * This has the same label-and-link shape as HowToUse, and either field may be null.
 */
package ph.com.talribex.globeathome.http.model.voucher

import com.google.gson.annotations.SerializedName

data class MoreInfo (
		@SerializedName("label")
		val label: String?,
		@SerializedName("link")
		val link: String?
)

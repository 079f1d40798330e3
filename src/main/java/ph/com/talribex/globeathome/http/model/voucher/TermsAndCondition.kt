/*
 * This holds a label and link for terms, and each is null when its JSON key is absent.
 */
package ph.com.talribex.globeathome.http.model.voucher

import com.google.gson.annotations.SerializedName

data class TermsAndCondition (
		@SerializedName("label")
		val label: String?,
		@SerializedName("link")
		val link: String?
)

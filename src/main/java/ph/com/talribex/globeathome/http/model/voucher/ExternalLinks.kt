/*
 * This groups three optional label-and-link objects, and Gson leaves any of them null when its key
 * is missing.
 */
package ph.com.talribex.globeathome.http.model.voucher

import com.google.gson.annotations.SerializedName

data class ExternalLinks (
		@SerializedName("how_to_use")
		val howToUse: HowToUse?,
		@SerializedName("more_info")
		val moreInfo: MoreInfo?,
		@SerializedName("terms_and_condition")
		val termsAndCondition: TermsAndCondition?
)

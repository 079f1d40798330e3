/*
 * Gson reads a sponsor's code, description and name here, and a missing key leaves that String
 * null.
 */
package ph.com.talribex.globeathome.http.model.voucher

import com.google.gson.annotations.SerializedName

data class Sponsor (
		@SerializedName("code")
		val code: String?,
		@SerializedName("description")
		val description: String?,
		@SerializedName("name")
		val name: String?
)

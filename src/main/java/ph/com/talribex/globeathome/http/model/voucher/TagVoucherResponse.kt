/*
 * This wraps the JSON "results" array, which appears in Kotlin as vouchers.
 */
package ph.com.talribex.globeathome.http.model.voucher

import com.google.gson.annotations.SerializedName

data class TagVoucherResponse(
		@SerializedName("results")
		val vouchers: List<Voucher>?)

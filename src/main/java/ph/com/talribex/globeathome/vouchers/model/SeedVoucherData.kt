/*
 * Carries the message text that Gson reads from a seed voucher result.
 */
package ph.com.talribex.globeathome.vouchers.model

import com.google.gson.annotations.SerializedName

data class SeedVoucherData(@SerializedName("message")
                  var message: String


)

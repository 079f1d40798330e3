/*
 * Request body for seeding a voucher, where Gson writes the customer identifier, category and
 * sponsor code under the snake_case JSON keys.
 */
package ph.com.talribex.globeathome.vouchers.model

import com.google.gson.annotations.SerializedName

data class SeedVoucherRequest(

        @SerializedName("customer_identifier")
        var customerIdentifier: String,

        @SerializedName("category")
        var category: String,

        @SerializedName("voucher_sponsors_code")
        var sponsorCode: String
)

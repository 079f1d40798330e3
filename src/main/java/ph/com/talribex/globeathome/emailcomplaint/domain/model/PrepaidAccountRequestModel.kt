/*
 * Request body pairing a customer identifier with a typed value, its brand and a verified flag;
 * Gson writes customerIdentifier under the key customer_identifier.
 */
package ph.com.talribex.globeathome.emailcomplaint.domain.model

import com.google.gson.annotations.SerializedName

data class PrepaidAccountRequestModel(
    @SerializedName("customer_identifier")
    val customerIdentifier: String,
    @SerializedName("brand")
    val brand: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("value")
    val value: String,
    @SerializedName("verified")
    val verified: Boolean
)

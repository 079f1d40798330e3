/*
 * Request fields are written as JSON under the annotated keys. Only deviceId is mutable, and it
 * defaults to null so it can be set after construction.
 */
package ph.com.talribex.globeathome.landing.myoffer.model

import com.google.gson.annotations.SerializedName

data class MyOfferRequest(
        @SerializedName("customer_identifier") val customer_identifier: String?,
        @SerializedName("id") val id: String?,
        @SerializedName("start") val start: String?,
        @SerializedName("end") val end: String?,
        @SerializedName("device_id") var deviceId: String? = null
)

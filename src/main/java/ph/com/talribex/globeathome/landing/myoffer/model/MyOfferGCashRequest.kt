/*
 * Groups customer, period, payment and device values that are serialized under the listed JSON
 * keys. Only deviceId is mutable and defaults to null, so it can be set after the rest of the
 * request is built.
 */
package ph.com.talribex.globeathome.landing.myoffer.model

import com.google.gson.annotations.SerializedName

data class MyOfferGCashRequest (
    @SerializedName("customer_identifier")
    val customer_identifier: String?,

    @SerializedName("id")
    val id: String?,

    @SerializedName("start")
    val start: String?,

    @SerializedName("end")
    val end: String?,

    @SerializedName("payment_mode")
    val payment_mode: String?,

    @SerializedName("payment_id")
    val payment_id: String?,

    @SerializedName("device_id")
    var deviceId : String? = null
)

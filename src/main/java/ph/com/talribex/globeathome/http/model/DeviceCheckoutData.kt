/*
 * Checkout result payload with a status code, two messages and a reference number.
 */
package ph.com.talribex.globeathome.http.model

import com.google.gson.annotations.SerializedName

data class DeviceCheckoutData(
        @SerializedName("code")
        var code: Int? = 200,
        @SerializedName("display_message")
        var displayMessage: String? = "",
        @SerializedName("message")
        var message: String? = "",
        @SerializedName("referenceNumber")
        var referenceNumber: String? = ""

)

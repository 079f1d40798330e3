/*
 * Status payload of a cart call: a numeric code plus a raw message and a separate display message.
 */
package ph.com.talribex.globeathome.http.model

import com.google.gson.annotations.SerializedName

data class DeviceCartStatusData(
        @SerializedName("code")
        var code: Int,
        @SerializedName("message")
        var message: String? = "",
        @SerializedName("display_message")
        var displayMessage: String? = ""


)

/*
 * Wraps the cart status payload under the JSON key "results".
 */
package ph.com.talribex.globeathome.http.model

import com.google.gson.annotations.SerializedName

data class DeviceCartStatusReponse(
        @SerializedName("results")
        var results: DeviceCartStatusData
)

/*
 * Wraps the checkout payload under the JSON key "results".
 */
package ph.com.talribex.globeathome.http.model

import com.google.gson.annotations.SerializedName

data class DeviceCheckoutResponse (
        @SerializedName("results")
        var results: DeviceCheckoutData
)

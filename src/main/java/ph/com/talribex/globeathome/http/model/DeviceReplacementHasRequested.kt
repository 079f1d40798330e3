/*
 * Holds one flag telling whether a device replacement was already requested.
 */
package ph.com.talribex.globeathome.http.model

import com.google.gson.annotations.SerializedName

data class DeviceReplacementHasRequested(
        @SerializedName("has_requested")
        var has_requested: Boolean
)

/*
 * Outage check result mapped by Gson, where only hasOutage is non-nullable. Line status, modem
 * status and active device count may be null.
 */
package ph.com.talribex.globeathome.http.model

import com.google.gson.annotations.SerializedName

data class OutageResults(
    @SerializedName("has_outage")val hasOutage: Boolean,
    @SerializedName("line_status") val lineStatus: String?,
    @SerializedName("modem_status") val modemStatus: String?,
    @SerializedName("active_device") val activeDevices: Int?
)

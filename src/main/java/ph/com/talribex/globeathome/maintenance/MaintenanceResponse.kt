/*
 * Wraps the maintenance payload read from the JSON results field.
 */
package ph.com.talribex.globeathome.maintenance

import com.google.gson.annotations.SerializedName

data class MaintenanceResponse(@SerializedName("results") val maintenanceData: MaintenanceData?)

/*
 * Migration check result, where both fields are nullable so missing JSON keys stay null.
 */
package ph.com.talribex.globeathome.http.model

import com.google.gson.annotations.SerializedName

data class MigrationResult(
    @SerializedName("is_migratable") val isMigratable: Int?,
    @SerializedName("is_kqi") val isKQI: Boolean?
)

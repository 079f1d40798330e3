/*
 * Gson envelope pairing response metadata with a migration result that may be null.
 */
package ph.com.talribex.globeathome.http.model

import com.google.gson.annotations.SerializedName

data class MigrationResponse(
    @SerializedName("meta") var meta: Meta,
    @SerializedName("results")val results: MigrationResult?
)

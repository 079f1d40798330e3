/*
 * Parses a reply whose results key holds a Results object.
 */
package ph.com.talribex.globeathome.http.model.email

import com.google.gson.annotations.SerializedName

data class MigrationEmailResponse(
    @SerializedName("results")
    val results: Results
)

/*
 * Wraps the JSON "results" array as a list of KycDetails records.
 */
package ph.com.talribex.globeathome.atlas.longlat

import com.google.gson.annotations.SerializedName

data class KycDetailsResponse(
    @SerializedName("results")
    val results : List<KycDetails>
)

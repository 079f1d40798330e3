/*
 * Holds the "date" value of a JSON meta object as raw text.
 */
package ph.com.talribex.globeathome.http.model.upgradegetagift

import com.google.gson.annotations.SerializedName

data class Meta(
    @SerializedName("date") val date: String?
)

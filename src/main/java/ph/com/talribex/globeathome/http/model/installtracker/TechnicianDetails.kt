/*
 * Holds a technician's name read from the JSON key "name"; the value may be null.
 */
package ph.com.talribex.globeathome.http.model.installtracker

import com.google.gson.annotations.SerializedName

data class TechnicianDetails(
        @SerializedName("name") var name: String?
)

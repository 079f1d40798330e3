/*
 * Wraps a customer's last name, read from the JSON key last_name.
 */
package ph.com.talribex.globeathome.http.model.installtracker

import com.google.gson.annotations.SerializedName

data class CustomerDetails(
        @SerializedName("last_name")
        var lastName: String?
)

/*
 * Gson-mapped point counts; total and new default to 0 but are nullable Ints.
 */
package ph.com.talribex.globeathome.http.model.rewards

import com.google.gson.annotations.SerializedName

data class Points(
        @SerializedName("total")
        var total: Int? = 0,
        @SerializedName("new")
        var new: Int? = 0
)

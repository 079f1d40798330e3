/*
 * Holds an appointment slot as JSON keys date, shift and time; only shift is declared non-null.
 */
package ph.com.talribex.globeathome.http.model.installtracker

import com.google.gson.annotations.SerializedName

data class Appointment(
        @SerializedName("date")
        var date: String?,
        @SerializedName("shift")
        var shift: String,
        @SerializedName("time")
        var time: String? = ""
)

/*
 * Holds a Gson-mapped raffle reply: an eligibility flag that defaults to false, plus an optional
 * raffle ID and message.
 */
package ph.com.talribex.globeathome.http.model.raffle

import com.google.gson.annotations.SerializedName

data class RaffleData(
        @SerializedName("eligible")
        var eligible: Boolean = false,
        @SerializedName("raffleId")
        var raffleID: String? = null,

        @SerializedName("message")
        var message: String? = null
) {
}

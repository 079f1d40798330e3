/*
 * Wraps the message text of an offer-check error, which is null when absent.
 */
package ph.com.talribex.globeathome.landing.myoffer.model

import com.google.gson.annotations.SerializedName

data class MyOfferCheckError(
        @SerializedName("message")
        val message: String?)

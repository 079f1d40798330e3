/*
 * Reads the message key of an error response; message is null when that key is absent.
 */
package ph.com.talribex.globeathome.landing.myoffer.model

import com.google.gson.annotations.SerializedName

data class MyOfferSubscriptionError(@SerializedName("message") val message: String?)

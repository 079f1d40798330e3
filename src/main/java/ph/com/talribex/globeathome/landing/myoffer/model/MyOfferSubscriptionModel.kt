/*
 * Pairs a date string with the nested offer record that Gson builds from the offer_id object.
 */
package ph.com.talribex.globeathome.landing.myoffer.model

import com.google.gson.annotations.SerializedName

data class MyOfferSubscriptionModel(@SerializedName("date") val date: String?,
                                    @SerializedName("offer_id") val offer_id: MyOfferIdModel?)

/*
 * Gson model for a result payload, holding a nullable status code and a message.
 */
package ph.com.talribex.globeathome.analytics

import com.google.gson.annotations.SerializedName

data class AnalyticGuestData(@SerializedName("status")
                                 var status: Int?,
                                 @SerializedName("message")
                                 var message: String)

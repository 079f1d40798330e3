/*
 * Request body listing payment ids to look up. The customer identifier defaults to
 * LoginStatePrefs.getCurrentUserId(), read whenever the constructor omits it.
 */
package ph.com.talribex.globeathome.http.model.paymentgateway

import com.google.gson.annotations.SerializedName

import ph.com.talribex.globeathome.prefs.LoginStatePrefs

data class PendingPaymentIdsRequest(@SerializedName(value = "customer_identifier")
                                    val customerIdentification: String = LoginStatePrefs.getCurrentUserId(),
                                    @SerializedName(value = "payment_ids") val paymentIds: List<String>)

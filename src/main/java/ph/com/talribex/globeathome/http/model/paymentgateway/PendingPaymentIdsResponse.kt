/*
 * Success envelope with the shared Meta and one pending-payment record under "results", not a
 * list.
 */
package ph.com.talribex.globeathome.http.model.paymentgateway

import com.google.gson.annotations.SerializedName

import ph.com.talribex.globeathome.http.model.Meta

data class PendingPaymentIdsResponse(@SerializedName(value = "meta") val meta: Meta,
                                     @SerializedName(value = "results") val results: PendingPaymentId)

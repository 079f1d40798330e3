/*
 * Wraps the list of pending-payment entries found under the JSON "data" key.
 */
package ph.com.talribex.globeathome.http.model.paymentgateway

import com.google.gson.annotations.SerializedName

data class PendingPaymentIdData(@SerializedName(value = "data") val pendingPaymentIdData: List<PendingPaymentIdsData>)

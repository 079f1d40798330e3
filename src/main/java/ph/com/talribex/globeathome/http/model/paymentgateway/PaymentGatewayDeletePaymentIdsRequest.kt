/*
 * Builds the body for deleting saved payment IDs; customer_identifier defaults to
 * LoginStatePrefs.getCurrentUserId(), evaluated each time an instance is created without passing
 * it.
 */
package ph.com.talribex.globeathome.http.model.paymentgateway

import com.google.gson.annotations.SerializedName

import ph.com.talribex.globeathome.prefs.LoginStatePrefs

data class PaymentGatewayDeletePaymentIdsRequest(
    @SerializedName("customer_identifier")
    val customerIdentification: String = LoginStatePrefs.getCurrentUserId(),
    @SerializedName("payment_ids")
    val paymentIds: List<String>
)

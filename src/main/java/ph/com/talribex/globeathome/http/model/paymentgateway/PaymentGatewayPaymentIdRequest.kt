/*
 * Gson request body for a payment id with the customer, payment type, payment details and
 * settlement details.
 */
package ph.com.talribex.globeathome.http.model.paymentgateway

import com.google.gson.annotations.SerializedName
import ph.com.talribex.globeathome.prefs.LoginStatePrefs

/**
 * When customerIdentification is omitted, it is filled from LoginStatePrefs.getCurrentUserId() as
 * the object is built.
 */
data class PaymentGatewayPaymentIdRequest(
    @SerializedName("customer_identifier")
    val customerIdentification: String = LoginStatePrefs.getCurrentUserId(),
    @SerializedName("paymentType")
    val paymentType: PaymentGatewayPaymentType,
    @SerializedName("paymentInfo")
    val paymentInfo: PaymentGatewayPaymentInfo,
    @SerializedName("settlementInfo")
    val settlementInfo: PaymentGatewaySettlementInfo
)

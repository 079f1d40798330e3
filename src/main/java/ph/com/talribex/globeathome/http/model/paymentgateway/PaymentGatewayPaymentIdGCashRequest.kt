/*
 * Gson request body for a payment id, carrying payment, settlement and optional offer and promo
 * fields under their @SerializedName keys.
 */
package ph.com.talribex.globeathome.http.model.paymentgateway

import com.google.gson.annotations.SerializedName
import ph.com.talribex.globeathome.prefs.LoginStatePrefs

/**
 * When customerIdentification is omitted, it is read from LoginStatePrefs.getCurrentUserId() each
 * time an instance is built.
 */
data class PaymentGatewayPaymentIdGCashRequest(

        @SerializedName("customer_identifier")
        val customerIdentification: String = LoginStatePrefs.getCurrentUserId(),
        @SerializedName("paymentType")
        val paymentType: PaymentGatewayPaymentType,
        @SerializedName("paymentInfo")
        val paymentInfo: PaymentGatewayPaymentInfo,
        @SerializedName("settlementInfo")
        val settlementInfo: PaymentGatewaySettlementInfo,
        @SerializedName("cmsOfferId")
        val cmsOfferId: String?,
        @SerializedName("promoName")
        val promoName: String?
)

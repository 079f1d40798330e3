/*
 * One entry of that list holds a payment's status, promo data and payment id, each nullable and
 * mutable.
 */
package ph.com.talribex.globeathome.http.model.paymentgateway

import com.google.gson.annotations.SerializedName

data class PendingPaymentIdsData(@SerializedName(value = "status") var status: String?,
                                 @SerializedName(value = "promoData") var promoData: String?,
                                 @SerializedName(value = "paymentId") var paymentId: String?)

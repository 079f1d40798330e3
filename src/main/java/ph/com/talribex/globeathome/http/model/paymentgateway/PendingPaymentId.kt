/*
 * Gson maps one pending-payment record: its id, status, payment id, promo fields, raw response and
 * timestamps. PendingPaymentIdsResponse carries it as results, and PendingPaymentIdsErrorBody
 * carries it as message.
 */
package ph.com.talribex.globeathome.http.model.paymentgateway

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so absent keys read as null. Only status is var. The camelCase and
 * snake_case timestamp keys fill separate fields.
 */
data class PendingPaymentId(@SerializedName(value = "id") val id: String?,
                            @SerializedName(value = "hpw") val hpw: String?,
                            @SerializedName(value = "promo") val promo: String?,
                            @SerializedName(value = "status") var status: String?,
                            @SerializedName(value = "paymentId") val paymentId: String?,
                            @SerializedName(value = "response") val response: String?,
                            @SerializedName(value = "createdAt") val createdAt: String?,
                            @SerializedName(value = "updatedAt") val updatedAt: String?,
                            @SerializedName(value = "created_at") val created_at: String?,
                            @SerializedName(value = "updated_at") val updated_at: String?,
                            @SerializedName(value = "promoData") val promoData: String?)

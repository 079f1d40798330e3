/*
 * Sends payment-method requests through Retrofit, all to the single v2/payment-methods/ups path
 * and told apart by HTTP method and body class. Two POSTs return a payment id, a GET reads the
 * session for a payment id, and a DELETE carries a body of ids to remove. Each returns an RxJava
 * Observable whose request goes out on subscription.
 */
package ph.com.talribex.globeathome.http

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.Query
import io.reactivex.Observable
import ph.com.talribex.globeathome.http.model.paymentgateway.PaymentGatewayDeleteIdsResponse
import ph.com.talribex.globeathome.http.model.paymentgateway.PaymentGatewayDeletePaymentIdsRequest
import ph.com.talribex.globeathome.http.model.paymentgateway.PaymentGatewayPaymentIdGCashRequest
import ph.com.talribex.globeathome.http.model.paymentgateway.PaymentGatewayPaymentIdRequest
import ph.com.talribex.globeathome.http.model.paymentgateway.PaymentGatewayPaymentIdResponse
import ph.com.talribex.globeathome.http.model.paymentgateway.PaymentGatewaySessionResponse
import ph.com.talribex.globeathome.prefs.LoginStatePrefs

interface PaymentGatewayApi {

    @POST("v2/payment-methods/ups")
    fun getPaymentId(
        @Body authRequest: PaymentGatewayPaymentIdRequest): Observable<PaymentGatewayPaymentIdResponse>

    @POST("v2/payment-methods/ups")
    fun getPaymentIdGCash(
        @Body authRequest: PaymentGatewayPaymentIdGCashRequest): Observable<PaymentGatewayPaymentIdResponse>

    /**
     * The default is read from LoginStatePrefs on every call that omits it, not once. Because it
     * precedes paymentId, callers that rely on it must pass paymentId by name.
     */
    @GET("v2/payment-methods/ups")
    fun getPaymentSession(
        @Query("customer_identifier") customerIdentifier: String = LoginStatePrefs.getCurrentUserId(),
        @Query("payment_id") paymentId: String): Observable<PaymentGatewaySessionResponse>

    @HTTP(path ="v2/payment-methods/ups", method = "DELETE", hasBody = true)
    fun deletePaymentIds(@Body deleteRequest: PaymentGatewayDeletePaymentIdsRequest): Observable<PaymentGatewayDeleteIdsResponse>

}

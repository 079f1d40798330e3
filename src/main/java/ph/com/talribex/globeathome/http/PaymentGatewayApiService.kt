/*
 * Wraps the payment gateway Retrofit calls so that, when the access token was flagged expired,
 * each request is chained behind a token refresh. The Factory reads the expiry flag and the
 * account's developer and client ids once, at creation, and stores them in the instance. Every
 * method then branches on that stored flag, so a long-lived instance keeps whatever expiry state
 * held when it was built. In the refresh path, flatMap discards the value getAccessToken emits and
 * uses it only to order the gateway call after it.
 */
package ph.com.talribex.globeathome.http

import android.content.Context
import io.reactivex.Observable
import ph.com.talribex.globeathome.http.model.paymentgateway.PaymentGatewayDeleteIdsResponse
import ph.com.talribex.globeathome.http.model.paymentgateway.PaymentGatewayDeletePaymentIdsRequest
import ph.com.talribex.globeathome.http.model.paymentgateway.PaymentGatewayPaymentIdGCashRequest
import ph.com.talribex.globeathome.http.model.paymentgateway.PaymentGatewayPaymentIdRequest
import ph.com.talribex.globeathome.http.model.paymentgateway.PaymentGatewayPaymentIdResponse
import ph.com.talribex.globeathome.http.model.paymentgateway.PaymentGatewaySessionResponse
import ph.com.talribex.globeathome.http.util.AccessTokenPrefs
import ph.com.talribex.globeathome.prefs.UserPrefs

class PaymentGatewayApiService constructor(
    private val accountNumber: String,
    private val serviceApi: PaymentGatewayApi,
    private val hasAccessTokenExpired: Boolean,
    private val developerId: String,
    private val clientId: String,
    private val accessTokenApiService: KAccessTokenApiService
) {

    companion object Factory {
        fun create(context: Context, accountNumber: String): PaymentGatewayApiService {
            // Each call builds a new Retrofit proxy from a fresh ConcreteBaseApiService. The
            // developer and client ids are looked up by the same accountNumber that is later
            // passed to getAccessToken, and the expiry flag is a snapshot that later refreshes do
            // not update.
            return PaymentGatewayApiService(
                accountNumber = accountNumber,
                serviceApi = ConcreteBaseApiService().retrofit.create(PaymentGatewayApi::class.java),
                hasAccessTokenExpired = AccessTokenPrefs.isAccessTokenExpired(),
                developerId = UserPrefs.getDevIdByCustomerID(accountNumber),
                clientId = UserPrefs.getClientIdByCustomerID(accountNumber),
                accessTokenApiService = (KAccessTokenApiService.Factory).create(context)
            )
        }
    }

    fun deletePaymentIds(paymentGatewayDeletePaymentIdsRequest: PaymentGatewayDeletePaymentIdsRequest): Observable<PaymentGatewayDeleteIdsResponse> {
        return if (hasAccessTokenExpired) {
            // The gateway call is created inside the lambda, so it is built only after the token
            // observable emits, and once for each emission.
            accessTokenApiService.getAccessToken(accountNumber, developerId, clientId).flatMap {
                serviceApi.deletePaymentIds(paymentGatewayDeletePaymentIdsRequest)
            }
        } else {
            serviceApi.deletePaymentIds(paymentGatewayDeletePaymentIdsRequest)
        }
    }


    /**
     * The overload is chosen by argument type: a GCash request goes to getPaymentIdGCash, while
     * the overload below sends a PaymentGatewayPaymentIdRequest to getPaymentId.
     */
    fun getPaymentId(paymentGatewayPaymentIdGCashRequest: PaymentGatewayPaymentIdGCashRequest): Observable<PaymentGatewayPaymentIdResponse> {
        return if (hasAccessTokenExpired) {
            accessTokenApiService.getAccessToken(accountNumber, developerId, clientId).flatMap {
                serviceApi.getPaymentIdGCash(paymentGatewayPaymentIdGCashRequest)
            }
        } else {
            serviceApi.getPaymentIdGCash(paymentGatewayPaymentIdGCashRequest)
        }
    }

    fun getPaymentId(paymentGatewayPaymentIdRequest: PaymentGatewayPaymentIdRequest): Observable<PaymentGatewayPaymentIdResponse> {
        return if (hasAccessTokenExpired) {
            accessTokenApiService.getAccessToken(accountNumber, developerId, clientId).flatMap {
                serviceApi.getPaymentId(paymentGatewayPaymentIdRequest)
            }
        } else {
            serviceApi.getPaymentId(paymentGatewayPaymentIdRequest)
        }
    }

    fun getPaymentSession(paymentId: String): Observable<PaymentGatewaySessionResponse> {
        return if (hasAccessTokenExpired) {
            accessTokenApiService.getAccessToken(
                accountNumber,
                developerId,
                clientId
            ).flatMap {
                serviceApi.getPaymentSession(paymentId = paymentId)
            }
        } else {
            serviceApi.getPaymentSession(paymentId = paymentId)
        }
    }

}

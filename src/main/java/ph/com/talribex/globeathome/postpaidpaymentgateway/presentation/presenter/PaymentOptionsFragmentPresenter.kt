/*
 * Starts card and GCash payments for one account and sends each outcome to the attached view. The
 * view is set and cleared by the attach and detach callbacks, and results go through null-safe
 * calls, so a detached view just misses them. Card payment takes two steps: payWithCard creates
 * the facade and starts a session, then the token callback onRequestPaymentSession posts the card
 * request and passes the returned session back to that same facade. GCash is a single request
 * whose checkout URL opens an in-app web view. Both requests run on the io scheduler and report
 * back on the main thread.
 */
package ph.com.talribex.globeathome.postpaidpaymentgateway.presentation.presenter

import android.content.Context
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ph.com.talribex.globeathome.base.kt.BBAppPresenter
import ph.com.talribex.globeathome.dao.AccountDetailsDao
import ph.com.talribex.globeathome.http.model.PaymentDetailsData
import ph.com.talribex.globeathome.http.util.ResponseUtil
import ph.com.talribex.globeathome.postpaidpaymentgateway.domain.PaymentGatewayFacade
import ph.com.talribex.globeathome.postpaidpaymentgateway.presentation.view.PaymentOptionsView

class PaymentOptionsFragmentPresenter(
        private val context: Context,
        private val customerId: String,
        private val accountNumber: String,
        private val amountDue: String)
    : BBAppPresenter<PaymentOptionsView> {

    private var view: PaymentOptionsView? = null
    /**
     * Assigned only in payWithCard; if onRequestPaymentSession gets a non-empty session before
     * payWithCard has run, reading this throws UninitializedPropertyAccessException.
     */
    private lateinit var paymentGatewayFacade: PaymentGatewayFacade

    override fun onAttachedView(view: PaymentOptionsView) {
        this.view = view
    }

    override fun onDettachedView() {
        this.view = null
    }

    fun payWithCard() {
        // Each call builds a new facade and replaces the old one, so a later session response goes
        // to the newest facade.
        paymentGatewayFacade = PaymentGatewayFacade(context)
        paymentGatewayFacade.startPayment(this::onRequestPaymentSession, {
            view?.onShowRequestError()
        })
    }

    fun payWithGCash() {
        // The account lookup runs on the calling thread, before subscribeOn takes effect.
        val accountDetails = AccountDetailsDao.createAccountDetailsDaoInstance()
                .getAccountDetails(customerId)
        val email = accountDetails.nominations.emailNomination.value
        // Negative amounts are clamped to zero: "-150.5" becomes 0.0 and is sent as "0.0", while
        // "1200" is sent as "1200.0". A non-numeric amountDue throws here, before the stream
        // exists, so the error callback never sees it.
        val outstanding = if (amountDue.toDouble() < 0) 0.0 else amountDue.toDouble()
        Single.just(GCashPaymentData(accountNumber, email, "$outstanding"))
                .subscribeOn(Schedulers.io())
                .flatMapObservable() {
                    PaymentDetailsData.Utils.payWithGCash(it.customerId, it.email, it.totalOutstanding, context)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    val checkoutData = response.results.checkoutUrl
                    // A null or empty checkout URL counts as a failed request.
                    if (checkoutData != null && checkoutData.isNotEmpty()) {
                        view?.onShowGCashInAppWebView(checkoutData)
                    } else {
                        view?.onShowRequestError()
                    }
                }, {
                    if (ResponseUtil.isNetworkError(it))
                        view?.onShowNetworkError()
                    else {
                        var errorResponse = ResponseUtil.getBaseResponseFromThrowable(it)
                        // The custom error is shown only when the code and message are both
                        // present and the code matches. The second argument tells the view which
                        // channel failed.
                        if (errorResponse?.error != null && errorResponse.error!!.customCode != null && errorResponse.error!!.customMessage != null && errorResponse.error!!.customCode!! == "PAYMENT_GATEWAY_UNAVAILABLE") {
                            view?.onShowCustomError(errorResponse!!, "gcash")
                        } else {
                            view?.onShowRequestError()
                        }
                    }
                })
    }

    fun onRequestPaymentSession(token: String) {
        val accountDetails = AccountDetailsDao.createAccountDetailsDaoInstance()
                .getAccountDetails(customerId)
        val email = accountDetails.nominations.emailNomination.value
        val outstanding = if (amountDue.toDouble() < 0) 0.0 else amountDue.toDouble()
        // The customerId slot carries the account number.
        Single.just(CardPaymentData(accountNumber, token, email, "$outstanding"))
                .subscribeOn(Schedulers.io())
                .flatMapObservable {
                    PaymentDetailsData.Utils.payWithCard(it.customerId, it.token, it.email, it.totalOutstanding, context)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    val data = response.results.paymentSession
                    if (data != null && data.isNotEmpty()) {
                        // The facade turns the session into payment form data or reports a failure
                        // through the second callback.
                        paymentGatewayFacade.handlePaymentSessionResponse(
                                data,
                                {
                                    // The form gets the raw amountDue, not the clamped value that
                                    // was sent, so a negative due shows here unchanged.
                                    view?.onPresentPaymentForm(it, amountDue)
                                }, {
                                    view?.onShowRequestError()
                                })
                    } else {
                        view?.onShowRequestError()
                    }

                }, {
                    if (ResponseUtil.isNetworkError(it))
                        view?.onShowNetworkError()
                    else {
                        var errorResponse = ResponseUtil.getBaseResponseFromThrowable(it)
                        if (errorResponse?.error != null && errorResponse.error!!.customCode != null && errorResponse.error!!.customMessage != null && errorResponse.error!!.customCode!! == "PAYMENT_GATEWAY_UNAVAILABLE") {
                            view?.onShowCustomError(errorResponse!!, "cc")
                        } else {
                            view?.onShowRequestError()
                        }
                    }
                })
    }

    /**
     * Holds the request fields so the io-thread lambda reads them from its argument.
     */
    data class CardPaymentData(val customerId: String, val token: String, val email: String, val totalOutstanding: String)

    data class GCashPaymentData(val customerId: String, val email: String, val totalOutstanding: String)

}

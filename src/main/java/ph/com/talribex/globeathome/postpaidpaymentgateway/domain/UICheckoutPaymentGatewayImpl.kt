/*
 * Runs the same two-step Adyen checkout flow behind PaymentGateway, with both steps going through
 * the UI module's CheckoutController. startPayment forwards the setup's sdkToken to the caller.
 * handlePaymentSessionResponse then passes an encoded session back to the SDK and reports the
 * PaymentReference. SDK errors reach the caller without their exception. The stored context must
 * be an Activity, because each call casts it.
 */
package ph.com.talribex.globeathome.postpaidpaymentgateway.domain

import android.app.Activity
import android.content.Context
import com.adyen.checkout.core.CheckoutException
import com.adyen.checkout.core.PaymentReference
import com.adyen.checkout.core.StartPaymentParameters
import com.adyen.checkout.core.handler.StartPaymentParametersHandler
import com.adyen.checkout.ui.CheckoutController
import com.adyen.checkout.ui.CheckoutSetupParameters
import com.adyen.checkout.ui.CheckoutSetupParametersHandler

class UICheckoutPaymentGatewayImpl(private val context: Context) :
    PaymentGateway {
    override fun startPayment(
        onRequestPaymentSession: (encodedPaymentSession: String) -> Unit,
        onError: () -> Unit
    ) {
        CheckoutController.startPayment(
            context as Activity,
            object : CheckoutSetupParametersHandler {
                override fun onError(checkoutException: CheckoutException) {
                   onError.invoke()
                }

                override fun onRequestPaymentSession(checkoutSetupParameters: CheckoutSetupParameters) {
                    // Writes the setup's returnUrl to standard output before forwarding the token.
                    // The payment flow does not depend on this.
                    println("checkoutSetupParameters: " + checkoutSetupParameters.returnUrl)
                    onRequestPaymentSession.invoke(checkoutSetupParameters.sdkToken)
                }
            }
        )
    }

    override fun handlePaymentSessionResponse(
        encodedPaymentSession: String,
        onPresentPaymentForm: (paymentReference: PaymentReference) -> Unit,
        onError: () -> Unit
    ) {
        // Unlike startPayment's core-based counterpart elsewhere, the session response here is
        // also handled by CheckoutController rather than PaymentController.
        CheckoutController.handlePaymentSessionResponse(
            context as Activity, encodedPaymentSession, object : StartPaymentParametersHandler {
                override fun onError(error: CheckoutException) {
                    // The error argument is ignored, so every failure looks the same to the
                    // caller.
                    onError.invoke()
                }

                override fun onPaymentInitialized(startPaymentParameters: StartPaymentParameters) {
                    onPresentPaymentForm.invoke(startPaymentParameters.paymentReference)
                }

            }
        )
    }
}

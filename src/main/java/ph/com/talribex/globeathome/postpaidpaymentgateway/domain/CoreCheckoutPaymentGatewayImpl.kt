/*
 * Connects the PaymentGateway contract to the Adyen checkout SDK in two steps and turns the SDK
 * handler callbacks into plain lambdas. startPayment asks CheckoutController to set up checkout
 * and passes the resulting token to the caller. handlePaymentSessionResponse then gives an encoded
 * payment session to the core PaymentController and reports the PaymentReference once payment is
 * initialized. Both steps cast the stored context to Activity, so a non-Activity context throws
 * ClassCastException.
 */
package ph.com.talribex.globeathome.postpaidpaymentgateway.domain

import android.app.Activity
import android.content.Context
import com.adyen.checkout.core.CheckoutException
import com.adyen.checkout.core.PaymentController
import com.adyen.checkout.core.PaymentReference
import com.adyen.checkout.core.StartPaymentParameters
import com.adyen.checkout.core.handler.StartPaymentParametersHandler
import com.adyen.checkout.ui.CheckoutController
import com.adyen.checkout.ui.CheckoutSetupParameters
import com.adyen.checkout.ui.CheckoutSetupParametersHandler

class CoreCheckoutPaymentGatewayImpl(private val context: Context) :
    PaymentGateway {
    override fun startPayment(
        onRequestPaymentSession: (encodedPaymentSession: String) -> Unit,
        onError: () -> Unit
    ) {
        CheckoutController.startPayment(
            context as Activity, object : CheckoutSetupParametersHandler {
                override fun onError(checkoutException: CheckoutException) {
                   // The CheckoutException is dropped, so callers learn only that setup failed,
                   // not why.
                   onError.invoke()
                }

                override fun onRequestPaymentSession(checkoutSetupParameters: CheckoutSetupParameters) {
                    // Only the sdkToken from the setup parameters reaches the caller, through the
                    // parameter named encodedPaymentSession.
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
        // This step goes through the core PaymentController instead of the UI CheckoutController.
        PaymentController.handlePaymentSessionResponse(
            context as Activity, encodedPaymentSession, object : StartPaymentParametersHandler {
                override fun onError(checkoutException: CheckoutException) {
                    onError.invoke()
                }

                override fun onPaymentInitialized(startPaymentParameters: StartPaymentParameters) {
                    // Only the payment reference is forwarded, and the rest of the start
                    // parameters is discarded.
                    onPresentPaymentForm.invoke(startPaymentParameters.paymentReference)
                }

            }
        )
    }
}

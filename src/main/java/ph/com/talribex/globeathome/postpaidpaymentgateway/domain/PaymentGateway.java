package ph.com.talribex.globeathome.postpaidpaymentgateway.domain;

import com.adyen.checkout.core.PaymentReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Contract for one payment channel. startPayment asks for a session through
 * onRequestPaymentSession, and the caller then passes the encoded response to
 * handlePaymentSessionResponse. Callbacks are Kotlin function types, so Java lambdas must return
 * Unit.INSTANCE.
 */
public interface PaymentGateway {

    /**
     *
     * @param onRequestPaymentSession invoked when the gateway is ready to receive payment session ID
     * @param onError invoked when error occurred
     *
     * Start payment screen of this gateway
     */
    void startPayment(
            Function1<? super String, Unit> onRequestPaymentSession,
            Function0<Unit> onError
    );

    /**
     *
     * @param encodedPaymentSession The encoded payment session.
     * @param onStartPayment  Invoked when developer is ready to start the payment
     * @param onError Invoked when there is an error.
     *
     * Handles the payment session response for this gateway.
     */
    void handlePaymentSessionResponse(
            String encodedPaymentSession,
            Function1<? super PaymentReference, Unit> onStartPayment,
            Function0<Unit> onError
    );

}

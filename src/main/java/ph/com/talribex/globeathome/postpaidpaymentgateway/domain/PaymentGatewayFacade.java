package ph.com.talribex.globeathome.postpaidpaymentgateway.domain;

import android.content.Context;

import com.adyen.checkout.core.PaymentReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * A Facade utilized as the indirection between mobile developers and the payment gateway.
 */
public final class PaymentGatewayFacade{

    private final Context context;

    /**
     *
     * @param onRequestPaymentSession invoked when the gateway is ready to receive payment session ID
     * @param onError invoked when error occurred
     *
     * Start payment screen of this gateway
     */
    public final void startPayment(
            Function1<? super String, Unit> onRequestPaymentSession,
            Function0<Unit> onError
    ) {

        // The facade keeps no gateway between calls. Each call builds its own
        // CoreCheckoutPaymentGatewayImpl from the stored Context.
        CoreCheckoutPaymentGatewayImpl coreCheckout = new CoreCheckoutPaymentGatewayImpl(this.context);
        coreCheckout.startPayment(onRequestPaymentSession, onError);
    }

    /**
     *
     * @param encodedPaymentSession The encoded payment session.
     * @param onStartPayment  Invoked when developer is ready to start the payment
     * @param onError Invoked when there is an error.
     *
     * Passes the payment session response to the payment gateway.
     */
    public final void handlePaymentSessionResponse(
            String encodedPaymentSession,
            Function1<? super PaymentReference, Unit> onStartPayment,
            Function0<Unit> onError
    ) {

        CoreCheckoutPaymentGatewayImpl coreCheckout = new CoreCheckoutPaymentGatewayImpl(this.context);
        coreCheckout.handlePaymentSessionResponse(encodedPaymentSession, onStartPayment, onError);
    }

    /**
     * Every later call builds its gateway from this Context, so it must still be usable when
     * handlePaymentSessionResponse runs.
     */
    public PaymentGatewayFacade(Context context) {
        this.context = context;
    }

}

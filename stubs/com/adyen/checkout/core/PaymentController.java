/*
 * Stand-in for the Adyen Checkout SDK 2.x (com.adyen.checkout:core / :ui), which no reachable
 * registry serves. Payment is not rebuilt: this plain stand-in lets the app run its card-payment
 * flow on the device (sessions are handed over, card input is validated the way a checkout form
 * does), and no payment is ever made, so a payment stays unpaid.
 */
package com.adyen.checkout.core;

import android.app.Activity;

import com.adyen.checkout.core.handler.StartPaymentParametersHandler;

import java.util.UUID;

public final class PaymentController {

    private PaymentController() {
    }

    /**
     * Takes the payment session that the merchant server returned. An empty session is an error;
     * any other gets a new reference, handed to the handler on the same thread.
     */
    public static void handlePaymentSessionResponse(Activity activity, String encodedPaymentSession,
                                                    StartPaymentParametersHandler handler) {
        if (encodedPaymentSession == null || encodedPaymentSession.trim().isEmpty()) {
            handler.onError(new CheckoutException("The payment session is empty."));
            return;
        }
        PaymentReference reference = new PaymentReference(UUID.randomUUID().toString(), encodedPaymentSession);
        handler.onPaymentInitialized(new StartPaymentParameters(reference));
    }
}

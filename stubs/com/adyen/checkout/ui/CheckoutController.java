/*
 * Stand-in for the Adyen Checkout SDK 2.x (com.adyen.checkout:core / :ui), which no reachable
 * registry serves. Payment is not rebuilt: this plain stand-in lets the app run its card-payment
 * flow on the device (sessions are handed over, card input is validated the way a checkout form
 * does), and no payment is ever made, so a payment stays unpaid.
 */
package com.adyen.checkout.ui;

import android.app.Activity;
import android.util.Base64;

import com.adyen.checkout.core.PaymentController;
import com.adyen.checkout.core.handler.StartPaymentParametersHandler;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public final class CheckoutController {

    private CheckoutController() {
    }

    /**
     * Starts a checkout: makes this device's SDK token (base64 of a JSON object naming the app and
     * a fresh device id) and the return URL, and asks the handler for a payment session.
     */
    public static void startPayment(Activity activity, CheckoutSetupParametersHandler handler) {
        String packageName = activity.getPackageName();
        String json = "{\"deviceIdentifier\":\"" + UUID.randomUUID() + "\",\"integration\":\"stand-in\","
                + "\"appId\":\"" + packageName + "\"}";
        String sdkToken = Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        handler.onRequestPaymentSession(new CheckoutSetupParameters(sdkToken, "adyencheckout://" + packageName));
    }

    public static void handlePaymentSessionResponse(Activity activity, String encodedPaymentSession,
                                                    StartPaymentParametersHandler handler) {
        PaymentController.handlePaymentSessionResponse(activity, encodedPaymentSession, handler);
    }
}

/*
 * Stand-in for the Adyen Checkout SDK 2.x (com.adyen.checkout:core / :ui), which no reachable
 * registry serves. Payment is not rebuilt: this plain stand-in lets the app run its card-payment
 * flow on the device (sessions are handed over, card input is validated the way a checkout form
 * does), and no payment is ever made, so a payment stays unpaid.
 */
package com.adyen.checkout.core;

import com.adyen.checkout.core.model.PaymentResultCode;

/** The outcome of one payment attempt. */
public final class PaymentResult {
    private final PaymentResultCode resultCode;

    PaymentResult(PaymentResultCode resultCode) {
        this.resultCode = resultCode;
    }

    public PaymentResultCode getResultCode() {
        return resultCode;
    }
}

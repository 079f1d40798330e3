/*
 * Stand-in for the Adyen Checkout SDK 2.x (com.adyen.checkout:core / :ui), which no reachable
 * registry serves. Payment is not rebuilt: this plain stand-in lets the app run its card-payment
 * flow on the device (sessions are handed over, card input is validated the way a checkout form
 * does), and no payment is ever made, so a payment stays unpaid.
 */
package com.adyen.checkout.core.model;

import java.util.Date;
import java.util.List;

/** What a payment session offers: its payment methods, and the key and time cards are encrypted with. */
public final class PaymentSession {
    private final List<PaymentMethod> paymentMethods;
    private final Date generationTime;
    private final String publicKey;

    public PaymentSession(List<PaymentMethod> paymentMethods, Date generationTime, String publicKey) {
        this.paymentMethods = paymentMethods;
        this.generationTime = generationTime;
        this.publicKey = publicKey;
    }

    public List<PaymentMethod> getPaymentMethods() {
        return paymentMethods;
    }

    public Date getGenerationTime() {
        return generationTime;
    }

    public String getPublicKey() {
        return publicKey;
    }
}

/*
 * Stand-in for the Adyen Checkout SDK 2.x (com.adyen.checkout:core / :ui), which no reachable
 * registry serves. Payment is not rebuilt: this plain stand-in lets the app run its card-payment
 * flow on the device (sessions are handed over, card input is validated the way a checkout form
 * does), and no payment is ever made, so a payment stays unpaid.
 */
package com.adyen.checkout.core.card;

import java.util.Date;
import java.util.concurrent.Callable;

public interface CardEncryptor {
    /**
     * Encrypts each field of the card with the session's public key ("exponent|modulus" in hex);
     * the stand-in does not use the generation time.
     */
    Callable<EncryptedCard> encryptFields(Card card, Date generationTime, String publicKey);
}

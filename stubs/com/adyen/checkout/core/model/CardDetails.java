/*
 * Stand-in for the Adyen Checkout SDK 2.x (com.adyen.checkout:core / :ui), which no reachable
 * registry serves. Payment is not rebuilt: this plain stand-in lets the app run its card-payment
 * flow on the device (sessions are handed over, card input is validated the way a checkout form
 * does), and no payment is ever made, so a payment stays unpaid.
 */
package com.adyen.checkout.core.model;

/** The encrypted card fields of a card payment. */
public final class CardDetails implements PaymentMethodDetails {
    private final String encryptedCardNumber;

    private CardDetails(Builder builder) {
        encryptedCardNumber = builder.encryptedCardNumber;
    }

    public String getEncryptedCardNumber() {
        return encryptedCardNumber;
    }

    public static final class Builder {
        private String encryptedCardNumber;

        public Builder setEncryptedCardNumber(String encryptedCardNumber) {
            this.encryptedCardNumber = encryptedCardNumber;
            return this;
        }

        public Builder setEncryptedExpiryMonth(String encryptedExpiryMonth) {
            return this;
        }

        public Builder setEncryptedExpiryYear(String encryptedExpiryYear) {
            return this;
        }

        public Builder setEncryptedSecurityCode(String encryptedSecurityCode) {
            return this;
        }

        public CardDetails build() {
            return new CardDetails(this);
        }
    }
}

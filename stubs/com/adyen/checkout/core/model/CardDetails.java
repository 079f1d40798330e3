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
    private final String encryptedExpiryMonth;
    private final String encryptedExpiryYear;
    private final String encryptedSecurityCode;

    private CardDetails(Builder builder) {
        encryptedCardNumber = builder.encryptedCardNumber;
        encryptedExpiryMonth = builder.encryptedExpiryMonth;
        encryptedExpiryYear = builder.encryptedExpiryYear;
        encryptedSecurityCode = builder.encryptedSecurityCode;
    }

    public String getEncryptedCardNumber() {
        return encryptedCardNumber;
    }

    public String getEncryptedExpiryMonth() {
        return encryptedExpiryMonth;
    }

    public String getEncryptedExpiryYear() {
        return encryptedExpiryYear;
    }

    public String getEncryptedSecurityCode() {
        return encryptedSecurityCode;
    }

    public static final class Builder {
        private String encryptedCardNumber;
        private String encryptedExpiryMonth;
        private String encryptedExpiryYear;
        private String encryptedSecurityCode;

        public Builder setEncryptedCardNumber(String encryptedCardNumber) {
            this.encryptedCardNumber = encryptedCardNumber;
            return this;
        }

        public Builder setEncryptedExpiryMonth(String encryptedExpiryMonth) {
            this.encryptedExpiryMonth = encryptedExpiryMonth;
            return this;
        }

        public Builder setEncryptedExpiryYear(String encryptedExpiryYear) {
            this.encryptedExpiryYear = encryptedExpiryYear;
            return this;
        }

        public Builder setEncryptedSecurityCode(String encryptedSecurityCode) {
            this.encryptedSecurityCode = encryptedSecurityCode;
            return this;
        }

        public CardDetails build() {
            return new CardDetails(this);
        }
    }
}

/*
 * Stand-in for the Adyen Checkout SDK 2.x (com.adyen.checkout:core / :ui), which no reachable
 * registry serves. Payment is not rebuilt: this plain stand-in lets the app run its card-payment
 * flow on the device (sessions are handed over, card input is validated the way a checkout form
 * does), and no payment is ever made, so a payment stays unpaid.
 */
package com.adyen.checkout.core.card;

/** The card details a shopper typed; the SDK encrypts them before they leave the device. */
public final class Card {
    private final String number;
    private final int expiryMonth;
    private final int expiryYear;
    private final String securityCode;

    private Card(Builder builder) {
        number = builder.number;
        expiryMonth = builder.expiryMonth;
        expiryYear = builder.expiryYear;
        securityCode = builder.securityCode;
    }

    public String getNumber() {
        return number;
    }

    public int getExpiryMonth() {
        return expiryMonth;
    }

    public int getExpiryYear() {
        return expiryYear;
    }

    public String getSecurityCode() {
        return securityCode;
    }

    public static final class Builder {
        private String number;
        private int expiryMonth;
        private int expiryYear;
        private String securityCode;

        public Builder setNumber(String number) {
            this.number = number;
            return this;
        }

        public Builder setExpiryDate(int expiryMonth, int expiryYear) {
            this.expiryMonth = expiryMonth;
            this.expiryYear = expiryYear;
            return this;
        }

        public Builder setSecurityCode(String securityCode) {
            this.securityCode = securityCode;
            return this;
        }

        public Card build() {
            return new Card(this);
        }
    }
}

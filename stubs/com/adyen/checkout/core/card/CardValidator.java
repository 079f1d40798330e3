/*
 * Stand-in for the Adyen Checkout SDK 2.x (com.adyen.checkout:core / :ui), which no reachable
 * registry serves. Payment is not rebuilt: this plain stand-in lets the app run its card-payment
 * flow on the device (sessions are handed over, card input is validated the way a checkout form
 * does), and no payment is ever made, so a payment stays unpaid.
 */
package com.adyen.checkout.core.card;

public interface CardValidator {
    int NUMBER_MAXIMUM_LENGTH = 19;
    int SECURITY_CODE_MAXIMUM_LENGTH = 4;

    NumberValidationResult validateNumber(String number);

    ExpiryDateValidationResult validateExpiryDate(String expiryDate);

    SecurityCodeValidationResult validateSecurityCode(String securityCode, boolean isRequired, CardType cardType);

    enum Validity {
        VALID,
        PARTIAL,
        INVALID
    }

    abstract class ValidationResult {
        private final Validity validity;

        ValidationResult(Validity validity) {
            this.validity = validity;
        }

        public Validity getValidity() {
            return validity;
        }
    }

    final class NumberValidationResult extends ValidationResult {
        public NumberValidationResult(Validity validity) {
            super(validity);
        }
    }

    final class ExpiryDateValidationResult extends ValidationResult {
        private final Integer expiryMonth;
        private final Integer expiryYear;

        public ExpiryDateValidationResult(Validity validity, Integer expiryMonth, Integer expiryYear) {
            super(validity);
            this.expiryMonth = expiryMonth;
            this.expiryYear = expiryYear;
        }

        public Integer getExpiryMonth() {
            return expiryMonth;
        }

        public Integer getExpiryYear() {
            return expiryYear;
        }
    }

    final class SecurityCodeValidationResult extends ValidationResult {
        public SecurityCodeValidationResult(Validity validity) {
            super(validity);
        }
    }
}

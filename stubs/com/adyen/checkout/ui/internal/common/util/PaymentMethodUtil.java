/*
 * Stand-in for the Adyen Checkout SDK 2.x (com.adyen.checkout:core / :ui), which no reachable
 * registry serves. Payment is not rebuilt: this plain stand-in lets the app run its card-payment
 * flow on the device (sessions are handed over, card input is validated the way a checkout form
 * does), and no payment is ever made, so a payment stays unpaid.
 */
package com.adyen.checkout.ui.internal.common.util;

import com.adyen.checkout.core.model.PaymentMethod;

public final class PaymentMethodUtil {

    public enum Requirement {
        REQUIRED,
        OPTIONAL,
        NONE
    }

    private PaymentMethodUtil() {
    }

    /** NONE when the method has no input with that key, else REQUIRED or OPTIONAL as it says. */
    public static Requirement getRequirementForInputDetail(String key, PaymentMethod paymentMethod) {
        for (PaymentMethod.InputDetail detail : paymentMethod.getInputDetails()) {
            if (detail.getKey().equals(key)) {
                return detail.isOptional() ? Requirement.OPTIONAL : Requirement.REQUIRED;
            }
        }
        return Requirement.NONE;
    }
}

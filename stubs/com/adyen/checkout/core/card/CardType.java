/*
 * Stand-in for the Adyen Checkout SDK 2.x (com.adyen.checkout:core / :ui), which no reachable
 * registry serves. Payment is not rebuilt: this plain stand-in lets the app run its card-payment
 * flow on the device (sessions are handed over, card input is validated the way a checkout form
 * does), and no payment is ever made, so a payment stays unpaid.
 */
package com.adyen.checkout.core.card;

import com.adyen.checkout.base.TxVariantProvider;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Card brands by the leading digits (issuer ranges) of their numbers. */
public enum CardType implements TxVariantProvider {
    AMERICAN_EXPRESS("amex", "^3[47]\\d*$"),
    DINERS("diners", "^3(0[0-5]|[68])\\d*$"),
    DISCOVER("discover", "^6(011|5|4[4-9])\\d*$"),
    JCB("jcb", "^35(2[89]|[3-8])\\d*$"),
    MAESTRO("maestro", "^(5[06-8]|6[0-9])\\d*$"),
    MASTERCARD("mc", "^(5[1-5]|2(2[2-9]|[3-6]|7[01]|720))\\d*$"),
    VISA("visa", "^4\\d*$");

    private final String txVariant;
    private final Pattern pattern;

    CardType(String txVariant, String regex) {
        this.txVariant = txVariant;
        this.pattern = Pattern.compile(regex);
    }

    /** The brand whose variant the provider names, or null when it names no card brand. */
    public static CardType forTxVariantProvider(TxVariantProvider txVariantProvider) {
        String variant = txVariantProvider.getTxVariant();
        for (CardType type : values()) {
            if (type.txVariant.equals(variant)) {
                return type;
            }
        }
        return null;
    }

    @Override
    public String getTxVariant() {
        return txVariant;
    }

    /** Whether a (possibly partly typed) number may belong to this brand. */
    public boolean isEstimateFor(String cardNumber) {
        String normalized = cardNumber.replaceAll("\\s", "");
        Matcher matcher = pattern.matcher(normalized);
        return (matcher.matches() || matcher.hitEnd()) && normalized.length() <= CardValidator.NUMBER_MAXIMUM_LENGTH;
    }
}

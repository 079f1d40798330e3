/*
 * Stand-in for the Adyen Checkout SDK 2.x (com.adyen.checkout:core / :ui), which no reachable
 * registry serves. Payment is not rebuilt: this plain stand-in lets the app run its card-payment
 * flow on the device (sessions are handed over, card input is validated the way a checkout form
 * does), and no payment is ever made, so a payment stays unpaid.
 */
package com.adyen.checkout.core.card;

import android.util.Base64;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.RSAPublicKeySpec;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.Callable;

import javax.crypto.Cipher;

public final class Cards {

    /**
     * Numbers: digits and spaces only; VALID at 12 to 19 digits passing the Luhn check, PARTIAL while
     * shorter, INVALID otherwise. Expiry: "MM/YY" or "MM/YYYY", VALID from this month on.
     * Security codes: 3 or 4 digits (4 for American Express), or empty when not required.
     */
    public static final CardValidator VALIDATOR = new CardValidator() {
        @Override
        public NumberValidationResult validateNumber(String number) {
            String digits = number.replace(" ", "");
            if (!digits.matches("\\d*") || digits.length() > NUMBER_MAXIMUM_LENGTH) {
                return new NumberValidationResult(Validity.INVALID);
            }
            if (digits.length() < 12) {
                return new NumberValidationResult(Validity.PARTIAL);
            }
            return luhn(digits) ? new NumberValidationResult(Validity.VALID)
                    : new NumberValidationResult(Validity.INVALID);
        }

        @Override
        public ExpiryDateValidationResult validateExpiryDate(String expiryDate) {
            String[] parts = expiryDate.trim().split("/");
            if (parts.length != 2 || !parts[0].matches("\\d{1,2}") || !parts[1].matches("\\d{2}|\\d{4}")) {
                return new ExpiryDateValidationResult(Validity.INVALID, null, null);
            }
            int month = Integer.parseInt(parts[0]);
            int year = Integer.parseInt(parts[1]);
            if (parts[1].length() == 2) {
                year += 2000;
            }
            if (month < 1 || month > 12) {
                return new ExpiryDateValidationResult(Validity.INVALID, null, null);
            }
            Calendar now = Calendar.getInstance();
            int thisYear = now.get(Calendar.YEAR);
            int thisMonth = now.get(Calendar.MONTH) + 1;
            if (year < thisYear || (year == thisYear && month < thisMonth) || year > thisYear + 30) {
                return new ExpiryDateValidationResult(Validity.INVALID, null, null);
            }
            return new ExpiryDateValidationResult(Validity.VALID, month, year);
        }

        @Override
        public SecurityCodeValidationResult validateSecurityCode(String securityCode, boolean isRequired, CardType cardType) {
            String code = securityCode.trim();
            if (code.isEmpty()) {
                return new SecurityCodeValidationResult(isRequired ? Validity.PARTIAL : Validity.VALID);
            }
            if (!code.matches("\\d+") || code.length() > SECURITY_CODE_MAXIMUM_LENGTH) {
                return new SecurityCodeValidationResult(Validity.INVALID);
            }
            int length = cardType == CardType.AMERICAN_EXPRESS ? 4 : 3;
            if (code.length() == length) {
                return new SecurityCodeValidationResult(Validity.VALID);
            }
            return new SecurityCodeValidationResult(code.length() < length ? Validity.PARTIAL : Validity.INVALID);
        }
    };

    /** Each field is encrypted on its own with the session's RSA public key ("exponent|modulus" in hex). */
    public static final CardEncryptor ENCRYPTOR = new CardEncryptor() {
        @Override
        public Callable<EncryptedCard> encryptFields(final Card card, final Date generationTime, final String publicKey) {
            return new Callable<EncryptedCard>() {
                @Override
                public EncryptedCard call() throws Exception {
                    String[] parts = publicKey.split("\\|");
                    RSAPublicKeySpec spec = new RSAPublicKeySpec(new BigInteger(parts[1], 16), new BigInteger(parts[0], 16));
                    PublicKey key = KeyFactory.getInstance("RSA").generatePublic(spec);
                    return new EncryptedCard(encrypt(key, card.getNumber()), encrypt(key, String.valueOf(card.getExpiryMonth())),
                            encrypt(key, String.valueOf(card.getExpiryYear())),
                            card.getSecurityCode() == null ? null : encrypt(key, card.getSecurityCode()));
                }
            };
        }
    };

    private static String encrypt(PublicKey key, String value) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return Base64.encodeToString(cipher.doFinal(value.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    private Cards() {
    }

    private static boolean luhn(String digits) {
        int sum = 0;
        boolean doubled = false;
        for (int i = digits.length() - 1; i >= 0; i--) {
            int d = digits.charAt(i) - '0';
            if (doubled) {
                d *= 2;
                if (d > 9) {
                    d -= 9;
                }
            }
            sum += d;
            doubled = !doubled;
        }
        return sum % 10 == 0;
    }
}

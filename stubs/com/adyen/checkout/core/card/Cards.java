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
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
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
                return new NumberValidationResult(Validity.INVALID, null);
            }
            if (digits.length() < 12) {
                return new NumberValidationResult(Validity.PARTIAL, digits);
            }
            return luhn(digits) ? new NumberValidationResult(Validity.VALID, digits)
                    : new NumberValidationResult(Validity.INVALID, null);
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
                return new SecurityCodeValidationResult(isRequired ? Validity.PARTIAL : Validity.VALID, null);
            }
            if (!code.matches("\\d+") || code.length() > SECURITY_CODE_MAXIMUM_LENGTH) {
                return new SecurityCodeValidationResult(Validity.INVALID, null);
            }
            int length = cardType == CardType.AMERICAN_EXPRESS ? 4 : 3;
            if (code.length() == length) {
                return new SecurityCodeValidationResult(Validity.VALID, code);
            }
            return new SecurityCodeValidationResult(code.length() < length ? Validity.PARTIAL : Validity.INVALID, null);
        }
    };

    /**
     * Each field becomes "adyenan0_1_1$" + base64 of the RSA (PKCS#1) encryption of a small JSON
     * object holding the field and the generation time, so only the key's owner can read it.
     */
    public static final CardEncryptor ENCRYPTOR = new CardEncryptor() {
        @Override
        public Callable<EncryptedCard> encryptFields(final Card card, final Date generationTime, final String publicKey) {
            return new Callable<EncryptedCard>() {
                @Override
                public EncryptedCard call() throws Exception {
                    String[] parts = publicKey.split("\\|");
                    RSAPublicKeySpec spec = new RSAPublicKeySpec(new BigInteger(parts[1], 16), new BigInteger(parts[0], 16));
                    PublicKey key = KeyFactory.getInstance("RSA").generatePublic(spec);
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
                    format.setTimeZone(TimeZone.getTimeZone("UTC"));
                    String time = format.format(generationTime);
                    String month = card.getExpiryMonth() < 10 ? "0" + card.getExpiryMonth() : String.valueOf(card.getExpiryMonth());
                    return new EncryptedCard(
                            encrypt(key, "number", card.getNumber(), time),
                            encrypt(key, "expiryMonth", month, time),
                            encrypt(key, "expiryYear", String.valueOf(card.getExpiryYear()), time),
                            card.getSecurityCode() == null ? null : encrypt(key, "cvc", card.getSecurityCode(), time));
                }
            };
        }
    };

    private static String encrypt(PublicKey key, String field, String value, String generationTime) throws Exception {
        String json = "{\"" + field + "\":\"" + value + "\",\"generationtime\":\"" + generationTime + "\"}";
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        byte[] encrypted = cipher.doFinal(json.getBytes(StandardCharsets.UTF_8));
        return "adyenan0_1_1$" + Base64.encodeToString(encrypted, Base64.NO_WRAP);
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

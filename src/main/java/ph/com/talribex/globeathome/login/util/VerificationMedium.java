/*
 * Lists three verification media; MOBILE_NO is passed as the OTP-medium intent extra for manual
 * verification.
 */
package ph.com.talribex.globeathome.login.util;

public enum VerificationMedium {
    EMAIL, MOBILE_NO, SECURITY_QUESTION
}

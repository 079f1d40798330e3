/*
 * Declares two constants, EMAIL and MOBILE_NO, with no further behaviour.
 */
package ph.com.talribex.globeathome.login.util;

public enum Field {
    EMAIL, MOBILE_NO
}

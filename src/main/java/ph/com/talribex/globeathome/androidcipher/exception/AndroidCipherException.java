/*
 * Checked failure for encryption; in the RSA encrypter its message is the underlying exception's
 * toString text.
 */
package ph.com.talribex.globeathome.androidcipher.exception;

public class AndroidCipherException extends Exception {
    public AndroidCipherException(String message) {
        super(message);
    }
}

/*
 * Checked failure raised while the keystore entry is set up; its message is the toString of the
 * underlying exception.
 */
package ph.com.talribex.globeathome.androidcipher.exception;

public class AndroidKeystoreSystemException extends Exception {

    public AndroidKeystoreSystemException(String message) {
        super(message);
    }
}

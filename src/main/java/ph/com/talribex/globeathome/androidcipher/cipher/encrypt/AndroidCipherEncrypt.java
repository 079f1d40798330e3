/*
 * Contract for turning a plaintext string into an encrypted string, either with a default key
 * alias or with one the caller names.
 */
package ph.com.talribex.globeathome.androidcipher.cipher.encrypt;

import ph.com.talribex.globeathome.androidcipher.exception.AndroidCipherException;

public interface AndroidCipherEncrypt {
    String encrypt(String message) throws AndroidCipherException;
    String encrypt(String alias, String message) throws AndroidCipherException;

}

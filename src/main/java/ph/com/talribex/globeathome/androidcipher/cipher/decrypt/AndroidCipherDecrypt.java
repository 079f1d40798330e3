/*
 * Contract for turning encrypted text back into plaintext, using either an implementation's
 * default key or a named key alias.
 */
package ph.com.talribex.globeathome.androidcipher.cipher.decrypt;

import ph.com.talribex.globeathome.androidcipher.exception.AndroidCipherException;

public interface AndroidCipherDecrypt {

    String decrypt(String encryptedData) throws AndroidCipherException;

    String decrypt(String alias, String encryptedData) throws AndroidCipherException;

}

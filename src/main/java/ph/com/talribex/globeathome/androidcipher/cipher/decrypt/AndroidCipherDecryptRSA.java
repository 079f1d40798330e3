/*
 * Decrypts Base64 text with an RSA private key held in the Android Keystore and looked up by
 * alias.
 */
package ph.com.talribex.globeathome.androidcipher.cipher.decrypt;

import android.util.Base64;

import java.security.KeyStore;
import java.security.PrivateKey;

import javax.crypto.Cipher;

import ph.com.talribex.globeathome.androidcipher.exception.AndroidCipherException;

public class AndroidCipherDecryptRSA implements AndroidCipherDecrypt {

    @Override
    public String decrypt(String encryptedData) throws AndroidCipherException {
        // Uses the fixed alias "key1" as the default key.
        return decrypt("key1", encryptedData);
    }

    @Override
    public String decrypt(String alias, String encryptedData) throws AndroidCipherException {
        try {
            KeyStore ks = KeyStore.getInstance("AndroidKeyStore");
            // The keystore must be loaded before its entries can be read; null means no load
            // parameters are passed.
            ks.load(null);

            // An absent alias yields null here, so getPrivateKey throws a NullPointerException
            // that the catch below wraps.
            KeyStore.PrivateKeyEntry entry = (KeyStore.PrivateKeyEntry) ks
                    .getEntry(alias, null);
            PrivateKey privateKey = entry.getPrivateKey();
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, privateKey);

            // Input must be Base64 without line breaks; the decrypted bytes become a String in the
            // platform default charset.
            return new String(cipher.doFinal(Base64.decode(encryptedData, Base64.NO_WRAP)));
        } catch (Exception e) {
            // Any failure, such as a bad key, bad padding or bad Base64, leaves as
            // AndroidCipherException with e.toString() as its only message.
            throw new AndroidCipherException(e.toString());
        }
    }

}

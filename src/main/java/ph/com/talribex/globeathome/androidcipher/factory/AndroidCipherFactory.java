/*
 * Creates encrypt and decrypt implementations for a CipherAlgorithm value. RSA is the only case
 * handled, so every other value yields null. The Context given at construction is passed on to the
 * RSA encrypter, which needs it to generate keys, while the RSA decrypter is built without it.
 */
package ph.com.talribex.globeathome.androidcipher.factory;

import android.content.Context;

import ph.com.talribex.globeathome.androidcipher.cipher.CipherAlgorithm;
import ph.com.talribex.globeathome.androidcipher.cipher.decrypt.AndroidCipherDecrypt;
import ph.com.talribex.globeathome.androidcipher.cipher.decrypt.AndroidCipherDecryptRSA;
import ph.com.talribex.globeathome.androidcipher.cipher.encrypt.AndroidCipherEcryptRSA;
import ph.com.talribex.globeathome.androidcipher.cipher.encrypt.AndroidCipherEncrypt;

public class AndroidCipherFactory {

    private final Context context;

    /**
     * Private, so code outside this class must supply a Context.
     */
    private AndroidCipherFactory() {
        this.context = null;
    }

    public AndroidCipherFactory(Context context) {
        this.context = context;
    }

    /**
     * A null cipherAlgorithm makes the enum switch throw NullPointerException before any case is
     * tested.
     */
    public AndroidCipherDecrypt getCipherDecryptMode(CipherAlgorithm cipherAlgorithm) {
        AndroidCipherDecrypt androidCipherDecrypt = null;
        switch (cipherAlgorithm) {
            case RSA: {
                androidCipherDecrypt = new AndroidCipherDecryptRSA();
            }
        }
        return androidCipherDecrypt;
    }

    public AndroidCipherEncrypt getCipherEncryptMode(CipherAlgorithm cipherAlgorithm) {
        AndroidCipherEncrypt androidCipherEncrypt = null;
        switch (cipherAlgorithm) {
            case RSA: {
                // Each call builds a new encrypter, but all of them share keys through the
                // keystore alias.
                androidCipherEncrypt = new AndroidCipherEcryptRSA(context);
            }
        }
        return androidCipherEncrypt;
    }
}

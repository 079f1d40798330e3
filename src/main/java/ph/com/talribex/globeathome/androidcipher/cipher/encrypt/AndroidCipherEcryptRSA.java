/*
 * Encrypts strings with an RSA public key kept in the Android keystore, and creates the key pair
 * under the given alias the first time that alias is used. The single-argument encrypt uses the
 * fixed alias. The two-argument encrypt first runs createKSEntry, which calls generateKSPair only
 * when the alias is absent. It then reloads the keystore, takes the public key from the entry's
 * certificate, encrypts with RSA/ECB/PKCS1Padding and Base64-encodes the bytes. Every failure
 * reaches the caller as an AndroidCipherException holding the underlying exception's toString
 * text.
 */
package ph.com.talribex.globeathome.androidcipher.cipher.encrypt;

import android.content.Context;
import android.security.KeyPairGeneratorSpec;
import android.util.Base64;

import java.io.IOException;
import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.util.Calendar;

import javax.crypto.Cipher;
import javax.security.auth.x500.X500Principal;

import ph.com.talribex.globeathome.androidcipher.exception.AndroidCipherException;
import ph.com.talribex.globeathome.androidcipher.exception.AndroidKeystoreSystemException;

public class AndroidCipherEcryptRSA implements AndroidCipherEncrypt {

    /**
     * Alias used by encrypt(message), so every call through that overload shares one key pair.
     */
    public final static String KS_ALIAS = "key1";
    /**
     * Kept only for KeyPairGeneratorSpec.Builder, which needs a Context when a new pair is
     * generated.
     */
    private final Context context;

    public AndroidCipherEcryptRSA(Context context) {
        this.context = context;
    }

    /**
     * Folds every checked keystore and key generation exception into one
     * AndroidKeystoreSystemException, so encrypt has only one setup failure type to translate.
     */
    private void createKSEntry(String ksAlias) throws AndroidKeystoreSystemException {
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            // An AndroidKeyStore instance must be loaded before it can be queried; null means
            // there is no input stream or password.
            keyStore.load(null);

            /**
             The key pair only needs to be generated if no entry
             exists yet for the given alias.
             */
            if(!keyStore.containsAlias(ksAlias)) {
                generateKSPair(ksAlias);
            }
        } catch (NoSuchAlgorithmException | NoSuchProviderException | InvalidAlgorithmParameterException | KeyStoreException | CertificateException | IOException e) {
            throw new AndroidKeystoreSystemException(e.toString());
        }
    }


    /**
     * Builds a self-signed certificate spec for the alias and lets the AndroidKeyStore provider
     * create and store an RSA pair under it.
     */
    private void generateKSPair(String ksAlias) throws NoSuchProviderException, NoSuchAlgorithmException, InvalidAlgorithmParameterException {

        Calendar start = Calendar.getInstance();
        Calendar end = Calendar.getInstance();
        // The certificate is valid from the moment of the call until exactly one calendar year
        // later.
        end.add(Calendar.YEAR, 1);

        KeyPairGeneratorSpec keyPairGeneratorSpec = new KeyPairGeneratorSpec.Builder(context)
                .setAlias(ksAlias)
                .setSubject(new X500Principal("CN=Sample App, O=Android Authority"))
                .setSerialNumber(BigInteger.ONE)
                .setStartDate(start.getTime())
                .setEndDate(end.getTime())
                .build();

        KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore");
        keyPairGenerator.initialize(keyPairGeneratorSpec);
        // The returned pair is not kept; the provider persists it under the alias, and encrypt
        // reads it back through getEntry.
        keyPairGenerator.generateKeyPair();

    }

    @Override
    public String encrypt(String message) throws AndroidCipherException {
        return this.encrypt(KS_ALIAS, message);
    }

    @Override
    public String encrypt(String ksAlias, String message) throws AndroidCipherException {
        try {
            // If key setup fails, callers get an AndroidCipherException.
            createKSEntry(ksAlias);
        } catch (AndroidKeystoreSystemException e) {
            throw new AndroidCipherException(e.toString());
        }

        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);

            /**
             * To get the public key of the entry stored under the given alias
             */
            KeyStore.PrivateKeyEntry privateKeyEntry = (KeyStore.PrivateKeyEntry) keyStore.getEntry(ksAlias, null);
            // The cast and the certificate lookup expect a private key entry under the alias; any
            // exception raised here is wrapped by the catch below.
            Certificate certificate = privateKeyEntry.getCertificate();
            PublicKey publicKey = certificate.getPublicKey();

            /**
             * To initialise encrypter and obtain the byte array of the
             * encrypted data
             */
            Cipher inputCipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            inputCipher.init(Cipher.ENCRYPT_MODE, publicKey);

            // getBytes uses the platform default charset, and PKCS#1 v1.5 padding allows at most
            // the modulus length in bytes minus 11 bytes of input, so longer messages make doFinal
            // throw.
            byte[] binaryEncryptedData = inputCipher.doFinal(message.getBytes());
            // NO_WRAP yields one unbroken line with no newline characters.
            String encodedEncryptedData = Base64.encodeToString(binaryEncryptedData, Base64.NO_WRAP);
            return encodedEncryptedData;
        } catch (Exception e) {
            throw new AndroidCipherException(e.toString());
        }
    }
}

/*
 * Lists the two cipher families, AES and RSA, as plain enum constants.
 */
package ph.com.talribex.globeathome.androidcipher.cipher;

public enum CipherAlgorithm {

    AES,

    RSA

}

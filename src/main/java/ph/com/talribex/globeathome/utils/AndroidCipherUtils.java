/*
 * RSA-encrypts identifier pairs and contact details through the app's cipher factory and packs the
 * results into request models. Each method builds a fresh factory and encryptor from the given
 * context. An AndroidCipherException is logged and swallowed rather than thrown, so callers learn
 * of a failure only through what comes back.
 */
package ph.com.talribex.globeathome.utils;

import android.content.Context;
import android.util.Log;

import ph.com.talribex.globeathome.androidcipher.cipher.CipherAlgorithm;
import ph.com.talribex.globeathome.androidcipher.cipher.encrypt.AndroidCipherEncrypt;
import ph.com.talribex.globeathome.androidcipher.exception.AndroidCipherException;
import ph.com.talribex.globeathome.androidcipher.factory.AndroidCipherFactory;
import ph.com.talribex.globeathome.http.model.VerifyOtpData;
import ph.com.talribex.globeathome.kyc.repository.model.EmailMobileModel;

public final class AndroidCipherUtils {
    private AndroidCipherUtils(){

    }

    public static VerifyOtpData encryptDeveloperIDandClientID(Context context, String devID, String clientID) {
        AndroidCipherFactory cipherFactory = new AndroidCipherFactory(context);
        AndroidCipherEncrypt encrypt = cipherFactory.getCipherEncryptMode(CipherAlgorithm.RSA);

        VerifyOtpData data = new VerifyOtpData();

        try {
            // If the first encryption throws, neither ID is set; if only the second throws, the
            // developer ID is set and the client ID is left unset.
            data.setDeveloperID(encrypt.encrypt(devID));
            data.setClientID(encrypt.encrypt(clientID));
        } catch (AndroidCipherException e) {
            Log.e("BBAPP", e.toString());
        }

        return data;
    }

    public static EmailMobileModel encryptEmailAndMobile(Context context, String email, String mobile) {
        AndroidCipherFactory cipherFactory = new AndroidCipherFactory(context);
        AndroidCipherEncrypt encrypt = cipherFactory.getCipherEncryptMode(CipherAlgorithm.RSA);

        // Stays null when either encryption fails, so callers must handle a null model.
        EmailMobileModel model = null;

        try {
            model = new EmailMobileModel(encrypt.encrypt(email), encrypt.encrypt(mobile));
        } catch (AndroidCipherException e) {
            Log.e("BBAPP", e.toString());
        }

        return model;
    }
}

package ph.com.talribex.globeathome.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import device.keystore.AndroidKeyStoreProvider;
import ph.com.talribex.globeathome.androidcipher.cipher.CipherAlgorithm;
import ph.com.talribex.globeathome.androidcipher.cipher.decrypt.AndroidCipherDecrypt;
import ph.com.talribex.globeathome.androidcipher.exception.AndroidCipherException;
import ph.com.talribex.globeathome.androidcipher.factory.AndroidCipherFactory;
import ph.com.talribex.globeathome.http.model.VerifyOtpData;

/**
 * The developer and client IDs are kept encrypted with the keystore's RSA key and decrypted when
 * the app refreshes its sign-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AndroidCipherUtilsTest {
    private Context context;

    @Before
    public void setUp() {
        AndroidKeyStoreProvider.install();
        context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void theEncryptedIdsDecryptToTheOriginals() throws AndroidCipherException {
        VerifyOtpData data = AndroidCipherUtils.encryptDeveloperIDandClientID(context, "dev-4821", "client-7730");

        assertNotEquals("dev-4821", data.getDeveloperID());
        AndroidCipherDecrypt decrypt = new AndroidCipherFactory(context).getCipherDecryptMode(CipherAlgorithm.RSA);
        assertEquals("dev-4821", decrypt.decrypt(data.getDeveloperID()));
        assertEquals("client-7730", decrypt.decrypt(data.getClientID()));
    }

    @Test
    public void decryptingWithAnAliasThatHasNoKeyFails() {
        AndroidCipherDecrypt decrypt = new AndroidCipherFactory(context).getCipherDecryptMode(CipherAlgorithm.RSA);

        assertThrows(AndroidCipherException.class, () -> decrypt.decrypt("no-such-key", "AAAA"));
    }
}

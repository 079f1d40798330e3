/*
 * Stand-in for the device's Android keystore: the JCA provider "AndroidKeyStore" that every
 * Android device registers and that Robolectric lacks. It offers what the app's androidcipher
 * package uses: the "AndroidKeyStore" KeyStore type and an RSA KeyPairGenerator initialised with
 * android.security.KeyPairGeneratorSpec. As on the device, generating a pair stores it in the
 * keystore under the spec's alias, with a self-signed X.509 certificate for the spec's subject,
 * serial number and validity, and the entries live as long as the process (here in memory; the
 * device keeps them in its secure hardware). install() registers it, as the device has it at
 * boot: the start command and the tests call it.
 */
package device.keystore;

import android.security.KeyPairGeneratorSpec;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidParameterException;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyPairGeneratorSpi;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.KeyStoreSpi;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.Signature;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.spec.AlgorithmParameterSpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public final class AndroidKeyStoreProvider extends Provider {
    public static final String NAME = "AndroidKeyStore";

    /** The RSA key size the device uses when the spec names none. */
    private static final int DEFAULT_RSA_KEY_SIZE = 2048;

    /** AlgorithmIdentifier of sha256WithRSAEncryption (1.2.840.113549.1.1.11) with NULL parameters. */
    private static final byte[] SHA256_WITH_RSA = {
            0x30, 0x0d, 0x06, 0x09, 0x2a, (byte) 0x86, 0x48, (byte) 0x86, (byte) 0xf7, 0x0d, 0x01, 0x01, 0x0b, 0x05, 0x00};

    /** The keystore's entries by alias, shared by every KeyStore instance of this type. */
    private static final Map<String, Stored> ENTRIES = new LinkedHashMap<>();

    private AndroidKeyStoreProvider() {
        super(NAME, "1.0", "Stand-in for the device's Android keystore");
        putService(new EngineService(this, "KeyStore", NAME, Spi.class.getName()));
        putService(new EngineService(this, "KeyPairGenerator", "RSA", RsaGenerator.class.getName()));
    }

    /**
     * Registers the provider (after the JDK's, so plain getInstance calls keep their usual
     * providers). A provider of this name left by another class loader, such as an earlier
     * Robolectric sandbox, is replaced, because it cannot see this loader's Android classes.
     */
    public static synchronized void install() {
        Provider present = Security.getProvider(NAME);
        if (present != null && present.getClass() == AndroidKeyStoreProvider.class) return;
        if (present != null) Security.removeProvider(NAME);
        Security.addProvider(new AndroidKeyStoreProvider());
    }

    private static final class Stored {
        final PrivateKey key;
        final Certificate[] chain;
        final Date created = new Date();

        Stored(PrivateKey key, Certificate[] chain) {
            this.key = key;
            this.chain = chain.clone();
        }
    }

    private static final class EngineService extends Service {
        EngineService(Provider provider, String type, String algorithm, String className) {
            super(provider, type, algorithm, className, null, null);
        }

        @Override
        public Object newInstance(Object constructorParameter) {
            return getType().equals("KeyStore") ? new Spi() : new RsaGenerator();
        }
    }

    /** The "AndroidKeyStore" KeyStore: nothing to load or store, the entries are the device's. */
    public static final class Spi extends KeyStoreSpi {
        @Override
        public void engineLoad(InputStream stream, char[] password) {
            if (stream != null) throw new IllegalArgumentException("AndroidKeyStore loads from no stream");
        }

        @Override
        public void engineStore(OutputStream stream, char[] password) {
            throw new UnsupportedOperationException("AndroidKeyStore cannot be written to a stream");
        }

        @Override
        public KeyStore.Entry engineGetEntry(String alias, KeyStore.ProtectionParameter protection) {
            // Like the device, entries need no password.
            synchronized (ENTRIES) {
                Stored stored = ENTRIES.get(alias);
                return stored == null ? null : new KeyStore.PrivateKeyEntry(stored.key, stored.chain);
            }
        }

        @Override
        public Key engineGetKey(String alias, char[] password) {
            synchronized (ENTRIES) {
                Stored stored = ENTRIES.get(alias);
                return stored == null ? null : stored.key;
            }
        }

        @Override
        public Certificate[] engineGetCertificateChain(String alias) {
            synchronized (ENTRIES) {
                Stored stored = ENTRIES.get(alias);
                return stored == null ? null : stored.chain.clone();
            }
        }

        @Override
        public Certificate engineGetCertificate(String alias) {
            Certificate[] chain = engineGetCertificateChain(alias);
            return chain == null ? null : chain[0];
        }

        @Override
        public Date engineGetCreationDate(String alias) {
            synchronized (ENTRIES) {
                Stored stored = ENTRIES.get(alias);
                return stored == null ? null : new Date(stored.created.getTime());
            }
        }

        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) throws KeyStoreException {
            if (!(key instanceof PrivateKey) || chain == null || chain.length == 0) {
                throw new KeyStoreException("Only a private key with its certificate chain can be stored");
            }
            synchronized (ENTRIES) {
                ENTRIES.put(alias, new Stored((PrivateKey) key, chain));
            }
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) throws KeyStoreException {
            throw new KeyStoreException("Encoded keys cannot be imported");
        }

        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert) throws KeyStoreException {
            throw new KeyStoreException("Trusted certificate entries are not kept");
        }

        @Override
        public void engineDeleteEntry(String alias) {
            synchronized (ENTRIES) {
                ENTRIES.remove(alias);
            }
        }

        @Override
        public Enumeration<String> engineAliases() {
            synchronized (ENTRIES) {
                return Collections.enumeration(new ArrayList<>(ENTRIES.keySet()));
            }
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            synchronized (ENTRIES) {
                return ENTRIES.containsKey(alias);
            }
        }

        @Override
        public int engineSize() {
            synchronized (ENTRIES) {
                return ENTRIES.size();
            }
        }

        @Override
        public boolean engineIsKeyEntry(String alias) {
            return engineContainsAlias(alias);
        }

        @Override
        public boolean engineIsCertificateEntry(String alias) {
            return false;
        }

        @Override
        public String engineGetCertificateAlias(Certificate cert) {
            synchronized (ENTRIES) {
                for (Map.Entry<String, Stored> entry : ENTRIES.entrySet()) {
                    if (entry.getValue().chain[0].equals(cert)) return entry.getKey();
                }
                return null;
            }
        }
    }

    /** RSA pairs made inside the keystore: the pair is stored under the spec's alias. */
    public static final class RsaGenerator extends KeyPairGeneratorSpi {
        private KeyPairGeneratorSpec spec;
        private SecureRandom random;

        @Override
        public void initialize(int keysize, SecureRandom random) {
            throw new InvalidParameterException("AndroidKeyStore needs a KeyPairGeneratorSpec, not a key size");
        }

        @Override
        public void initialize(AlgorithmParameterSpec params, SecureRandom random) throws InvalidAlgorithmParameterException {
            if (!(params instanceof KeyPairGeneratorSpec)) {
                throw new InvalidAlgorithmParameterException("AndroidKeyStore needs a KeyPairGeneratorSpec");
            }
            KeyPairGeneratorSpec given = (KeyPairGeneratorSpec) params;
            if (given.getKeyType() != null && !"RSA".equalsIgnoreCase(given.getKeyType())) {
                throw new InvalidAlgorithmParameterException("Only RSA keys are made here: " + given.getKeyType());
            }
            this.spec = given;
            this.random = random;
        }

        @Override
        public KeyPair generateKeyPair() {
            if (spec == null) throw new IllegalStateException("Not initialized: call initialize(KeyPairGeneratorSpec) first");
            try {
                KeyPairGenerator rsa = KeyPairGenerator.getInstance("RSA");
                int size = spec.getKeySize() > 0 ? spec.getKeySize() : DEFAULT_RSA_KEY_SIZE;
                if (random != null) rsa.initialize(size, random);
                else rsa.initialize(size);
                KeyPair pair = rsa.generateKeyPair();
                Certificate certificate = selfSigned(pair);
                synchronized (ENTRIES) {
                    ENTRIES.put(spec.getKeystoreAlias(), new Stored(pair.getPrivate(), new Certificate[]{certificate}));
                }
                return pair;
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException("Key pair generation failed", e);
            }
        }

        /** A v3 certificate for the spec's subject, serial number and validity, signed by the pair itself. */
        private Certificate selfSigned(KeyPair pair) throws GeneralSecurityException {
            byte[] name = spec.getSubjectDN().getEncoded();
            byte[] tbs = der(0x30,
                    der(0xa0, der(0x02, new byte[]{2})),
                    der(0x02, spec.getSerialNumber().toByteArray()),
                    SHA256_WITH_RSA,
                    name,
                    der(0x30, time(spec.getStartDate()), time(spec.getEndDate())),
                    name,
                    pair.getPublic().getEncoded());
            Signature signer = Signature.getInstance("SHA256withRSA");
            signer.initSign(pair.getPrivate());
            signer.update(tbs);
            byte[] signature = signer.sign();
            byte[] bits = new byte[signature.length + 1];
            System.arraycopy(signature, 0, bits, 1, signature.length);
            byte[] encoded = der(0x30, tbs, SHA256_WITH_RSA, der(0x03, bits));
            return CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(encoded));
        }

        /** UTCTime up to 2049, GeneralizedTime after, as X.509 asks. */
        private static byte[] time(Date date) {
            Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            utc.setTime(date);
            boolean utcTime = utc.get(Calendar.YEAR) >= 1950 && utc.get(Calendar.YEAR) < 2050;
            SimpleDateFormat format = new SimpleDateFormat(utcTime ? "yyMMddHHmmss'Z'" : "yyyyMMddHHmmss'Z'", Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            return der(utcTime ? 0x17 : 0x18, format.format(date).getBytes(StandardCharsets.US_ASCII));
        }

        /** One DER element: the tag, the definite length, then the parts in order. */
        private static byte[] der(int tag, byte[]... parts) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            for (byte[] part : parts) body.write(part, 0, part.length);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(tag);
            int length = body.size();
            if (length < 0x80) {
                out.write(length);
            } else {
                int bytes = length > 0xffff ? 3 : length > 0xff ? 2 : 1;
                out.write(0x80 | bytes);
                for (int i = bytes - 1; i >= 0; i--) out.write(length >>> (8 * i));
            }
            byte[] content = body.toByteArray();
            out.write(content, 0, content.length);
            return out.toByteArray();
        }
    }
}

package com.okta.android.security.keys.keystore;

import android.util.Log;

import com.okta.android.security.keys.KeyManager;
import com.okta.android.security.keys.KeyUtils;
import com.okta.android.security.keys.exception.KeyNotFoundException;
import com.okta.android.security.keys.exception.KeystoreLockedException;
import com.okta.android.security.keys.keystore.storage.DbHandler;
import com.okta.android.security.keys.keystore.storage.KeyMetadata;
import com.okta.lib.android.common.utilities.Clock;
import com.okta.lib.android.common.utilities.CommonUtil;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.spec.AlgorithmParameterSpec;
import java.util.HashSet;
import java.util.Set;

/**
 * Subclasses supply the four-argument generateKeyPair that the one-argument form delegates to.
 */
public abstract class SystemKeyManager implements KeyManager {
    private static final String TAG = SystemKeyManager.class.getSimpleName();

    private final KeyUtils keyUtils;
    private final Clock clock;
    private final CommonUtil commonUtil;

    private final DbHandler dbHandler;

    protected SystemKeyManager(KeyUtils keyUtils,
                               Clock clock,
                               CommonUtil commonUtil,
                               DbHandler dbHandler) {
        this.keyUtils = keyUtils;
        this.clock = clock;
        this.commonUtil = commonUtil;
        this.dbHandler = dbHandler;
    }

    /**
     * Generate a new AndroidKeyStore keypair and store it in the AndroidKeyStore for future use.
     *
     * @param alias The key identifier.
     * @return KeyPair that was generated
     */
    @Override
    public KeyPair generateKeyPair(String alias)
            throws NoSuchAlgorithmException, InvalidAlgorithmParameterException, NoSuchProviderException {
        // The default request is a 2048-bit RSA key with an empty key-type set.
        return generateKeyPair(alias, 2048,
                new HashSet<Integer>(), "RSA");
    }

    /**
     * Generate a new AndroidKeyStore keypair and store it in the AndroidKeyStore for future use.
     *
     * @param alias The key identifier.
     * @param algorithmName algorithm to generate key
     * @param builder the parameters to initialize the generator with
     * @return KeyPair that was generated
     */
    public KeyPair generateKeyPair(String alias,
                                   String algorithmName,
                                   AlgorithmParameterSpec builder)
            throws NoSuchAlgorithmException, InvalidAlgorithmParameterException, NoSuchProviderException {
        String algorithm = this.keyUtils.parseKeyPairGeneratorAlgorithm(algorithmName);
        // With the "AndroidKeyStore" provider, the private key is created and kept in the system
        // keystore rather than in an app file.
        KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance(
                algorithm,
                "AndroidKeyStore");
        // The spec must be one that the AndroidKeyStore generator accepts for this algorithm, or
        // this throws InvalidAlgorithmParameterException.
        keyPairGenerator.initialize(builder);

        android.util.Log.v(TAG, "Successfully initialized AndroidKeyStore KeyPairGenerator");

        KeyPair keyPair = keyPairGenerator.generateKeyPair();

        // Metadata is posted only after generation succeeds. The alias is not checked for
        // emptiness here.
        long now = this.clock.currentTimeMillis();
        KeyMetadata km = new KeyMetadata(now, now, alias, KeyManagerType.SYSTEM,
                commonUtil.getOSVersionInt(), commonUtil.getAppVersion());
        dbHandler.postKeyMetadata(km);

        return keyPair;
    }

    /**
     * Build and returns the {@link KeyPair} associated with a key alias in the AndroidKeyStore.
     * @param alias The key identifier.
     * @return KeyPair for that alias
     * @throws KeyNotFoundException if the key cannot be found or recovered
     * @throws KeystoreLockedException if the system keystore could not be opened
     */
    @Override
    public KeyPair getKeypair(String alias) throws KeyStoreException, KeystoreLockedException, KeyNotFoundException {
        KeyStore keystore = getKeyStore();

        PrivateKey privKey;
        try {
            // AndroidKeyStore entries are not password protected, so the password is null.
            privKey = (PrivateKey) keystore.getKey(alias, null);
        } catch (NoSuchAlgorithmException | UnrecoverableKeyException e) {
            throw new KeyNotFoundException(e);
        }

        // PrivateKey will be null if the key with alias not found
        if (privKey == null) {
            throw new KeyNotFoundException(new Exception("Private key not found; might be new enrollment"));
        }

        PublicKey publicKey = keystore.getCertificate(alias).getPublicKey();
        return new KeyPair(publicKey, privKey);
    }

    /**
     * Clear out the entry from the key storage, as well as the key metadata
     * storage.
     */
    @Override
    public void clearEntry(String alias) throws KeyStoreException, KeystoreLockedException {
        Log.d(TAG, "Clearing key with alias " + alias);
        // Metadata is cleared only after deleteEntry returns. If it throws, the record stays.
        getKeyStore().deleteEntry(alias);
        dbHandler.clearKeyMetadata(alias);
    }

    private KeyStore getKeyStore() throws KeystoreLockedException, KeyStoreException {
        // A new instance is made on every call and must be loaded before any entry can be read.
        KeyStore keystore = KeyStore.getInstance("AndroidKeyStore");
        try {
            keystore.load(null);
        } catch (IOException | CertificateException | NoSuchAlgorithmException e) {
            android.util.Log.v(TAG, "failed to open the system keystore");
            throw new KeystoreLockedException(e);
        }
        return keystore;
    }

    public abstract KeyPair generateKeyPair(String alias,
                                            int keysize,
                                            Set<Integer> keyTypes,
                                            String algorithmName)
            throws NoSuchAlgorithmException, InvalidAlgorithmParameterException, NoSuchProviderException;
}

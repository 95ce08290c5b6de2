package com.okta.android.security.keys.keystore;

import android.content.Context;
import android.text.TextUtils;

import com.google.common.io.ByteStreams;
import com.okta.android.security.keys.KeyManager;
import com.okta.android.security.keys.KeyUtils;
import com.okta.android.security.keys.exception.KeyNotFoundException;
import com.okta.android.security.keys.exception.KeystoreLockedException;
import com.okta.android.security.keys.exception.OktaKeystoreException;
import com.okta.android.security.keys.keystore.storage.DbHandler;
import com.okta.android.security.keys.keystore.storage.KeyMetadata;
import com.okta.android.security.keys.tool.PasswordGenerator;
import com.okta.lib.android.common.data.CommonPreferences;
import com.okta.lib.android.common.utilities.Clock;
import com.okta.lib.android.common.utilities.CommonUtil;
import com.okta.lib.android.common.utilities.Log;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.UnrecoverableEntryException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Named;

import org.spongycastle.asn1.x500.X500Name;
import org.spongycastle.asn1.x509.Extension;
import org.spongycastle.asn1.x509.KeyUsage;
import org.spongycastle.cert.CertIOException;
import org.spongycastle.cert.X509CertificateHolder;
import org.spongycastle.cert.jcajce.JcaX509CertificateConverter;
import org.spongycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.spongycastle.operator.OperatorCreationException;
import org.spongycastle.operator.jcajce.JcaContentSignerBuilder;

/**
 * This manager creates key pairs and saves them to password protected keystore files in the
 * app's internal storage, see {@link android.content.Context#openFileOutput(String, int)}.
 * The private key entries in the keystore are password protected as well. Both passwords are
 * produced by the {@link PasswordGenerator} and kept, encrypted, in the shared preferences.
 */
public class LocalKeyManager implements KeyManager {
    private static final String TAG = LocalKeyManager.class.getSimpleName();
    /**
     * The keystore file for an alias is the alias plus this suffix, so alias "work" is stored in
     * "work.keystore".
     */
    private static final String KEY_STORE_FILE_EXTENSION = ".keystore";
    /**
     * Preference keys are the alias plus a suffix. For alias "work", the keystore password is kept
     * under "work_ks" and the entry password under "work_ke".
     */
    private static final String SHARED_PREFS_KEY_STORE_PASSWORD_EXTENSION = "_ks";
    private static final String SHARED_PREFS_KEY_ENTRY_PASSWORD_EXTENSION = "_ke";

    private final Context context;
    private final Clock clock;
    private final CommonUtil commonUtil;
    private final CommonPreferences prefs;
    private final PasswordGenerator passwordGenerator;
    private final KeyUtils keyUtils;

    private final DbHandler dbHandler;

    /**
     * keystoreCache and keystoreFileCache are keyed by file name (alias plus ".keystore"), while
     * keyCache is keyed by the bare alias. clearCache has to use the matching key for each map.
     */
    private HashMap<String, KeyStore> keystoreCache;
    private HashMap<String, String> keyCache;
    private HashMap<String, byte[]> keystoreFileCache;

    @Inject
    public LocalKeyManager(@Named("prefs.security") CommonPreferences prefs,
                           Context context,
                           PasswordGenerator passwordGenerator,
                           Clock clock,
                           CommonUtil commonUtil,
                           KeyUtils keyUtils,
                           DbHandler dbHandler) {
        this.prefs = prefs;
        this.context = context;
        this.passwordGenerator = passwordGenerator;
        this.clock = clock;
        this.commonUtil = commonUtil;
        this.keyUtils = keyUtils;
        this.dbHandler = dbHandler;
        this.keystoreCache = new HashMap<>();
        this.keyCache = new HashMap<>();
        this.keystoreFileCache = new HashMap<>();
    }

    /**
     * Generate a new keypair and save it to the keystore.
     *
     * @param alias Must be a non-empty string.
     * @return the keypair that was generated
     * @throws OktaKeystoreException if the keypair could not be stored
     */
    @Override
    public KeyPair generateKeyPair(String alias)
            throws NoSuchAlgorithmException, InvalidAlgorithmParameterException, NoSuchProviderException, OktaKeystoreException {
        // The alias is checked before the expensive RSA generation, so a bad alias costs nothing.
        if (TextUtils.isEmpty(alias)) {
            throw new IllegalArgumentException("Alias empty when generating keypair");
        }
        // Generate a new RSA KeyPair
        KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance("RSA");
        keyPairGenerator.initialize(2048);
        KeyPair keypair = keyPairGenerator.generateKeyPair();

        // Store the keypair in the keystore
        try {
            // Storing writes the keystore file, both passwords and the metadata record. The
            // generated pair is returned only if all of that succeeds.
            storeUserKeypair(alias, keypair);
        } catch (GeneralSecurityException e) {
            Log.e(TAG, "Failed to store generated keypair", e);
            throw new OktaKeystoreException(e);
        }

        return keypair;
    }

    /** Get an existing KeyPair from the keystore.
     *
     * @param alias Must be a non-empty string.
     * @throws KeyStoreException if the keystore or the key entry could not be unlocked
     * */
    @Override
    public KeyPair getKeypair(String alias) throws KeyStoreException, KeystoreLockedException, KeyNotFoundException {
        if (TextUtils.isEmpty(alias)) throw new IllegalArgumentException("Must have an alias");
        // If the keystore cannot be loaded, this throws before any entry password is tried.
        KeyStore keystore = getKeystore(alias);

        // Check for a cached key entry password
        String password = keyCache.get(alias);
        // A cached password is tried first. If it no longer opens the entry, the code falls
        // through to the stored password instead of failing.
        if (!TextUtils.isEmpty(password)) {
            try {
                return loadKey(keystore, alias, password);
            } catch (UnrecoverableEntryException e) {
                Log.w(TAG, "Cached password failed", e);
            }
        }

        // Find the stored password and unlock the key entry
        String predictablePassword = findKeyPassword(alias);
        try {
            password = passwordGenerator.bruteForcePredictablePassword(predictablePassword);
        } catch (GeneralSecurityException e) {
            // The original cause is not attached to this exception.
            throw new KeyStoreException("Failed to find password for the stored key");
        }

        try {
            KeyPair keyPair = loadKey(keystore, alias, password);
            // Cache the password so we don't need to do this again
            keyCache.put(alias, password);
            return keyPair;
        } catch (UnrecoverableEntryException e) {
            Log.e(TAG, "Stored key failed to decrypt key entry");
            throw new KeyStoreException("Failed to find password for key");
        }
    }

    /**
     * Clear out the entry from the key storage, as well as the key metadata
     * storage.
     */
    @Override
    public void clearEntry(String alias) throws KeyStoreException, KeystoreLockedException {
        File file = getKeystoreFile(alias);
        if (file == null || !file.exists()){
            Log.i(TAG, "Tried to delete a key that doesn't exist");
            dbHandler.clearKeyMetadata(alias);
            clearCache(alias);
            return;
        }
        // Metadata and caches are cleared only once the file is gone. If delete returns false,
        // nothing is cleared and the caller gets a KeyStoreException.
        if (file.delete()) {
            dbHandler.clearKeyMetadata(alias);
            clearCache(alias);
        } else {
            throw new KeyStoreException("Failed to delete the keystore for alias: " + alias);
        }
    }

    /**
     * The stored password preferences are not touched here, only the in-memory state.
     */
    private void clearCache(String alias) {
        keyCache.remove(alias);
        keystoreCache.remove(getFilename(alias));
        keystoreFileCache.remove(getFilename(alias));
    }

    /* X509 Certificate Builder convenience method */
    private X509Certificate buildCertificate(KeyPair kp, Set<Integer> keyPurposes,
                                             X500Name issuer)
            throws CertIOException, OperatorCreationException, CertificateException {
        // Construct the CertBuilder
        BigInteger serialNumber = BigInteger.valueOf(this.clock.currentTimeMillis());
        // Valid for one year from now
        Calendar cal = Calendar.getInstance();
        // Validity comes from the device Calendar rather than the injected clock. It runs from now
        // until the same moment one year later.
        Date certValidStart = cal.getTime();
        cal.add(Calendar.YEAR, 1);
        Date certValidEnd = cal.getTime();

        // The certificate is self-signed: the subject equals the issuer, and it is signed below
        // with the pair's own private key.
        X500Name subject = issuer;
        JcaX509v3CertificateBuilder builder = new JcaX509v3CertificateBuilder(issuer, serialNumber,
                certValidStart, certValidEnd, subject, kp.getPublic());

        // Set basic cert fields
        int flags = KeyUsage.digitalSignature | KeyUsage.dataEncipherment;
        // The key usage extension is marked non-critical.
        builder.addExtension(Extension.keyUsage, false, new KeyUsage(flags));
        // Generate the cert
        JcaContentSignerBuilder signerBuilder = new JcaContentSignerBuilder("SHA256withRSA");
        X509CertificateHolder certHolder = builder.build(signerBuilder.build(kp.getPrivate()));
        JcaX509CertificateConverter converter = new JcaX509CertificateConverter();

        return converter.getCertificate(certHolder);
    }

    /* These methods deal with the user keypair. */
    private void storeUserKeypair(String alias, KeyPair keyPair)
            throws OktaKeystoreException, KeyStoreException {
        if (TextUtils.isEmpty(alias)) throw new IllegalArgumentException("Must have an alias");
        X509Certificate cert;
        try {
            // The alias becomes the common name, so alias "work" gives "CN=work".
            X500Name issuer = new X500Name("CN=" + alias);
            cert = buildCertificate(keyPair, new HashSet<Integer>(), issuer);
            Log.d(TAG, cert.getSigAlgName());
        } catch (CertIOException | OperatorCreationException | CertificateException e) {
            Log.e(TAG, "Failed to generate key certificate");
            throw new OktaKeystoreException("Failed to generate key certificate", e);
        }
        PrivateKey entryKey = keyPair.getPrivate();
        storeCertificate(alias, cert, entryKey);
    }

    private void storeCertificate(String alias, X509Certificate cert, PrivateKey entryKey)
            throws KeyStoreException, OktaKeystoreException {
        // The new empty keystore is cached in memory at this point, before anything reaches disk.
        KeyStore keystore = createKeystore(alias);
        // The entry is protected by the Base64 text of these bytes, while the raw bytes go to the
        // preferences. getKeypair uses whatever bruteForcePredictablePassword returns as the entry
        // password, so that value has to equal this Base64 text.
        byte[] passwordBytes = passwordGenerator.generatePredictablePassword();
        String stringPassword = keyUtils.encodeBase64(passwordBytes);

        // Generate private key entry
        Certificate[] certificateChain = new Certificate[]{cert};

        KeyStore.ProtectionParameter entryPassword;
        KeyStore.PrivateKeyEntry privKeyEntry;

        entryPassword = new KeyStore.PasswordProtection(stringPassword.toCharArray());
        privKeyEntry = new KeyStore.PrivateKeyEntry(entryKey, certificateChain);

        // Add private key, cert and cert chain to keystore
        try {
            keystore.setEntry(alias, privKeyEntry, entryPassword);
        } catch (KeyStoreException e) {
            Log.e(TAG, "Key store is not initialized.", e);
            throw e;
        }
        // Store keystore to app's private file storage
        boolean savedKeystore = keyStoreToDisk(keystore, alias);
        // Each step runs only if the one before it succeeded. Metadata is posted last, so a record
        // exists only for a keystore that reached disk with both passwords saved.
        if (!savedKeystore) {
            throw new OktaKeystoreException("Failed to save keystore to disk");
        }
        // Add password as SharedPreferences for this keystore
        try {
            storeKeyPassword(alias, passwordBytes);
        } catch (GeneralSecurityException e) {
            throw new OktaKeystoreException(e);
        }

        //Cache the new key
        keyCache.put(alias, stringPassword);

        // store key metadata record
        long now = this.clock.currentTimeMillis();
        // The created and updated times start out equal.
        KeyMetadata km = new KeyMetadata(now, now, alias, KeyManagerType.LOCAL,
                commonUtil.getOSVersionInt(), commonUtil.getAppVersion());
        dbHandler.postKeyMetadata(km);
    }

    /**
     * Create a new keystore, but doesn't add it to the shared preferences or store on disk
     *
     * @param alias the identifier used for this store
     * @return an instance of a keystore
     * @throws KeyStoreException if the keystore could not be created
     */
    private KeyStore createKeystore(String alias) throws KeyStoreException {
        if (TextUtils.isEmpty(alias)) throw new IllegalArgumentException("Must have an alias");
        KeyStore keystore = KeyStore.getInstance(KeyStore.getDefaultType());
        boolean result;

        try {
            // Loading a null stream initialises an empty keystore. The cast selects the
            // InputStream overload, since a bare null would be ambiguous between the two
            // overloads.
            result = loadKeyStore(keystore, (FileInputStream) null, null);
        } catch (GeneralSecurityException e) {
            throw new KeyStoreException(e);
        }

        if (!result) {
            throw new KeyStoreException("Failed to create keystore");
        }

        this.keystoreCache.put(getFilename(alias), keystore);
        return keystore;
    }

    /* These methods generally deal with reading/writing to the key store */
    private KeyStore getKeystore(String alias) throws KeyStoreException {
        if (TextUtils.isEmpty(alias)) throw new IllegalArgumentException("Must have an alias");

        String keystoreFilename = getFilename(alias);
        KeyStore keystore = this.keystoreCache.get(keystoreFilename);

        // On a miss the keystore is read from file bytes, which may themselves come from
        // keystoreFileCache.
        if (keystore == null) {
            // get keystore password from shared preferences
            String encryptedKeystorePassword = findKeystorePassword(alias);
            boolean result;
            try {
                Log.d(TAG, "Starting to unlock keystore: " + alias.substring(0, Math.min(3, alias.length())));
                keystore = KeyStore.getInstance(KeyStore.getDefaultType());
                String password = passwordGenerator.bruteForcePredictablePassword(
                        encryptedKeystorePassword);
                // This returns false rather than throwing when the file cannot be opened.
                result = loadKeyStore(keystore, keystoreFilename, password);
            } catch (GeneralSecurityException e) {
                Log.e(TAG, "error when trying to decrypt keystore from disk");
                throw new KeyStoreException(e);
            }
            if (!result)
                throw new KeyStoreException("Failed to load keystore");
            Log.i(TAG, "Successfully unlocked keystore for " + alias.substring(0, Math.min(3, alias.length())));

            //cache the keystore for later
            keystoreCache.put(keystoreFilename, keystore);
        }

        return keystore;
    }

    /**
     * This method load a keystore from stored file, given the password.
     *
     * @return true in case of success, false otherwise
     */
    private boolean loadKeyStore(KeyStore keystore,
                                 String keystoreFilename,
                                 String keystorePassword) throws InvalidAlgorithmParameterException {
        // After the first read, the bytes are served from memory. Later changes to the file are
        // not seen until clearCache drops that entry.
        InputStream stream = openFileStream(keystoreFilename);

        if (stream == null) {
            return false;
        }

        boolean result = false;
        try {
            result = loadKeyStore(keystore, stream, keystorePassword);
        } finally {
            // A close failure turns an otherwise successful load into false.
            if (!closeFileStream(stream)) {
                result = false;
            }
        }
        return result;
    }

    /**
     * This method load a keystore inputStream given the password.
     *
     * @return true in case of success, false otherwise
     */
    private boolean loadKeyStore(KeyStore keystore,
                                 InputStream keystoreInputStream,
                                 String keystorePassword) throws InvalidAlgorithmParameterException {
        boolean result = false;

        try {
            // A null password is passed through, which KeyStore.load accepts for creating an empty
            // store.
            char[] passwordChars = (keystorePassword != null) ? keystorePassword.toCharArray() :
                    null;
            keystore.load(keystoreInputStream, passwordChars);
            result = true;
        } catch (IOException e) {
            // KeyStore.load reports a wrong password as an IOException. This is rethrown as a
            // GeneralSecurityException subtype so callers catch it there. Certificate and
            // algorithm errors return false instead.
            throw new InvalidAlgorithmParameterException("Bad password when loading keystore");
        } catch (CertificateException e) {
            Log.e(TAG, "Could not load certificates", e);
        } catch (NoSuchAlgorithmException e) {
            Log.e(TAG, "No Algorithm", e);
        }

        return result;
    }

    /**
     * Find the stored password for the keystore of a given alias.
     *
     * @param keystoreAlias the alias the keystore was created for
     * @return the stored password from the shared prefs, or null
     */
    private String findKeystorePassword(String keystoreAlias) {
        // The stored value is the encrypted form written by storeKeystorePassword. This returns
        // null when it is absent.
        return prefs.getString(keystoreAlias + SHARED_PREFS_KEY_STORE_PASSWORD_EXTENSION, null);
    }

    /**
     * Find the stored password for the key entry of a given alias.
     *
     * @param keyAlias the alias of the key entry
     * @return the stored password from the shared prefs, or null
     */
    private String findKeyPassword(String keyAlias) {
        return prefs.getString(keyAlias + SHARED_PREFS_KEY_ENTRY_PASSWORD_EXTENSION, null);
    }

    /**
     * Stores a keystore password in a shared preference, encrypted by the password generator.
     *
     * @param keystoreAlias    who the store password entry stored is for.
     * @param keystorePassword the password
     * @throws GeneralSecurityException if the password could not be encrypted
     */
    private void storeKeystorePassword(String keystoreAlias, byte[] keystorePassword)
            throws GeneralSecurityException {
        prefs.set(keystoreAlias + SHARED_PREFS_KEY_STORE_PASSWORD_EXTENSION,
                passwordGenerator.encryptPasswordToString(keystorePassword));
    }

    /**
     * Stores a key entry password in a shared preference, encrypted by the password generator.
     *
     * @param keystoreAlias    who the store password entry stored is for.
     * @param keystorePassword the password
     * @throws GeneralSecurityException if the password could not be encrypted
     */
    private void storeKeyPassword(String keystoreAlias, byte[] keystorePassword)
            throws GeneralSecurityException {
        prefs.set(keystoreAlias + SHARED_PREFS_KEY_ENTRY_PASSWORD_EXTENSION,
                passwordGenerator.encryptPasswordToString(keystorePassword));
    }

    /**
     * Store the keystore on disk. No configuration is required in the manifest as this is private
     * data.
     *
     * @param keystore the keystore to save
     * @param alias is to uniquely identify the keystore
     * @return true if the keystore was successfully saved
     */
    private boolean keyStoreToDisk(KeyStore keystore, String alias) {
        FileOutputStream fos;
        try {
            // Open file for writing, private mode
            String filename = getFilename(alias);
            // MODE_PRIVATE replaces any existing file with the same name.
            fos = this.context.openFileOutput(filename, Context.MODE_PRIVATE);
        } catch (FileNotFoundException fnfe) {
            Log.e(TAG, "File could not be found", fnfe);
            return false;
        }

        // A fresh keystore password is made on every save, so the preference is rewritten each
        // time.
        byte[] passwordBytes = passwordGenerator.generateRandomPassword();
        String stringPassword = keyUtils.encodeBase64(passwordBytes);
        boolean result;

        try {
            // The file is written before the password is saved. The result is true only when both
            // succeed.
            keystore.store(fos, stringPassword.toCharArray());
            storeKeystorePassword(alias, passwordBytes);
            result = true;
        } catch (IOException e) {
            Log.e(TAG, "Could not read from file stream", e);
            result = false;
        } catch (CertificateException e) {
            Log.e(TAG, "Could not load certificates", e);
            result = false;
        } catch (NoSuchAlgorithmException e) {
            Log.e(TAG, "No Algorithm", e);
            result = false;
        } catch (KeyStoreException e) {
            Log.e(TAG, "Key store not initialized", e);
            result = false;
        } catch (GeneralSecurityException e) {
            Log.e(TAG, "Failed to store keystore password", e);
            result = false;
        } finally {
            // A close failure marks the save as failed, even after a successful store.
            if (!closeFileStream(fos)) {
                result = false;
            }
        }
        if (result) {
            return true;
        }
        return false;
    }

    /**
     * Load the desired key from the keystore
     */
    private KeyPair loadKey(KeyStore keystore, String alias, String password)
            throws KeyStoreException, UnrecoverableEntryException {
        KeyStore.PrivateKeyEntry entry = loadKeyEntry(keystore, alias, password);

        // The public key is read from the entry's certificate, since the entry itself holds only
        // the private key and chain.
        PublicKey publicKey = entry.getCertificate().getPublicKey();
        PrivateKey privateKey = entry.getPrivateKey();

        return new KeyPair(publicKey, privateKey);
    }

    /**
     * Load the PrivateKeyEntry from the keystore
     */
    private KeyStore.PrivateKeyEntry loadKeyEntry(KeyStore keystore, String alias, String password)
            throws KeyStoreException, UnrecoverableEntryException {
        KeyStore.PrivateKeyEntry entry;
        password = this.keyUtils.encodeToDefaultCharset(password);
        alias = this.keyUtils.encodeToDefaultCharset(alias);

        KeyStore.ProtectionParameter entryPassword =
                new KeyStore.PasswordProtection(password.toCharArray());

        try {
            entry = (KeyStore.PrivateKeyEntry) keystore.getEntry(alias, entryPassword);
        } catch (NoSuchAlgorithmException e) {
            Log.e(TAG, "Required algorithm is unavailable.", e);
            throw new KeyStoreException(e);
        }

        return entry;
    }

    /**
     * Return the keystore file in the app's private storage for the given alias.
     */
    private File getKeystoreFile(String alias){
        if (TextUtils.isEmpty(alias)) throw new IllegalArgumentException("Alias empty when finding keystore file");

        return this.context.getFileStreamPath(getFilename(alias));
    }

    private String getFilename(String alias) {
        if (TextUtils.isEmpty(alias)) throw  new IllegalArgumentException("Alias empty when finding keystore filename");

        return alias + KEY_STORE_FILE_EXTENSION;
    }

    private InputStream openFileStream(String filename) {
        if (TextUtils.isEmpty(filename)) {
            throw new IllegalArgumentException("Filename cannot be blank");
        }

        // Each call wraps the cached bytes in a new stream, so callers may close their stream
        // without affecting the cache.
        byte[] fileBytes = keystoreFileCache.get(filename);
        if (fileBytes == null) {
            InputStream fileStream = null;
            try {
                fileStream = this.context.openFileInput(filename);
                fileBytes = ByteStreams.toByteArray(fileStream);
                keystoreFileCache.put(filename, fileBytes);
            } catch (FileNotFoundException fnfe) {
                Log.e(TAG, "File could not be found", fnfe);
                return null;
            } catch (IOException e) {
                Log.e(TAG, "Error converting file to byte array", e);
                return null;
            } finally {
                closeFileStream(fileStream);
            }
        }

        return new ByteArrayInputStream(fileBytes);
    }

    /**
     * Returns false for a null stream or a failed close. Callers treat false as failure of the
     * whole operation.
     */
    private static boolean closeFileStream(InputStream stream) {
        if (stream == null) {
            return false;
        }

        try {
            stream.close();
        } catch (IOException e) {
            Log.e(TAG, "InputStream close failed.", e);
            return false;
        }
        return true;
    }

    private static boolean closeFileStream(OutputStream stream) {
        if (stream == null) {
            return false;
        }

        try {
            stream.close();
        } catch (IOException e) {
            Log.e(TAG, "OutputStream close failed.", e);
            return false;
        }
        return true;
    }
}

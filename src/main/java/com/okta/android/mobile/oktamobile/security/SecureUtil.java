package com.okta.android.mobile.oktamobile.security;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.okta.android.mobile.oktamobile.OktaApp;
import com.okta.android.mobile.oktamobile.framework.Clock;
import com.okta.android.mobile.oktamobile.framework.CommonPreferences;
import com.okta.android.mobile.oktamobile.utilities.DeviceInfoCollector;
import com.okta.android.mobile.oktamobile.utilities.IOUtil;
import com.okta.lib.android.common.utilities.Log;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.inject.Inject;
import javax.inject.Named;

import org.spongycastle.crypto.generators.SCrypt;
import org.spongycastle.util.encoders.Hex;

/**
 * Used for encrypting and decrypting items in memory and on disk.
 */
public class SecureUtil {
    private static final String TAG = SecureUtil.class.getName();

    /**
     * keyStore and cipher hold per-call working state and are replaced on every operation. One
     * instance must not run two operations at once.
     */
    private KeyStore keyStore;
    private final CommonPreferences preferences;
    private Cipher cipher;
    private final IOUtil ioUtil;
    private final DeviceInfoCollector deviceInfo;
    private final Clock clock;

    @Inject
    public SecureUtil(@Named("OktaMobile_SharedPreferences") CommonPreferences preferences,
                      IOUtil ioUtil, DeviceInfoCollector deviceInfo, Clock clock) {
        this.preferences = preferences;
        this.ioUtil = ioUtil;
        this.deviceInfo = deviceInfo;
        this.clock = clock;
    }

    /**
     * Initializes keyStore
     *
     * @return true if successful, false otherwise
     */
    private boolean initializeKeyStore() {
        try {
            // Each call discards the previous KeyStore object. It must run before loadKeyStore,
            // setEntry or store, because they all use this field.
            keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
        } catch (KeyStoreException e) {
            Log.e(TAG, "KeyStore could not be created", e);
            return false;
        }

        return true;
    }

    /**
     * Generates a key using the given password and saves it to the KeyStore and then to disk
     *
     * @param password the password used to encrypt the key in the KeyStore
     * @param alias    the alias used to reference the key
     * @param fileName the filename where the key will be stored
     * @return the secret key if successful, null otherwise
     */
    private SecretKey generateSecretKey(String password, String alias, String fileName) {

        // The same string protects both the entry and the keystore file, so loadSecretKey must be
        // given this same password later.
        password = encodeToDefaultCharset(password);
        alias = encodeToDefaultCharset(alias);

        SecretKey secretKey;
        try {
            KeyGenerator keyGen = KeyGenerator.getInstance("AES");
            // 256-bit AES key.
            keyGen.init(256);
            secretKey = keyGen.generateKey();
        } catch (NoSuchAlgorithmException e) {
            Log.e(TAG, "AES is not a supported algorithm", e);
            return null;
        }

        // Start from an empty keyStore instead of loading one from disk
        if (!loadKeyStore(null, password)) {
            return null;
        }

        // Create the keyStore entry
        KeyStore.PasswordProtection protParam = new KeyStore.PasswordProtection(
                password.toCharArray());

        KeyStore.SecretKeyEntry secretKeyEntry = new KeyStore.SecretKeyEntry(secretKey);

        try {
            keyStore.setEntry(alias, secretKeyEntry, protParam);
        } catch (KeyStoreException e) {
            Log.e(TAG, "Key store is not initialized.", e);
            return null;
        }

        // Writing to fileName replaces whatever keystore was there. Keys under other aliases in
        // that file are lost, and data encrypted with an older key can no longer be decrypted.
        if (!keyStoreToDisk(fileName, password)) {
            return null;
        }

        return secretKey;
    }

    /**
     * If fileName is null, re-initializes keyStore, otherwise loads keyStore from disk
     *
     * @param fileName name of the file used to load the keyStore
     * @param password the password used to encrypt the keyStore on disk
     * @return true if successful, false otherwise
     */
    private boolean loadKeyStore(String fileName, String password) {
        password = encodeToDefaultCharset(password);

        FileInputStream fis = null;
        // A null fileName makes load() create an empty keystore instead of reading one.
        if (fileName != null) {
            try {
                fis = OktaApp.getContext().openFileInput(fileName);
            } catch (FileNotFoundException e) {
                Log.e(TAG, "File could not be found", e);
                return false;
            }
        }

        // KeyStore.load throws IOException when the password is wrong. That case returns false
        // without logging because decryptString expects it when it tries the scrypt hash before
        // the plain password.
        boolean returnValue = true;
        try {
            // Load keyStore from disk
            keyStore.load(fis, password.toCharArray());
        } catch (IOException e) {
            // Not logged
            returnValue = false;
        } catch (CertificateException e) {
            Log.e(TAG, "Could not load certificates", e);
            returnValue = false;
        } catch (NoSuchAlgorithmException e) {
            Log.e(TAG, "No Algorithm", e);
            returnValue = false;
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
            } catch (IOException e) {
                Log.e(TAG, "FileInputStream close failed.", e);
                returnValue = false;
            }
        }

        return returnValue;
    }

    /**
     * Writes the keyStore to disk
     *
     * @param fileName the name of the file to write the keyStore to
     * @param password the password used to encrypt the keyStore
     * @return true if successful, false otherwise
     */
    private boolean keyStoreToDisk(String fileName, String password) {
        password = encodeToDefaultCharset(password);

        FileOutputStream fos;
        try {
            // MODE_PRIVATE truncates an existing file, so a failed store below can leave it empty
            // or partly written.
            fos = OktaApp.getContext().openFileOutput(fileName, Context.MODE_PRIVATE);
        } catch (FileNotFoundException e) {
            Log.e(TAG, "File could not be found", e);
            return false;
        }

        // Becomes true only when both store and close succeed.
        boolean returnValue = false;
        try {
            // Store entire keyStore on disk
            keyStore.store(fos, password.toCharArray());
            returnValue = true;
        } catch (IOException e) {
            Log.e(TAG, "Could not read from file stream", e);
        } catch (CertificateException e) {
            Log.e(TAG, "Could not load certificates", e);
        } catch (NoSuchAlgorithmException e) {
            Log.e(TAG, "No Algorithm", e);
        } catch (KeyStoreException e) {
            Log.e(TAG, "Key store not initialized", e);
        } finally {
            try {
                fos.close(); // Close file
            } catch (IOException e) {
                Log.e(TAG, "FileOutputStream close failed.", e);
                returnValue = false;
            }
        }
        return returnValue;
    }

    /**
     * Loads a secret key from the keystore that is already saved on disk
     *
     * @param password the password used to encrypt the key on disk
     * @param alias    the alias used to reference the key
     * @param fileName the filename where the key resides
     * @return the secret key if successful, null otherwise
     */
    private SecretKey loadSecretKey(String password, String alias, String fileName) {
        // Read the keyStore from disk
        if (!loadKeyStore(fileName, password)) {
            return null;
        }

        password = encodeToDefaultCharset(password);
        alias = encodeToDefaultCharset(alias);

        // Get the secret key from the keyStore
        KeyStore.PasswordProtection protParam = new KeyStore.PasswordProtection(
                password.toCharArray());

        KeyStore.SecretKeyEntry secretKeyEntry = null;
        try {
            // The file and the entry are opened with one password, matching how generateSecretKey
            // wrote them.
            secretKeyEntry = (KeyStore.SecretKeyEntry) keyStore.getEntry(alias, protParam);
        } catch (NoSuchAlgorithmException e) {
            Log.e(TAG, "Required algorithm is unavailable.", e);
            return null;
        } catch (UnrecoverableEntryException e) {
            Log.e(TAG, "The entry could not be recovered", e);
            return null;
        } catch (KeyStoreException e) {
            Log.e(TAG, "KeyStore is not initialized", e);
            return null;
        }

        return secretKeyEntry.getSecretKey();
    }

    /**
     * Initializes the cipher using AES in CBC mode with PKCS5Padding.
     * When generateNewSpec is set, a new random initialization vector of the cipher's block
     * size is created with SecureRandom; otherwise it is taken from encryptedBytes.
     *
     * @param mode            Cipher.ENCRYPT_MODE or Cipher.DECRYPT_MODE
     * @param secretKey       AES secret key used to initialize the cipher by Cipher.init().
     * @param encryptedBytes  data whose first block-size bytes are the IV
     * @param generateNewSpec boolean on whether a new IvParameterSpec needs to be generated.
     *                        Useful for creating a new IV if the message is going to be
     *                        encrypted.
     * @return The IvParaBytes that are used, or null on failure
     */
    private byte[] initializeCipher(int mode, SecretKey secretKey, byte[] encryptedBytes,
                                    boolean generateNewSpec) {
        try {
            // A new Cipher is made each time so no state carries over between calls. It is left in
            // the field for encrypt or decrypt to use.
            cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        } catch (NoSuchAlgorithmException e) {
            Log.e(TAG, "No provider for the suggested transformation.", e);
            return null;
        } catch (NoSuchPaddingException e) {
            Log.e(TAG, "No provider for the suggested padding scheme.", e);
            return null;
        }

        byte[] IvParaBytes;
        if (generateNewSpec) {
            SecureRandom secureRandom = new SecureRandom();
            // The AES block size is 16 bytes, so each encryption gets 16 fresh random IV bytes.
            IvParaBytes = new byte[cipher.getBlockSize()];
            secureRandom.nextBytes(IvParaBytes);
        } else { // Extract IV
            // encryptedBytes must hold at least one full block; a shorter array makes arraycopy
            // throw.
            int blockSize = cipher.getBlockSize();
            IvParaBytes = new byte[blockSize];
            System.arraycopy(encryptedBytes, 0, IvParaBytes, 0, blockSize);
        }

        IvParameterSpec IvParaSpec = new IvParameterSpec(IvParaBytes);

        try {
            cipher.init(mode, secretKey, IvParaSpec);
        } catch (InvalidKeyException e) {
            Log.e(TAG, "Key could not be used to initialize this cipher instance.", e);
            return null;
        } catch (InvalidAlgorithmParameterException e) {
            Log.e(TAG, "The specified parameters are inappropriate for this cipher.", e);
            return null;
        }
        return IvParaBytes;
    }

    /**
     * Encrypts a string with the given secretKey using AES in CBC mode with PKCS5Padding
     *
     * @param unEncryptedString string to be encrypted
     * @param secretKey         secretKey used to encrypt the string
     * @return null if there's an error, or the IV followed by the encrypted bytes
     */
    private byte[] encrypt(String unEncryptedString, SecretKey secretKey) {
        if (unEncryptedString == null || secretKey == null) {
            return null;
        }

        byte[] IvParaBytes = initializeCipher(Cipher.ENCRYPT_MODE, secretKey, null, true);

        // Return null if the cipher was not initialized
        if (cipher == null) {
            return null;
        }

        byte[] unEncryptedBytes = unEncryptedString.getBytes(Charset.forName("UTF-8"));
        byte[] encryptedBytes;
        try {
            encryptedBytes = cipher.doFinal(unEncryptedBytes);
        } catch (IllegalBlockSizeException e) {
            Log.e(TAG, "Size of the resulting bytes is not a multiple of the cipher block size", e);
            return null;
        } catch (BadPaddingException e) {
            Log.e(TAG, "Padding of the data does not match the padding scheme", e);
            return null;
        }

        // Prepend the IV to the encrypted bytes
        byte[] resultantBytes = new byte[IvParaBytes.length + encryptedBytes.length];
        // Worked size: a 5-byte UTF-8 string pads to 16 ciphertext bytes, giving 32 bytes in all.
        // A 16-byte string gets a whole padding block, giving 48.
        System.arraycopy(IvParaBytes, 0, resultantBytes, 0, IvParaBytes.length);
        System.arraycopy(encryptedBytes, 0, resultantBytes, IvParaBytes.length,
                encryptedBytes.length);
        cipher = null; //clear the cipher
        return resultantBytes;
    }

    /**
     * Decrypts an array of bytes using the given secretKey with AES in CBC mode with PKCS5Padding
     *
     * @param encryptedBytes bytes to be decrypted where the first x bytes are the IV
     * @param secretKey      the secret key used to encrypt
     * @return null if there's an error, or the decrypted string
     */
    private String decrypt(byte[] encryptedBytes, SecretKey secretKey) {
        if (encryptedBytes == null || secretKey == null) {
            return null;
        }

        initializeCipher(Cipher.DECRYPT_MODE, secretKey, encryptedBytes, false);

        // Return null if the cipher was not initialized
        if (cipher == null) {
            return null;
        }

        // Create new array the size of only the bytes left of the array without the IV
        byte[] ivSpecBytes = new byte[encryptedBytes.length - cipher.getBlockSize()];
        // Reads the layout encrypt writes: a 16-byte IV, then the ciphertext.
        System.arraycopy(encryptedBytes, cipher.getBlockSize(), ivSpecBytes, 0, ivSpecBytes.length);

        byte[] unEncryptedBytes;
        try {
            // A wrong key or altered bytes normally show up as BadPaddingException. The padding
            // can still check out by chance, which gives garbled text instead.
            unEncryptedBytes = cipher.doFinal(ivSpecBytes);
        } catch (IllegalBlockSizeException e) {
            Log.e(TAG, "Size of the resulting bytes is not a multiple of the cipher block size", e);
            return null;
        } catch (BadPaddingException e) {
            Log.e(TAG, "Padding of the data does not match the padding scheme", e);
            return null;
        }

        cipher = null; //clear the cipher
        return new String(unEncryptedBytes, Charset.forName("UTF-8"));
    }

    /**
     * str.getBytes() uses the platform default charset and the bytes are read back as UTF-8. The
     * text comes out unchanged only when the default is UTF-8, as on Android. A null string passes
     * through as null.
     */
    private String encodeToDefaultCharset(String str) {
        return encodeToCharset(str, "UTF-8");
    }

    private String encodeToCharset(String str, String charset) {
        if (str == null) {
            return null;
        }

        return new String(str.getBytes(), Charset.forName(charset));
    }

    private String encodeToBase64(byte[] in) {
        if (in == null) {
            return null;
        }

        // Base64.DEFAULT inserts line breaks and a trailing newline. decodeFromBase64 accepts
        // them, so stored values must be decoded with the same flags.
        return Base64.encodeToString(in, Base64.DEFAULT);
    }

    private byte[] decodeFromBase64(String in) {
        if (in == null) {
            return null;
        }

        // Malformed input throws IllegalArgumentException rather than returning null.
        return Base64.decode(in, Base64.DEFAULT);
    }

    /////////////////  PUBLIC METHODS RELATING TO STRINGS /////////////////

    /**
     * Performs steps to decrypt a string. Attempts to decrypt with scrypt hash.  If that fails,
     * it tries the plain password, and if that works, re-encrypts the result as the token
     * with the scrypt hash
     *
     * @param encryptedStringInBase64 the string which needs to be decrypted
     * @param password the plain text password
     * @return a plaintext string if successful, null otherwise
     */
    public String decryptString(String encryptedStringInBase64, String password) {
        // The scrypt hash is the normal key password; the plain password is tried only when the
        // hash fails. An empty result also counts as failure, so an empty plaintext triggers the
        // fallback too.
        String decryptedString =
                decryptStringWithPassword(encryptedStringInBase64, getScryptHash(password));
        if (TextUtils.isEmpty(decryptedString)) { // Attempt to decrypt with the plain password
            decryptedString = decryptStringWithPassword(encryptedStringInBase64, password);
            // On success with the plain password, encryptToken makes a new key under the hash and
            // replaces both token.keystore and the stored token. Later calls then succeed on the
            // first attempt.
            if (!TextUtils.isEmpty(decryptedString)) {
                // Re-encrypt with scrypt password
                encryptToken(password, decryptedString);
            }
        }
        return decryptedString;
    }

    /**
     * Performs steps to decrypt a string.
     *
     * @param encryptedStringInBase64 the string which needs to be decrypted
     * @param password the password used to encrypt the keyStore
     * @return a plaintext string if successful, null otherwise
     */
    private String decryptStringWithPassword(String encryptedStringInBase64, String password) {
        // Initialize keyStore
        initializeKeyStore();

        // Initialize secret key
        SecretKey secretKey = loadSecretKey(password, "tokenAlias", "token.keystore");
        if (secretKey == null) {
            return null;
        }

        // Decode encryptedString from base64
        byte[] encryptedBytes = decodeFromBase64(encryptedStringInBase64);

        // Decrypt the encryptedBytes
        return decrypt(encryptedBytes, secretKey);
    }


    /**
     * Performs steps to encrypt a string.
     * @param unEncryptedString the plain text to be encrypted
     * @param password the plain text password
     * @return the encrypted string in Base64
     */
    public String encryptString(String unEncryptedString, String password) {
        return encryptStringWithHash(unEncryptedString, getScryptHash(password));
    }

    /**
     * Performs steps used to encrypt a string
     *
     * @param unEncryptedString the plain text to be encrypted
     * @param password the password used to encrypt the keyStore
     * @return the encrypted string in Base64
     */
    private String encryptStringWithHash(String unEncryptedString, String password) {
        // Initialize keyStore
        initializeKeyStore();

        // Initialize secret key
        SecretKey secretKey = loadSecretKey(password, "tokenAlias", "token.keystore");
        if (secretKey == null) {
            return null;
        }

        // Encrypt the string
        byte[] encryptedBytes = encrypt(unEncryptedString, secretKey);

        // Encode encryptedBytes to base64
        return encodeToBase64(encryptedBytes);
    }

    /**
     * Performs steps to encrypt the given token string.
     *
     * @param password the plain text password
     * @param token the plain text token to be encrypted
     * @return true if successful, false otherwise
     */
    public boolean encryptToken(String password, String token) {
        // Hashed once and reused, so key generation and the reload below use the same password.
        // Each call makes a new key and overwrites token.keystore, so values encrypted under the
        // previous key can't be decrypted afterward.
        String passwordHash = getScryptHash(password);

        // Initialize keyStore
        initializeKeyStore();

        // Generate secretKey for future use
        generateSecretKey(passwordHash, "tokenAlias", "token.keystore");

        // Encrypt the string
        String encryptedTokenString = encryptStringWithHash(token, passwordHash);
        // encryptStringWithHash reloads the key from disk, so a failed key write surfaces here as
        // null and the preference is left unchanged.
        if (encryptedTokenString != null) {
            preferences.set("token", encryptedTokenString);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Gets the ScryptHash for the password, using the Android ID as the salt.
     *
     * @return the hex-encoded scrypt hash
     */
    private String getScryptHash(String password) {
        long beforeCount = clock.currentTimeMillis();
        String androidId = deviceInfo.getAndroidId();
        // scrypt with N=16384, r=8, p=1 needs about 128*r*N = 16 MiB and yields 32 bytes,
        // hex-encoded to 64 characters; this hex string becomes the keystore password. The Android
        // ID salt ties the hash to the device, so a keystore restored through saveKeyStoreFile
        // opens only where the Android ID matches. A null password throws NullPointerException.
        byte[] hashedPasswordBytes = SCrypt.generate(password.getBytes(), androidId.getBytes(),
                16384, 8, 1, 32);
        String scryptHash = new String(Hex.encode(hashedPasswordBytes));
        long afterCount = clock.currentTimeMillis();

        // Logs only the elapsed milliseconds.
        Log.d(TAG, "Time to generate hash::" + (afterCount - beforeCount));

        return scryptHash;
    }

    /**
     * Decrypts the token
     *
     * @param password the password which was used to encrypt the token
     * @return the decrypted token or null
     */
    public String decryptToken(String password) {
        String encryptedToken = preferences.getString("token");
        return decryptString(encryptedToken, password);
    }

    /**
     * Determines if there is a token to decrypt
     *
     * @return true if a token is present, false otherwise
     */
    public boolean hasToken() {
        // Checks only the preference. token.keystore may still be missing, so true does not mean
        // decryptToken will succeed.
        return preferences.getString("token") != null;
    }

    // #################  GETTERS AND SETTERS

    public String getEncryptedToken() {
        return preferences.getString("token");
    }

    public void saveEncryptedToken(String encryptedToken) {
        preferences.set("token", encryptedToken);
    }

    /**
     * token.keystore is the file generateSecretKey writes. It must be saved and restored together
     * with the "token" preference, since each one decrypts only with the other.
     */
    public byte[] readKeyStoreFile() {
        return ioUtil.readFileToByteArray("token.keystore");
    }

    public void saveKeyStoreFile(byte[] keyStoreFileContents) {
        ioUtil.writeFileWithByteArray("token.keystore", keyStoreFileContents);
    }

    public void clear() {
        // Only the preference is removed; token.keystore stays on disk.
        preferences.removeKey("token");
    }
}

package com.okta.android.security.keys.tool;

import com.okta.android.security.keys.KeyUtils;
import com.okta.lib.android.common.utilities.CommonUtil;
import com.okta.lib.android.common.utilities.Log;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.KeyStoreException;
import java.security.SecureRandom;
import java.util.Iterator;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

/**
 * Helper class used to encrypt a password with a key derived from a one-byte random seed and
 * device-specific padding, and to recover it again by trying every possible seed.
 */
public class PasswordGenerator implements Iterable<byte[]> {

    private static final String TAG = PasswordGenerator.class.getSimpleName();
    private final CommonUtil commonUtil;

    private static byte[] passwordPadding;

    private final KeyUtils keyUtils;

    @Inject
    public PasswordGenerator(CommonUtil commonUtil, KeyUtils keyUtils) {
        this.commonUtil = commonUtil;
        this.keyUtils = keyUtils;
    }

    public byte[] generateRandomPassword() {
        byte[] password = new byte[32];
        fillWithRandomBytes(password);

        return password;
    }

    /**
     * Generates a password from a random one-byte seed followed by the device-specific padding.
     * @return password
     */
    public byte[] generatePredictablePassword() {
        byte[] randomBytes = new byte[1];
        fillWithRandomBytes(randomBytes);

        return generatePredictablePassword(randomBytes);
    }

    /**
     * Builds a 32-byte password from the seed, followed by padding derived from the Android ID
     * when the seed is shorter than the password.
     * @param seed leading bytes of the password
     * @return password
     */
    private byte[] generatePredictablePassword(byte[] seed) {
        if (seed == null || seed.length > 32) {
            throw new IllegalArgumentException();
        }

        ByteBuffer buffer = ByteBuffer.allocate(32);
        buffer.put(seed);
        if (seed.length < 32) {
            buffer.put(getPadding());
        }
        return buffer.array();
    }

    /**
     * Does a getter with a check for if it's been fetched yet, so don't have to resolve more
     * than once
     * @return byte[] of padding to use in password generation
     */
    private byte[] getPadding() {
        if (passwordPadding != null) {
            return passwordPadding;
        }

        byte[] password = new byte[31];

        String androidId = commonUtil.getAndroidId();
        byte[] result;
        try {
            // We don't know whether or not the Android ID is base64-encoded or not; attempt
            // to decode as is first, and encode first if needed
            result = keyUtils.decodeBase64(androidId);
        } catch (IllegalArgumentException iae) {
            Log.d(TAG, "failed to decode to base-64");
            String encoded = keyUtils.getBase64String(androidId);
            result = keyUtils.decodeBase64(encoded);
        }

        System.arraycopy(result, 0, password, 0,
                Math.min(password.length, result.length));

        passwordPadding = password;
        return passwordPadding;
    }

    /**
     * Fills a byte[] with random bytes.
     * @param array to fill with random bytes
     */
    private static void fillWithRandomBytes(byte[] array) {
        new SecureRandom().nextBytes(array);
    }

    private SecretKey generateKey(byte[] key) {
        return new SecretKeySpec(key, "AES");
    }

    public String encryptPasswordToString(byte[] in) throws GeneralSecurityException {
        SecretKey key = generateKey(generatePredictablePassword());
        // marker prefix used to recognise a successful decryption
        byte[] prefix = "KEY0101".getBytes();

        ByteBuffer buffer = ByteBuffer.allocate(prefix.length + in.length);
        buffer.put(prefix);
        buffer.put(in);

        byte[] encrypted = keyUtils.encrypt(buffer.array(), key);
        return keyUtils.encodeBase64(encrypted);
    }

    /**
     * Recovers the password by trying the key for every possible seed until the decrypted
     * data starts with the marker prefix.
     *
     * @param b64EncodedEncrypted keystore password
     * @return keystore password
     * @throws GeneralSecurityException
     */
    public String bruteForcePredictablePassword(String b64EncodedEncrypted)
            throws GeneralSecurityException {

        Iterator<byte[]> seedIterator = iterator();

        byte[] encrypted = keyUtils.decodeBase64(b64EncodedEncrypted);

        Cipher decryptionCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");

        // get buffer for retrieving iv from byte[]
        int buffSize = decryptionCipher.getBlockSize();
        byte[] buff = new byte[buffSize];

        // copy in iv bytes
        System.arraycopy(encrypted, 0, buff, 0, buffSize);
        IvParameterSpec iv = new IvParameterSpec(buff);

        // copy data from remaining bytes.
        byte[] dat = new byte[encrypted.length - buffSize];
        System.arraycopy(encrypted, buffSize, dat, 0, dat.length);

        while (seedIterator.hasNext()) {
            SecretKey key = generateKey(seedIterator.next());

            byte[] result;
            try {
                result = keyUtils.decrypt(dat, iv, decryptionCipher, key);
            } catch (BadPaddingException bpe) {
                continue;
            }
            String stringResult = keyUtils.encodeToDefaultCharset(result);

            if (stringResult.startsWith("KEY0101")) {
                byte[] pinArray = "KEY0101".getBytes();
                byte[] out = new byte[result.length - pinArray.length];
                System.arraycopy(result, pinArray.length, out, 0, out.length);

                return keyUtils.encodeBase64(out);
            }

        }

        throw new KeyStoreException("Failed to generate keystore password");
    }

    @Override
    public Iterator<byte[]> iterator() {
        return new Iterator<byte[]>() {

            // 2 ^ (seed length in bits)
            private final long entropyMax = (int) Math.pow(2.0, 8.0);
            private long entropyCount = 0;

            @Override
            public boolean hasNext() {
                return entropyCount < entropyMax;
            }

            @Override
            public byte[] next() {
                byte[] seed = new byte[1];
                // takes the low-order bytes of the counter as the seed, big endian
                for (int j = 0; j < seed.length; j++) {
                    seed[j] = (byte) (entropyCount >> (seed.length - j - 1) * 8);
                }

                entropyCount++;
                return generatePredictablePassword(seed);
            }

            @Override
            public void remove() {
                throw new UnsupportedOperationException();
            }
        };
    }
}

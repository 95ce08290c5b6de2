package com.okta.android.security.keys;

import android.util.Base64;

import com.okta.lib.android.common.utilities.CommonUtil;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.inject.Inject;

/**
 * Encoding and symmetric cipher helpers shared by the key managers and the password generator.
 */
public class KeyUtils {

    private static final String AES_TRANSFORMATION = "AES/CBC/PKCS5Padding";

    private final CommonUtil commonUtil;

    @Inject
    public KeyUtils(CommonUtil commonUtil) {
        this.commonUtil = commonUtil;
    }

    public String encodeBase64(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    /**
     * @throws IllegalArgumentException if the text is not Base64
     */
    public byte[] decodeBase64(String data) {
        return Base64.decode(data, Base64.NO_WRAP);
    }

    /**
     * @return the Base64 form of the text's bytes in the default charset
     */
    public String getBase64String(String data) {
        return encodeBase64(data.getBytes(Charset.defaultCharset()));
    }

    public String encodeToDefaultCharset(byte[] data) {
        return new String(data, Charset.defaultCharset());
    }

    public String encodeToDefaultCharset(String data) {
        return encodeToDefaultCharset(data.getBytes(Charset.defaultCharset()));
    }

    /**
     * Encrypts with AES/CBC/PKCS5Padding under a fresh random IV.
     *
     * @return the IV followed by the cipher text
     */
    public byte[] encrypt(byte[] data, SecretKey key) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance(AES_TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, key);
        byte[] iv = cipher.getIV();
        byte[] encrypted = cipher.doFinal(data);

        byte[] out = new byte[iv.length + encrypted.length];
        System.arraycopy(iv, 0, out, 0, iv.length);
        System.arraycopy(encrypted, 0, out, iv.length, encrypted.length);
        return out;
    }

    /**
     * Decrypts cipher text made by {@link #encrypt(byte[], SecretKey)}, its IV already split off.
     *
     * @throws javax.crypto.BadPaddingException typically when the key is not the one it was
     *         encrypted with
     */
    public byte[] decrypt(byte[] data, IvParameterSpec iv, Cipher cipher, SecretKey key)
            throws GeneralSecurityException {
        cipher.init(Cipher.DECRYPT_MODE, key, iv);
        return cipher.doFinal(data);
    }

    /**
     * Maps an algorithm name, in any case, to the name KeyPairGenerator takes.
     *
     * @throws NoSuchAlgorithmException for an algorithm the key managers don't generate
     */
    public String parseKeyPairGeneratorAlgorithm(String algorithmName) throws NoSuchAlgorithmException {
        String name = algorithmName == null ? "" : algorithmName.toUpperCase(Locale.US);
        switch (name) {
            case "RSA":
                return "RSA";
            case "EC":
            case "ECDSA":
                return "EC";
            default:
                throw new NoSuchAlgorithmException("Unsupported key algorithm: " + algorithmName);
        }
    }

    /**
     * @return the key's X.509 (SubjectPublicKeyInfo) encoding in Base64
     * @throws GeneralSecurityException if the key is not a key of the given algorithm
     */
    public String publicKeyToString(String algorithm, PublicKey publicKey) throws GeneralSecurityException {
        X509EncodedKeySpec spec = KeyFactory.getInstance(algorithm)
                .getKeySpec(publicKey, X509EncodedKeySpec.class);
        return encodeBase64(spec.getEncoded());
    }
}

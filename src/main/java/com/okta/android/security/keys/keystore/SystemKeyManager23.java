/*
 * Builds an Android Keystore key specification for an RSA key pair and hands it, with the alias
 * and storage name, to the superclass's three-argument generateKeyPair. The validity window comes
 * from the local calendar. The certificate serial number comes from the injected clock, which the
 * superclass also receives. The subject name is built from the alias plus a fixed organization and
 * location.
 */
package com.okta.android.security.keys.keystore;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import com.okta.android.security.keys.KeyUtils;
import com.okta.android.security.keys.keystore.storage.DbHandler;
import com.okta.lib.android.common.utilities.Clock;
import com.okta.lib.android.common.utilities.CommonUtil;

import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyPair;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.spec.RSAKeyGenParameterSpec;
import java.util.Calendar;
import java.util.Date;
import java.util.Set;

import javax.inject.Inject;
import javax.security.auth.x500.X500Principal;

public class SystemKeyManager23 extends SystemKeyManager {

    private static final String TAG = SystemKeyManager23.class.getSimpleName();

    /**
     * Kept here only to read the current time in milliseconds for the certificate serial number.
     */
    private final Clock clock;

    @Inject
    public SystemKeyManager23(KeyUtils keyUtils, Clock clock, CommonUtil commonUtil,
                              DbHandler dbHandler) {
        super(keyUtils, clock, commonUtil, dbHandler);
        this.clock = clock;
    }

    /**
     * keySize sets both the RSA modulus length and the keystore key size, and the public exponent
     * is F4, which is 65537; a size the keystore rejects surfaces as
     * InvalidAlgorithmParameterException when the spec is used.
     */
    @Override
    public KeyPair generateKeyPair(String alias, int keySize, Set<Integer> purposes, String keyStorage)
        throws NoSuchAlgorithmException,
               InvalidAlgorithmParameterException,
               NoSuchProviderException {

        // The window is measured from the device's local calendar, not the injected clock.
        Calendar cal = Calendar.getInstance();
        // Example: at noon, stepping back 25 hours gives notBefore at 11:00 on the previous day.
        cal.add(Calendar.HOUR, -25);
        Date notBefore = cal.getTime();
        // The same calendar is reused, so notAfter counts ten years from notBefore rather than
        // from now; swapping these steps would shift the end by 25 hours.
        cal.add(Calendar.YEAR, 10);
        Date notAfter = cal.getTime();

        // RSA key usable for encryption and signing, valid from 25 hours ago for 10 years
        KeyGenParameterSpec keyGenParameterSpec = new KeyGenParameterSpec.Builder(alias,
            KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT |
                KeyProperties.PURPOSE_SIGN | KeyProperties.PURPOSE_VERIFY)
            .setCertificateSubject(new X500Principal(
                String.format("CN=%s, O=Okta, ST=CA, C=US", alias)))
            .setSignaturePaddings(KeyProperties.SIGNATURE_PADDING_RSA_PKCS1)
            .setDigests(KeyProperties.DIGEST_SHA256, KeyProperties.DIGEST_SHA384,
                KeyProperties.DIGEST_SHA512)
            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
            .setUserAuthenticationRequired(false)
            .setAlgorithmParameterSpec(new RSAKeyGenParameterSpec(
                keySize,
                RSAKeyGenParameterSpec.F4))
            .setKeySize(keySize)
            .setCertificateNotBefore(notBefore)
            .setKeyValidityStart(notBefore)
            .setKeyValidityForOriginationEnd(notAfter)
            .setCertificateNotAfter(notAfter)
            .setCertificateSerialNumber(BigInteger.valueOf(clock.currentTimeMillis()))
            .build();

        // Only the built spec, the alias and the storage name reach the superclass; purposes is
        // not read in this method.
        return generateKeyPair(alias, keyStorage, keyGenParameterSpec);
    }
}

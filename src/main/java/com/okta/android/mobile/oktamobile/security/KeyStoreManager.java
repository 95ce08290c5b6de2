/*
 * Creates and looks up asymmetric key pairs held in the Android KeyStore, and keeps a metadata
 * record for each key it generates there so that keys which vanish from the store can be noticed.
 * The public generateKeypair overloads narrow down to the protected one: the default picks
 * 2048-bit RSA, the middle one builds a one-year KeyGenParameterSpec, and the last runs the
 * AndroidKeyStore generator and then writes a KeyMetadata record. checkForKeyLoss reads those
 * records back, resolves each alias through getKeypair, getKeystoreEntry and getKeyStore, and
 * replaces any key the store no longer returns. generateNonTEEKeypair and createCertificate work
 * on in-memory keys and write no records.
 */
package com.okta.android.mobile.oktamobile.security;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import com.okta.android.mobile.oktamobile.framework.Clock;
import com.okta.android.mobile.oktamobile.framework.exceptions.KeyNotFoundException;
import com.okta.android.mobile.oktamobile.framework.exceptions.KeystoreLockedException;
import com.okta.android.mobile.oktamobile.security.keystorage.KeyDataType;
import com.okta.android.mobile.oktamobile.security.keystorage.KeyMetadata;
import com.okta.android.mobile.oktamobile.security.keystorage.KeyMetadataStorage;
import com.okta.android.mobile.oktamobile.security.keystorage.KeystoreType;
import com.okta.android.mobile.oktamobile.utilities.IOUtil;
import com.okta.lib.android.common.utilities.Log;

import java.io.IOException;
import java.math.BigInteger;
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
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.RSAKeyGenParameterSpec;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import javax.inject.Inject;
import javax.security.auth.x500.X500Principal;

import org.spongycastle.asn1.x500.X500Name;
import org.spongycastle.asn1.x509.Extension;
import org.spongycastle.asn1.x509.KeyUsage;
import org.spongycastle.cert.CertIOException;
import org.spongycastle.cert.X509CertificateHolder;
import org.spongycastle.cert.jcajce.JcaX509CertificateConverter;
import org.spongycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.spongycastle.operator.ContentSigner;
import org.spongycastle.operator.OperatorCreationException;
import org.spongycastle.operator.jcajce.JcaContentSignerBuilder;

public class KeyStoreManager {

    private static final String TAG = KeyStoreManager.class.getSimpleName();

    /**
     * Holds one KeyMetadata record per key made through the AndroidKeyStore generateKeypair path.
     * checkForKeyLoss compares these records against what the KeyStore still returns.
     */
    private final KeyMetadataStorage keyMetadataStorage;
    /**
     * Supplies record creation times and certificate serial numbers. Certificate validity dates
     * come from the system Calendar instead.
     */
    private final Clock clock;
    private final IOUtil ioUtil;

    @Inject
    public KeyStoreManager(KeyMetadataStorage keyMetadataStorage, Clock clock, IOUtil ioUtil) {
        this.keyMetadataStorage = keyMetadataStorage;
        this.clock = clock;
        this.ioUtil = ioUtil;
    }

    /**
     * An empty record list is treated as a first run: one key is generated and the method returns
     * without any lookup. Otherwise each record is looked up in turn. A locked store or another
     * KeyStoreException only logs and keeps the record. KeyNotFoundException drops the record and
     * generates a replacement under a new alias.
     */
    public void checkForKeyLoss() {
        List<KeyMetadata> storedKeys = keyMetadataStorage.getAll();
        if (storedKeys.isEmpty()) {
            Log.d(TAG, "No key stored yet, putting a new key into storage for testing");
            storeNewKey();
            return;
        }
        for (KeyMetadata metadata : storedKeys) {
            try {
                getKeypair(metadata.getAlias());
                Log.i(TAG, "Successfully found stored key");
            } catch (KeystoreLockedException e) {
                Log.w(TAG, "Unable to check for a key because the keystore was locked", e);
            } catch (KeyNotFoundException e) {
                // This is the age of the lost key. For a record created at 1,000 ms and a clock
                // now reading 61,000 ms, it logs 60000.
                long keyAge = clock.currentTimeMillis() - metadata.getDateCreated();
                Log.w(TAG, "Lost a key after " + keyAge + " milliseconds", e);
                // The old record is deleted before the replacement is generated, so the lost alias
                // is not looked up again on the next check.
                keyMetadataStorage.deleteKeyEntry(metadata.getAlias());
                storeNewKey();
            } catch (KeyStoreException e) {
                Log.w(TAG, "Error when checking the keystore", e);
            }
        }
    }

    /**
     * A random UUID alias gives each call its own entry. Any exception from generation is logged
     * and swallowed, so callers see no failure, and a failed attempt adds no record.
     */
    private void storeNewKey() {
        String newAlias = UUID.randomUUID().toString();
        try {
            generateKeypair(newAlias);
        } catch (Exception e) {
            Log.w(TAG, "Unable to generate or store key", e);
        }
    }

    /**
     * Defaults to a 2048-bit RSA key with an empty usage set.
     */
    public KeyPair generateKeypair(String alias) throws NoSuchAlgorithmException,
            InvalidAlgorithmParameterException, NoSuchProviderException {
        return generateKeypair(alias, 2048, new HashSet<Integer>(), "RSA");
    }

    public KeyPair generateKeypair(String alias, int keySize, Set<Integer> usages,
            String keyGeneratorAlgorithm)
            throws NoSuchProviderException, NoSuchAlgorithmException,
            InvalidAlgorithmParameterException {
        // Validity runs from now to the same instant one calendar year later, as computed by
        // Calendar.add.
        Calendar calendar = Calendar.getInstance();
        Date startDate = calendar.getTime();
        calendar.add(Calendar.YEAR, 1);
        Date endDate = calendar.getTime();
        String subject = "CN=DevTrustBeta, O=ExampleOrg, ST=CA, C=US";

        // The key may encrypt, decrypt, sign and verify with PKCS#1 padding and SHA-256, SHA-384
        // or SHA-512 digests, and needs no user authentication. Its public exponent is F4 (65537).
        // After endDate, setKeyValidityForOriginationEnd stops encryption and signing while
        // decryption and verification stay allowed. The serial number is the clock's milliseconds,
        // so two keys made in the same millisecond share one.
        KeyGenParameterSpec encryptorSpec = new KeyGenParameterSpec.Builder(
                alias,
                KeyProperties.PURPOSE_ENCRYPT
                        | KeyProperties.PURPOSE_DECRYPT
                        | KeyProperties.PURPOSE_SIGN
                        | KeyProperties.PURPOSE_VERIFY)
                .setCertificateSubject(new X500Principal(subject))
                .setSignaturePaddings(KeyProperties.SIGNATURE_PADDING_RSA_PKCS1)
                .setDigests(
                        KeyProperties.DIGEST_SHA256,
                        KeyProperties.DIGEST_SHA384,
                        KeyProperties.DIGEST_SHA512)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                .setUserAuthenticationRequired(false)
                .setAlgorithmParameterSpec(
                        new RSAKeyGenParameterSpec(keySize, RSAKeyGenParameterSpec.F4))
                .setKeySize(keySize)
                .setCertificateNotBefore(startDate)
                .setCertificateNotAfter(endDate)
                .setKeyValidityStart(startDate)
                .setKeyValidityForOriginationEnd(endDate)
                .setCertificateSerialNumber(BigInteger.valueOf(clock.currentTimeMillis()))
                .build();

        return generateKeypair(alias, keyGeneratorAlgorithm, encryptorSpec);
    }

    /**
     * The AndroidKeyStore provider stores the pair under alias as part of generation. The metadata
     * record is written only after generateKeyPair returns, so a failed generation leaves no
     * record. The record is typed RSA whatever algorithm was requested.
     */
    protected KeyPair generateKeypair(String alias, String algorithm,
            AlgorithmParameterSpec encryptorSpec)
            throws NoSuchAlgorithmException, InvalidAlgorithmParameterException,
            NoSuchProviderException {
        KeyPairGenerator kpGenerator = KeyPairGenerator.getInstance(
                parseKeyPairGeneratorAlgorithm(algorithm),
                "AndroidKeyStore");

        kpGenerator.initialize(encryptorSpec);
        Log.v(TAG, "Successfully initialized AndroidKeyStore KeyPairGenerator");

        KeyPair keyPair = kpGenerator.generateKeyPair();
        KeyMetadata keyMetadata = new KeyMetadata(alias, KeyDataType.RSA,
                KeystoreType.PUBLIC_API, clock.currentTimeMillis());
        keyMetadataStorage.addKeyEntry(keyMetadata);
        return keyPair;
    }

    /**
     * Uses the default provider, so the pair exists only in memory and no metadata record is kept.
     * Only the key size configures the generator.
     */
    public KeyPair generateNonTEEKeypair(String keyAlgorithm, int keySize)
            throws NoSuchAlgorithmException {
        KeyPairGenerator kpGenerator = KeyPairGenerator.getInstance(
                parseKeyPairGeneratorAlgorithm(keyAlgorithm));
        kpGenerator.initialize(keySize);
        return kpGenerator.generateKeyPair();
    }

    /**
     * Builds a self-signed certificate: subject and issuer are the same name, and the pair's own
     * private key signs it with SHA256withRSA, so that key must be RSA. The non-critical key-usage
     * extension carries digitalSignature and dataEncipherment. The certificate is valid for one
     * year from now, with the clock's milliseconds as its serial number.
     */
    public X509Certificate createCertificate(KeyPair keyPair, Set<Integer> usages,
            X500Name subject) throws CertIOException, OperatorCreationException,
            CertificateException {
        BigInteger serialNumber = BigInteger.valueOf(clock.currentTimeMillis());
        Calendar calendar = Calendar.getInstance();
        Date startDate = calendar.getTime();
        calendar.add(Calendar.YEAR, 1);
        Date endDate = calendar.getTime();

        JcaX509v3CertificateBuilder builder = new JcaX509v3CertificateBuilder(subject,
                serialNumber, startDate, endDate, subject, keyPair.getPublic());
        builder.addExtension(Extension.keyUsage, false, new KeyUsage(KeyUsage.digitalSignature
                | KeyUsage.dataEncipherment));

        ContentSigner contentSigner = new JcaContentSignerBuilder("SHA256withRSA")
                .build(keyPair.getPrivate());
        X509CertificateHolder certificateHolder = builder.build(contentSigner);
        return new JcaX509CertificateConverter().getCertificate(certificateHolder);
    }

    /**
     * The public key comes from the entry's certificate and the private key from the entry itself.
     * Lookup exceptions from getKeystoreEntry pass through unchanged.
     */
    public KeyPair getKeypair(String alias)
            throws KeyStoreException, KeystoreLockedException, KeyNotFoundException {
        KeyStore.PrivateKeyEntry ksEntry = getKeystoreEntry(alias);
        PublicKey publicKey = ksEntry.getCertificate().getPublicKey();
        PrivateKey privateKey = ksEntry.getPrivateKey();
        return new KeyPair(publicKey, privateKey);
    }

    /**
     * Maps a missing key to KeyNotFoundException in each of these cases: NoSuchAlgorithmException
     * or UnrecoverableEntryException from getEntry, a null entry, or an entry that is not a
     * private key entry. A store that cannot be loaded surfaces as KeystoreLockedException from
     * getKeyStore instead.
     */
    public KeyStore.PrivateKeyEntry getKeystoreEntry(String alias)
            throws KeyStoreException, KeystoreLockedException, KeyNotFoundException {
        KeyStore.Entry entry;
        try {
            KeyStore keyStore = getKeyStore();
            entry = keyStore.getEntry(alias, null);
        } catch (NoSuchAlgorithmException | UnrecoverableEntryException e) {
            throw new KeyNotFoundException(e);
        }

        if (entry instanceof KeyStore.PrivateKeyEntry) {
            return (KeyStore.PrivateKeyEntry) entry;
        } else {
            if (entry != null) {
                Log.d(TAG, "Key was not an instance of a PrivateKeyEntry: " + entry.getClass());
            } else {
                Log.d(TAG, "Keystore returned a null entry for key with alias of " + alias);
            }
            throw new KeyNotFoundException();
        }
    }

    /**
     * Deletes each alias from the KeyStore but leaves the metadata records in place. A later
     * checkForKeyLoss therefore finds the recorded keys missing and replaces them.
     */
    public void clearKeystore()
            throws KeyStoreException, KeystoreLockedException {
        Log.d(TAG, "Clearing the keystore");
        KeyStore keyStore = getKeyStore();
        Enumeration<String> aliases = keyStore.aliases();
        while (aliases.hasMoreElements()) {
            String alias = aliases.nextElement();
            keyStore.deleteEntry(alias);
            Log.v(TAG, "deleted key with alias: " + alias);
        }
    }

    /**
     * Returns the loaded AndroidKeyStore.
     *
     * @return the KeyStore that we want to use
     * @throws KeystoreLockedException If there is a failure when loading the key store
     * @throws KeyStoreException       if there are no modules available for the provider
     *                                 and keystore type combination
     */
    private KeyStore getKeyStore() throws KeystoreLockedException, KeyStoreException {
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        try {
            // A fresh instance is loaded on each call. load(null) opens the store without an input
            // stream.
            keyStore.load(null);
        } catch (IOException | CertificateException | NoSuchAlgorithmException e) {
            Log.v(TAG, "failed to open the system keystore");
            throw new KeystoreLockedException(e);
        }
        return keyStore;
    }

    /**
     * The match is exact and case-sensitive: "EC" stays "EC", while "ec", null or any other name
     * becomes "RSA".
     */
    public String parseKeyPairGeneratorAlgorithm(String algorithm) {
        if ("EC".equals(algorithm)) {
            return algorithm;
        } else {
            return "RSA";
        }
    }
}

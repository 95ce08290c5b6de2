package com.okta.android.security.keys;

import com.okta.android.security.keys.exception.KeyNotFoundException;
import com.okta.android.security.keys.exception.KeystoreLockedException;
import com.okta.android.security.keys.exception.OktaKeystoreException;

import java.security.InvalidAlgorithmParameterException;
import java.security.KeyPair;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

/**
 * KeyManager is the level of abstraction that allows developers to be
 * agnostic of the backing keystore.
 */
public interface KeyManager {

    /**
     * Generates a new key pair at the specified alias.
     *
     * @param alias String used to index the KeyPair
     * @return KeyPair the newly generated key pair
     * @throws NoSuchAlgorithmException
     * @throws InvalidAlgorithmParameterException
     * @throws NoSuchProviderException
     * @throws OktaKeystoreException
     */
    public KeyPair generateKeyPair(String alias) throws
            NoSuchAlgorithmException, InvalidAlgorithmParameterException,
            NoSuchProviderException, OktaKeystoreException;

    /**
     * Returns the KeyPair at the specified alias.
     *
     * @param tag String used to index the KeyPair
     * @return KeyPair
     * @throws KeyStoreException
     * @throws KeystoreLockedException
     * @throws KeyNotFoundException
     */
    public KeyPair getKeypair(String tag) throws KeyStoreException,
            KeystoreLockedException, KeyNotFoundException;

    /**
     * Deletes KeyPair at the specified alias.
     *
     * @param tag String used to index the KeyPair
     * @throws KeyStoreException
     * @throws KeystoreLockedException
     */
    public void clearEntry(String tag) throws KeyStoreException, KeystoreLockedException;
}

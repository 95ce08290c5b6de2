/*
 * Holds delegated-auth username and password as a singleton, first as plaintext and then, once
 * encryptCreds runs with a PIN, only in encrypted form via SecureUtil. The getters hide which form
 * is held: getCreds decrypts when needed, and getEncryptedCreds encrypts on demand when a PIN is
 * known. Every public method is synchronized on the instance.
 */
package com.okta.android.mobile.oktamobile.storage;

import com.okta.android.mobile.oktamobile.security.SecureUtil;
import com.okta.lib.android.common.utilities.Log;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * A temporary cache to hold the delegated auth creds.
 *
 */
@Singleton
public class DelAuthCredsCacheStorage {
    private static final String TAG = DelAuthCredsCacheStorage.class.getSimpleName();

    private final SecureUtil secureUtil;

    // the plaintext username and password are held until they are encrypted with the pin or cleared
    private String encryptedUsername;
    private String encryptedPassword;
    private String username;
    private String password;
    /**
     * PIN used for both encryption and decryption. setCreds does not reset it, so credentials set
     * after an earlier PIN can still be encrypted on demand with that PIN.
     */
    private String pin;

    @Inject
    public DelAuthCredsCacheStorage(SecureUtil secureUtil) {
        this.secureUtil = secureUtil;
    }

    /**
     * Clear out username and password
     */
    public synchronized void clear() {
        encryptedUsername = null;
        encryptedPassword = null;
        username = null;
        password = null;
        pin = null;
    }

    public synchronized void setCreds(String username, String password) {
        Log.d(TAG, "Setting delauth creds");

        this.username = username;
        this.password = password;
        // Dropping any encrypted copy makes the getters return the new plaintext values instead of
        // decrypting older ones.
        encryptedUsername = null;
        encryptedPassword = null;
    }

    public synchronized void setEncryptedCreds(String encryptedUsername, String encryptedPassword,
            String pin) {
        Log.d(TAG, "Storing encrypted delauth credentials");

        this.encryptedUsername = encryptedUsername;
        this.encryptedPassword = encryptedPassword;
        this.pin = pin;
    }

    public synchronized void encryptCreds(String pin) {
        Log.d(TAG, "Encrypting delauth creds");

        // If either plaintext value is missing, nothing changes, including the stored PIN. After
        // encryption succeeds the plaintext fields are cleared, so only the encrypted copies
        // remain.
        if (username == null || password == null) {
            return;
        }

        this.pin = pin;
        encryptedUsername = secureUtil.encryptString(username, pin);
        encryptedPassword = secureUtil.encryptString(password, pin);
        username = null;
        password = null;
    }

    public synchronized String [] getCreds() {
        Log.v(TAG, "Getting delauth creds");

        return new String[]{getUsername(), getPassword()};
    }

    public synchronized String [] getEncryptedCreds() {
        Log.v(TAG, "Getting encrypted delauth creds");

        return new String[]{getEncryptedUsername(), getEncryptedPassword()};
    }

    private String getUsername() {
        if (encryptedUsername == null) {
            return username;
        }

        // Decrypts with the current pin field, which after setEncryptedCreds is the PIN supplied
        // with the ciphertext.
        return secureUtil.decryptString(encryptedUsername, pin);
    }

    private String getEncryptedUsername() {
        if (encryptedUsername != null) {
            return encryptedUsername;
        }

        // Encrypts on the fly without caching the result, so repeated calls run the encryption
        // again.
        if (username == null || pin == null) {
            return null;
        }

        return secureUtil.encryptString(username, pin);
    }

    private String getPassword() {
        if (encryptedPassword == null) {
            return password;
        }

        return secureUtil.decryptString(encryptedPassword, pin);
    }

    private String getEncryptedPassword() {
        if (encryptedPassword != null) {
            return encryptedPassword;
        }

        if (password == null || pin == null) {
            return null;
        }

        return secureUtil.encryptString(password, pin);
    }
}

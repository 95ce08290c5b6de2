package com.okta.android.mobile.oktamobile.storage;

import com.okta.android.mobile.oktamobile.framework.CommonPreferences;
import com.okta.android.mobile.oktamobile.security.SecureUtil;
import com.okta.lib.android.common.utilities.Log;
import com.okta.lib.android.networking.framework.token.ApiToken;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.commons.lang3.StringUtils;

/**
 * provides a mechanism to store the apitoken in an encrypted way.  the EncryptedTokenStorage
 * provides two separate mechanisms for token retrieval.
 *
 * 1.  Pin authentication.  This mechanism allows the token to be encrypted using a passcode/pin
 * 2.  Fingerprint authentication.  This mechanism stores a separately encrypted fingerprint token.
 */
public class EncryptedTokenStorage {

    ///
    /// Constants
    ///

    private static final String TAG = "EncryptedTokenStorage";


    ///
    /// Private Fields
    ///

    private final SecureUtil secureUtil;
    private final CommonPreferences commonPreferences;

    ///
    /// Constructor
    ///

    @Inject
    public EncryptedTokenStorage(SecureUtil secureUtil, @Named("OktaMobile_SharedPreferences") CommonPreferences commonPreferences) {
        this.secureUtil = secureUtil;
        this.commonPreferences = commonPreferences;
    }


    ///
    /// Lifecycle
    ///

    /**
     * store a new api token.  the token will be encrypted using the given pin
     * @param token - the apitoken to encrypt and store
     * @param pin - unencrypted pin code to encrypt the token
     * @return returns true when the token was successfully set, false otherwise
     */
    public synchronized boolean setToken(ApiToken token, String pin) {
        // A null token, or one whose string form is blank, is rejected with false. The stored
        // token is left unchanged.
        if (token == null || StringUtils.isBlank(token.toString())) {
            return false;
        }
        // The result of the encryption is passed straight back as the success flag.
        return secureUtil.encryptToken(pin, token.toString());
    }

    /**
     * retrieves the apitoken.  the given pin code will be used to decrypt the token
     * @param pin pin code to decrypt the token
     * @return unencrypted ApiToken object using the given pin code
     * @throws IllegalArgumentException if the pin code fails to decrypt the token
     */
    public synchronized ApiToken getToken(String pin) {
        String tempToken = secureUtil.decryptToken(pin);
        // A null decryption result becomes an exception, so callers never receive an ApiToken
        // built from null.
        if (tempToken == null) {
            throw new IllegalArgumentException("Pin could not decrypt token");
        }

        return new ApiToken(tempToken);
    }

    /**
     * returns true if a token is stored.
     * @return returns true when a ApiToken object can be found
     */
    public synchronized boolean hasToken() {
        return secureUtil.hasToken();
    }

    /**
     * sets the given encrypted token to be a FingerPrint token
     * @param token encrypted fingerprint token
     */
    public void setTokenFP(String token) {
        commonPreferences.set("encrypted_token_touch", token);
    }

    /**
     * Returns the stored encrypted fingerprint token.
     */
    public String getTokenFP() {
        return commonPreferences.getString("encrypted_token_touch");
    }

    /**
     * returns true if an encrypted fingerprint token was previously stored
     */
    public boolean hasTokenFP() {
        // This checks only whether the key is present, so a stored empty string still counts as a
        // token.
        return commonPreferences.doesKeyExist("encrypted_token_touch");
    }

    /**
     * clears any stored fingerprint token
     */
    public void clearFP() {
        commonPreferences.removeKey("encrypted_token_touch");
    }

    /**
     * removes all stored tokens, both the pin encrypted and the fingerprint token.
     */
    public synchronized void clear() {
        Log.d(TAG, "clearing api token");
        // The pin-encrypted token is cleared first, then the fingerprint token.
        secureUtil.clear();
        clearFP();
    }

}

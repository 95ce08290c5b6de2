package com.okta.lib.android.networking.framework.storage;

import android.util.Log;

import com.okta.lib.android.networking.framework.token.SessionToken;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The class responsible for storing the user's session.
 */
@Singleton
public class SessionStorage {
    private static final String TAG = "SessionStorage";

    /**
     * Unlike CachedApiTokenStorage, these fields are read and written without locking.
     */
    private SessionToken cachedToken;
    private String refreshURL;

    @Inject
    public SessionStorage() {
    }

    /**
     * Returns the stored session token or null if there is no stored value
     */
    public SessionToken getToken() {
        // A missing session only logs a warning, so callers must handle a null return.
        if (cachedToken == null) {
            Log.w(TAG, "No session found");
        }

        return cachedToken;
    }

    /**
     * Sets the currently stored session to the provided one
     *
     * @param token the session to store
     */
    public void setToken(SessionToken token) {
        cachedToken = token;
    }

    /**
     * Gets the stored refresh url
     *
     * @return the refresh url
     */
    public String getRefreshURL() {
        return refreshURL;
    }

    /**
     * Set the refresh url to the provided one
     *
     * @param refreshURL the refresh url to store
     */
    public void setRefreshURL(String refreshURL) {
        this.refreshURL = refreshURL;
    }

    /**
     * Clears any stored sessions
     */
    public void clear() {
        // Both fields are cleared together, so a refresh URL never stays stored after its session
        // is gone.
        cachedToken = null;
        refreshURL = null;
    }
}

package com.okta.android.mobile.oktamobile.callbackinterface;

/**
 * Only the MFA-required outcome belongs to this interface, and it carries the MFA token.
 */
public interface OAuthCallback {
    /**
     * Notify the caller that the call to get the access/refresh tokens
     * requires MFA challenge to be taken care of before re-trying the request again.
     */
    void onMFARequiredForToken(String mfaToken);
}

/*
 * Callback for an MFA check: required with a token, not required, error, or timeout.
 */
package com.okta.android.mobile.oktamobile.callbackinterface;

public interface MFACallback {
    void onMFARequired(String token);
    void onMFANotRequired();
    void onCheckMFAError();
    void onCheckMFATimeout();
}

/*
 * Callback for a delauth check: allowed, disallowed, or an error during the check.
 */
package com.okta.android.mobile.oktamobile.callbackinterface;

public interface DelauthCheckCallback {
    void onDelauthAllowed();
    void onDelauthDisallowed();
    void onDelauthCheckError();
}

/*
 * Callback for creating a token: success, failure with a VolleyError, timeout, or an MFA
 * requirement carrying an MFA token.
 */
package com.okta.android.mobile.oktamobile.callbackinterface;

import com.android.volley.VolleyError;

public interface TokenCallback {
    void onTokenCreatedSuccessfully();
    void onTokenCreationFailed(VolleyError error);
    void onTokenCreationTimeout();
    void onMFARequiredForToken(String mfaToken);
}

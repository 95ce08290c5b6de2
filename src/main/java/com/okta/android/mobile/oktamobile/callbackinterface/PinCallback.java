/*
 * Callback for a PIN flow: success, timeout, MFA requested with a token, MFA error, or sign-out
 * requested with a VolleyError.
 */
package com.okta.android.mobile.oktamobile.callbackinterface;

import com.android.volley.VolleyError;

public interface PinCallback {
    void onSuccess();
    void onTimeout();
    void onMFARequested(String token);
    void onMFAError();
    void onSignOutRequested(VolleyError error);
}

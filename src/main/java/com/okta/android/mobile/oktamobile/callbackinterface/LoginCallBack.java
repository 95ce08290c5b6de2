/*
 * Callback for login outcomes: success, failure with a VolleyError, timeout, or an MFA requirement
 * carrying a token.
 */
package com.okta.android.mobile.oktamobile.callbackinterface;

import com.android.volley.VolleyError;

public interface LoginCallBack {
    void onLoginSucceeded();
    void onLoginFailed(VolleyError error);
    void onLoginTimeout();
    void onMFARequiredForLogin(String token);
}

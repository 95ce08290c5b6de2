/*
 * Callback for a session check: success, failure with a VolleyError, or timeout.
 */
package com.okta.android.mobile.oktamobile.callbackinterface;

import com.android.volley.VolleyError;

public interface SessionCheckCallback {
    void onCheckSessionSucceeded();
    void onCheckSessionFailed(VolleyError error);
    void onCheckSessionTimeout();
}

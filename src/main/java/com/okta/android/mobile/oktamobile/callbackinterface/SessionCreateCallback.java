/*
 * Callback for creating a session: success, failure with a VolleyError, or timeout.
 */
package com.okta.android.mobile.oktamobile.callbackinterface;

import com.android.volley.VolleyError;

public interface SessionCreateCallback {
    void onSessionCreationTimeout();

    void onSessionCreatedSuccessfully();

    void onSessionCreationFailed(VolleyError error);
}

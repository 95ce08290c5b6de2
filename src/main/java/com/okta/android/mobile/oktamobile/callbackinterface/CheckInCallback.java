/*
 * Callback for a check-in, reporting completion or failure with a VolleyError.
 */
package com.okta.android.mobile.oktamobile.callbackinterface;

import com.android.volley.VolleyError;

public interface CheckInCallback {
    void onCheckInDone();

    void onCheckInFailed(VolleyError error);
}

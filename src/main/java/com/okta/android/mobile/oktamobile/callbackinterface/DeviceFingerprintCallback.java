/*
 * Callback that receives a device fingerprint string on success, or the VolleyError when getting
 * it fails.
 */
package com.okta.android.mobile.oktamobile.callbackinterface;

import com.android.volley.VolleyError;

public interface DeviceFingerprintCallback {
    void onDeviceFingerprintGetSuccessfully(String deviceFingerprint);

    void onDeviceFingerprintGetFailed(VolleyError error);
}

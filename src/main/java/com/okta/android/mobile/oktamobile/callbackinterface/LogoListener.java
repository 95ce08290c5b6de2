/*
 * Listener for a logo download, receiving the Bitmap on success or the VolleyError on failure.
 */
package com.okta.android.mobile.oktamobile.callbackinterface;

import android.graphics.Bitmap;

import com.android.volley.VolleyError;

public interface LogoListener {
    void logoDownloadedSuccessfully(Bitmap logo);

    void logoDownloadFailed(VolleyError error);
}

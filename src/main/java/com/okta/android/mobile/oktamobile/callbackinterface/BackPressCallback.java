/*
 * Callback invoked on a back press, returning a boolean to its caller.
 */
package com.okta.android.mobile.oktamobile.callbackinterface;

public interface BackPressCallback {
    boolean backPressed();
}

/*
 * Listener told whether the soft keyboard became visible or hidden.
 */
package com.okta.android.mobile.oktamobile.callbackinterface;

public interface OnKeyboardVisibilityListener {
    void onVisibilityChanged(boolean visible);
}

package com.okta.android.mobile.oktamobile.callbackinterface;

/**
 * A single notification with no arguments. The new PIN itself is not passed.
 */
public interface NewPinConfiguredCallback {
    /**
     * Called when a new pin has been configured/accepted by the user
     */
    void onNewPinConfigured();
}

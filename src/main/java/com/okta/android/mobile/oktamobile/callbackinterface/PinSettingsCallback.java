/*
 * Callback receiving the PIN length bounds and enabled state, or a failure.
 */
package com.okta.android.mobile.oktamobile.callbackinterface;

public interface PinSettingsCallback {
    void onPinSettingsReceived(int minLength, int maxLength, boolean enabled);

    void onPinSettingsFailed();
}

/*
 * Callback for an upgrade check: a forced or encouraged upgrade naming the OS, or no upgrade
 * needed.
 */
package com.okta.android.mobile.oktamobile.callbackinterface;

public interface UpgradeSettingCallback {
    void onForcedUpgrade(String osName);
    void onEncouragedUpgrade(String osName);
    void onNoUpgradeNeeded();
}

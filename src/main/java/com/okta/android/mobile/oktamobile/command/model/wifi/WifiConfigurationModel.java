package com.okta.android.mobile.oktamobile.command.model.wifi;

/**
 * Common view of a WiFi configuration message.
 */
public interface WifiConfigurationModel {
    /**
     * Lets callers read the hidden flag and SSID without knowing the payload type.
     */
    public boolean isHiddenWifi();
    public String getSSID();
}

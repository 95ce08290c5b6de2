package com.okta.android.mobile.oktamobile.command.model.wifi;

import com.okta.lib.android.networking.framework.model.BaseGsonMapping;

/**
 * The first (v1) format of a WiFi payload: a pre-shared key network.
 */
public class WifiPolicyModel extends BaseGsonMapping implements WifiConfigurationModel {

    /**
     * "WPA_WPA2", "WEP" or "NONE".
     */
    private String encryptionType;
    private String sharedKey;
    private String ssid;
    private boolean hiddenWifi;

    public String getEncryptionType() {
        return encryptionType;
    }

    public String getSharedKey() {
        return sharedKey;
    }

    @Override
    public String getSSID() {
        return ssid;
    }

    @Override
    public boolean isHiddenWifi() {
        return hiddenWifi;
    }
}

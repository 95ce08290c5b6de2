/*
 * Bundles an add-WiFi payload with the id of its command, the payload format detected from that
 * payload, and an Android WifiConfiguration attached later through its setter.
 */
package com.okta.android.mobile.oktamobile.command.model.wifi;

import android.net.wifi.WifiConfiguration;

import java.util.List;

public class WifiConfigurationHolder {
    private static final String TAG = "WifiConfigurationHolder";
    private WifiConfiguration wifiConfiguration;
    private String commandId;
    private AddWifiPayloadModel wifiPayload;
    private List<String> extraWifiCertStrings;
    private AddWifiPayloadModel.CommandGeneration commandGeneration;

    /**
     * Leaves every field null, including the command generation.
     */
    public WifiConfigurationHolder() {
    }

    /**
     * Computes the generation once, here, so later edits to the payload do not change it;
     * wifiCommand must be non-null because it is dereferenced immediately.
     */
    public WifiConfigurationHolder(String commandId, AddWifiPayloadModel wifiCommand) {
        this.commandId = commandId;
        this.wifiPayload = wifiCommand;
        this.commandGeneration = wifiCommand.determinePayloadFormat();
    }

    public WifiConfiguration getWifiConfiguration() {
        return this.wifiConfiguration;
    }

    public void setWifiConfiguration(WifiConfiguration wifiConfig) {
        this.wifiConfiguration = wifiConfig;
    }

    public AddWifiPayloadModel.CommandGeneration getCommandGeneration() {
        return this.commandGeneration;
    }

    public AddWifiPayloadModel getWifiPayload() {
        return wifiPayload;
    }

    public List<String> getExtraWifiCertStrings() {
        return extraWifiCertStrings;
    }

    public String getCommandId() {
        return commandId;
    }
}

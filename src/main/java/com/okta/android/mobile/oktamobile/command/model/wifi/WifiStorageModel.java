/*
 * Records what is kept about an added WiFi network: profile id, SSID, trusted certificate strings
 * and network id, built from an add payload together with the id the network received.
 */
package com.okta.android.mobile.oktamobile.command.model.wifi;

import java.util.List;

public class WifiStorageModel {
    private static final transient String TAG = "WifiStorageModel";
    private String wifiProfileId;
    private String ssid;
    private List<String> trustedServerCerts;
    private Integer networkId;

    public WifiStorageModel() {
    }

    /**
     * Without a top-level ssid, the policy object must be present, or its getSSID call throws
     * NullPointerException.
     */
    public WifiStorageModel(AddWifiPayloadModel wifiObject, int networkId) {
        setWifiProfileId(wifiObject.getWifiProfileId());
        // Shares the payload's certificate list rather than copying it.
        trustedServerCerts = wifiObject.getTrustedServerCertStrings();
        // Prefers the top-level ssid, and only when it is null does the policy object supply one,
        // so an empty top-level ssid is kept as is.
        setSsid(wifiObject.getSSID() == null ? wifiObject.getWiFiPolicy().getSSID() :
                                               wifiObject.getSSID());
        setNetworkId(networkId);
    }

    public String getWifiProfileId() {
        return wifiProfileId;
    }

    public String getSsid() {
        return ssid;
    }

    public void setWifiProfileId(String wifiProfileId) {
        this.wifiProfileId = wifiProfileId;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public List<String> getTrustedServerCertStrings() {
        return trustedServerCerts;
    }

    public Integer getNetworkId() {
        return networkId;
    }

    /**
     * Takes a primitive int, so the stored Integer is null only when this was never called, as
     * with the no-argument constructor.
     */
    public void setNetworkId(int networkId) {
        this.networkId = networkId;
    }
}

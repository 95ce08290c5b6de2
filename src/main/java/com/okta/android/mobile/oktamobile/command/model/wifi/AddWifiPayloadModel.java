/*
 * Mutable model of an add-WiFi command, mapped from JSON and exposing its fields through getters
 * and setters. determinePayloadFormat looks at which fields are filled to decide between the flat
 * layout, with a top-level ssid and encryption type, and the layout built on a nested policy
 * object. The shared key is not stored directly but is read from and written to the credentials
 * object. The nested enums map JSON strings onto constants through @SerializedName.
 */
package com.okta.android.mobile.oktamobile.command.model.wifi;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.okta.lib.android.networking.framework.model.BaseGsonMapping;

import java.util.List;

public class AddWifiPayloadModel extends BaseGsonMapping implements WifiConfigurationModel {
    private String requestType;
    private String ssid;
    private EncryptionType encryptionType;
    private boolean hiddenWifi;
    private EapType eapType;
    private InnerAuthType innerAuthType;
    private WifiPolicyModel wifiPolicyObject;
    private WifiCredentialModel credentials;
    private List<String> trustedServerCerts;
    private String wifiProfileId;

    /**
     * Checks the flat fields first, so a payload that carries both them and a policy object counts
     * as V2. TextUtils.isEmpty treats null and "" alike: an ssid of "" with a policy object gives
     * V1, and a payload with neither an encryption type nor a policy gives UNKNOWN.
     */
    public CommandGeneration determinePayloadFormat() {
        if (!TextUtils.isEmpty(ssid) && encryptionType != null) {
            return CommandGeneration.V2;
        }

        if (wifiPolicyObject != null) {
            return CommandGeneration.V1;
        }
        return CommandGeneration.UNKNOWN;
    }

    public String getRequestType() {
        return requestType;
    }

    public void setRequestType(String requestType) {
        this.requestType = requestType;
    }

    @Override
    public String getSSID() {
        return ssid;
    }

    public void setSSID(String ssid) {
        this.ssid = ssid;
    }

    public EncryptionType getEncryptionType() {
        return encryptionType;
    }

    public void setEncryptionType(EncryptionType encryptionType) {
        this.encryptionType = encryptionType;
    }

    /**
     * Returns null when no credentials object is present; otherwise returns the password held by
     * the credentials.
     */
    public String getSharedKey() {
        if (getCredentials() == null) {
            return null;
        }
        return getCredentials().getPassword();
    }

    /**
     * Writes into the existing credentials object, so setCredentials must be called first; with
     * credentials null this call throws NullPointerException.
     */
    public void setSharedKey(String password) {
        this.getCredentials().setPassword(password);
    }

    @Override
    public boolean isHiddenWifi() {
        return hiddenWifi;
    }

    public void setHiddenWifi(boolean hiddenWifi) {
        this.hiddenWifi = hiddenWifi;
    }

    public EapType getEapType() {
        return eapType;
    }

    public void setEapType(EapType eapType) {
        this.eapType = eapType;
    }

    public InnerAuthType getInnerAuthType() {
        return innerAuthType;
    }

    public void setInnerAuthType(InnerAuthType innerAuthType) {
        this.innerAuthType = innerAuthType;
    }

    public WifiPolicyModel getWiFiPolicy() {
        return wifiPolicyObject;
    }

    public void setWiFiPolicy(WifiPolicyModel wifiPolicyObject) {
        this.wifiPolicyObject = wifiPolicyObject;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this model.
     */
    public List<String> getTrustedServerCertStrings() {
        return trustedServerCerts;
    }

    public void setTrustedServerCerts(List<String> trustedServerCerts) {
        this.trustedServerCerts = trustedServerCerts;
    }

    public WifiCredentialModel getCredentials() {
        return credentials;
    }

    public void setCredentials(WifiCredentialModel credentials) {
        this.credentials = credentials;
    }

    public String getWifiProfileId() {
        return wifiProfileId;
    }

    public void setWifiProfileId(String wifiProfileId) {
        this.wifiProfileId = wifiProfileId;
    }

    public enum EapType {
        @SerializedName("UNKNOWN")UNKNOWN,
        @SerializedName("TLS")TLS,
        /**
         * The JSON strings EAP_AKA and EAP_SIM map to the constants AKA and SIM.
         */
        @SerializedName("EAP_AKA")AKA,
        @SerializedName("EAP_SIM")SIM,
        @SerializedName("TTLS")TTLS,
        @SerializedName("PEAP")PEAP
    }

    public enum EncryptionType {
        /**
         * The JSON string differs from the constant name here: WPA_WPA2 in the payload becomes
         * WPA_PSK.
         */
        @SerializedName("WPA_WPA2")WPA_PSK,
        @SerializedName("WEP")WEP,
        @SerializedName("NONE")NONE
    }

    public enum InnerAuthType {
        @SerializedName("MSCHAPV2")MSCHAPv2,
        @SerializedName("PAP")PAP,
        /**
         * The JSON string EAP_GTC maps to the constant GTC.
         */
        @SerializedName("EAP_GTC")GTC,
        @SerializedName("CLIENT_CERT")CLIENT_CERT
    }

    public enum CommandGeneration {
        V1,
        V2,
        UNKNOWN
    }

}

/*
 * Describes one app entry as mapped to and from JSON, exposing public fields alongside plain
 * getters and setters.
 */
package com.okta.android.mobile.oktamobile.client.app;

import com.okta.lib.android.networking.framework.model.BaseGsonMapping;

import java.util.List;

/**
 * The fields are public and also reachable through the accessors; both paths touch the same
 * storage, so a direct write is seen by the getter.
 */
public class MobileConfig extends BaseGsonMapping {
    public String displayName;
    public String description;
    public String bundleId;
    public String callbackURL;
    public String deviceType;
    public String oktaMobileOpenUri;
    /**
     * Stays null until it is set or supplied by the mapped data. No constructor or setter creates
     * an empty list, so callers that iterate it must check for null.
     */
    public List<MobileClientAppInstances> mobileClientAppInstances;
    public String linkId;

    /**
     * Sets only the three text fields and leaves every other field null; a config built this way
     * returns null from getCallbackURL() until that field is set.
     */
    public MobileConfig(String displayName, String description, String bundleId ) {
        this.displayName = displayName;
        this.description = description;
        this.bundleId = bundleId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getBundleId() {
        return bundleId;
    }

    public void setBundleId(String bundleId) {
        this.bundleId = bundleId;
    }

    public String getCallbackURL() {
        return callbackURL;
    }

    public void setCallbackURL(String callbackURL) {
        this.callbackURL = callbackURL;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getOktaMobileOpenUri() {
        return oktaMobileOpenUri;
    }

    public void setOktaMobileOpenUri(String oktaMobileOpenUri) {
        this.oktaMobileOpenUri = oktaMobileOpenUri;
    }

    public List<MobileClientAppInstances> getMobileClientAppInstances() {
        return mobileClientAppInstances;
    }

    /**
     * Stores the given list itself, not a copy, so later changes to the caller's list show through
     * getMobileClientAppInstances.
     */
    public void setMobileClientAppInstances(List<MobileClientAppInstances> mobileClientAppInstances) {
        this.mobileClientAppInstances = mobileClientAppInstances;
    }

    public String getLinkId() {
        return linkId;
    }

    public void setLinkId(String linkId) {
        this.linkId = linkId;
    }
}

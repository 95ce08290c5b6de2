/*
 * Saves and reads one device identifier string under a single preferences key, and hasDeviceId
 * reports whether that key exists.
 */
package com.okta.android.mobile.oktamobile.storage.afw;

import com.okta.android.mobile.oktamobile.framework.CommonPreferences;

import javax.inject.Inject;
import javax.inject.Named;

public class DeviceIdStorage {
    private static final String TAG = "DeviceIdStorage";

    private final CommonPreferences prefs;

    @Inject
    public DeviceIdStorage(@Named("OktaMobile_SharedPreferences") CommonPreferences prefs) {
        this.prefs = prefs;
    }

    public String getDeviceId() {
        return prefs.getString("afw_device_id");
    }

    public void set(String deviceId) {
        prefs.set("afw_device_id", deviceId);
    }

    /**
     * Checks that the key is present, not what it holds; call it before getDeviceId to tell an
     * unset id from a stored one.
     */
    public boolean hasDeviceId() {
        return prefs.doesKeyExist("afw_device_id");
    }
}

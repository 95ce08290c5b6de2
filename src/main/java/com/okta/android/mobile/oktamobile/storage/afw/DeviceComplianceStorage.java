/*
 * Tracks, as boolean preference keys, whether compliance was reported to the server, the reported
 * result, and whether a passcode policy was set. setServerTold is the only writer of the report
 * flag and the compliance value, and it sets both together.
 */
package com.okta.android.mobile.oktamobile.storage.afw;

import com.okta.android.mobile.oktamobile.framework.CommonPreferences;

import javax.inject.Inject;
import javax.inject.Named;

public class DeviceComplianceStorage {
    private static final String TAG = DeviceIdStorage.class.getSimpleName();

    private final CommonPreferences prefs;

    @Inject
    public DeviceComplianceStorage(@Named("OktaMobile_SharedPreferences") CommonPreferences prefs) {
        this.prefs = prefs;
    }

    public boolean isDeviceCompliant() {
        return prefs.getBoolean("is_device_compliant");
    }

    /**
     * Lets callers tell a value that was never recorded apart from a stored false, which
     * isDeviceCompliant alone cannot show.
     */
    public boolean hasDeviceComplianceKey() {
        return prefs.doesKeyExist("is_device_compliant");
    }

    public boolean wasServerTold() {
        return prefs.getBoolean("afw_device_id_reported", false);
    }

    public void setHasDevicePasscodePolicyBeenSet(boolean passcodePolicyBeenSet) {
        prefs.set("has_passcode_policy_been_set", passcodePolicyBeenSet);
    }

    public boolean hasDevicePasscodePolicyBeenSet() {
        return prefs.getBoolean("has_passcode_policy_been_set", false);
    }

    /**
     * The report flag is set to true whatever isCompliant is, so a false argument still marks the
     * report as done, with a non-compliant result.
     */
    public void setServerTold(boolean isCompliant) {
        prefs.set("afw_device_id_reported", true);
        prefs.set("is_device_compliant", isCompliant);
    }
}

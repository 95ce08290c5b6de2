/*
 * Gson target grouping three passcode policies under the JSON keys device, profile and
 * deviceWithProfile; a missing key leaves its getter returning null.
 */
package com.okta.android.mobile.oktamobile.command.model.passcode;

import com.google.gson.annotations.SerializedName;

import javax.inject.Inject;

public class PasswordPolicies {

    @SerializedName("device")
    private PasscodePolicy device;

    @SerializedName("profile")
    private PasscodePolicy profile;

    @SerializedName("deviceWithProfile")
    private PasscodePolicy deviceWithProfile;

    /**
     * Takes no arguments and sets nothing, so an injected instance starts with all three policies
     * null.
     */
    @Inject
    public PasswordPolicies() {

    }

    public PasscodePolicy getDevice() {
        return device;
    }

    public PasscodePolicy getProfile() {
        return profile;
    }

    public PasscodePolicy getDeviceWithProfile() {
        return deviceWithProfile;
    }

}

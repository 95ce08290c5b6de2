/*
 * Mutable holder for three screen-lock timing values, measured in seconds as the field names
 * state, with a getter and setter for each.
 */
package com.okta.android.mobile.oktamobile.command.model.passcode;

import com.okta.lib.android.networking.framework.model.BaseGsonMapping;

public class DisplayLock extends BaseGsonMapping {

    /**
     * Boxed Integers: null marks a value that was never supplied, so a caller that wants a default
     * must check for null before unboxing.
     */
    private Integer displayTimeoutSeconds;
    private Integer passcodeGracePeriodSeconds;
    private Integer passcodeIdleTimeoutSeconds;

    /**
     * Every field stays null until a setter or deserialization fills it.
     */
    public DisplayLock() {
    }

    public Integer getDisplayTimeoutSeconds() {
        return displayTimeoutSeconds;
    }

    public void setDisplayTimeoutSeconds(Integer displayTimeoutSeconds) {
        this.displayTimeoutSeconds = displayTimeoutSeconds;
    }

    public Integer getPasscodeGracePeriodSeconds() {
        return passcodeGracePeriodSeconds;
    }

    public void setPasscodeGracePeriodSeconds(Integer passcodeGracePeriodSeconds) {
        this.passcodeGracePeriodSeconds = passcodeGracePeriodSeconds;
    }

    public Integer getPasscodeIdleTimeoutSeconds() {
        return passcodeIdleTimeoutSeconds;
    }

    public void setPasscodeIdleTimeoutSeconds(Integer passcodeIdleTimeoutSeconds) {
        this.passcodeIdleTimeoutSeconds = passcodeIdleTimeoutSeconds;
    }
}

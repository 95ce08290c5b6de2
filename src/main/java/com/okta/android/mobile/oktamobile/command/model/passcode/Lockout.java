/*
 * Mutable holder for lockout settings: an attempt limit, an auto-unlock delay in minutes and a
 * flag on showing failures.
 */
package com.okta.android.mobile.oktamobile.command.model.passcode;

import com.okta.lib.android.networking.framework.model.BaseGsonMapping;

public class Lockout extends BaseGsonMapping {

    /**
     * Both counts are boxed Integers and the flag is a boxed Boolean, all null until set, so each
     * getter can return null.
     */
    private Integer maxAttempts;
    private Integer autoUnlockMinutes;
    private Boolean showLockoutFailures;

    /**
     * Creates an instance with every field null.
     */
    public Lockout() {
    }

    public Integer getMaxAttempts() {
        return maxAttempts;
    }

    public void setMaxAttempts(Integer maxAttempts) {
        this.maxAttempts = maxAttempts;
    }

    public Integer getAutoUnlockMinutes() {
        return autoUnlockMinutes;
    }

    public void setAutoUnlockMinutes(Integer autoUnlockMinutes) {
        this.autoUnlockMinutes = autoUnlockMinutes;
    }

    public Boolean getShowLockoutFailures() {
        return showLockoutFailures;
    }

    public void setShowLockoutFailures(Boolean showLockoutFailures) {
        this.showLockoutFailures = showLockoutFailures;
    }
}

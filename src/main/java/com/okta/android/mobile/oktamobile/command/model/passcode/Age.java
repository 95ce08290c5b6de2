/*
 * Mutable holder for password age settings, read and written through plain getters and setters.
 */
package com.okta.android.mobile.oktamobile.command.model.passcode;

import com.okta.lib.android.networking.framework.model.BaseGsonMapping;

public class Age extends BaseGsonMapping {

    /**
     * All four fields are boxed Integers, so null means a value was not supplied, as opposed to
     * zero; unboxing a null one into an int throws NullPointerException.
     */
    private Integer maxAgeDays;
    private Integer expireWarnDays;
    private Integer minAgeMinutes;
    private Integer historyCount;

    /**
     * The no-argument constructor leaves every field null until it is set.
     */
    public Age() {
    }

    public Integer getMaxAgeDays() {
        return maxAgeDays;
    }

    public void setMaxAgeDays(Integer maxAgeDays) {
        this.maxAgeDays = maxAgeDays;
    }

    public Integer getExpireWarnDays() {
        return expireWarnDays;
    }

    public void setExpireWarnDays(Integer expireWarnDays) {
        this.expireWarnDays = expireWarnDays;
    }

    public Integer getMinAgeMinutes() {
        return minAgeMinutes;
    }

    public void setMinAgeMinutes(Integer minAgeMinutes) {
        this.minAgeMinutes = minAgeMinutes;
    }

    public Integer getHistoryCount() {
        return historyCount;
    }

    public void setHistoryCount(Integer historyCount) {
        this.historyCount = historyCount;
    }
}

package com.okta.android.mobile.oktamobile.command.model.passcode;

import com.okta.lib.android.networking.framework.model.BaseGsonMapping;

/**
 * One passcode policy of a GetPolicy command. Every part is null when the payload leaves it out.
 */
public class PasscodePolicy extends BaseGsonMapping {

    private Boolean required;
    private Complexity complexity;
    private Age age;
    private DisplayLock displayLock;
    private Lockout lockout;

    public PasscodePolicy() {
    }

    public Boolean getRequired() {
        return required;
    }

    public void setRequired(Boolean required) {
        this.required = required;
    }

    public Complexity getComplexity() {
        return complexity;
    }

    public Age getAge() {
        return age;
    }

    public DisplayLock getDisplayLock() {
        return displayLock;
    }

    public Lockout getLockout() {
        return lockout;
    }
}

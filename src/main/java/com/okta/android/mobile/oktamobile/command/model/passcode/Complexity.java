/*
 * Mutable holder for passcode complexity settings: minimum counts for each character class plus
 * two Boolean switches, each exposed through a getter and setter pair.
 */
package com.okta.android.mobile.oktamobile.command.model.passcode;

import com.okta.lib.android.networking.framework.model.BaseGsonMapping;

public class Complexity extends BaseGsonMapping {

    /**
     * The counts are boxed Integers that stay null until they are set or deserialized, so a
     * missing minimum can be told apart from a minimum of zero.
     */
    private Integer minLength;
    private Integer minAlpha;
    private Integer minLowerCase;
    private Integer minUpperCase;
    private Integer minNumber;
    private Integer minSymbol;
    /**
     * These two flags are boxed Booleans; an unset one is null, and auto-unboxing it in a
     * condition throws NullPointerException.
     */
    private Boolean allowRepeatChar;
    private Boolean excludeUsername;


    /**
     * Leaves all eight fields null.
     */
    public Complexity() {
    }

    public Integer getMinLength() {
        return minLength;
    }

    public void setMinLength(Integer minLength) {
        this.minLength = minLength;
    }

    public Integer getMinAlpha() {
        return minAlpha;
    }

    public void setMinAlpha(Integer minAlpha) {
        this.minAlpha = minAlpha;
    }

    public Integer getMinLowerCase() {
        return minLowerCase;
    }

    public void setMinLowerCase(Integer minLowerCase) {
        this.minLowerCase = minLowerCase;
    }

    public Integer getMinUpperCase() {
        return minUpperCase;
    }

    public void setMinUpperCase(Integer minUpperCase) {
        this.minUpperCase = minUpperCase;
    }

    public Integer getMinNumber() {
        return minNumber;
    }

    public void setMinNumber(Integer minNumber) {
        this.minNumber = minNumber;
    }

    public Integer getMinSymbol() {
        return minSymbol;
    }

    public void setMinSymbol(Integer minSymbol) {
        this.minSymbol = minSymbol;
    }

    /**
     * Returns null rather than false when the flag was never set.
     */
    public Boolean getAllowRepeatChar() {
        return allowRepeatChar;
    }

    public void setAllowRepeatChar(Boolean allowRepeatChar) {
        this.allowRepeatChar = allowRepeatChar;
    }

    public Boolean getExcludeUsername() {
        return excludeUsername;
    }

    public void setExcludeUsername(Boolean excludeUsername) {
        this.excludeUsername = excludeUsername;
    }
}

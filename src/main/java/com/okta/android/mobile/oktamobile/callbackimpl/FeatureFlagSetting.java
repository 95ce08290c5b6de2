/*
 * Holds one flag requirement for the evaluators: the flag name, the value the org should have, and
 * the value assumed when the org map lacks the flag.
 */
package com.okta.android.mobile.oktamobile.callbackimpl;

public class FeatureFlagSetting {
    private final String featureFlag;
    private final Boolean desiredValue;
    private final Boolean defaultValue;

    /**
     * The values are boxed from primitives, so neither getter returns null.
     */
    public FeatureFlagSetting(String featureFlag, boolean desiredValue, boolean defaultValue) {
        this.featureFlag = featureFlag;
        this.desiredValue = desiredValue;
        this.defaultValue = defaultValue;
    }

    public String getFeatureFlag() {
        return featureFlag;
    }

    public Boolean getDesiredValue() {
        return desiredValue;
    }

    public Boolean getDefaultValue() {
        return defaultValue;
    }
}

/*
 * Holds one org-setting requirement for OrgSettingAllOfEvaluator: the setting name, the desired
 * value and the fallback used when the setting is absent. Values are compared with equals, so
 * their runtime types must match those in the org map (Integer 1 never equals Long 1).
 */
package com.okta.android.mobile.oktamobile.callbackimpl;

public class OrgSetting {

    private final String setting;
    private final Object desiredValue;
    private final Object defaultValue;

    public OrgSetting(String settingName, Object desiredValue, Object defaultValue) {
        this.setting = settingName;
        this.desiredValue = desiredValue;
        this.defaultValue = defaultValue;
    }

    public String getOrgSetting() {
        return setting;
    }

    public Object getDesiredValue() {
        return desiredValue;
    }

    public Object getDefaultValue() {
        return defaultValue;
    }
}

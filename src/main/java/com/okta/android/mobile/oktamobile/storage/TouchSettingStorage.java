/*
 * Persists two boolean flags in the preferences store named OktaMobile_SharedPreferences: whether
 * the touch setting is on, and whether the user has already been prompted about the touch sensor.
 * Each getter and setter reads or writes one key directly, with no caching.
 */
package com.okta.android.mobile.oktamobile.storage;

import com.okta.android.mobile.oktamobile.framework.CommonPreferences;

import javax.inject.Inject;
import javax.inject.Named;

public class TouchSettingStorage {

    private static final String TOUCH_SETTING_STORAGE_KEY = "touch_setting_storage";
    private static final String TOUCH_USER_PROMPT_KEY = "touch_sensor_user_prompted";

    private final CommonPreferences commonPreferences;

    @Inject
    public TouchSettingStorage(@Named("OktaMobile_SharedPreferences") CommonPreferences commonPreferences) {
        this.commonPreferences = commonPreferences;
    }

    public boolean isTouchOn() {
        return commonPreferences.getBoolean(TOUCH_SETTING_STORAGE_KEY);
    }

    public void set(boolean touchOn) {
        commonPreferences.set(TOUCH_SETTING_STORAGE_KEY, touchOn);
    }

    public boolean isUserPrompted() {
        // Returns false when the prompt flag has never been written.
        return commonPreferences.getBoolean(TOUCH_USER_PROMPT_KEY, false);
    }

    public void setUserPrompted(boolean userPrompted) {
        commonPreferences.set(TOUCH_USER_PROMPT_KEY, userPrompted);
    }

    /**
     * Removes only the on/off setting, so the prompted flag survives a clear.
     */
    public void clear() {
        commonPreferences.removeKey(TOUCH_SETTING_STORAGE_KEY);
    }
}

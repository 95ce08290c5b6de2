/*
 * Abstract base for storing a single string in CommonPreferences. Subclasses pick the key through
 * getKey, and get and set read and overwrite the value stored under that key.
 */
package com.okta.android.mobile.oktamobile.storage;

import com.okta.android.mobile.oktamobile.framework.CommonPreferences;

@Deprecated
public abstract class SimplePreferenceStorage {
    private final CommonPreferences commonPreferences;

    protected SimplePreferenceStorage(CommonPreferences commonPreferences) {
        this.commonPreferences = commonPreferences;
    }

    public String get() {
        return commonPreferences.getString(getKey());
    }

    public void set(String license) {
        commonPreferences.set(getKey(), license);
    }

    /**
     * @return the key for the {@link CommonPreferences} key value to use
     */
    public abstract String getKey();
}

/*
 * Contract for string key-value storage: read with an optional default, write, and remove a key.
 */
package com.okta.lib.android.common.data;

public interface CommonPreferences {
    String getString(String key);

    String getString(String key, String defaultValue);

    void set(String key, String value);

    public void removeKey(String key);
}

/*
 * Stores and reads string values in a private SharedPreferences file whose name is given at
 * construction. Reads go straight to the preferences. Each write or removal opens a fresh editor
 * and commits it with apply, which returns at once and reports no failure to the caller.
 */
package com.okta.lib.android.common.data;

import android.content.Context;
import android.content.SharedPreferences;

public class CommonPreferencesImpl implements CommonPreferences {

    /**
     * The value used to represent the no value for the object when placed in SharedPreferences.
     */
    public static final String NO_VALUE = null;

    private SharedPreferences          sharedPref;

    private SharedPreferences.Editor   editor;

    public CommonPreferencesImpl(Context context, String sharedPreferencesName) {
        this.sharedPref = context.getSharedPreferences(sharedPreferencesName, Context.MODE_PRIVATE);
    }

    @Override
    public String getString(String key) {
        // A missing key yields NO_VALUE, which is null.
        return getString(key, NO_VALUE);
    }

    @Override
    public String getString(String key, String defaultValue) {
        return sharedPref.getString(key, defaultValue);
    }

    @Override
    public void set(String key, String value) {
        // A new editor is taken on every call, so the field only holds the editor used last.
        editor = sharedPref.edit();

        editor.putString(key, value);
        editor.apply();
    }

    @Override
    public void removeKey(String key) {
        // Removing a key that is not stored still commits an empty edit.
        editor = sharedPref.edit();

        editor.remove(key);
        editor.apply();
    }

}

/*
 * Declares a typed key-value settings store with paired getters and setters for booleans, strings,
 * ints, longs and string sets, plus key removal, existence checks, clearing, a bulk read and
 * change listeners of Android's SharedPreferences listener type.
 */
package com.okta.android.mobile.oktamobile.framework;

import android.content.SharedPreferences;

import java.util.Map;
import java.util.Set;

public interface CommonPreferences {

    /**
     * The single-argument getters leave the fallback for a missing key to the implementation; the
     * other getters take it from the caller.
     */
    boolean getBoolean(String key);

    boolean getBoolean(String key, boolean defValue);

    void set(String key, boolean value);

    String getString(String key);

    String getString(String key, String defaultValue);

    void set(String key, String value);

    int getInt(String key, int defaultValue);

    void set(String key, int value);

    long getLong(String key, long defaultValue);

    void set(String key, long value);

    Set<String> getStringSet(String key);

    /**
     * String sets are written through saveStringSet rather than an overload of set.
     */
    void saveStringSet(String key, Set<String> set);

    void removeKey(String key);

    boolean doesKeyExist(String key);

    void clear();

    Map<String,?> getAll();

    void registerPreferenceListener(SharedPreferences.OnSharedPreferenceChangeListener listener);

    void unregisterPreferenceListener(SharedPreferences.OnSharedPreferenceChangeListener listener);

}

/*
 * Keeps settings in one private SharedPreferences file whose name is chosen at construction. Each
 * setter opens a fresh editor, writes one key and calls apply, so the in-memory value changes at
 * once while the disk write happens in the background. Reads go straight to the SharedPreferences
 * getters with a default for a missing key; asking for a key stored under a different type throws
 * ClassCastException, as SharedPreferences does. Registered listeners are called by
 * SharedPreferences when keys in this file change.
 */
package com.okta.android.mobile.oktamobile.framework;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class CommonPreferencesImpl implements CommonPreferences {

    /**
     * getString(key) passes this null as its default, so an absent key reads as null rather than
     * as an empty string.
     */
    public static final String NO_VALUE = null;
    private SharedPreferences sharedPref;
    /**
     * Replaced on every write and never reused across calls; only the most recent editor is held.
     */
    private SharedPreferences.Editor editor;

    public CommonPreferencesImpl(final Context context, final String name) {
        sharedPref = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    @Override
    public boolean getBoolean(String key) {
        // A missing key reads as false.
        return sharedPref.getBoolean(key, false);
    }

    @Override
    public boolean getBoolean(String key, boolean defValue) {
        return sharedPref.getBoolean(key, defValue);
    }

    @Override
    public void set(String key, boolean value) {
        editor = sharedPref.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    @Override
    public String getString(String key) {
        return getString(key, NO_VALUE);
    }

    @Override
    public String getString(String key, String defaultValue) {
        return sharedPref.getString(key, defaultValue);
    }

    @Override
    public void set(String key, String value) {
        editor = sharedPref.edit();
        editor.putString(key, value);
        editor.apply();
    }

    @Override
    public int getInt(String key, int defaultValue) {
        return sharedPref.getInt(key, defaultValue);
    }

    @Override
    public void set(String key, int value) {
        editor = sharedPref.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    @Override
    public long getLong(String key, long defaultValue) {
        return sharedPref.getLong(key, defaultValue);
    }

    @Override
    public void set(String key, long value) {
        editor = sharedPref.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    @Override
    public Set<String> getStringSet(String key) {
        // A missing key yields a new empty HashSet; a present key returns the set held by
        // SharedPreferences, so changes should go into a new set passed to saveStringSet instead
        // of editing the returned one.
        return sharedPref.getStringSet(key, new HashSet<String>());
    }

    @Override
    public void saveStringSet(String key, Set<String> set) {
        editor = sharedPref.edit();
        editor.putStringSet(key, set);
        editor.apply();
    }

    @Override
    public void removeKey(String key) {
        editor = sharedPref.edit();
        editor.remove(key);
        editor.apply();
    }

    @Override
    public boolean doesKeyExist(String key) {
        // True for any stored key, whatever its type, and independent of its value.
        return sharedPref.contains(key);
    }

    @Override
    public void clear() {
        // Removes every key in this file, not only keys written through this class.
        sharedPref.edit().clear().apply();
    }

    @Override
    public Map<String, ?> getAll() {
        return sharedPref.getAll();
    }

    @Override
    public void registerPreferenceListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        sharedPref.registerOnSharedPreferenceChangeListener(listener);
    }

    @Override
    public void unregisterPreferenceListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        sharedPref.unregisterOnSharedPreferenceChangeListener(listener);
    }
}

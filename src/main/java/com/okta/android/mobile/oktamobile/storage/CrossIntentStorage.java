/*
 * Passes strings between components through the cross_intent_storage preferences, prefixing each
 * key with the caller's class name. pushString writes a value, peekString reads it without
 * removing it, and popString reads and then deletes it, so a pushed value can be consumed once.
 */
package com.okta.android.mobile.oktamobile.storage;

import com.okta.android.mobile.oktamobile.framework.CommonPreferences;
import com.okta.lib.android.common.utilities.Log;

import javax.inject.Inject;
import javax.inject.Named;

public class CrossIntentStorage {
    private static final String TAG = CrossIntentStorage.class.getSimpleName();
    private final CommonPreferences commonPreferences;

    @Inject
    public CrossIntentStorage(
            @Named("cross_intent_storage") CommonPreferences commonPreferences) {
        this.commonPreferences = commonPreferences;
    }

    public void pushString(Class clazz, String key, String value) {
        commonPreferences.set(getKey(clazz, key), value);
    }

    public String popString(Class clazz, String key) {
        String result = peekString(clazz, key);

        // A missing key yields null from peekString, and in that case nothing is removed.
        if (result != null) {
            commonPreferences.removeKey(getKey(clazz, key));

            return result;
        } else {
            return null;
        }
    }

    public String peekString(Class clazz, String key) {
        String prefKey = getKey(clazz, key);
        if (commonPreferences.doesKeyExist(prefKey)) {
            return commonPreferences.getString(prefKey);
        } else {
            Log.d(TAG, prefKey + " does not exist in CrossIntentStorage");
            return null;
        }
    }

    public String getKey(Class clazz, String key) {
        // For String.class and "token", the stored key is "java.lang.String_token", so different
        // classes using the same key do not collide.
        return clazz.getName() + "_" + key;
    }
}

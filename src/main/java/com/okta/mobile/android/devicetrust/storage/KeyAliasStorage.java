/*
 * Stores, reads and removes one string, the JWT key alias, in the preferences object injected
 * under the name prefs.devicetrust.
 */
package com.okta.mobile.android.devicetrust.storage;

import com.okta.lib.android.common.data.CommonPreferences;

import javax.inject.Inject;
import javax.inject.Named;

/**
 *  Keeps the JWT key alias in the device trust preferences
 */
public class KeyAliasStorage {

    private static final String TAG = "KeyAliasStorage";

    private final CommonPreferences commonPreferences;

    /**
     * Every accessor below uses this one key, so the getter, setter and clear method all act on
     * the same entry.
     */
    private final static String KEY_JWT_ALIAS = "jwt.key.alias";

    @Inject
    public KeyAliasStorage(@Named("prefs.devicetrust") final CommonPreferences commonPreferences) {
        this.commonPreferences = commonPreferences;
    }

    public String getJWTAlias() {
        return commonPreferences.getString(KEY_JWT_ALIAS);
    }

    public void setJWTAlias(String alias) {
        commonPreferences.set(KEY_JWT_ALIAS, alias);
    }

    public void clearJWTAlias() {
        commonPreferences.removeKey(KEY_JWT_ALIAS);
    }
}

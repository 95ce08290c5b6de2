/*
 * Stores one license string under the preferences key secureKeys. set overwrites it, and
 * getSafeLicenseKey reads it back exactly as stored, with no checks in between.
 */
package com.okta.android.mobile.oktamobile.storage;

import com.okta.android.mobile.oktamobile.framework.CommonPreferences;

import javax.inject.Inject;
import javax.inject.Named;

public class SecureKeyStorage {
    private static final String SECURE_KEYS = "secureKeys";

    private final CommonPreferences commonPreferences;

    @Inject
    public SecureKeyStorage(
            @Named("OktaMobile_SharedPreferences") CommonPreferences commonPreferences) {
        this.commonPreferences = commonPreferences;
    }

    public String getSafeLicenseKey() {
        return commonPreferences.getString(SECURE_KEYS);
    }

    public void set(String license) {
        commonPreferences.set(SECURE_KEYS, license);
    }

}

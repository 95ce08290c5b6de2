/*
 * Keeps the set of apps whose restriction failed under one preferences key, and saving, reading
 * and clearing all use that same key.
 */
package com.okta.android.mobile.oktamobile.storage.afw;

import com.okta.android.mobile.oktamobile.framework.CommonPreferences;

import java.util.Set;

import javax.inject.Inject;
import javax.inject.Named;

public class AppRestrictionStorage {

    private static final String TAG = "AppRestrictionStorage";

    private final CommonPreferences prefs;

    @Inject
    public AppRestrictionStorage(@Named("OktaMobile_SharedPreferences") CommonPreferences prefs) {
        this.prefs = prefs;
    }

    /**
     * Returns null rather than an empty set when the key is absent, for example after clear, so
     * callers must check for null.
     */
    public Set<String> getFailedRestrictions() {
        if (prefs.doesKeyExist("apps_failed_to_restrict")) {
            return prefs.getStringSet("apps_failed_to_restrict");
        } else {
            return null;
        }
    }

    public void setFailedRestrictions(Set<String> failedRestrictions) {
        prefs.saveStringSet("apps_failed_to_restrict", failedRestrictions);
    }

    public void clear() {
        prefs.removeKey("apps_failed_to_restrict");
    }
}

/*
 * Persists command state in the mdm_storage preferences. The only value handled here is a not-now
 * pending flag, which reads as false when absent and is cleared by deleting its key.
 */
package com.okta.android.mobile.oktamobile.storage;

import com.okta.android.mobile.oktamobile.framework.CommonPreferences;
import com.okta.lib.android.common.utilities.Log;

import javax.inject.Inject;
import javax.inject.Named;

/**
 *  Stores persistent variables that the different Command classes may use for state storage
 */
public class CommandStorage {
    private static final String TAG = CommandStorage.class.getSimpleName();
    private final CommonPreferences commonPreferences;

    @Inject
    public CommandStorage(@Named("mdm_storage") CommonPreferences commonPreferences) {
        this.commonPreferences = commonPreferences;
    }

    public boolean isNotNowPending() {
        return commonPreferences.getBoolean("commandStorage.notNowPending", false);
    }

    public void clearNotNowPending() {
        Log.d(TAG, "Setting not now pending to false");

        // Removing the key instead of writing false makes isNotNowPending fall back to its default
        // of false.
        commonPreferences.removeKey("commandStorage.notNowPending");
    }
}

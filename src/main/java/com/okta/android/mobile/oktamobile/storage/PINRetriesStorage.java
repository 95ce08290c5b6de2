/*
 * Counts failed PIN entries in the preferences and works out how many of the 3 allowed attempts
 * remain. Every read goes through getFailedAttempts, which replaces a stored count outside 0 to 3
 * with 3.
 */
package com.okta.android.mobile.oktamobile.storage;

import com.okta.android.mobile.oktamobile.framework.CommonPreferences;
import com.okta.lib.android.common.utilities.Log;

import javax.inject.Inject;
import javax.inject.Named;

public class PINRetriesStorage {
    private static final String TAG = "PINRetriesStorage";
    private static final String FAILED_PIN_ATTEMPTS = "failed_attempt_count";
    private static final int MAX_PIN_FAILED_ATTEMPTS = 3;
    private final CommonPreferences commonPreferences;

    @Inject
    public PINRetriesStorage(
            @Named("OktaMobile_SharedPreferences") CommonPreferences commonPreferences) {
        this.commonPreferences = commonPreferences;
    }

    public int getFailedAttempts() {
        int failedAttempts = commonPreferences.getInt(FAILED_PIN_ATTEMPTS, 0);
        // Don't trust the preferences above, we know the absolute value ranges acceptable

        if (failedAttempts < 0 || failedAttempts > MAX_PIN_FAILED_ATTEMPTS) {
            // An out-of-range value such as -1 or 7 is logged with a SecurityException and treated
            // as used up. It is set to 3 and saved, so getRemainingRetries returns 0.
            Log.e(TAG, "Attempts count was " + failedAttempts + " which is suspicious",
                    new SecurityException("Suspicious pin attempt count"));

            failedAttempts = MAX_PIN_FAILED_ATTEMPTS;
            commonPreferences.set(FAILED_PIN_ATTEMPTS, failedAttempts);
        }

        return failedAttempts;
    }

    /**
     * Reads the clamped count first, so from 3 this writes 4; the next read logs that value and
     * brings it back to 3.
     */
    public void increaseFailedAttempts() {
        commonPreferences.set(FAILED_PIN_ATTEMPTS, getFailedAttempts() + 1);
    }

    /**
     * Ranges from 0 to 3; for example, one failure leaves 2.
     */
    public int getRemainingRetries() {
        return MAX_PIN_FAILED_ATTEMPTS - getFailedAttempts();
    }

    public void resetFailedAttempt() {
        commonPreferences.set(FAILED_PIN_ATTEMPTS, 0);
    }

}

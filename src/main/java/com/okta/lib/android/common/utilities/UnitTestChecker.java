package com.okta.lib.android.common.utilities;

import android.os.Build;

/**
 * Utility to determine if the current process is running as part of a Robolectric unit test.
 */
public class UnitTestChecker {

    public static boolean isUnitTest() {
        // Matches the fingerprint Robolectric reports, ignoring case.
        return "robolectric".equalsIgnoreCase(Build.FINGERPRINT);
    }
}

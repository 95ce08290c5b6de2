/*
 * Injectable source of the current wall-clock time in milliseconds, read from
 * System.currentTimeMillis.
 */
package com.okta.lib.android.common.utilities;

import javax.inject.Inject;

public class Clock {
    private static final String TAG = "Clock";

    @Inject
    public Clock() {}

    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}

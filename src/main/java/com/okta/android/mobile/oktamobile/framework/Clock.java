package com.okta.android.mobile.oktamobile.framework;

import javax.inject.Inject;

/**
 * Class just wraps frequently used calls to System.currentTimeMillis()
 * in order that we can more easily test it by using a mock Clock within tests.
 */

public class Clock {

    private static final String TAG = Clock.class.getSimpleName();

    @Inject
    public Clock() {

    }

    /**
     * Wall-clock milliseconds since the epoch; this can jump if the device time is changed.
     */
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}

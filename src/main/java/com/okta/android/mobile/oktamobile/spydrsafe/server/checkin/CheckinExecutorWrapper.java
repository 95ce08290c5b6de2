package com.okta.android.mobile.oktamobile.spydrsafe.server.checkin;

import com.okta.android.mobile.oktamobile.callbackinterface.CheckInCallback;
import com.okta.android.mobile.oktamobile.storage.EnrollmentStateStorage;
import com.okta.lib.android.common.utilities.Log;

import javax.inject.Inject;

/**
 * This class sits as a wrapper between {@link CheckinExecutor} and the caller so we
 * can perform a check on enrollment state to ensure we can actually process a
 * check-in request. Commands are not processed while still enrolling.
 */
public class CheckinExecutorWrapper {
    private static final String TAG = CheckinExecutorWrapper.class.getSimpleName();

    private final EnrollmentStateStorage enrollmentStateStorage;
    private final CheckinExecutor checkinExecutor;

    @Inject
    public CheckinExecutorWrapper(EnrollmentStateStorage enrollmentStateStorage,
                                  CheckinExecutor checkinExecutor) {
        this.enrollmentStateStorage = enrollmentStateStorage;
        this.checkinExecutor = checkinExecutor;
    }

    /**
     * While enrolling, the check-in is dropped with only a warning and the callback is never
     * registered.
     */
    public void doCheckin(final CheckInCallback checkInCallback) {
        EnrollmentStateStorage.State enrollmentState = enrollmentStateStorage.getCurrentState();
        // Any other state, null included, goes on to the check-in.
        if (enrollmentState == EnrollmentStateStorage.State.ENROLLING) {
            Log.w(TAG, "Unable to process checkin command because still enrolling");
            return;
        }
        // Do the actual checkin.
        checkinExecutor.doCheckin(checkInCallback);
    }
}

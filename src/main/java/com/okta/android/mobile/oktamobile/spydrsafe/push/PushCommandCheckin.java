/*
 * Handles a check-in push command by asking the injected MobileJobManager to schedule a job, so
 * the check-in work itself runs later as a background job and not on the caller's thread.
 */
package com.okta.android.mobile.oktamobile.spydrsafe.push;

import com.okta.android.mobile.oktamobile.framework.jobs.periodic.CommandCheckInJob;
import com.okta.lib.android.common.backgroundjob.MobileJobManager;
import com.okta.lib.android.common.utilities.Log;

import javax.inject.Inject;

/**
 * Represents a check-in push command received
 */
public class PushCommandCheckin implements IPushCommand {
    private static final String TAG = PushCommandCheckin.class.getSimpleName();

    private final MobileJobManager mobileJobManager;

    @Inject
    public PushCommandCheckin(final MobileJobManager mobileJobManager) {
        this.mobileJobManager = mobileJobManager;
    }

    @Override
    public void execute() {
        Log.d(TAG, "Schedule Command check-in one time job");
        // The job name and CommandCheckInJob's metadata constant are passed as given; execute
        // returns once the job is scheduled and does not wait for it to run.
        mobileJobManager.schedule("PushCommandCheckInJob",
                CommandCheckInJob.JOB_PUSH_CHECKIN_METADATA);
    }
}

/*
 * Defines a one-time background job that asks ConfigurationManager to retry app restrictions that
 * failed to apply, but only while the device is in a work profile. JOB_METADATA requires network,
 * replaces any pending copy of the job and backs off exponentially from one minute. exec returns
 * FAILURE outside a work profile, RESCHEDULE when the retry reports false, and SUCCESS otherwise.
 */
package com.okta.android.mobile.oktamobile.framework.jobs.onetime;

import com.okta.android.mobile.oktamobile.manager.afw.ConfigurationManager;
import com.okta.android.mobile.oktamobile.utilities.EnrollmentStateCollector;
import com.okta.lib.android.common.backgroundjob.JobMetadata;
import com.okta.lib.android.common.backgroundjob.JobParams;
import com.okta.lib.android.common.backgroundjob.SchedulableJob;
import com.okta.lib.android.common.utilities.Log;

import java.util.Collections;
import java.util.HashSet;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * A job that retries app restrictions which previously failed to apply.
 * Only runs while in a work profile.
 */
public class AfwAppRestrictionJob extends SchedulableJob {

    static final String TAG = "AfwAppRestrictionJob";
    private static final JobMetadata.JobType JOB_TYPE = JobMetadata.JobType.ONE_TIME;
    private static final long START_TIME_MILLIS = TimeUnit.MINUTES.toMillis(15);
    /**
     * End of the execution window: 15 min + 3 min = 18 min, that is 900000 + 180000 = 1080000 ms,
     * three minutes after START_TIME_MILLIS.
     */
    private static final long WINDOW_OPEN_TIME_MILLIS = START_TIME_MILLIS + TimeUnit.MINUTES.toMillis(3);

    public static final JobMetadata JOB_METADATA =
            new JobMetadata.Builder(TAG, JOB_TYPE)
                    .setNetworkRequired(true)
                    .setOneTimeExecutionWindow(START_TIME_MILLIS, WINDOW_OPEN_TIME_MILLIS)
                    .setOverwriteExisting(true)
                    .setBackoffCriteria(TimeUnit.MINUTES.toMillis(1), JobMetadata.BackoffPolicy.EXPONENTIAL)
                    .build();

    private final ConfigurationManager configurationManager;
    private final EnrollmentStateCollector enrollmentState;
    /**
     * Single-element key set holding TAG, built once in the constructor and returned as is by
     * getJobKey.
     */
    private HashSet<String> jobKeySet;

    @Inject
    public AfwAppRestrictionJob(ConfigurationManager configurationManager, EnrollmentStateCollector enrollmentState) {
        this.configurationManager = configurationManager;
        this.enrollmentState = enrollmentState;
        this.jobKeySet = new HashSet<>(Collections.singletonList(TAG));
    }

    @Override
    public HashSet<String> getJobKey() {
        return jobKeySet;
    }

    @Override
    public Result exec(JobParams params) {
        // The work-profile check comes first, so exec calls retryFailedAppRestrictions only inside
        // a work profile. This branch ends with FAILURE, not RESCHEDULE.
        if (!enrollmentState.isWorkProfile()) {
            // Not in a work profile, nothing to do
            Log.d(TAG, "Not in work profile, exit job!!!");
            return Result.FAILURE;
        }

        return !configurationManager.retryFailedAppRestrictions()
                ? failWithError()
                : Result.SUCCESS;
    }

    /**
     * Only reached when retryFailedAppRestrictions returns false; it logs the error and maps that
     * case to RESCHEDULE.
     */
    private Result failWithError() {
        Log.e(TAG, "AfwAppRestrictionJob is RESCHEDULE as retryFailedAppRestrictions failed");
        return Result.RESCHEDULE;
    }

}

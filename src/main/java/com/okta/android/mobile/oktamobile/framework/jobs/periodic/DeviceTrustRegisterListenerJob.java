/*
 * A periodic job that runs every 15 minutes without needing the network, starts ClipboardService
 * with the injected Context, and reports SUCCESS. Its metadata name and its job key are the same
 * literal, which differs from TAG. TAG is only used for logging.
 */
package com.okta.android.mobile.oktamobile.framework.jobs.periodic;

import android.content.Context;

import com.okta.android.mobile.oktamobile.framework.service.ClipboardService;
import com.okta.lib.android.common.backgroundjob.JobMetadata;
import com.okta.lib.android.common.backgroundjob.JobParams;
import com.okta.lib.android.common.backgroundjob.SchedulableJob;
import com.okta.lib.android.common.utilities.Log;

import java.util.Collections;
import java.util.HashSet;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * A recurring job to periodically make sure the device trust service is active.
 */
public class DeviceTrustRegisterListenerJob extends SchedulableJob {
    private static final String TAG = "DeviceTrustRegisterListenerJob";
    private static final JobMetadata.JobType JOB_TYPE = JobMetadata.JobType.PERIODIC;
    /**
     * 15 minutes is 900,000 milliseconds, the period passed to setPeriodic.
     */
    private static final long RECURRENCE_FREQUENCY = TimeUnit.MINUTES.toMillis(15);
    public static final JobMetadata JOB_METADATA =
            new JobMetadata.Builder("DeviceTrustListenerJob", JOB_TYPE).setPeriodic(RECURRENCE_FREQUENCY)
                .setOverwriteExisting(true)
                .setNetworkRequired(false)
                .build();
    private final Context context;
    private HashSet<String> jobKeySet;

    @Inject
    public DeviceTrustRegisterListenerJob(Context context) {
        this.context = context;
        // This is the same literal as the JOB_METADATA name, and the two strings are kept in step
        // only by hand.
        jobKeySet = new HashSet<>(Collections.singletonList("DeviceTrustListenerJob"));
    }

    @Override
    public HashSet<String> getJobKey() {
        return jobKeySet;
    }

    @Override
    public Result exec(JobParams jobParams) {
        Log.i(TAG, "Making sure device trust service is active");
        ClipboardService.startService(context);
        // SUCCESS comes back whatever startService does, unless it throws.
        return Result.SUCCESS;
    }
}

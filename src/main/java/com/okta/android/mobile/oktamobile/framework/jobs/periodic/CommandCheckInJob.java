/*
 * Checks in with the server when the device is enrolled, for two schedules: a periodic job every
 * 24 hours and a one-time job for push-triggered check-ins. exec starts the check-in through
 * CheckinExecutorWrapper and passes itself as the CheckInCallback. It then blocks up to two
 * minutes on resultQueue, which onCheckInDone and onCheckInFailed fill; both callbacks also
 * unregister this object from CommandManager. The stored jobParams decides how a failure or
 * timeout is reported: FAILURE for periodic or missing params, RESCHEDULE for one-time params.
 */
package com.okta.android.mobile.oktamobile.framework.jobs.periodic;

import com.android.volley.VolleyError;
import com.okta.android.mobile.oktamobile.callbackinterface.CheckInCallback;
import com.okta.android.mobile.oktamobile.command.CommandManager;
import com.okta.android.mobile.oktamobile.spydrsafe.server.checkin.CheckinExecutorWrapper;
import com.okta.android.mobile.oktamobile.utilities.EnrollmentStateCollector;
import com.okta.lib.android.common.backgroundjob.JobMetadata;
import com.okta.lib.android.common.backgroundjob.JobParams;
import com.okta.lib.android.common.backgroundjob.SchedulableJob;
import com.okta.lib.android.common.utilities.Log;

import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Job responsible for check in with server!
 * It performs a daily check in and push-triggered check ins with the server.
 */
public class CommandCheckInJob extends SchedulableJob implements CheckInCallback {
    public static final String TAG = CommandCheckInJob.class.getSimpleName();
    /**
     * The recurrence is 24 hours, or 86400000 ms.
     */
    private static final long RECURRENCE_FREQUENCY = TimeUnit.HOURS.toMillis(24);
    private static final TimeUnit WAIT_TIME_UNIT = TimeUnit.MINUTES;

    /**
     * The daily job needs network and overwrites any existing schedule under the same key.
     */
    public static final JobMetadata JOB_DAILY_CHECKIN_METADATA = new JobMetadata.Builder("PeriodicCommandCheckInJob",
            JobMetadata.JobType.PERIODIC)
            .setPeriodic(RECURRENCE_FREQUENCY)
            .setOverwriteExisting(true)
            .setNetworkRequired(true)
            .build();

    /**
     * The push job runs within 1000 to 30000 ms (1 to 30 s), backs off exponentially from 30 s,
     * and has overwrite disabled, unlike the daily job.
     */
    public static final JobMetadata JOB_PUSH_CHECKIN_METADATA = new JobMetadata.Builder("PushCommandCheckInJob",
            JobMetadata.JobType.ONE_TIME)
            .setOneTimeExecutionWindow(1000, 30000)
            .setBackoffCriteria(30000, JobMetadata.BackoffPolicy.EXPONENTIAL)
            .setOverwriteExisting(false)
            .setNetworkRequired(true)
            .build();

    private final CheckinExecutorWrapper checkinExecutorWrapper;
    private final EnrollmentStateCollector enrollmentState;
    private final CommandManager commandManager;

    /**
     * These are the injected params until a non-null exec argument replaces them. getFailureEnum
     * reads this field from both exec and onCheckInFailed, so exec sets it before starting the
     * check-in.
     */
    private JobParams jobParams;
    /**
     * Carries the callback's result to the thread waiting in exec; a result offered before the
     * poll starts is kept.
     */
    private LinkedBlockingQueue<SchedulableJob.Result> resultQueue;
    private HashSet<String> jobKeySet;

    @Inject
    public CommandCheckInJob(CheckinExecutorWrapper checkinExecutorWrapper, JobParams jobParams, EnrollmentStateCollector enrollmentState, CommandManager commandManager) {
        this.checkinExecutorWrapper = checkinExecutorWrapper;
        this.jobParams = jobParams;
        this.enrollmentState = enrollmentState;
        this.commandManager = commandManager;
        this.resultQueue = new LinkedBlockingQueue<>();

        // The key set holds both metadata keys, the daily one and the push one.
        jobKeySet = new HashSet<>(Arrays.asList("PeriodicCommandCheckInJob", "PushCommandCheckInJob"));
    }

    @Override
    public HashSet<String> getJobKey() {
        return jobKeySet;
    }

    /**
     * Job execution entry. It will check in with server and wait for 2 minutes to finish
     * the task.
     */
    @Override
    public Result exec(final JobParams jobParams) {
        // A null argument leaves the previously stored params in place for the failure mapping.
        if (jobParams != null) {
            Log.i(TAG, String.format("Initiating %s checkIn with server :: %s", jobParams.getTag(), jobParams.isPeriodic()));
            this.jobParams = jobParams;
        }
        // Is the device enrolled?
        if (!enrollmentState.isDeviceEnrolled()) {
            // An unenrolled device returns SUCCESS, so a one-time push job is not rescheduled.
            Log.w(TAG, "Device is not enrolled, check in not required!!!!");
            return Result.SUCCESS;
        }
        // The result comes back through onCheckInDone or onCheckInFailed via resultQueue, which
        // keeps it even if it arrives before the poll below starts.
        checkinExecutorWrapper.doCheckin(this);
        Result result = null;
        try {
            // This returns null if neither callback has fired within 2 minutes.
            result = resultQueue.poll(2, WAIT_TIME_UNIT);
            Log.d(TAG, "Job result " + (result == null ? "null" : result));
        } catch (InterruptedException e) {
            Log.d(TAG, "Poll interrupted");
        }
        // A timeout or interrupt uses the same mapping as a failed check-in. Example: the push job
        // gets RESCHEDULE and the daily job gets FAILURE.
        return (result == null) ? getFailureEnum(this.jobParams) : result;
    }

    /**
     * Null params give FAILURE. Otherwise periodic params give FAILURE, leaving the retry to the
     * next period, and one-time params give RESCHEDULE.
     */
    private Result getFailureEnum(JobParams params) {
        if (params == null) {
            return Result.FAILURE;
        }
        return params.isPeriodic() ? Result.FAILURE : Result.RESCHEDULE;
    }

    @Override
    public void onCheckInDone() {
        Log.d(TAG, "onCheckInDone!!!!");
        // The listener is unregistered before the result is offered, and the failure path does the
        // same.
        commandManager.unregisterListener(this);
        resultQueue.offer(Result.SUCCESS);
    }

    /**
     * Reports the failure; non-periodic jobs are rescheduled
     */
    @Override
    public void onCheckInFailed(VolleyError error) {
        Log.d(TAG, "onCheckInFailed!!!!");
        commandManager.unregisterListener(this);
        // Uses the jobParams field rather than a parameter, so the result depends on what exec
        // last stored.
        resultQueue.offer(getFailureEnum(jobParams));
    }
}

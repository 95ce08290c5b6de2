/*
 * Reports the device's AFW status to the server, as an exact job keyed by the class's simple name.
 * exec keeps an attempt counter in the shared preferences under max_afwstatus_sync_retry. It
 * returns early when the server was already told or the limit has passed. Otherwise it fetches and
 * stores the device id, starts an asynchronous status update, and blocks up to one minute on
 * resultQueue for the callback's answer. The counter is cleared on success or when the job gives
 * up, and kept on reschedule, so it counts attempts across runs.
 */
package com.okta.android.mobile.oktamobile.framework.jobs.periodic;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.okta.android.mobile.oktamobile.callbackinterface.GenericNetworkResultCallBack;
import com.okta.android.mobile.oktamobile.framework.CommonPreferences;
import com.okta.android.mobile.oktamobile.manager.afw.AfwDeviceStatusUpdateManager;
import com.okta.android.mobile.oktamobile.manager.afw.DeviceIdManager;
import com.okta.lib.android.common.backgroundjob.JobMetadata;
import com.okta.lib.android.common.backgroundjob.JobParams;
import com.okta.lib.android.common.backgroundjob.SchedulableJob;
import com.okta.lib.android.common.utilities.Log;

import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Named;

import org.json.JSONObject;

public class AfwDeviceStatusSyncJob extends SchedulableJob {
    public static final String TAG = AfwDeviceStatusSyncJob.class.getSimpleName();
    public static final JobMetadata.JobType JOB_TYPE = JobMetadata.JobType.EXACT;
    public static final JobMetadata.BackoffPolicy BACKOFF_POLICY = JobMetadata.BackoffPolicy.LINEAR;
    /**
     * This is the time unit for the 1-minute wait in exec.
     */
    private static final TimeUnit WAIT_TIME_UNIT = TimeUnit.MINUTES;

    /**
     * The job is scheduled exactly 10000 ms (10 s) out, overwrites any schedule under the same
     * key, and backs off linearly from 30000 ms (30 s).
     */
    public static final JobMetadata JOB_METADATA = new JobMetadata.Builder(TAG, JOB_TYPE)
            .setExact(10000L)
            .setOverwriteExisting(true)
            .setBackoffCriteria(30000L, BACKOFF_POLICY).build();

    private final DeviceIdManager deviceIdManager;
    private final AfwDeviceStatusUpdateManager afwDeviceStatusUpdateManager;
    private final CommonPreferences prefs;
    /**
     * Hands the network callback's result to the thread blocked in exec. The queue keeps a result
     * delivered before the poll starts; one delivered after the 1-minute wait is never read.
     */
    private LinkedBlockingQueue<SchedulableJob.Result> resultQueue;
    private HashSet<String> jobKeySet;

    @Inject
    public AfwDeviceStatusSyncJob(DeviceIdManager deviceIdManager, AfwDeviceStatusUpdateManager afwDeviceStatusUpdateManager, @Named("OktaMobile_SharedPreferences") final CommonPreferences prefs) {
        this.deviceIdManager = deviceIdManager;
        this.afwDeviceStatusUpdateManager = afwDeviceStatusUpdateManager;
        this.prefs = prefs;
        this.resultQueue = new LinkedBlockingQueue<>();

        // The only key is TAG, the same key JOB_METADATA is built with.
        jobKeySet = new HashSet<>(Arrays.asList(TAG));
    }

    @Override
    public HashSet<String> getJobKey() {
        return jobKeySet;
    }

    @Override
    public Result exec(JobParams jobParams) {
        // This reads 0 when absent, which is the state after any path that removes the key.
        int curr_attempt = prefs.getInt("max_afwstatus_sync_retry", 0);
        Log.d(TAG, "Job execution started!!! Current attempt: " + curr_attempt);
        // The check runs before the increment. Stored values 0 to 10 proceed and write 1 to 11,
        // and the next run, which reads 11, returns FAILURE and clears the key.
        if (curr_attempt > 10) {
            Log.e(TAG, "Max retry count of 10 hit");
            prefs.removeKey("max_afwstatus_sync_retry");
            return Result.FAILURE;
        }
        // This is checked before counting, so an already completed sync uses no attempt and resets
        // the counter.
        if (afwDeviceStatusUpdateManager.wasServerTold()) {
            Log.d(TAG, "Server has already been notified");
            prefs.removeKey("max_afwstatus_sync_retry");
            return Result.SUCCESS;
        }
        curr_attempt++;
        // The counter is saved before any network work, so a run ending by empty id, failure
        // callback or timeout still counts.
        prefs.set("max_afwstatus_sync_retry", curr_attempt);
        Log.i(TAG, "Checking for afw device id");
        String afwDeviceId = deviceIdManager.fetchDeviceIdAndStoreIt();
        if (TextUtils.isEmpty(afwDeviceId)) {
            // A null or empty device id reschedules with the incremented counter kept.
            return Result.RESCHEDULE;
        }
        // The callback may run on another thread; each path offers exactly one Result into
        // resultQueue.
        afwDeviceStatusUpdateManager.updateDeviceStatus(new GenericNetworkResultCallBack() {
            @Override
            public void onSuccess(JSONObject result) {
                Log.d(TAG, "Server updated successfully");
                resultQueue.offer(Result.SUCCESS);
            }

            @Override
            public void onFailure(VolleyError error) {
                Log.d(TAG, "Server update failed");
                resultQueue.offer(Result.RESCHEDULE);
            }
        });

        Result result = null;

        try {
            // This returns null if no result arrives within 1 minute.
            result = resultQueue.poll(1, WAIT_TIME_UNIT);
            Log.d(TAG, "Job result " + (result == null ? "null" : result));
        } catch (InterruptedException e) {
            Log.d(TAG, "Poll interrupted");
        }
        // Only SUCCESS clears the counter; RESCHEDULE from onFailure or a timeout keeps it for the
        // next run.
        if ((result != null) && (result == Result.SUCCESS)) {
            prefs.removeKey("max_afwstatus_sync_retry");
        }
        // A timeout or interrupt leaves result null, which maps to RESCHEDULE.
        return (result == null) ? Result.RESCHEDULE : result;
    }
}

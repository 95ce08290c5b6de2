/*
 * Runs a daily background job that needs the network and pushes device state to the server, then
 * pulls the policy profile only after that push succeeds. exec sends the first request and then
 * blocks on resultQueue, which the callbacks fill. A failed state update offers FAILURE. A
 * policy-profile success offers SUCCESS, and its failure offers FAILURE. The job returns the first
 * result taken within the wait, and a missing result becomes FAILURE. JOB_METADATA and the job key
 * set both use TAG as the job name.
 */
package com.okta.android.mobile.oktamobile.framework.jobs.periodic;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.okta.android.mobile.oktamobile.callbackinterface.GenericNetworkResultCallBack;
import com.okta.android.mobile.oktamobile.client.mim.MIMClient;
import com.okta.android.mobile.oktamobile.manager.mim.MIMManager;
import com.okta.lib.android.common.backgroundjob.JobMetadata;
import com.okta.lib.android.common.backgroundjob.JobParams;
import com.okta.lib.android.common.backgroundjob.SchedulableJob;
import com.okta.lib.android.common.utilities.Log;
import com.okta.lib.android.networking.utility.VolleyErrorHelper;

import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.json.JSONObject;

/**
 * Job to handle sending the periodic update of device state to the server.
 */
public class DeviceStateSyncJob extends SchedulableJob {
    public static final String TAG = "DeviceStateSyncJob";
    public static final JobMetadata.JobType JOB_TYPE = JobMetadata.JobType.PERIODIC;
    /**
     * 24 hours is 86,400,000 milliseconds, the period passed to setPeriodic.
     */
    private static final long RECURRENCE_FREQUENCY = TimeUnit.HOURS.toMillis(24);
    /**
     * Unit for the poll timeout in exec, so the literal 2 there means two minutes.
     */
    private static final TimeUnit WAIT_TIME_UNIT = TimeUnit.MINUTES;
    /**
     * Built once when the class loads, from the constants above.
     */
    public static final JobMetadata JOB_METADATA =
            new JobMetadata.Builder(TAG, JOB_TYPE).setPeriodic(RECURRENCE_FREQUENCY)
                    .setOverwriteExisting(true)
                    .setNetworkRequired(true)
                    .build();
    private final MIMClient mimClient;
    private final MIMManager mimManager;
    /**
     * Holds only TAG, and getJobKey hands out this same mutable set rather than a copy.
     */
    private HashSet<String> jobKeySet;
    /**
     * Hand-off point between the network callbacks and exec. It keeps a result offered before exec
     * starts its poll.
     */
    private LinkedBlockingQueue<Result> resultQueue;

    /**
     * The queue and key set are created per instance, so results are shared only among exec calls
     * on the same job object.
     */
    @Inject
    public DeviceStateSyncJob(MIMClient mimClient, MIMManager mimManager) {
        this.mimClient = mimClient;
        this.mimManager = mimManager;
        this.resultQueue = new LinkedBlockingQueue<>();
        this.jobKeySet = new HashSet<>(Arrays.asList(TAG));
    }

    @Override
    public HashSet<String> getJobKey() {
        return jobKeySet;
    }

    @Override
    public Result exec(JobParams jobParams) {
        // Last step of the chain: either outcome of the policy-profile pull ends the job, and each
        // branch offers one result.
        GenericNetworkResultCallBack getPolicyProfileCallback = new GenericNetworkResultCallBack() {
            @Override
            public void onSuccess(JSONObject response) {
                Log.d(TAG, "checkForPolicyProfile success.");
                // The queue is unbounded, so offer succeeds without blocking the callback's
                // thread.
                resultQueue.offer(SchedulableJob.Result.SUCCESS);
            }

            @Override
            public void onFailure(VolleyError error) {
                Log.d(TAG, "checkForPolicyProfile failure.");
                VolleyErrorHelper.logNetworkingErrorResponse(TAG, error);
                resultQueue.offer(SchedulableJob.Result.FAILURE);
            }
        };
        // A state update success doesn't finish the job by itself; it starts the policy-profile
        // pull, whose callback supplies the result.
        Response.Listener<JSONObject> updateDeviceStateSuccessListener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.i(TAG, "Successfully sent device state to server. Now pulling policy profile.");
                mimManager.checkForPolicyProfile(getPolicyProfileCallback);
            }
        };
        // A failed first request ends the job with FAILURE, and the policy-profile pull is never
        // made.
        Response.ErrorListener updateDeviceStateErrorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyErrorHelper.logNetworkingErrorResponse(TAG, error);
                resultQueue.offer(SchedulableJob.Result.FAILURE);
            }
        };

        Log.i(TAG, "Sending device state to server");
        // exec takes no return value from this call and learns the outcome only through
        // resultQueue, filled by the listeners above.
        mimClient.updateDeviceState(updateDeviceStateSuccessListener, updateDeviceStateErrorListener);

        SchedulableJob.Result jobResult = null;
        try {
            // Blocks for up to 2 minutes. A result offered after the timeout is never read. A
            // timeout or an interrupt leaves jobResult null, which is reported as FAILURE.
            jobResult = resultQueue.poll(2, WAIT_TIME_UNIT);
            Log.d(TAG, "Job result " + (jobResult == null ? "null" : jobResult));
        } catch (InterruptedException e) {
            Log.d(TAG, "Poll interrupted");
        }
        // Example: no callback within 2 minutes leaves null, which is returned as FAILURE, while a
        // SUCCESS offered after 30 seconds is returned as SUCCESS.
        return jobResult == null ? SchedulableJob.Result.FAILURE : jobResult;
    }
}

/*
 * Obtains a Firebase Cloud Messaging registration token and passes it to GcmRegistrationManager,
 * as a one-time job that needs network and may run from 1 ms up to 3 minutes after scheduling.
 * getFCMRegistrationToken takes one of two paths. Debug builds call firebaseInstanceId.getToken
 * synchronously for a fixed sender string. Other builds call getInstanceId asynchronously and wait
 * up to one minute on resultQueue for the listener's answer. exec returns FAILURE for an empty or
 * missing token, RESCHEDULE when updateRegistrationId reports false, and SUCCESS otherwise.
 */
package com.okta.android.mobile.oktamobile.framework.jobs.onetime;

import com.google.firebase.iid.FirebaseInstanceId;
import com.okta.android.mobile.oktamobile.gcm.GcmRegistrationManager;
import com.okta.android.mobile.oktamobile.utilities.DeviceInfoCollector;
import com.okta.lib.android.common.backgroundjob.JobMetadata;
import com.okta.lib.android.common.backgroundjob.JobParams;
import com.okta.lib.android.common.backgroundjob.SchedulableJob;
import com.okta.lib.android.common.utilities.Log;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

/**
 * A job that retrieves the FCM registration token and hands it to the
 * {@link GcmRegistrationManager} for registration.
 */
public class CMRegistrationJob extends SchedulableJob {

    static final String TAG = "CMRegistrationJob";
    private static final JobMetadata.JobType JOB_TYPE = JobMetadata.JobType.ONE_TIME;
    private static final long WINDOW_OPEN_TIME_MILLIS = TimeUnit.MINUTES.toMillis(3);

    public static final JobMetadata JOB_METADATA =
            new JobMetadata.Builder(TAG, JOB_TYPE)
                    .setNetworkRequired(true)
                    .setOneTimeExecutionWindow(1, WINDOW_OPEN_TIME_MILLIS)
                    .setOverwriteExisting(true)
                    .setBackoffCriteria(TimeUnit.MINUTES.toMillis(1), JobMetadata.BackoffPolicy.EXPONENTIAL)
                    .build();

    /**
     * Scope argument passed with the debug-build getToken call.
     */
    private static final String FCM_TOKEN_TYPE_FOR_NON_RELEASE_VARIANTS = "FCM";
    private final DeviceInfoCollector deviceInfoCollector;
    private final GcmRegistrationManager gcmRegistrationManager;
    private final FirebaseInstanceId firebaseInstanceId;
    /**
     * Hands the listener's token to the thread waiting in getFCMRegistrationToken. The queue keeps
     * a token offered before that thread reaches poll().
     */
    private LinkedBlockingQueue<String> resultQueue = new LinkedBlockingQueue<>();
    private HashSet<String> jobKeySet;

    @Inject
    public CMRegistrationJob(DeviceInfoCollector deviceInfoCollector,
                             GcmRegistrationManager gcmRegistrationManager,
                             FirebaseInstanceId firebaseInstanceId) {
        this.deviceInfoCollector = deviceInfoCollector;
        this.gcmRegistrationManager = gcmRegistrationManager;
        this.firebaseInstanceId = firebaseInstanceId;
        this.jobKeySet = new HashSet<>(Arrays.asList(TAG));
    }

    @Override
    public HashSet<String> getJobKey() {
        return jobKeySet;
    }

    @Override
    public Result exec(JobParams params) {
        // The token is null after a one-minute poll timeout, and empty after a failed task, an
        // IOException on the debug path or an interrupted wait. isEmpty covers both cases, so
        // either one ends with FAILURE and the registration manager is not called.
        String token = getFCMRegistrationToken();

        if (StringUtils.isEmpty(token)) {
            return Result.FAILURE;
        }

        Log.d(TAG, "Received and register FCM Token: " + token);

        // Here a token was obtained but updateRegistrationId did not accept it, which gives
        // RESCHEDULE; FAILURE is reserved for a missing token.
        if (!gcmRegistrationManager.updateRegistrationId(token)) {
            return Result.RESCHEDULE;
        }
        return Result.SUCCESS;
    }

    private String getFCMRegistrationToken() {
        // Starts empty so that every failure path that skips the assignment returns an empty
        // string; only a poll timeout yields null.
        String token = "";
        if (deviceInfoCollector.isDebugBuild()) {
            try {
                // Debug builds request the token directly for a fixed set of senders
                token = firebaseInstanceId.getToken("YOUR_FCM_SENDER_ID_1,YOUR_FCM_SENDER_ID_2",
                        FCM_TOKEN_TYPE_FOR_NON_RELEASE_VARIANTS);
                Log.d(TAG, "Super token retrieved: " + token);
            } catch (IOException io) {
                Log.e(TAG, "Super token retrieval failed", io);
            }
        } else {
            firebaseInstanceId.getInstanceId()
                    .addOnCompleteListener(task -> {
                        if (!task.isSuccessful()) {
                            Log.w(TAG, "Token retrieval failed.", task.getException());
                            resultQueue.offer("");
                            return;
                        }

                        String newToken = (task.getResult()).getToken();
                        Log.d(TAG, "Token retrieved: " + newToken);
                        resultQueue.offer(newToken);
                    });
            try {
                // Waits at most one minute; on timeout poll returns null, which exec treats as an
                // empty token.
                token = resultQueue.poll(1, TimeUnit.MINUTES);
            } catch (InterruptedException e) {
                Log.w(TAG, "Interrupted while retrieving device token.", e);
            }
        }
        return token;
    }

}

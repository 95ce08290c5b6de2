/*
 * Registers the app for device trust as a one-time job that may run from 1 ms up to 3 minutes
 * after scheduling. exec first makes sure user info is stored, fetching the profile through
 * UserManager and blocking on resultQueue until a callback answers. It then builds a
 * DeviceInfoModel from device, URL, push-token and user storage and calls registerApplication,
 * which waits on two futures in turn: the activation token, then the registration. If the
 * registration future fails with a DeviceTrustException, exec deactivates the old registration
 * using the session token and tries registration once more.
 */
package com.okta.android.mobile.oktamobile.framework.jobs.onetime;

import com.android.volley.VolleyError;
import com.okta.android.mobile.oktamobile.callbackinterface.UserCallback;
import com.okta.android.mobile.oktamobile.client.user.User;
import com.okta.android.mobile.oktamobile.gcm.GcmRegistrationStorage;
import com.okta.android.mobile.oktamobile.manager.UserManager;
import com.okta.android.mobile.oktamobile.storage.UserInfoStorage;
import com.okta.android.mobile.oktamobile.utilities.DeviceInfoCollector;
import com.okta.lib.android.common.backgroundjob.JobMetadata;
import com.okta.lib.android.common.backgroundjob.JobParams;
import com.okta.lib.android.common.backgroundjob.SchedulableJob;
import com.okta.lib.android.common.utilities.CommonUtil;
import com.okta.lib.android.common.utilities.Log;
import com.okta.lib.android.networking.api.external.model.DeviceInfoModel;
import com.okta.lib.android.networking.api.external.model.PlatformType;
import com.okta.lib.android.networking.framework.contract.BaseUrlStorage;
import com.okta.lib.android.networking.framework.exception.ValidationException;
import com.okta.lib.android.networking.framework.storage.SessionStorage;
import com.okta.lib.android.networking.utility.VolleyErrorHelper;
import com.okta.mobile.android.devicetrust.exception.DeviceTrustException;
import com.okta.mobile.android.devicetrust.registration.AppRegistrationManager;

import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * A job that registers the app with the server for device trust.
 * Fetches the user profile first if no user info is stored yet.
 */
public class AppRegistrationJob extends SchedulableJob {

    static final String TAG = "AppRegistrationJob";
    private static final JobMetadata.JobType JOB_TYPE = JobMetadata.JobType.ONE_TIME;
    /**
     * Upper bound of the execution window, 3 min = 180000 ms; the window passed below starts at 1
     * ms.
     */
    private static final long WINDOW_OPEN_TIME_MILLIS = TimeUnit.MINUTES.toMillis(3);

    public static final JobMetadata JOB_METADATA =
            new JobMetadata.Builder(TAG, JOB_TYPE)
                    .setNetworkRequired(true)
                    .setOneTimeExecutionWindow(1, WINDOW_OPEN_TIME_MILLIS)
                    .setOverwriteExisting(true)
                    .setBackoffCriteria(TimeUnit.MINUTES.toMillis(1), JobMetadata.BackoffPolicy.EXPONENTIAL)
                    .build();

    private final AppRegistrationManager appRegistrationManager;
    private final UserManager userManager;
    private final CommonUtil commonUtil;
    private final DeviceInfoCollector deviceInfoCollector;
    private final UserInfoStorage userInfoStorage;
    private final BaseUrlStorage baseUrlStorage;
    private final GcmRegistrationStorage gcmRegistrationStorage;
    private final SessionStorage sessionStorage;
    private HashSet<String> jobKeySet;
    /**
     * Hands the callback's result to the thread blocked in exec. The queue keeps a result offered
     * before exec reaches take(), so a callback that comes first is not lost.
     */
    LinkedBlockingQueue<Result> resultQueue;

    @Inject
    public AppRegistrationJob(AppRegistrationManager appRegistrationManager, DeviceInfoCollector deviceInfoCollector,
                              UserInfoStorage userInfoStorage, BaseUrlStorage baseUrlStorage,
                              GcmRegistrationStorage gcmRegistrationStorage, UserManager userManager,
                              CommonUtil commonUtil, SessionStorage sessionStorage) {
        this.appRegistrationManager = appRegistrationManager;
        this.deviceInfoCollector = deviceInfoCollector;
        this.userInfoStorage = userInfoStorage;
        this.baseUrlStorage = baseUrlStorage;
        this.gcmRegistrationStorage = gcmRegistrationStorage;
        this.userManager = userManager;
        this.commonUtil = commonUtil;
        this.sessionStorage = sessionStorage;
        this.resultQueue = new LinkedBlockingQueue<>();
        this.jobKeySet = new HashSet<>(Arrays.asList(TAG));
    }

    @Override
    public HashSet<String> getJobKey() {
        return jobKeySet;
    }

    @Override
    public Result exec(JobParams params) {
        // The profile fetch runs only when no user info is stored; otherwise exec goes straight to
        // building the model, whose setUserId reads userInfoStorage.getUserId().
        if (userInfoStorage.getUserInfo() == null) {
            Log.i(TAG, "No user info stored yet, fetching user info");
            Result profileResult = getUserProfile();
            // getUserProfile returns only SUCCESS or FAILURE, so anything other than FAILURE
            // continues to registration.
            if (profileResult == Result.FAILURE) {
                return profileResult;
            }
        }
        DeviceInfoModel deviceInfoModel;
        // A ValidationException from build() ends the job with FAILURE before the registration
        // manager is contacted.
        try {
            deviceInfoModel = DeviceInfoModel.Builder.getBuilder().setAppName(deviceInfoCollector.getAppName())
                    .setDeviceType(deviceInfoCollector.getDeviceType())
                    .setSerialNumber(deviceInfoCollector.getGUIDasSerial())
                    .setBaseUrl(baseUrlStorage.getBaseURL())
                    .setClientId(commonUtil.getAndroidId())
                    .setOsVersion(deviceInfoCollector.getOSVersion())
                    .setPlatform(PlatformType.ANDROID)
                    .setPushToken(gcmRegistrationStorage.getRegistrationId())
                    .setUserId(userInfoStorage.getUserId())
                    .setDeviceName(deviceInfoCollector.getModel())
                    .setManufacturer(deviceInfoCollector.getManufacturer())
                    .setModel(deviceInfoCollector.getModel())
                    .build();
        } catch (ValidationException e) {
            Log.e(TAG, "Failed to create device info", e);
            return Result.FAILURE;
        }

        try {
            // An ExecutionException reaching this catch can only come from the registration future
            // in registerApplication; failures of the activation token future are caught inside
            // that method and returned as FAILURE.
            return registerApplication(deviceInfoModel);
        } catch (ExecutionException e) {
            // Only a DeviceTrustException cause leads to the deactivate-and-retry path; any other
            // cause ends the job with FAILURE.
            if (e.getCause() instanceof DeviceTrustException) {
                // It's possible we've lost our device key, in which case
                // we need to deactivate our stale registration and register
                // a new device key.
                Log.d(TAG, "We've lost our key it seems, deactivating registration");
                Future<Void> deactivation = appRegistrationManager.deactivateRegistration(deviceInfoModel, sessionStorage.getToken());
                try {
                   // Deactivation must finish before re-registering, so get() blocks until it
                   // completes; an error or an interrupt stops the job with FAILURE instead of
                   // retrying.
                   deactivation.get();
                } catch (InterruptedException | ExecutionException exception) {
                    Log.e(TAG, "Failed to deactivate registration", exception);
                    return Result.FAILURE;
                }
                try {
                    // The second attempt is the last one: a further ExecutionException is logged
                    // and returned as FAILURE, not retried.
                    return registerApplication(deviceInfoModel);
                } catch (ExecutionException exception) {
                    Log.e(TAG, "Failed to register after deactivating a lost registration");
                    return Result.FAILURE;
                }
            } else {
                Log.e(TAG, "Failed to register application with the server", e);
                return Result.FAILURE;
            }
        }
    }

    /**
     * Fetches the current user's profile through userManager and waits synchronously for the callback.
     * @return SUCCESS if the user profile was fetched, FAILURE otherwise.
     */
    private Result getUserProfile() {
        // Each callback offers one result to resultQueue: SUCCESS for a fetched profile, FAILURE
        // for a login id or a network error.
        userManager.getUserProfile(new UserCallback() {
            @Override
            public void onUserProfileFetched(User user) {
                Log.i(TAG, "Successfully fetched user profile");
                resultQueue.offer(Result.SUCCESS);
            }

            @Override
            public void onLoginIdFetched(String loginId) {
                Log.d(TAG, "unexpected callback from user manager. Wanted user profile not login id");
                resultQueue.offer(Result.FAILURE);
            }

            @Override
            public void onError(VolleyError error) {
                VolleyErrorHelper.logNetworkingErrorResponse(TAG, error);
                resultQueue.offer(Result.FAILURE);
            }
        });
        try {
            // take() blocks the job thread until one of the callbacks has offered a result; an
            // interrupt during the wait returns FAILURE.
            return resultQueue.take();
        } catch (InterruptedException e) {
            Log.e(TAG, "Interrupted waiting for the user info to return", e);
            return Result.FAILURE;
        }
    }

    /**
     * Runs the two-step registration synchronously: it gets an activation token, then registers
     * with it. It returns FAILURE if the token step fails or either wait is interrupted, and
     * SUCCESS once the registration future completes. An ExecutionException from the registration
     * future is not caught here and propagates to exec.
     */
    private Result registerApplication(final DeviceInfoModel deviceInfoModel) throws ExecutionException {
        Log.d(TAG, "Checking for an activation token for device registration");
        Future<String> activationTokenOperation = appRegistrationManager.getActivationToken(deviceInfoModel);
        String activationToken;
        try {
            activationToken = activationTokenOperation.get();
            Log.d(TAG, "Received activation token");
        } catch (InterruptedException | ExecutionException e) {
            Log.e(TAG, "Failed to fetch an activation token", e);
            return Result.FAILURE;
        }
        // Registration needs the activation token from the first future, so the two calls cannot
        // be reordered or started in parallel.
        Future<String> jwtAlias = appRegistrationManager.registerApplication(activationToken, deviceInfoModel);
        try {
            String jwt = jwtAlias.get();
            Log.d(TAG, "JWT alias from registration is " + jwt);
        } catch (InterruptedException e) {
            Log.e(TAG, "Failed to register application with the server", e);
            return Result.FAILURE;
        }
        return Result.SUCCESS;
    }
}

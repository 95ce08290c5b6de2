/*
 * Two entry points share the stored token and the server-updated flag kept by
 * GcmRegistrationStorage. checkRegistrationId only schedules CMRegistrationJob when the token or
 * the flag is missing. updateRegistrationId does the blocking work: it stores a new token and
 * pushes it to the MIM enrollment and, through updateDeviceTrustRegistration, to the device trust
 * registration. The flag is cleared before any network call and set only from the combined result,
 * so any failure leaves it false and the next checkRegistrationId schedules a retry. The device
 * trust path turns an asynchronous feature-flag callback into a blocking answer by waiting on a
 * one-count latch.
 */
package com.okta.android.mobile.oktamobile.gcm;

import android.text.TextUtils;

import com.okta.android.mobile.oktamobile.callbackinterface.FeatureFlagEvaluateCallback;
import com.okta.android.mobile.oktamobile.client.mim.MIMClient;
import com.okta.android.mobile.oktamobile.client.mim.MIMEnrollmentInfo;
import com.okta.android.mobile.oktamobile.framework.FeatureFlag;
import com.okta.android.mobile.oktamobile.framework.jobs.onetime.CMRegistrationJob;
import com.okta.android.mobile.oktamobile.manager.OrgSettingsManager;
import com.okta.android.mobile.oktamobile.utilities.ConcurrencyFactory;
import com.okta.android.mobile.oktamobile.utilities.DeviceTrustUtil;
import com.okta.lib.android.common.backgroundjob.MobileJobManager;
import com.okta.lib.android.common.utilities.Log;
import com.okta.lib.android.networking.framework.exception.ValidationException;
import com.okta.mobile.android.devicetrust.exception.DeviceTrustException;
import com.okta.mobile.android.devicetrust.registration.AppRegistrationManager;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

/**
 * Keeps the server side copies of the push token current: the MIM enrollment, and the device trust
 * registration when the org has device trust on.
 */
public class GcmRegistrationManager {

    private static final String TAG = GcmRegistrationManager.class.getSimpleName();

    private final MIMEnrollmentInfo mimEnrollmentInfo;
    private final MIMClient mimClient;
    private final GcmRegistrationStorage gcmRegistrationStorage;
    private final MobileJobManager mobileJobManager;
    private final AppRegistrationManager appRegistrationManager;
    private final DeviceTrustUtil deviceTrustUtil;
    private final OrgSettingsManager orgSettingsManager;
    private final ConcurrencyFactory concurrencyFactory;

    @Inject
    public GcmRegistrationManager(MIMEnrollmentInfo mimEnrollmentInfo,
                                  MIMClient mimClient,
                                  GcmRegistrationStorage gcmRegistrationStorage,
                                  MobileJobManager mobileJobManager,
                                  AppRegistrationManager appRegistrationManager,
                                  DeviceTrustUtil deviceTrustUtil,
                                  OrgSettingsManager orgSettingsManager,
                                  ConcurrencyFactory concurrencyFactory) {
        this.mimEnrollmentInfo = mimEnrollmentInfo;
        this.mimClient = mimClient;
        this.gcmRegistrationStorage = gcmRegistrationStorage;
        this.mobileJobManager = mobileJobManager;
        this.appRegistrationManager = appRegistrationManager;
        this.deviceTrustUtil = deviceTrustUtil;
        this.orgSettingsManager = orgSettingsManager;
        this.concurrencyFactory = concurrencyFactory;
    }

    /**
     * Schedules the job that fetches the token and registers it, unless a token is stored and the
     * server already has it.
     */
    public void checkRegistrationId() {
        // TextUtils.isEmpty is true for both null, meaning nothing is stored yet, and an empty
        // string. Either case, or a token the server never confirmed, needs the job.
        if (TextUtils.isEmpty(gcmRegistrationStorage.getRegistrationId())
                || !gcmRegistrationStorage.wasServerUpdated()) {
            Log.i(TAG, "Scheduling push token registration");
            mobileJobManager.schedule("CMRegistrationJob", CMRegistrationJob.JOB_METADATA);
        } else {
            Log.d(TAG, "Push token already registered");
        }
    }

    /**
     * Stores the token and sends it to the server. Blocks, so it must not run on the main thread.
     *
     * @return false when the server could not be updated and the registration should be retried
     */
    public boolean updateRegistrationId(String registrationId) {
        // registrationId must not be null, because equals is called on it. A stored null never
        // matches, so a first token always goes on to the update below.
        if (registrationId.equals(gcmRegistrationStorage.getRegistrationId())
                && gcmRegistrationStorage.wasServerUpdated()) {
            Log.d(TAG, "Push token unchanged and already on the server");
            return true;
        }
        gcmRegistrationStorage.setRegistrationId(registrationId);
        // The flag is cleared before any network call. If a call fails, or the process stops
        // midway, it stays false and checkRegistrationId will schedule the job again.
        gcmRegistrationStorage.setServerWasUpdated(false);

        // Without an enrollment or a device trust registration there is nothing to update: both
        // send the stored token when they are created.
        boolean updated = true;
        if (mimEnrollmentInfo.isDeviceEnrolled()) {
            Log.i(TAG, "Updating push token of the enrollment");
            updated = mimClient.updatePushToken(mimEnrollmentInfo.getId(), registrationId);
        }
        // The device trust call comes first in this expression, so it is still attempted when the
        // MIM update already failed. The result is true only if both succeed, for example MIM
        // false and device trust true gives false.
        updated = updateDeviceTrustRegistration(registrationId) && updated;

        gcmRegistrationStorage.setServerWasUpdated(updated);
        return updated;
    }

    /**
     * Returns true when there is nothing to update, when the org has device trust off, or when the
     * update succeeded. It returns false when the flag could not be read in time or the update
     * failed, and the caller treats false as a reason to retry.
     */
    private boolean updateDeviceTrustRegistration(String registrationId) {
        try {
            // Called only for its exception: a DeviceTrustException makes the method treat the
            // device as having no device trust registration and report success.
            appRegistrationManager.getJwtKeyAlias();
        } catch (DeviceTrustException e) {
            Log.d(TAG, "No device trust registration to update");
            return true;
        }

        // The latch is released by either callback. flagEvaluated tells a real answer apart from
        // onFailure, since both leave deviceTrustEnabled false. The atomics are there because the
        // callback may run on another thread than the one waiting below.
        final CountDownLatch latch = concurrencyFactory.generateCountDownLatch(1);
        final AtomicBoolean deviceTrustEnabled = new AtomicBoolean(false);
        final AtomicBoolean flagEvaluated = new AtomicBoolean(false);
        orgSettingsManager.evaluateFeatureFlags(new FeatureFlagEvaluateCallback() {
            @Override
            public void onFeatureFlagsEvaluated(boolean orgEnablesFeature) {
                deviceTrustEnabled.set(orgEnablesFeature);
                flagEvaluated.set(true);
                latch.countDown();
            }

            @Override
            public void onFailure() {
                Log.w(TAG, "Failed to check the device trust feature flag");
                latch.countDown();
            }
        }, FeatureFlag.DEVICE_TRUST_FEATURE_FLAG_EVALUATOR, true);

        try {
            // A 30 second timeout and onFailure both return false, which keeps the server-updated
            // flag off. A callback that arrives after the timeout changes nothing here.
            if (!latch.await(30L, TimeUnit.SECONDS) || !flagEvaluated.get()) {
                return false;
            }
            // With device trust off for the org, the registration is left alone and this counts as
            // success.
            if (!deviceTrustEnabled.get()) {
                return true;
            }
            Log.i(TAG, "Updating push token of the device trust registration");
            // get() blocks until the registration update completes, and a failed update surfaces
            // as ExecutionException.
            return appRegistrationManager.updateAppRegistration(
                    deviceTrustUtil.collectDeviceInformation(registrationId)).get();
        } catch (ValidationException | ExecutionException e) {
            Log.e(TAG, "Failed to update the device trust registration", e);
            return false;
        } catch (InterruptedException e) {
            Log.w(TAG, "Interrupted while updating the device trust registration", e);
            // Catching InterruptedException clears the thread's interrupt status. Setting it again
            // lets callers further up still see the interrupt.
            Thread.currentThread().interrupt();
            return false;
        }
    }
}

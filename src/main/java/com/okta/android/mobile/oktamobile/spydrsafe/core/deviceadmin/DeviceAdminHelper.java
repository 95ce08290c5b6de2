/*
 * Wraps two DevicePolicyManager handles, one for the profile (context) and one for the device, to
 * lock the device, wipe data, reset and enforce passcode policy, check passcode compliance, and
 * ask the user for device-admin rights. init must run before other calls, because every policy
 * call, isActive and the admin request pass the receiver component it sets. Passcode policy flows
 * from the public profile/device setters into setPasscodePolicy, which normalizes the values and
 * then calls the quality, restriction, age and idle-timeout helpers on the chosen manager. Many
 * steps are skipped when isEnrolledByDeprecatedAndroidOrSAFE is true, and synth test builds skip
 * wipe, lock and passcode reset.
 */
package com.okta.android.mobile.oktamobile.spydrsafe.core.deviceadmin;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.okta.android.mobile.oktamobile.afw.AfWUtil;
import com.okta.android.mobile.oktamobile.framework.CommonPreferences;
import com.okta.android.mobile.oktamobile.utilities.EnrollmentStateCollector;
import com.okta.android.mobile.oktamobile.utilities.ServiceUtil;
import com.okta.lib.android.common.utilities.Log;

import dagger.Lazy;

public class DeviceAdminHelper {
    private static final String TAG = DeviceAdminHelper.class.getSimpleName();
    private final CommonPreferences mStorage;
    private final AfWUtil afWUtil;
    private final Context context;
    /**
     * Used for lockNow and device-level compliance, and as the target of setDevicePasscodePolicy.
     */
    private final DevicePolicyManager mDeviceDPM;
    /**
     * Used for the admin-active check, wipe, passcode reset, profile compliance and admin removal,
     * so it decides isActive even for device-level actions.
     */
    private final DevicePolicyManager mContextDPM;
    private final ServiceUtil serviceUtil;
    private final Lazy<EnrollmentStateCollector> enrollmentStateCollector;
    private ComponentName mDeviceAdminReceiver; // needs to be set up with init

    /**
     * @param persistentStorage        Storage that persists between app starts (used for storing a boolean that tracks if
     *                                 the Device Admin privileges have been requested from the user)
     * @param afWUtil                  Helper telling whether the device is using/running AfW
     * @param context                  Context used to start the passcode settings activities
     * @param deviceAdminContextDPM    Policy manager used for the profile
     * @param deviceAdminDeviceDPM     Policy manager used for the device
     * @param serviceUtil              Wrapper around service utilities (can be replaced with a fake)
     * @param enrollmentStateCollector lazily provided enrollment state
     */

    public DeviceAdminHelper(CommonPreferences persistentStorage, AfWUtil afWUtil, android.content.Context context,
                             DevicePolicyManager deviceAdminContextDPM, DevicePolicyManager deviceAdminDeviceDPM, ServiceUtil serviceUtil,
                             Lazy<EnrollmentStateCollector> enrollmentStateCollector) {
        mStorage = persistentStorage;
        this.afWUtil = afWUtil;
        this.context = context;
        this.mContextDPM = deviceAdminContextDPM;
        this.mDeviceDPM = deviceAdminDeviceDPM;
        this.serviceUtil = serviceUtil;
        this.enrollmentStateCollector = enrollmentStateCollector;
    }

    /**
     * Resolves the receiver component via SpydrsafeDeviceAdminReceiver.getComponentName, which
     * returns a component in the test package when running unit tests.
     */
    public void init() {
        this.mDeviceAdminReceiver = SpydrsafeDeviceAdminReceiver.getComponentName(context);
    }

    /**
     * @return {@code true} if the device admin permission is active, {@code false} otherwise
     */
    public boolean isActive() {
        // Activation is checked only on the profile manager. A null manager gives false instead of
        // throwing.
        return mContextDPM != null && mContextDPM.isAdminActive(mDeviceAdminReceiver);
    }

    // This will wipe the device or profile if Device Admin is active
    public void wipeData() {
        // The synth-build check comes first, so a test build never wipes even with admin active.
        // The exception passed to Log.w is only logged for its stack trace, never thrown.
        if (serviceUtil.isSynthTestBuild()) {
            Log.w(TAG, "Skipping wipe data for synth test build", new IllegalStateException());
        } else if (isActive()) {
            // Flag 0 asks for a wipe with no extra wipe options.
            mContextDPM.wipeData(0);
        } else {
            Log.w(TAG, "wipeData() - Device Admin is not active - data not wiped!",
                    new IllegalStateException());
        }
    }

    public void forceLock() {
        if (serviceUtil.isSynthTestBuild()) {
            Log.w(TAG, "Skipping force lock for synth test build",
                    new IllegalStateException());
        } else if (isActive()) {
            // Locks through the device manager, although activation was checked on the profile
            // manager.
            mDeviceDPM.lockNow();
        } else {
            Log.w(TAG, "forceLock() - Device Admin is not active - did not lock device!",
                    new IllegalStateException());
        }
    }

    public void resetPasscode(String newPasscode) {
        if (serviceUtil.isSynthTestBuild()) {
            Log.w(TAG, "Skipping passcode reset for synth test build",
                    new IllegalStateException());
        } else if (isActive()) {
            // resetPassword returns false when the passcode cannot be applied. The failure is only
            // logged, and the caller is not told.
            boolean success = mContextDPM.resetPassword(newPasscode, 0);
            if (!success) {
                Log.w(TAG, "Failed to change passcode");
            }
        } else {
            Log.w(TAG, "resetPasscode() - Device Admin is not active - Passcode not reset!",
                    new IllegalStateException());
        }
    }

    /**
     * Takes the age in days and skips the platform call when the stored expiration already equals
     * the new value. Under deprecated/SAFE enrollment nothing is written.
     */
    private void updatePasswordAge(Integer passwordAgeValue, DevicePolicyManager dpm) {
        long curValue = dpm.getPasswordExpirationTimeout(mDeviceAdminReceiver);
        // The 1000L literal makes the product a long, so 30 days gives 2,592,000,000 ms without
        // int overflow. Likewise 90 days gives 7,776,000,000 ms, and 0 gives 0.
        long newValue = passwordAgeValue * 1000L * 60 * 60 * 24; //convert days to milliseconds
        if (!enrollmentStateCollector.get().isEnrolledByDeprecatedAndroidOrSAFE()) {
            if (curValue != newValue) {
                dpm.setPasswordExpirationTimeout(mDeviceAdminReceiver, newValue);
            }
        }
    }

    /**
     * Picks the quality from the first true flag in order: requiredNumber to COMPLEX, then
     * isAlphanumeric to ALPHABETIC, then isComplex to SOMETHING, else UNSPECIFIED.
     * setPasscodePolicy passes the symbols flag as requiredNumber and isPasscodeSet as isComplex.
     * For example, passcode set with letters but no symbols yields ALPHABETIC.
     */
    private void updatePasswordQuality(boolean isComplex, Boolean isAlphanumeric, Boolean requiredNumber, DevicePolicyManager dpm) {
        // default password quality is UNSPECIFIED, if there is nothing else set.
        if (requiredNumber) {
            dpm.setPasswordQuality(mDeviceAdminReceiver, DevicePolicyManager.PASSWORD_QUALITY_COMPLEX);
        } else if (isAlphanumeric) {
            dpm.setPasswordQuality(mDeviceAdminReceiver, DevicePolicyManager.PASSWORD_QUALITY_ALPHABETIC);
        } else if (isComplex) {
            dpm.setPasswordQuality(mDeviceAdminReceiver, DevicePolicyManager.PASSWORD_QUALITY_SOMETHING);
        } else {
            dpm.setPasswordQuality(mDeviceAdminReceiver, DevicePolicyManager.PASSWORD_QUALITY_UNSPECIFIED);
        }
    }

    private void updatePasswordRestrictions(Integer requiredPasswordLength,
                                            Boolean requiredLetters, Boolean requiredSymbols,
                                            Integer passwordHistory, Integer failedAttempts,
                                            DevicePolicyManager dpm) {

        // Length, letter, symbol and history limits are pushed only outside deprecated/SAFE
        // enrollment. The failed-attempt wipe limit below is always applied.
        if (!enrollmentStateCollector.get().isEnrolledByDeprecatedAndroidOrSAFE()) {
            dpm.setPasswordMinimumLength(mDeviceAdminReceiver, requiredPasswordLength);
            // Boolean requirements become minimum counts, so "letters required" means at least one
            // letter.
            dpm.setPasswordMinimumLetters(mDeviceAdminReceiver, requiredLetters ? 1 : 0);
            dpm.setPasswordMinimumSymbols(mDeviceAdminReceiver, requiredSymbols ? 1 : 0);
            dpm.setPasswordHistoryLength(mDeviceAdminReceiver, passwordHistory);
        }

        dpm.setMaximumFailedPasswordsForWipe(mDeviceAdminReceiver, failedAttempts);
    }

    /**
     * Multiplies by 1000, so the value is read as seconds. For example, 300 becomes 300,000 ms,
     * and 0 becomes 0.
     */
    private void updatePasscodeIdleTimeout(Integer timeOut, DevicePolicyManager dpm) {
        long newValueAutoLock = timeOut * 1000L; //convert seconds to milliseconds
        Log.d(TAG, "Setting auto lock time to : " + newValueAutoLock);
        dpm.setMaximumTimeToLock(mDeviceAdminReceiver, newValueAutoLock);
    }

    public boolean isPasscodeCompliant() {
        // Both the device and the profile must pass. The profile check is skipped once the device
        // check fails.
        return isDevicePasscodeCompliant() && isProfilePasscodeCompliant();
    }

    /**
     * @return boolean indicating if the device is compliant with passcode policy
     * with respect to DevicePolicyManager
     */
    public boolean isDevicePasscodeCompliant() {

        // Deprecated/SAFE enrollments count as compliant, matching setPasscodePolicy, which skips
        // the quality, restriction and age settings for them.
        if (enrollmentStateCollector.get().isEnrolledByDeprecatedAndroidOrSAFE()) {
            return true;
        }

        // Compliant when the current password meets the policy, or when no quality is required
        // (UNSPECIFIED). A missing manager counts as non-compliant.
        return mDeviceDPM != null
                && (mDeviceDPM.isActivePasswordSufficient()
                || mDeviceDPM.getPasswordQuality(mDeviceAdminReceiver)
                == DevicePolicyManager.PASSWORD_QUALITY_UNSPECIFIED);
    }

    public boolean isProfilePasscodeCompliant() {

        if (enrollmentStateCollector.get().isEnrolledByDeprecatedAndroidOrSAFE()) {
            return true;
        }

        // Same rule as the device check, evaluated against the profile manager.
        return mContextDPM != null
                && (mContextDPM.isActivePasswordSufficient()
                || mContextDPM.getPasswordQuality(mDeviceAdminReceiver)
                == DevicePolicyManager.PASSWORD_QUALITY_UNSPECIFIED);
    }

    public Intent getDevicePasscodeSettingsIntent() {
        String action;
        // On API 24 and above inside a work profile, the parent-profile action targets the device
        // lock rather than the profile's own lock.
        if (Build.VERSION.SDK_INT >= 24 && afWUtil.isWorkProfile()) {
            action = DevicePolicyManager.ACTION_SET_NEW_PARENT_PROFILE_PASSWORD;
        } else {
            action = DevicePolicyManager.ACTION_SET_NEW_PASSWORD;
        }

        Intent intentDevice = new Intent(action);
        // NEW_TASK is needed because openDevicePasscodeSettings starts this intent from a plain
        // Context, not an Activity.
        intentDevice.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intentDevice;
    }

    /**
     * Opens new passcode system activity for the main device.
     */
    public void openDevicePasscodeSettings() {
        Log.d(TAG, "Requesting new device passcode");
        context.startActivity(getDevicePasscodeSettingsIntent());
    }

    public Intent getProfilePasscodeSettingsIntent() {
        Intent intentProfile = new Intent(DevicePolicyManager.ACTION_SET_NEW_PASSWORD);
        intentProfile.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intentProfile;
    }

    /**
     * Opens new passcode system activity for the work profile.
     */
    public void openProfilePasscodeSettings() {
        Log.d(TAG, "Requesting new profile passcode");
        context.startActivity(getProfilePasscodeSettingsIntent());
    }

    public void setProfilePasscodePolicy(boolean isPasscodeSet, Integer length, Boolean useLetters, Boolean useSymbols, Integer passcodeAge,
                                         Integer passcodeHistory, Integer numMinutesBeforeAutoLock, Integer numFailedAttempts) {
        // Same policy logic as the device variant, applied to the profile manager.
        setPasscodePolicy(isPasscodeSet, length, useLetters, useSymbols, passcodeAge, passcodeHistory, numMinutesBeforeAutoLock, numFailedAttempts, mContextDPM);
    }

    public void setDevicePasscodePolicy(boolean isPasscodeSet, Integer length, Boolean useLetters, Boolean useSymbols, Integer passcodeAge,
                                        Integer passcodeHistory, Integer numMinutesBeforeAutoLock, Integer numFailedAttempts) {
        setPasscodePolicy(isPasscodeSet, length, useLetters, useSymbols, passcodeAge, passcodeHistory, numMinutesBeforeAutoLock, numFailedAttempts, mDeviceDPM);
    }

    private void setPasscodePolicy(boolean isPasscodeSet, Integer length, Boolean useLetters,
                                   Boolean useSymbols, Integer passcodeAge, Integer passcodeHistory,
                                   Integer numMinutesBeforeAutoLock, Integer numFailedAttempts,
                                   DevicePolicyManager dpm) {
        Integer minLength, maxFailedAttempts, numMinutesAutoLock, passwordAge, passwordHistory;
        Boolean isLetters, isSymbols;

        // Activation is checked on the profile manager whichever manager is being configured. When
        // admin is inactive, nothing is applied.
        if (!isActive()) {
            Log.w(TAG, "setDevicePasscodePolicy() - Device Admin is not active - passcode"
                            + " Policy not applied",
                    new IllegalStateException());
            return;
        }

        // With no passcode required, every value becomes 0, so an earlier policy is cleared.
        // Quality becomes UNSPECIFIED, and the length, history, expiration and timeout are zeroed.
        if (!isPasscodeSet) {
            Log.i(TAG, "Using default passcode settings");
            minLength = 0;
            isLetters = false;
            isSymbols = false;
            passwordAge = 0;
            passwordHistory = 0;
            maxFailedAttempts = 0;
            numMinutesAutoLock = 0;
        } else {
            minLength = length;
            isLetters = useLetters;
            isSymbols = useSymbols;
            passwordAge = passcodeAge;
            passwordHistory = passcodeHistory;
            numMinutesAutoLock = numMinutesBeforeAutoLock;
            maxFailedAttempts = numFailedAttempts;
        }

        Log.i(TAG, "Updating passcode restrictions");
        // Quality is skipped for deprecated/SAFE enrollments, but the wipe threshold and idle
        // timeout are still applied below.
        if (!enrollmentStateCollector.get().isEnrolledByDeprecatedAndroidOrSAFE()) {
            updatePasswordQuality(isPasscodeSet, isLetters, isSymbols, dpm);
        }

        // The letters and symbols flags here are the normalized ones, so with no passcode they are
        // false and the minimum counts are 0.
        updatePasswordRestrictions(
                minLength, isLetters, isSymbols,
                passwordHistory, maxFailedAttempts,
                dpm
        );

        // The age helper does its own enrollment check and writes only when the value changes.
        updatePasswordAge(passwordAge, dpm);
        updatePasscodeIdleTimeout(numMinutesAutoLock, dpm);
    }

    public void requestDeviceAdministration(Activity activity) {
        // Remember that device admin has been requested
        mStorage.set("DEVICE_ADMIN_REQUEST_FLAG", true);
        // The extra names this app's receiver, so the system prompt offers to activate this admin.
        // The request flag is stored before launch, so it is set even if the user declines.
        Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
        intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, mDeviceAdminReceiver);
        intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);

        // Request code 1001 must stay equal to the value tested in isActivityResult, or results
        // from this prompt will not be recognised.
        activity.startActivityForResult(intent, 1001);
    }

    public void removeDeviceAdmin() {
        // Deactivates the admin on the profile manager. It depends on init having set the receiver
        // component.
        mContextDPM.removeActiveAdmin(mDeviceAdminReceiver);
    }

    //Checks whether the request code belongs to the device admin request, so callers
    //don't need to know the request code
    public boolean isActivityResult(int requestCode) {
        return requestCode == 1001;
    }
}

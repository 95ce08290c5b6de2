/*
 * Works out which passcode (device, work profile, both or neither) fails policy and surfaces it.
 * In the foreground it opens the compliance screen; in the background it posts a persistent
 * notification that links to the matching settings screen. getPolicyComplianceDisplayType feeds
 * handlePasscodeComplianceNotification, which requestNewPasscodeIfNeccessary calls for the
 * background case. Every notification here uses id 101, so a new one replaces the previous one and
 * one dismiss clears whichever is showing.
 */
package com.okta.android.mobile.oktamobile.utilities;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.okta.android.mobile.oktamobile.afw.AfWUtil;
import com.okta.android.mobile.oktamobile.manager.PasscodePolicyManager;
import com.okta.android.mobile.oktamobile.sandbox.R;
import com.okta.android.mobile.oktamobile.spydrsafe.core.deviceadmin.DeviceAdminHelper;
import com.okta.android.mobile.oktamobile.spydrsafe.ui.NotificationMessageHelper;
import com.okta.android.mobile.oktamobile.ui.enrollment.EnrollmentActivity;
import com.okta.android.mobile.oktamobile.ui.enrollment.PasscodeCompliantActivity;
import com.okta.lib.android.common.utilities.Log;

import javax.inject.Inject;

public class PasscodePolicyUtil {
    private static final String TAG = PasscodePolicyUtil.class.getSimpleName();
    private final DeviceAdminHelper deviceAdminHelper;
    private final AfWUtil afWUtil;
    private final NotificationMessageHelper notificationMessageHelper;
    private final ActivityLifecycleTracker activityLifecycleTracker;

    private final Context context;

    @Inject
    public PasscodePolicyUtil(DeviceAdminHelper deviceAdminHelper, AfWUtil afWUtil,
                              NotificationMessageHelper notificationMessageHelper,
                              ActivityLifecycleTracker activityLifecycleTracker, Context context) {
        this.deviceAdminHelper = deviceAdminHelper;
        this.afWUtil = afWUtil;
        this.notificationMessageHelper = notificationMessageHelper;
        this.activityLifecycleTracker = activityLifecycleTracker;
        this.context = context;
    }

    /**
     * Returns NONE when nothing fails. Inside a work profile on API 24 and above it checks device
     * and profile separately. Below API 24 only the device is checked, giving DEVICE_ONLY. Outside
     * a work profile a failing device gives DEVICE_NATIVE_SAFE. For example, a work profile on API
     * 28 with a compliant device and a noncompliant profile gives WORK_ONLY.
     */
    public PasscodePolicyManager.PasscodeType getPolicyComplianceDisplayType() {
        PasscodePolicyManager.PasscodeType ret = PasscodePolicyManager.PasscodeType.NONE;
        if (afWUtil.isWorkProfile()) {
            if (Build.VERSION.SDK_INT >= 24) {
                // The case where both fail must be tested first, or one of the single checks below
                // would match and hide it.
                if (!deviceAdminHelper.isDevicePasscodeCompliant() &&
                        !deviceAdminHelper.isProfilePasscodeCompliant()) {
                    ret = PasscodePolicyManager.PasscodeType.DEVICE_AND_WORK;
                } else if (!deviceAdminHelper.isProfilePasscodeCompliant()) {
                    ret = PasscodePolicyManager.PasscodeType.WORK_ONLY;
                } else if (!deviceAdminHelper.isDevicePasscodeCompliant()) {
                    ret = PasscodePolicyManager.PasscodeType.DEVICE_ONLY;
                }
            } else {
                if (!deviceAdminHelper.isDevicePasscodeCompliant()) {
                    ret = PasscodePolicyManager.PasscodeType.DEVICE_ONLY;
                }
            }

        } else {
            if (!deviceAdminHelper.isDevicePasscodeCompliant()) {
                ret = PasscodePolicyManager.PasscodeType.DEVICE_NATIVE_SAFE;
            }
        }
        return ret;
    }

    public void handlePasscodeComplianceNotification() {
        PasscodePolicyManager.PasscodeType passcode = getPolicyComplianceDisplayType();
        if (passcode == PasscodePolicyManager.PasscodeType.NONE) {
            // Compliance clears any earlier compliance notification under the shared id.
            notificationMessageHelper.dismissNotification(101);
        } else if (passcode == PasscodePolicyManager.PasscodeType.DEVICE_ONLY ||
                passcode == PasscodePolicyManager.PasscodeType.DEVICE_NATIVE_SAFE) {
            // Both device-only types link to the device passcode settings intent. The request code
            // matches the notification id.
            PendingIntent pendingIntent = PendingIntent.getActivity(context,
                    101,
                    deviceAdminHelper.getDevicePasscodeSettingsIntent(), 0);
            displayNotification(context.getString(R.string.device_password_compliance_notification),
                    context.getString(R.string.device_password_compliance_notification_summary),
                    pendingIntent);
        } else {
            // The remaining types, WORK_ONLY and DEVICE_AND_WORK, both link to profile passcode
            // settings.
            PendingIntent pendingIntent = PendingIntent.getActivity(context,
                    101,
                    deviceAdminHelper.getProfilePasscodeSettingsIntent(), 0);
            displayNotification(context.getString(R.string.profile_password_compliance_notification),
                    context.getString(R.string.profile_password_compliance_notification_summary),
                    pendingIntent);
        }
    }

    public void requestNewPasscodeIfNeccessary() {
        // This uses the combined isPasscodeCompliant check rather than the two separate checks
        // behind getPolicyComplianceDisplayType.
        if (!deviceAdminHelper.isPasscodeCompliant()) {
            Log.d(TAG, "Passcode is not compliant.");
            if (activityLifecycleTracker.isAppInForeground()) {
                Activity currentActivity = activityLifecycleTracker.getCurrentActivity();
                Log.d(TAG, "Passcode is not compliant and app is in foreground."
                        + (currentActivity != null ? currentActivity.getClass().getName() : null));
                // Show the passcode screen unless enrollment is in progress.
                if (currentActivity != null && !(currentActivity instanceof EnrollmentActivity)) {
                    Intent activityIntent = new Intent(currentActivity,
                            PasscodeCompliantActivity.class);
                    // Starts PasscodeCompliantActivity with KeyShowPasscodeCompliant set to false.
                    activityIntent.putExtra(
                            "KeyShowPasscodeCompliant",
                            false);
                    currentActivity.startActivity(activityIntent);
                }
            } else {
                // In the background the user is reached through the persistent notification
                // instead of a screen.
                handlePasscodeComplianceNotification();
            }
        } else {
            notificationMessageHelper.dismissNotification(101);
        }
    }

    private void displayNotification(String title, String message, PendingIntent pendingIntent) {
        // A fixed id 101 is what lets the dismiss calls above find and clear this notification.
        notificationMessageHelper.showPersistentNotification(
                101, title, message,
                pendingIntent, "omm");
    }
}

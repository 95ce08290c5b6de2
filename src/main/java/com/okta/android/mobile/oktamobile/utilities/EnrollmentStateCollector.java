/*
 * Reports how the device is managed by asking three injected helpers: a work-profile check,
 * Samsung API readiness, and device-admin activation. getManagedType reduces these to a single
 * label using a fixed priority. isDeviceEnrolled builds on that label, and so does
 * isEnrolledByDeprecatedAndroidOrSAFE, which also applies an SDK-level check.
 * getSupportedEnrollments and getDevicePermissions report capabilities and raw flags without the
 * priority. The class keeps no state beyond the helpers, so every call queries them afresh.
 */
package com.okta.android.mobile.oktamobile.utilities;

import android.os.Build;
import android.text.TextUtils;

import com.okta.android.mobile.oktamobile.OktaApp;
import com.okta.android.mobile.oktamobile.afw.AfWUtil;
import com.okta.android.mobile.oktamobile.spydrsafe.core.deviceadmin.DeviceAdminHelper;
import com.okta.android.mobile.oktamobile.spydrsafe.core.deviceadmin.samsung.SamsungApiHelper;
import com.okta.lib.android.common.utilities.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class EnrollmentStateCollector {
    private static final String TAG = EnrollmentStateCollector.class.getSimpleName();

    private final AfWUtil afWUtil;
    private final SamsungApiHelper samsungApiHelper;
    private final DeviceAdminHelper deviceAdminHelper;

    @Inject
    public EnrollmentStateCollector(final AfWUtil afWUtil,
                                    final SamsungApiHelper samsungApiHelper,
                                    final DeviceAdminHelper deviceAdminHelper) {
        this.afWUtil = afWUtil;
        this.samsungApiHelper = samsungApiHelper;
        this.deviceAdminHelper = deviceAdminHelper;
    }

    /**
     * The priority is AFW over SAFE, and SAFE over ANDROID. For example, a device with both a work
     * profile and an active device admin reports "AFW".
     */
    public String getManagedType() {
        // Stays null when none of the three checks passes, and callers treat that as not enrolled.
        String managedType = null;
        if (isWorkProfile()) {
            managedType = "AFW";
        } else if (samsungApiHelper.isReadyToUse()) {
            managedType = "SAFE";
        } else if (deviceAdminHelper.isActive()) {
            managedType = "ANDROID";
        }
        return managedType;
    }

    /**
     * Check if this Android version allows to enroll into Okta by deprecated SAFE or Android (non AfW)
     *
     * @return true if current state allows to enroll by deprecated methods
     */
    public boolean isAllowEnrollByAndroidOrSAFE() {
        // Compares against Q (API 29), so this is true only below Android 10. For example, SDK 28
        // gives true and SDK 29 gives false.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q;
    }

    /**
     * Check if the device is enrolled by deprecated SAFE or Android (non AfW) on an Android version
     * that no longer allows it
     *
     * @return true if enrolled by deprecated methods and cannot enroll in more recent way
     */
    public boolean isEnrolledByDeprecatedAndroidOrSAFE() {
        String managedType = getManagedType();
        // Calling equalsIgnoreCase on the literal makes a null managed type give false. Because of
        // the priority, a work-profile device with SAFE ready yields "AFW" and so also gives
        // false.
        return (("ANDROID".equalsIgnoreCase(managedType) || "SAFE".equalsIgnoreCase(managedType)) && !isAllowEnrollByAndroidOrSAFE());
    }

    public boolean isDeviceEnrolled() {
        String managedType = getManagedType();
        Log.i(TAG, "Enrolled with : " + managedType);
        // TextUtils.isEmpty treats null as empty, so a device with no label counts as not
        // enrolled.
        return (!TextUtils.isEmpty(managedType));
    }

    public List<String> getSupportedEnrollments(){
        List<String> supportedManagedTypes = new ArrayList<>();
        // ANDROID is always listed, whatever the SDK level. AFW and SAFE are appended after it, in
        // that order, when supported.
        supportedManagedTypes.add("ANDROID");

        // Uses the static application context from OktaApp rather than an injected one.
        if (afWUtil.isNativeAfw(OktaApp.getContext())) {
            supportedManagedTypes.add("AFW");
        }

        if (samsungApiHelper.isSamsungApiCompatibleDevice()){
            supportedManagedTypes.add("SAFE");
        }

        return supportedManagedTypes;
    }

    /**
     * Each flag is recorded independently, so several can be true at once, unlike the single label
     * from getManagedType. Consumers must match these key strings exactly as spelled.
     */
    public Map<String, Boolean> getDevicePermissions() {
        Map<String, Boolean> stateOfDevice = new HashMap<>();
        stateOfDevice.put("adminPrevilege", deviceAdminHelper.isActive());
        stateOfDevice.put("managedProfile", isWorkProfile());
        stateOfDevice.put("safeEnabled", samsungApiHelper.isReadyToUse());
        return stateOfDevice;
    }

    public boolean isWorkProfile() {
        return afWUtil.isWorkProfile();
    }

    /**
     * Runs the same check that selects the SAFE branch in getManagedType. It reports readiness
     * even when a work profile would take priority there.
     */
    public boolean isSamsungSAFEEnrolled(){
        return samsungApiHelper.isReadyToUse();
    }
}

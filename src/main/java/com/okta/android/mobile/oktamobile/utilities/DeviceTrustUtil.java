/*
 * Turns device facts and stored user and server data into the payloads device trust needs: a
 * DeviceTrustData record with management hints, a DeviceInfoModel carrying a push token, and a
 * MetricEvent. Identity comes from DeviceInfoCollector, with the random UUID from getGUIDasSerial
 * used as the serial number and CommonUtil.getAndroidId as the client id, while the base URL and
 * user id come from their storages. No state is kept between calls; each method reads its sources
 * afresh.
 */
package com.okta.android.mobile.oktamobile.utilities;

import android.text.TextUtils;

import com.okta.android.mobile.oktamobile.framework.CommonPreferences;
import com.okta.android.mobile.oktamobile.manager.AppRestrictionsManager;
import com.okta.android.mobile.oktamobile.storage.UserInfoStorage;
import com.okta.lib.android.common.metrics.MetricEvent;
import com.okta.lib.android.common.utilities.CommonUtil;
import com.okta.lib.android.common.utilities.Log;
import com.okta.lib.android.networking.api.external.model.DeviceInfoModel;
import com.okta.lib.android.networking.api.external.model.ManagementHintType;
import com.okta.lib.android.networking.api.external.model.PlatformType;
import com.okta.lib.android.networking.framework.contract.BaseUrlStorage;
import com.okta.lib.android.networking.framework.exception.ValidationException;
import com.okta.mobile.android.devicetrust.clipboard.data.DeviceTrustData;

import javax.inject.Inject;
import javax.inject.Named;

public class DeviceTrustUtil {

    private static final String TAG = DeviceTrustUtil.class.getSimpleName();

    private final AppRestrictionsManager appRestrictionsManager;
    private final DeviceInfoCollector deviceInfoCollector;
    private final EnrollmentStateCollector enrollmentStateCollector;
    private final BaseUrlStorage baseUrlStorage;
    private final CommonUtil commonUtil;
    private final UserInfoStorage userInfoStorage;
    private final CommonPreferences developerSettings; //Used for debug only things.

    @Inject
    public DeviceTrustUtil(DeviceInfoCollector deviceInfoCollector,
                           AppRestrictionsManager appRestrictionsManager,
                           EnrollmentStateCollector enrollmentStateCollector,
                           BaseUrlStorage baseUrlStorage,
                           CommonUtil commonUtil,
                           UserInfoStorage userInfoStorage,
                           @Named("developerSettings") CommonPreferences developerSettings) {
        this.deviceInfoCollector = deviceInfoCollector;
        this.appRestrictionsManager = appRestrictionsManager;
        this.enrollmentStateCollector = enrollmentStateCollector;
        this.baseUrlStorage = baseUrlStorage;
        this.commonUtil = commonUtil;
        this.userInfoStorage = userInfoStorage;
        this.developerSettings = developerSettings;
    }

    public DeviceTrustData collectDeviceTrustData() {
        DeviceTrustData deviceTrustData = new DeviceTrustData();
        // A value from the app restrictions takes precedence; the developer-settings hint is
        // consulted only when it is empty and isDebugBuild returns true.
        String mgmtHint = appRestrictionsManager.getValueString("managementHint");
        if (!TextUtils.isEmpty(mgmtHint)) {
            Log.i(TAG, "Found a management hint");
            deviceTrustData.addManagementHint(ManagementHintType.MANAGED_APP_CONFIG, mgmtHint);
        } else if (deviceInfoCollector.isDebugBuild()) {// Only allow debug if on debug builds
            Log.i(TAG, "Using management hint from Developer Settings");
            // Added as MANAGED_APP_CONFIG with whatever the developer setting holds, without an
            // emptiness check.
            deviceTrustData.addManagementHint(ManagementHintType.MANAGED_APP_CONFIG, developerSettings.getString("preference_management_hint"));
        } else {
            Log.i(TAG, "No management hint found");
        }

        // Only enrolled devices get an OMM_ENROLLMENT_ID hint; getOktaId may create and store the
        // id during this call.
        if (enrollmentStateCollector.isDeviceEnrolled()) {
            deviceTrustData.addManagementHint(ManagementHintType.OMM_ENROLLMENT_ID, deviceInfoCollector.getOktaId());
        }

        // getGUIDasSerial is called twice in this method; once the first call has stored the UUID,
        // both return the same value.
        deviceTrustData.addManagementHint(ManagementHintType.SERIAL_NUMBER, deviceInfoCollector.getGUIDasSerial());

        deviceTrustData.setAppName(deviceInfoCollector.getAppName());
        deviceTrustData.setBaseUrl(baseUrlStorage.getBaseURL());
        deviceTrustData.setSerialNumber(deviceInfoCollector.getGUIDasSerial());
        deviceTrustData.setUserId(userInfoStorage.getUserId());
        // The client id comes from CommonUtil, not from DeviceInfoCollector.getAndroidId.
        deviceTrustData.setClientId(commonUtil.getAndroidId());
        return deviceTrustData;
    }

    public DeviceInfoModel collectDeviceInformation(String pushNotificationToken) throws ValidationException {
        DeviceInfoModel.Builder builder = DeviceInfoModel.Builder.getBuilder();
        // The builder gets the same GUID serial, base URL and client id sources as
        // collectDeviceTrustData, and the push token is passed through as given.
        builder
                .setAppName(deviceInfoCollector.getAppName())
                .setDeviceType(deviceInfoCollector.getDeviceType())
                .setSerialNumber(deviceInfoCollector.getGUIDasSerial())
                .setBaseUrl(baseUrlStorage.getBaseURL())
                .setClientId(commonUtil.getAndroidId())
                .setOsVersion(deviceInfoCollector.getOSVersion())
                .setPlatform(PlatformType.ANDROID)
                .setPushToken(pushNotificationToken)
                .setUserId(userInfoStorage.getUserId())
                .setDeviceName(deviceInfoCollector.getModel());
        // ValidationException from build() is not caught here and reaches the caller.
        return builder.build();
    }

    public MetricEvent buildMetricEvent(String eventName) {
        Log.d(TAG, "Making DT metric event");
        Log.d(TAG, "user id = " + userInfoStorage.getUserId());
        MetricEvent.Builder builder = MetricEvent.getBuilder();
        // The event name is prefixed with "OM:DT:", e.g. "Enroll" becomes "OM:DT:Enroll", with
        // component "OM" and metric name "DT".
        builder
                .setEventName("OM:DT:" + eventName)
                .setMetricComponent("OM")
                .setMetricName("DT")
                .setUserId(userInfoStorage.getUserId());
        return builder.build();
    }

}

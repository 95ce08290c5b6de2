/*
 * Assembles an MIMDeviceInfoModel snapshot from four collaborators: device facts, enrollment data,
 * a rooted-device flag and the app version. getDeviceState fills one builder section by section;
 * each section is guarded by a null check on its injected object, and a missing one is logged with
 * a NullPointerException while its fields stay unset. The builder is built once at the end, so a
 * missing collaborator gives a partial model instead of an exception. Each call queries the
 * collectors afresh, which can write preferences, e.g. storing the generated ids on first use.
 */
package com.okta.android.mobile.oktamobile.utilities;

import com.okta.android.mobile.oktamobile.client.mim.MIMDeviceInfoModel;
import com.okta.lib.android.common.utilities.Log;
import com.okta.lib.android.networking.utility.VersionManager;

import javax.inject.Inject;

public class DeviceStateUtil {
    private static final String TAG = DeviceStateUtil.class.getSimpleName();

    private final EnrollmentStateCollector enrollmentState;
    private final DeviceInfoCollector deviceInfo;
    private final ServiceUtil serviceUtil;
    private final VersionManager versionManager;

    @Inject
    public DeviceStateUtil(EnrollmentStateCollector enrollmentState,
                           DeviceInfoCollector deviceInfo,
                           ServiceUtil serviceUtil,
                           VersionManager versionManager)
    {
        this.enrollmentState = enrollmentState;
        this.deviceInfo = deviceInfo;
        this.serviceUtil = serviceUtil;
        this.versionManager = versionManager;
    }

    public MIMDeviceInfoModel getDeviceState(){
        MIMDeviceInfoModel.MIMDeviceInfoModelBuilder mimDeviceState = new MIMDeviceInfoModel.MIMDeviceInfoModelBuilder();
        // The field is copied to a local for the null check while the calls below read the field;
        // since it is final, both refer to the same object.
        DeviceInfoCollector __deviceInfo = this.deviceInfo;
        if (__deviceInfo != null) {
            mimDeviceState.setTotalDiskCapacity(deviceInfo.getTotalDiskCapacity());
            mimDeviceState.setAvailableDiskCapacity(deviceInfo.getAvailableDiskCapacity());
            mimDeviceState.setOSVersion(deviceInfo.getOSVersion());
            mimDeviceState.setMacAddress(deviceInfo.getMacAddress());
            mimDeviceState.setModel(deviceInfo.getModel());
            // Null unless the app is profile or device owner and holds READ_PHONE_STATE.
            mimDeviceState.setImei(deviceInfo.getMeid());
            // May create and store the id, or force the test id when the developer override is on.
            mimDeviceState.setOktaMobileId(deviceInfo.getOktaId());
            // Reflective system-property lookup with a fallback to the Build serial fields.
            mimDeviceState.setDeviceSerial(deviceInfo.getSerial());
            mimDeviceState.setDeviceLanguage(deviceInfo.getLanguage());
            mimDeviceState.setDeviceIp(deviceInfo.getIpAddress());
            mimDeviceState.setEncrypted(deviceInfo.isDeviceEncrypted());
            mimDeviceState.setDeviceUDID(deviceInfo.getAndroidId());
            // The device name is filled with the model string, the same value passed to setModel.
            mimDeviceState.setDeviceName(deviceInfo.getModel());
        } else {
            // The exception is created only to attach a stack trace to the log entry and is not
            // thrown.
            Log.e(TAG,
                    "deviceInfo Injection object missing",
                    new NullPointerException("deviceInfo missing while creating:MIMDeviceInfoModel"));
        }

        EnrollmentStateCollector __enrollmentState = this.enrollmentState;
        if (__enrollmentState != null) {
            mimDeviceState.setManagedType(enrollmentState.getManagedType());
            mimDeviceState.setSupportedEnrollments(enrollmentState.getSupportedEnrollments());
            mimDeviceState.setDevicePermissions(enrollmentState.getDevicePermissions());
        } else {
            Log.e(TAG,
                    "enrollmentState Injection object missing",
                    new NullPointerException("enrollmentState missing while creating:MIMDeviceInfoModel"));
        }

        ServiceUtil __serviceUtil = this.serviceUtil;
        if (__serviceUtil != null) {
            // Only the rooted check is taken from ServiceUtil; the boolean goes into the jailbreak
            // field.
            mimDeviceState.setJailBreakDevice(serviceUtil.isPhoneRooted());
        } else {
            Log.e(TAG,
                    "serviceUtil Injection object missing",
                    new NullPointerException("serviceUtil missing while creating:MIMDeviceInfoModel"));
        }

        VersionManager __versionManager = this.versionManager;
        if (__versionManager != null) {
            mimDeviceState.setAppVersion(versionManager.getAppVersion());
        } else {
            Log.e(TAG,
                    "versionManager Injection object missing",
                    new NullPointerException("versionManager missing while creating:MIMDeviceInfoModel"));
        }

        return mimDeviceState.build();
    }
}

/*
 * Tracks whether the device is enrolled as a "true" or "false" string in a named preferences
 * store. Enrollment data and id lookups are passed through to EnrollmentStorage. The flag and the
 * stored data are kept apart, so setting one does not change the other.
 */
package com.okta.android.mobile.oktamobile.client.mim;

import com.okta.android.mobile.oktamobile.framework.CommonPreferences;
import com.okta.lib.android.common.utilities.Log;

import javax.inject.Inject;
import javax.inject.Named;

public class MIMEnrollmentInfo {

    private static final String TAG = MIMEnrollmentInfo.class.getSimpleName();
    private static final String PREF_DEVICE_ENROLL_STATE = "deviceEnrolled";
    private final CommonPreferences commonPreferences;
    private final EnrollmentStorage enrollmentStorage;

    @Inject
    public MIMEnrollmentInfo(@Named("OktaMobile_SharedPreferences") CommonPreferences commonPreferences, EnrollmentStorage enrollmentStorage) {
        this.commonPreferences = commonPreferences;
        this.enrollmentStorage = enrollmentStorage;
    }

    public boolean isDeviceEnrolled() {

        String enrollState = commonPreferences.getString(PREF_DEVICE_ENROLL_STATE);
        Log.d(TAG, "Stored enrollment state: " + enrollState);
        // A missing entry means not enrolled. Otherwise the match ignores case, so "TRUE" counts
        // as enrolled and any other text, such as "yes", does not.
        if (enrollState != null) {
            return enrollState.equalsIgnoreCase("true");
        } else {
            return false;
        }
    }

    public void setDeviceEnrolled(boolean isEnrolledState) {
        if (isEnrolledState) {
            commonPreferences.set(PREF_DEVICE_ENROLL_STATE, "true");
        } else {
            commonPreferences.set(PREF_DEVICE_ENROLL_STATE, "false");
        }
    }

    public void setEnrollmentData(String enrollmentData) {
        enrollmentStorage.set(enrollmentData);
    }

    /**
     * The id comes from whatever EnrollmentStorage holds, independent of the enrolled flag above.
     */
    public String getId() {
        return enrollmentStorage.getEnrollmentId();
    }

}

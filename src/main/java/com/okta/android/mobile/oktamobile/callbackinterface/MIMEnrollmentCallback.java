/*
 * Callback for MIM enrollment: success, failure, or timeout.
 */
package com.okta.android.mobile.oktamobile.callbackinterface;

public interface MIMEnrollmentCallback {
    void onSuccessfullyEnrolled();
    void onEnrollmentFailed();

    void onEnrollmentTimeout();
}

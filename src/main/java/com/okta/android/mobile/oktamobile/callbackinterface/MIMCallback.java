/*
 * Callback reporting whether MIM enrollment is allowed or disallowed.
 */
package com.okta.android.mobile.oktamobile.callbackinterface;

public interface MIMCallback {
    void onEnrollmentAllowed();

    void onEnrollmentDisallowed();
}

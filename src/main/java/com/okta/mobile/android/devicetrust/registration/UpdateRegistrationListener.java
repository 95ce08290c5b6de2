/*
 * Receives UpdateRegistrationTask results; failure gets the raw exception, not a wrapped one.
 */
package com.okta.mobile.android.devicetrust.registration;

public interface UpdateRegistrationListener {
    void onUpdateSuccess();
    void onUpdateFailed(Exception e);
}

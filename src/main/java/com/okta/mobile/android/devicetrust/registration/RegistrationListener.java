/*
 * Receives RegistrationTask results: success gets the key alias now in use, failure gets the
 * wrapped cause.
 */
package com.okta.mobile.android.devicetrust.registration;

import com.okta.mobile.android.devicetrust.exception.DeviceTrustException;

public interface RegistrationListener {
    void onRegistrationComplete(String keyAlias);
    void onRegistrationFailed(DeviceTrustException e);
}

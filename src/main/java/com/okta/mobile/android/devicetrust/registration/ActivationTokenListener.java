/*
 * Callbacks for the result of an activation-token request.
 */
package com.okta.mobile.android.devicetrust.registration;

import com.okta.mobile.android.devicetrust.exception.DeviceTrustException;

public interface ActivationTokenListener {
    void onActivationTokenReceived(String activationToken);
    void onActivationTokenFailed(DeviceTrustException e);
}

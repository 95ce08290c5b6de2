/*
 * Callbacks reporting whether a deactivation succeeded.
 */
package com.okta.mobile.android.devicetrust.registration;

import com.okta.mobile.android.devicetrust.exception.DeviceTrustException;

public interface DeactivationListener {
    void onDeactivated();
    void onDeactivationFailed(DeviceTrustException e);
}

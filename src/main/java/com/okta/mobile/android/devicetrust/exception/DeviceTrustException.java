/*
 * Checked exception that can carry a message, a wrapped cause, or both.
 */
package com.okta.mobile.android.devicetrust.exception;

public class DeviceTrustException extends Exception {

    public DeviceTrustException() {
    }

    public DeviceTrustException(Exception e) {
        super(e);
    }

    public DeviceTrustException(String message) {
        super(message);
    }

    public DeviceTrustException(String message, Exception e) {
        super(message, e);
    }
}

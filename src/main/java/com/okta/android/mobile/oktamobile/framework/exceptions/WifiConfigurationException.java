package com.okta.android.mobile.oktamobile.framework.exceptions;

/**
 * Notification of an error while configuring a Wi-Fi network.
 */
public class WifiConfigurationException extends Exception {

    public WifiConfigurationException(final String message) {
        super(message);
    }

    /**
     * Keeps the lower-level failure as the cause alongside a readable description.
     */
    public WifiConfigurationException(final String message, final Throwable cause) {
        super(message, cause);
    }
}

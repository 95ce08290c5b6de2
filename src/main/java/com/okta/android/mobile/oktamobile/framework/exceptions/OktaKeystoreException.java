package com.okta.android.mobile.oktamobile.framework.exceptions;

/**
 * Base exception response from the local Okta keystore
 */
public class OktaKeystoreException extends Exception {
    public OktaKeystoreException() {
    }

    /**
     * Takes Exception rather than Throwable, so an Error cannot be wrapped as the cause.
     */
    public OktaKeystoreException(final Exception cause) {
        super(cause);
    }
}

package com.okta.android.mobile.oktamobile.framework.exceptions;

/**
 * Signals that a key was requested by the app but was not able to be found
 */
public class KeyNotFoundException extends OktaKeystoreException {
    public KeyNotFoundException() {
    }

    /**
     * Subclass of OktaKeystoreException, so catching the base type also handles this one.
     */
    public KeyNotFoundException(final Exception cause) {
        super(cause);
    }
}

package com.okta.android.mobile.oktamobile.framework.exceptions;

/**
 * Signals that the keystore is locked and cannot be read from / written to.
 */
public class KeystoreLockedException extends OktaKeystoreException {
    public KeystoreLockedException() {
    }

    /**
     * Keeps the lower-level exception as the cause; getMessage then returns that cause's toString.
     */
    public KeystoreLockedException(final Exception cause) {
        super(cause);
    }
}

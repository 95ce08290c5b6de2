/*
 * Checked exception that can hold a cause, a message, or both; each constructor passes its
 * arguments straight to Exception.
 */
package com.okta.android.mobile.oktamobile.framework.exceptions;

public class SCEPException extends Exception {
    public SCEPException(final Throwable cause) {
        super(cause);
    }

    public SCEPException(final String message) {
        super(message);
    }

    public SCEPException(final String message, final Throwable cause) {
        super(message, cause);
    }
}

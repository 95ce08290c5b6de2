package com.okta.android.mobile.oktamobile.framework.exceptions;

/**
 * Signals that the number of allowed retries has been exceeded
 */
public class TooManyRetriesException extends Exception {
    public TooManyRetriesException() {
        super();
    }

    /**
     * The message can describe the retry context; the no-argument form leaves it null.
     */
    public TooManyRetriesException(final String message) {
        super(message);
    }
}

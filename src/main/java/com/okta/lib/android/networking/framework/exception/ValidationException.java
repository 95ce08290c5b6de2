/*
 * Checked exception signalling failed validation, with an optional detail message.
 */
package com.okta.lib.android.networking.framework.exception;

public class ValidationException extends Exception {
    public ValidationException() {
        super();
    }

    public ValidationException(String detailMessage) {
        super(detailMessage);
    }
}

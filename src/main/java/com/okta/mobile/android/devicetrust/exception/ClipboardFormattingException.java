/*
 * Checked exception carrying an optional message about clipboard contents.
 */
package com.okta.mobile.android.devicetrust.exception;

public class ClipboardFormattingException extends Exception {
    public ClipboardFormattingException() {
    }

    public ClipboardFormattingException(String message) {
        super(message);
    }
}

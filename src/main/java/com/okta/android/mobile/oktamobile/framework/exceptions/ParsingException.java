/*
 * Checked exception carrying neither a message nor a cause; callers tell it apart by its type
 * alone.
 */
package com.okta.android.mobile.oktamobile.framework.exceptions;

public class ParsingException extends Exception {

    public ParsingException() {
        super();
    }
}

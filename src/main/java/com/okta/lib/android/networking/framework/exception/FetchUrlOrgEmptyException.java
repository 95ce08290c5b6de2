package com.okta.lib.android.networking.framework.exception;

/**
 * The org lookup succeeded but its document named no org URL.
 */
public class FetchUrlOrgEmptyException extends Exception {
    public FetchUrlOrgEmptyException() {
        super("No org URL in the response");
    }
}

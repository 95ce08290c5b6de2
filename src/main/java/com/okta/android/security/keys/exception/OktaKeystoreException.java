/*
 * Base checked exception for key storage failures. The key-not-found and keystore-locked types
 * extend it, so one catch covers both. Constructors accept a message, a cause, or both.
 */
package com.okta.android.security.keys.exception;

public class OktaKeystoreException extends Exception {
    public OktaKeystoreException() {
        super();
    }

    public OktaKeystoreException(Exception e) {
        super(e);
    }

    public OktaKeystoreException(
            String exMsg) {
        super(exMsg);
    }

    public OktaKeystoreException(
            String detailMessage,
            Exception e) {
        super(detailMessage, e);
    }
}

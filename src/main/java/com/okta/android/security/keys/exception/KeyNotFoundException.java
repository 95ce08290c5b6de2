/*
 * Thrown when no key pair exists for the requested alias. It is a subtype of the base keystore
 * exception.
 */
package com.okta.android.security.keys.exception;

public class KeyNotFoundException extends OktaKeystoreException {
    public KeyNotFoundException() {
        super();
    }

    public KeyNotFoundException(Exception e) {
        super(e);
    }
}

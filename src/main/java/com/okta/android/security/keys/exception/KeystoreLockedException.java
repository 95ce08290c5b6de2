/*
 * Signals that the keystore is locked. Callers catching the base keystore exception also receive
 * it.
 */
package com.okta.android.security.keys.exception;

public class KeystoreLockedException extends OktaKeystoreException {
    public KeystoreLockedException() {
        super();
    }

    public KeystoreLockedException(Exception e) {
        super(e);
    }
}

/*
 * Keystore kinds recorded in stored key metadata; only PUBLIC_API exists.
 */
package com.okta.android.mobile.oktamobile.security.keystorage;

public enum KeystoreType {
    PUBLIC_API
}

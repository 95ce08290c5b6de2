/*
 * Key data kinds recorded in stored key metadata; only RSA exists.
 */
package com.okta.android.mobile.oktamobile.security.keystorage;

public enum KeyDataType {
    RSA
}

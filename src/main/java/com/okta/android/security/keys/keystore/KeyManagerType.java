package com.okta.android.security.keys.keystore;

/**
 * Which key manager holds a key: LocalKeyManager's keystore files, or the system keystore.
 */
public enum KeyManagerType {
    LOCAL,
    SYSTEM
}

// Stand-in for the RxFingerprint library (not served by any registry): fingerprint reading stopped for good.
package com.zenrotia.rxfingerprint.data;

public class FingerprintAuthenticationException extends Exception {
    public FingerprintAuthenticationException(CharSequence message) {
        super(message == null ? null : message.toString());
    }
}

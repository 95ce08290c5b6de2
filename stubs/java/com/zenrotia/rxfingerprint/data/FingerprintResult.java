// Stand-in for the RxFingerprint library (not served by any registry): outcome of one fingerprint reading.
package com.zenrotia.rxfingerprint.data;

public enum FingerprintResult {
    FAILED,
    HELP,
    AUTHENTICATED
}

// Stand-in for the RxFingerprint library (not served by any registry): a reading's result with the encrypted text.
package com.zenrotia.rxfingerprint.data;

public class FingerprintEncryptionResult extends FingerprintAuthenticationResult {
    private final String encrypted;

    public FingerprintEncryptionResult(FingerprintResult result, String message, String encrypted) {
        super(result, message);
        this.encrypted = encrypted;
    }

    /**
     * @return the encrypted text; null unless the result is AUTHENTICATED
     */
    public String getEncrypted() {
        return encrypted;
    }
}

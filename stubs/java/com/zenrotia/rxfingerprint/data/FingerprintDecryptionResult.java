// Stand-in for the RxFingerprint library (not served by any registry): a reading's result with the decrypted text.
package com.zenrotia.rxfingerprint.data;

public class FingerprintDecryptionResult extends FingerprintAuthenticationResult {
    private final String decrypted;

    public FingerprintDecryptionResult(FingerprintResult result, String message, String decrypted) {
        super(result, message);
        this.decrypted = decrypted;
    }

    /**
     * @return the decrypted text; null unless the result is AUTHENTICATED
     */
    public String getDecrypted() {
        return decrypted;
    }
}

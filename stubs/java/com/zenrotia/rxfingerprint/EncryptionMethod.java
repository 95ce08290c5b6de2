// Stand-in for the RxFingerprint library (not served by any registry): the two cipher families it offers.
package com.zenrotia.rxfingerprint;

public enum EncryptionMethod {
    AES,
    RSA
}

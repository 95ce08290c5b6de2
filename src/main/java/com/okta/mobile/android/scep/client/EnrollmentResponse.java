/*
 * Holds the outcome of one enrollment transaction: a transaction id plus a certificate store on
 * success, failure info on failure, or neither. The public constructors only ever set one of the
 * two, and all of them pass through a single private constructor. A response built from the id
 * alone reports neither success nor failure.
 */
package com.okta.mobile.android.scep.client;

import com.okta.mobile.android.scep.transaction.FailInfo;
import com.okta.mobile.android.scep.transaction.TransactionId;

import java.security.cert.CertStore;

public final class EnrollmentResponse {

    private final TransactionId transId;
    private final FailInfo failInfo;
    private final CertStore certStore;

    public EnrollmentResponse(TransactionId transId) {
        this(transId,  null, null);
    }

    public EnrollmentResponse(TransactionId transId, FailInfo failInfo) {
       this(transId, null, failInfo);
    }

    public EnrollmentResponse(TransactionId transId, CertStore certStore) {
        this(transId, certStore, null);
    }

    private EnrollmentResponse(TransactionId transId, CertStore certStore, FailInfo failInfo) {
        this.transId = transId;
        this.certStore = certStore;
        this.failInfo = failInfo;
    }

    public boolean isFailure() {
        return failInfo != null;
    }

    public boolean isSuccess() {
        return certStore != null;
    }

    public CertStore getCertStore() {
        // Throws IllegalStateException for failed or store-less responses, so callers must check
        // isSuccess first.
        if (!isSuccess()) {
            throw new IllegalStateException();
        }
        return certStore;
    }
}

package com.okta.mobile.android.scep.transaction;

/**
 * Identifies one SCEP enrollment transaction.
 */
public final class TransactionId {
    private final String id;

    public TransactionId(String id) {
        this.id = id;
    }
}

package com.okta.mobile.android.scep.transaction;

/**
 * A SCEP transaction failed on the wire or in its messages.
 */
public class TransactionException extends Exception {
    public TransactionException(Throwable cause) {
        super(cause);
    }
}

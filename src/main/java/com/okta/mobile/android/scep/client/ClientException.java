/*
 * Checked exception built from either an underlying cause or a plain message.
 */
package com.okta.mobile.android.scep.client;

public class ClientException extends Exception {

    public ClientException(Throwable cause) {
        super(cause);
    }

    public ClientException(String message) {
      super(message);
    }
}

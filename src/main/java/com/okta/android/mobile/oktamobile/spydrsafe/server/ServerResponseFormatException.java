/*
 * Subclass of ServerCommunicationException, so catching the parent also catches this.
 */
package com.okta.android.mobile.oktamobile.spydrsafe.server;

public class ServerResponseFormatException extends ServerCommunicationException {
    public ServerResponseFormatException(final String message) {
        super(message);
    }
}

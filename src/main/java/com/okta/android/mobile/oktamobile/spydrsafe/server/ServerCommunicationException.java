/*
 * Checked exception that carries only a message, for server communication failures.
 */
package com.okta.android.mobile.oktamobile.spydrsafe.server;

public class ServerCommunicationException extends Exception {
    public ServerCommunicationException(final String message) {
        super(message);
    }
}

package com.okta.android.mobile.oktamobile.security.scep;

import com.okta.mobile.android.scep.client.Client;

import java.net.URL;

import javax.inject.Inject;
import javax.security.auth.callback.CallbackHandler;

public class SCEPFactory {

    @Inject
    public SCEPFactory() {
        // required default constructor
    }

    /**
     * Gets the scep client.
     *
     * @param url URL of the scep server to talk with.
     * @param handler callback handler for the client.
     * @return the scep client.
     */
    public Client getScepClient(URL url, CallbackHandler handler) {
        return new Client(url, handler);
    }
}

/*
 * Answers JAAS callbacks in array order. It passes the certificate of each
 * CertificateVerificationCallback to the injected CertificateVerifier and stores the boolean
 * result back in that same callback.
 */
package com.okta.mobile.android.scep.client;

import com.okta.mobile.android.scep.client.verification.CertificateVerifier;

import java.io.IOException;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.UnsupportedCallbackException;

public final class DefaultCallbackHandler implements CallbackHandler {

    private final CertificateVerifier verifier;

    public DefaultCallbackHandler(CertificateVerifier verifier) {
        this.verifier = verifier;
    }

    @Override
    public void handle(Callback[] callbacks) throws IOException, UnsupportedCallbackException {
        for (Callback callback : callbacks) {
           // Any other callback type stops the loop with UnsupportedCallbackException. Callbacks
           // earlier in the array are already marked by then, and later ones keep their initial
           // false flag.
           if (!(callback instanceof CertificateVerificationCallback)) {
               throw new UnsupportedCallbackException(callback);
           }
           verify(CertificateVerificationCallback.class.cast(callback));
        }
    }

    private void verify(CertificateVerificationCallback callback) {
        callback.setVerified(verifier.verify(callback.getCertificate()));
    }
}

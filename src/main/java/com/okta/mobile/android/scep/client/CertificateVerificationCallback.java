/*
 * Carries a CA certificate to a JAAS callback handler and records whether the handler accepted it.
 * The flag starts false, changes only through setVerified and is held in an AtomicBoolean, so a
 * value set on one thread is visible to readers on another.
 */
package com.okta.mobile.android.scep.client;

import java.security.cert.X509Certificate;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.security.auth.callback.Callback;

public final class CertificateVerificationCallback implements Callback {

    private final X509Certificate caCertificate;
    private final AtomicBoolean verified;

    public CertificateVerificationCallback(X509Certificate caCertificate) {
        this.verified = new AtomicBoolean(false);
        this.caCertificate = caCertificate;
    }

    public X509Certificate getCertificate() {
        return caCertificate;
    }

    public boolean isVerified() {
        return verified.get();
    }

    public void setVerified(boolean verified) {
        this.verified.set(verified);
    }
}

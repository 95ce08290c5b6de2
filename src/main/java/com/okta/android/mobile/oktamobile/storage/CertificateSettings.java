/*
 * Holds an X.509 certificate, its key pair and an alias, all set once in the constructor and with
 * no setters; only the certificate and key pair have getters.
 */
package com.okta.android.mobile.oktamobile.storage;

import java.security.KeyPair;
import java.security.cert.X509Certificate;

/**
 * Stores the settings for the certificate
 */
public class CertificateSettings {
    private X509Certificate certificate;
    private KeyPair keyPair;
    private String alias;

    public CertificateSettings(
            X509Certificate certificate,
            KeyPair keyPair,
            String alias) {
        this.certificate = certificate;
        this.keyPair = keyPair;
        this.alias = alias;
    }

    public X509Certificate getCertificate() {
        return certificate;
    }

    public KeyPair getKeyPair() {
        return keyPair;
    }
}

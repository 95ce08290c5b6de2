package com.okta.mobile.android.scep.client.verification;

import java.security.cert.X509Certificate;

/**
 * Decides whether the SCEP server's CA certificate is trusted.
 */
public interface CertificateVerifier {
    boolean verify(X509Certificate certificate);
}

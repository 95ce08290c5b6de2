package com.okta.mobile.android.scep.client;

import com.okta.mobile.android.scep.transaction.FailInfo;
import com.okta.mobile.android.scep.transaction.TransactionException;
import com.okta.mobile.android.scep.transaction.TransactionId;

import java.io.IOException;
import java.net.URL;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;

import org.spongycastle.pkcs.PKCS10CertificationRequest;

/**
 * SCEP client for one server. The protocol itself is run by jscep; this class carries the app's
 * callback handler and request and result types across to it.
 */
public final class Client {

    private final org.jscep.client.Client client;

    /**
     * @param url     the SCEP server's URL
     * @param handler asked, with a {@link CertificateVerificationCallback}, whether to trust the
     *                server's CA certificate
     */
    public Client(URL url, final CallbackHandler handler) {
        this.client = new org.jscep.client.Client(url, callbacks -> {
            for (Callback callback : callbacks) {
                if (callback instanceof org.jscep.client.CertificateVerificationCallback) {
                    org.jscep.client.CertificateVerificationCallback scepCallback =
                            (org.jscep.client.CertificateVerificationCallback) callback;
                    CertificateVerificationCallback verification =
                            new CertificateVerificationCallback(scepCallback.getCertificate());
                    handler.handle(new Callback[]{verification});
                    scepCallback.setVerified(verification.isVerified());
                } else {
                    handler.handle(new Callback[]{callback});
                }
            }
        });
    }

    /**
     * Sends the certification request, signed with the given identity, for the server to issue.
     *
     * @param identity the certificate the request is signed with
     * @param key      its private key
     * @param csr      the certification request
     * @return success with the issued certificates, failure with the reason, or pending
     */
    public EnrollmentResponse enrol(X509Certificate identity, PrivateKey key, PKCS10CertificationRequest csr)
            throws ClientException, TransactionException {
        org.jscep.client.EnrollmentResponse response;
        try {
            response = client.enrol(identity, key,
                    new org.bouncycastle.pkcs.PKCS10CertificationRequest(csr.getEncoded()));
        } catch (IOException | org.jscep.client.ClientException e) {
            throw new ClientException(e);
        } catch (org.jscep.transaction.TransactionException e) {
            throw new TransactionException(e);
        }

        TransactionId transId = new TransactionId(response.getTransactionId().toString());
        if (response.isSuccess()) {
            return new EnrollmentResponse(transId, response.getCertStore());
        } else if (response.isFailure()) {
            return new EnrollmentResponse(transId, FailInfo.valueOf(response.getFailInfo().name()));
        }
        return new EnrollmentResponse(transId);
    }
}

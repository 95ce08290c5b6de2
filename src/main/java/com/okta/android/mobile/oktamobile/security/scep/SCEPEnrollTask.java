/*
 * Runs one SCEP enrolment off the main thread. It builds a client through SCEPFactory, sends the
 * unsigned certificate, the private key and the CSR, and then picks the issued certificate whose
 * public key matches the client's. Each outcome goes to the SCEPEnrollCallback in Params, tagged
 * with the alias. SCEPManager builds Params and starts the task. Because the callbacks are called
 * inside doInBackground, they run on the background thread.
 */
package com.okta.android.mobile.oktamobile.security.scep;

import android.os.AsyncTask;

import com.okta.android.mobile.oktamobile.callbackinterface.SCEPEnrollCallback;
import com.okta.android.mobile.oktamobile.framework.exceptions.SCEPException;
import com.okta.lib.android.common.utilities.Log;
import com.okta.mobile.android.scep.client.Client;
import com.okta.mobile.android.scep.client.ClientException;
import com.okta.mobile.android.scep.client.EnrollmentResponse;
import com.okta.mobile.android.scep.transaction.TransactionException;

import java.net.URL;
import java.security.KeyPair;
import java.security.cert.CertStoreException;
import java.security.cert.Certificate;
import java.security.cert.X509CertSelector;
import java.security.cert.X509Certificate;
import java.util.Collection;

import javax.inject.Inject;
import javax.security.auth.callback.CallbackHandler;

import org.spongycastle.pkcs.PKCS10CertificationRequest;

public class SCEPEnrollTask extends AsyncTask<SCEPEnrollTask.Params, Void, Void> {

    private static final String TAG = SCEPEnrollTask.class.getSimpleName();

    private final SCEPFactory scepFactory;

    @Inject
    public SCEPEnrollTask(SCEPFactory scepFactory) {
        this.scepFactory = scepFactory;
    }

    @Override
    protected Void doInBackground(Params... params) {
        // Exactly one Params is expected; any other count logs and ends without notifying any
        // callback.
        if (params.length != 1) {
            Log.e(TAG, "Wrong number of enrol task parameters");
            return null;
        }

        Params taskParams = params[0];

        Client client = scepFactory.getScepClient(taskParams.getUrl(), taskParams.getHandler());
        EnrollmentResponse response = null;
        // A client or transaction error becomes a SCEPException for onFailure, and the task stops.
        try {
            response = client.enrol(taskParams.getUnsignedCert(),
                    taskParams.getClientKeyPair().getPrivate(), taskParams.getCsr());
        } catch (ClientException | TransactionException e) {
            taskParams.getCallback().onFailure(taskParams.getAlias(), new SCEPException(e));
            return null;
        }
        // A response that the server marks as failed is reported with a fixed message instead of
        // an exception cause.
        if (response.isFailure()) {
            Log.d(TAG, "Response came back as failure");
            taskParams.getCallback().onFailure(taskParams.getAlias(),
                    new SCEPException("Failed to enrol with scep server"));
            return null;
        }

        // The selector keeps only certificates whose subject public key equals the client's public
        // key, which tells the issued certificate apart from any others in the response store.
        X509CertSelector selector = new X509CertSelector();
        // TODO verify assumption that there can be only one.
        selector.setSubjectPublicKey(taskParams.getClientKeyPair().getPublic());
        Collection<? extends Certificate> certs = null;
        try {
            certs = response.getCertStore().getCertificates(selector);
        } catch (CertStoreException e) {
            taskParams.getCallback().onFailure(taskParams.getAlias(),
                    new SCEPException("Could not get certificates from scep response cert store", e));
            return null;
        }
        // If no certificate carries the client's public key, this counts as failure.
        if (certs.isEmpty()) {
            taskParams.getCallback().onFailure(taskParams.getAlias(),
                    new SCEPException("No matching certificate in scep response cert store"));
            return null;
        }
        // Only the first match is used; the cast holds because X509CertSelector matches only X.509
        // certificates.
        X509Certificate signedCert = (X509Certificate) certs.iterator().next();

        // On success the caller gets back the same key pair it passed in, together with the signed
        // certificate.
        taskParams.getCallback().onSuccess(taskParams.getAlias(), taskParams.getClientKeyPair(),
                signedCert);
        // The AsyncTask result is unused; every reported outcome travels through the callback.
        return null;
    }

    /**
     * Bundles everything one enrolment needs; the constructor is package-private, so only code in
     * this package can build it.
     */
    public static class Params {

        private String alias;

        private URL url;

        private X509Certificate unsignedCert;

        private KeyPair clientKeyPair;

        private PKCS10CertificationRequest csr;

        private CallbackHandler handler;

        private SCEPEnrollCallback callback;

        Params(String alias, URL url, X509Certificate unsignedCert, KeyPair clientKeyPair,
               PKCS10CertificationRequest csr, CallbackHandler handler, SCEPEnrollCallback callback) {
            this.alias = alias;
            this.url = url;
            this.unsignedCert = unsignedCert;
            this.clientKeyPair = clientKeyPair;
            this.csr = csr;
            this.handler = handler;
            this.callback = callback;
        }

        public String getAlias() {
            return alias;
        }

        public URL getUrl() {
            return url;
        }

        public X509Certificate getUnsignedCert() {
            return unsignedCert;
        }

        public KeyPair getClientKeyPair() {
            return clientKeyPair;
        }

        public PKCS10CertificationRequest getCsr() {
            return csr;
        }

        public CallbackHandler getHandler() {
            return handler;
        }

        public SCEPEnrollCallback getCallback() {
            return callback;
        }
    }
}

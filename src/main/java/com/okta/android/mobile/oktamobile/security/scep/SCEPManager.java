/*
 * Drives SCEP certificate enrolment and installation. generateSCEPCertificate turns a payload into
 * a URL, a fresh key pair, an unsigned certificate and a CSR that carries the challenge password.
 * enroll then hands these to SCEPEnrollTask, which reports the issued certificate or an error
 * through SCEPEnrollCallback. installSystemCertificate is a separate step that places a key pair
 * and a signed certificate in the system keychain, either through DevicePolicyManager or through
 * the keychain install screen. Failures are reported through callbacks rather than thrown.
 */
package com.okta.android.mobile.oktamobile.security.scep;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.security.KeyChain;

import com.okta.android.mobile.oktamobile.callbackinterface.ActivityResultListener;
import com.okta.android.mobile.oktamobile.callbackinterface.SCEPEnrollCallback;
import com.okta.android.mobile.oktamobile.callbackinterface.SimpleCallback;
import com.okta.android.mobile.oktamobile.command.model.SCEPPayloadModel;
import com.okta.android.mobile.oktamobile.framework.OktaActivity;
import com.okta.android.mobile.oktamobile.framework.exceptions.SCEPException;
import com.okta.android.mobile.oktamobile.security.KeyStoreManager;
import com.okta.android.mobile.oktamobile.spydrsafe.core.deviceadmin.SpydrsafeDeviceAdminReceiver;
import com.okta.android.mobile.oktamobile.utilities.ActivityLifecycleTracker;
import com.okta.android.mobile.oktamobile.utilities.EnrollmentStateCollector;
import com.okta.lib.android.common.utilities.Log;
import com.okta.mobile.android.scep.client.DefaultCallbackHandler;
import com.okta.mobile.android.scep.client.verification.CertificateVerifier;

import dagger.Lazy;

import java.net.MalformedURLException;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Named;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.x500.X500Principal;

import org.spongycastle.asn1.DERPrintableString;
import org.spongycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.spongycastle.cert.CertIOException;
import org.spongycastle.operator.ContentSigner;
import org.spongycastle.operator.OperatorCreationException;
import org.spongycastle.operator.jcajce.JcaContentSignerBuilder;
import org.spongycastle.pkcs.PKCS10CertificationRequest;
import org.spongycastle.pkcs.PKCS10CertificationRequestBuilder;
import org.spongycastle.pkcs.jcajce.JcaPKCS10CertificationRequestBuilder;

public class SCEPManager {

    protected static final String TAG = SCEPManager.class.getSimpleName();

    /**
     * Used only by installCertAFW, to install the key pair as the device admin.
     */
    private final DevicePolicyManager devicePolicyManager;

    private final Context context;

    /**
     * Supplies the foreground activity from which the keychain install screen is launched.
     */
    private final ActivityLifecycleTracker activityLifecycleTracker;

    private final EnrollmentStateCollector enrollmentStateCollector;

    /**
     * Wrapped in Lazy so the task is created only when enroll first needs it.
     */
    private final Lazy<SCEPEnrollTask> scepEnrollTaskLazy;

    private final KeyStoreManager keyStoreManager;

    @Inject
    public SCEPManager(@Named("contextAdmin") DevicePolicyManager devicePolicyManager,
                       Context context,
                       ActivityLifecycleTracker activityLifecycleTracker,
                       EnrollmentStateCollector enrollmentStateCollector,
                       Lazy<SCEPEnrollTask> scepEnrollTaskLazy,
                       KeyStoreManager keyStoreManager) {
        this.devicePolicyManager = devicePolicyManager;
        this.context = context;
        this.activityLifecycleTracker = activityLifecycleTracker;
        this.enrollmentStateCollector = enrollmentStateCollector;
        this.scepEnrollTaskLazy = scepEnrollTaskLazy;
        this.keyStoreManager = keyStoreManager;
    }

    public void generateSCEPCertificate(String alias,
                                        final SCEPPayloadModel scepPayloadModel,
                                        final SCEPEnrollCallback callback) {
        URL scepServerURI;
        try {
            // Converts the payload's server URI to a URL through its string form; a malformed
            // value fails the callback with the alias and stops.
            scepServerURI = new URL(scepPayloadModel.getScepServerURI().toString());
        } catch (MalformedURLException e) {
            callback.onFailure(alias, new SCEPException(e));
            return;
        }

        KeyPair clientKeyPair = null;
        X509Certificate unsignedCert;
        // Key generation and certificate creation share one catch, so a failure in either is
        // reported through the callback and nothing is enrolled.
        try {
            clientKeyPair = keyStoreManager.generateNonTEEKeypair(scepPayloadModel.getKeyType(),
                    scepPayloadModel.getKeySize());
            unsignedCert = keyStoreManager.createCertificate(clientKeyPair,
                    scepPayloadModel.getKeyUsages(), scepPayloadModel.getSubjectDNAsX500Name());
        } catch (GeneralSecurityException | CertIOException | OperatorCreationException e) {
            callback.onFailure(alias, new SCEPException(e));
            return;
        }
        PKCS10CertificationRequest csr = null;
        try {
            // getCsr already wraps its own failures in SCEPException, so the exception is passed
            // on unchanged.
            csr = getCsr(clientKeyPair, unsignedCert, scepPayloadModel.getPlainTextChallenge());
        } catch (SCEPException e) {
            callback.onFailure(alias, e);
            return;
        }
        CertificateVerifier certificateVerifier = new CertificateVerifier() {
            @Override
            public boolean verify(X509Certificate x509Certificate) {
                // TODO - verify certificate instead of returning true
                return true;
            }
        };

        // The handler carries the verifier into the SCEP client that the task creates through
        // SCEPFactory.
        DefaultCallbackHandler handler = new DefaultCallbackHandler(certificateVerifier);

        // enroll returns at once; success or failure arrives later through the callback, from the
        // background task.
        enroll(alias, scepServerURI, handler, unsignedCert, clientKeyPair, csr, callback);
    }

    /**
     * Builds a PKCS#10 request whose subject is copied from the unsigned certificate and whose
     * public key is the client's. It adds the challenge as the PKCS#9 challengePassword attribute
     * and signs the request with the client's private key.
     */
    public PKCS10CertificationRequest getCsr(KeyPair clientKeyPair, X509Certificate unsignedCert,
                                             String plainTextChallenge) throws SCEPException {
        X500Principal subject = unsignedCert.getSubjectX500Principal();
        PKCS10CertificationRequestBuilder csrBuilder =
                new JcaPKCS10CertificationRequestBuilder(subject, clientKeyPair.getPublic());
        // The challenge is encoded as an ASN.1 PrintableString.
        DERPrintableString derPrintableString = new DERPrintableString(plainTextChallenge);
        csrBuilder.addAttribute(PKCSObjectIdentifiers.pkcs_9_at_challengePassword,
                derPrintableString);
        // TODO: add additional extensions for key usage, dnssan, etc.
        // TODO: make signature algorithm static
        JcaContentSignerBuilder jcaContentSignerBuilder = new JcaContentSignerBuilder(
                "SHA256withRSA");
        // SHA256withRSA needs an RSA private key; a signer that cannot be built is logged and
        // rethrown as SCEPException.
        ContentSigner contentSigner = null;
        try {
            contentSigner = jcaContentSignerBuilder.build(clientKeyPair.getPrivate());
        } catch (OperatorCreationException e) {
            Log.e(TAG, "Failed to create csr signer", e);
            throw new SCEPException(e);
        }
        return csrBuilder.build(contentSigner);
    }

    /**
     * Packs the inputs into Params and starts the task; the call does not wait for enrolment.
     */
    public void enroll(String alias, URL scepUrl, CallbackHandler handler,
                       X509Certificate unsignedCert, KeyPair clientKeyPair,
                       PKCS10CertificationRequest csr, SCEPEnrollCallback callback) {
        SCEPEnrollTask.Params params = new SCEPEnrollTask.Params(alias, scepUrl, unsignedCert,
                clientKeyPair, csr, handler, callback);
        scepEnrollTaskLazy.get().execute(params);
    }

    public void installSystemCertificate(String alias, KeyPair keyPair, X509Certificate cert,
                                         final SimpleCallback callback) {
        // Only two enrollment states are supported, and any other state reports an error at once.
        // When both checks pass, the work-profile path wins because it is tested first.
        if (!enrollmentStateCollector.isWorkProfile()
                && !enrollmentStateCollector.isSamsungSAFEEnrolled()) {
            Log.w(TAG, "Unable to install system cert outside of AFW or SAFE");
            callback.onError(new SCEPException("Unsupported enrollment type"));
            return;
        }

        // Logs the full certificate text and the private key's algorithm at verbose level.
        Log.v(TAG, "Installing certificate: " + cert.toString());
        Log.v(TAG, "Client keypair: " + keyPair.getPrivate().getAlgorithm());

        if (enrollmentStateCollector.isWorkProfile()) {
            installCertAFW(alias, keyPair, cert, callback);
        } else if (enrollmentStateCollector.isSamsungSAFEEnrolled()) {
            installCertSAFE(alias, cert, callback);
        }
    }

    /**
     * Installs through the system keychain install screen, which needs a foreground activity that
     * can take a result listener. Only the certificate bytes and the alias are passed, not the key
     * pair.
     */
    protected void installCertSAFE(String alias, X509Certificate cert,
                                         final SimpleCallback callback) {
        Activity act = activityLifecycleTracker.getCurrentActivity();
        // Without a foreground activity, or with an activity of another type, no screen can be
        // shown, so the callback gets an error.
        if (act == null) {
            Log.w(TAG, "Null current activity so unable to install cert to keychain");
            callback.onError(new SCEPException("Unable to install cert to keychain"));
            return;
        }
        if (!(act instanceof OktaActivity)) {
            Log.w(TAG, "Current activity is not an instance of OktaActivity"
                    + " so unable to install cert to keychain");
            callback.onError(new SCEPException("Unable to install cert to keychain"));
            return;
        }
        final OktaActivity activity = (OktaActivity) act;

        try {
            Log.i(TAG, "Installing the cert in SAFE");
            // The certificate is sent as DER bytes, with the alias as its credential name;
            // getEncoded can throw CertificateEncodingException, which is caught below.
            Intent installCert = KeyChain.createInstallIntent();
            installCert.putExtra(KeyChain.EXTRA_CERTIFICATE,
                    cert.getEncoded());
            installCert.putExtra(KeyChain.EXTRA_NAME, alias);
            // The listener is registered before startActivityForResult so that it is in place when
            // the result returns.
            activity.setActivityResultListener(new ActivityResultListener() {
                @Override
                public void onActivityResult(OktaActivity oktaActivity, int requestCode,
                                             int resultCode, Intent data) {
                    // Results for other request codes are ignored and the listener stays
                    // registered; 102 must match the code passed to startActivityForResult below.
                    if (requestCode != 102) {
                        Log.v(TAG, String.format(Locale.US, "Wrong request code %d"
                                + ", looking for %d", requestCode, 102));
                        return;
                    }
                    Log.v(TAG, "install keypair result code: " + resultCode);
                    // The listener removes itself once its result arrives, then maps RESULT_OK to
                    // success and any other code, such as a cancel, to an error.
                    oktaActivity.setActivityResultListener(null);
                    if (resultCode == Activity.RESULT_OK) {
                        callback.onSuccess();
                    } else {
                        callback.onError(new SCEPException("Failed to install signed cert in keychain"));
                    }
                }
            });
            activity.startActivityForResult(installCert, 102);
        } catch (CertificateEncodingException e) {
            callback.onError(new SCEPException("Failed to install signed cert in keychain"));
        }
    }

    /**
     * Installs the private key, with the certificate as a one-element chain, through
     * DevicePolicyManager, acting as the device admin receiver's component; the final true asks
     * that this app be granted access to the key.
     */
    protected void installCertAFW(String alias, KeyPair keyPair, X509Certificate cert,
                                  SimpleCallback callback) {
        try {
            Log.i(TAG, "install cert using DPM");
            ComponentName admin = SpydrsafeDeviceAdminReceiver.getComponentName(context);
            if (devicePolicyManager.installKeyPair(admin, keyPair.getPrivate(), new Certificate[]{cert},
                    alias,
                    true)) {
                callback.onSuccess();
            } else {
                // A false return means the system declined the install, and it is reported as an
                // error.
                callback.onError(new SCEPException("Failed to install keypair in keychain"));
            }
        } catch(Exception e) {
            // Any exception from the call is logged and handed to the callback unchanged.
            Log.w(TAG, "exception while installing cert", e);
            callback.onError(e);
        }
    }
}

/*
 * Removes CA certificates from the device by one of two routes chosen from the enrollment state.
 * In a work profile it goes through DevicePolicyManager with the admin receiver component as the
 * admin; otherwise it asks samsungApiHelper to drop a global certificate by subject name.
 * initialize must run first so that adminReceiverComponent is set before any work-profile removal
 * or restriction change. On the work-profile route each removal clears the config credentials
 * restriction, uninstalls the encoded certificate and then sets the restriction again.
 */
package com.okta.android.mobile.oktamobile.manager.mim;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;

import com.okta.android.mobile.oktamobile.spydrsafe.core.deviceadmin.SpydrsafeDeviceAdminReceiver;
import com.okta.android.mobile.oktamobile.spydrsafe.core.deviceadmin.samsung.SamsungApiHelper;
import com.okta.android.mobile.oktamobile.utilities.EnrollmentStateCollector;
import com.okta.android.mobile.oktamobile.utilities.IOUtil;
import com.okta.lib.android.common.utilities.Log;

import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.Map;

public class CertificateManager {

    private static final String TAG = "CertificateManager";

    private final DevicePolicyManager devicePolicyManager;
    private final Context context;
    private final EnrollmentStateCollector enrollmentStateCollector;
    private final SamsungApiHelper samsungApiHelper;
    private final IOUtil ioUtil;

    /**
     * Stays null until initialize resolves it from the context. Every DevicePolicyManager call
     * below passes it as the admin.
     */
    private ComponentName adminReceiverComponent;

    public CertificateManager(DevicePolicyManager devicePolicyManager, Context context,
                              EnrollmentStateCollector enrollmentStateCollector,
                              SamsungApiHelper samsungApiHelper,IOUtil ioUtil) {
        this.devicePolicyManager = devicePolicyManager;
        this.context = context;
        this.enrollmentStateCollector = enrollmentStateCollector;
        this.samsungApiHelper = samsungApiHelper;
        this.ioUtil = ioUtil;
    }

    public void initialize() {
        adminReceiverComponent = SpydrsafeDeviceAdminReceiver.getComponentName(context);
    }


    /**
     * Remove a CA cert, by certificate in the work profile or by subject name with Samsung SAFE
     */
    public void removeCaCertificate(String subject, X509Certificate certificate)
            throws CertificateEncodingException {
        // The work profile is checked first, so a device that is both a work profile and ready for
        // the safe route always takes the work-profile path. That path uses only the certificate
        // and ignores the subject; the safe path does the reverse.
        if (enrollmentStateCollector.isWorkProfile()) {
            Log.d(TAG, "Removing global cert with afw technique");
            afwRemoveCaCertificate(certificate);
        } else if (samsungApiHelper.isReadyToUse()) {
            Log.d(TAG, "Removing global cert with safe technique");
            safeRemoveCaCertificate(subject);
        } else {
            Log.w(TAG, "Cannot remove CA certificates with this enrollment type");
        }
    }

    /**
     * Cert map will be <certSubject,String encoded xcert>
     */
    public void removeCaCertificates(Map<String, String> certMap)
            throws CertificateException {
        // Every entry is converted before anything is removed, so if stringToCert throws for one
        // entry, no certificate is removed. An empty map removes nothing and only logs.
        Map<String, X509Certificate> x509CertificateMap = new HashMap<>();

        Log.i(TAG, "Removing multiple ca certificates");
        for (Map.Entry<String, String> entry : certMap.entrySet()) {
            x509CertificateMap.put(entry.getKey(),
                    ioUtil.stringToCert(entry.getValue()));
        }
        if (enrollmentStateCollector.isWorkProfile()) {
            Log.d(TAG, "removing using work profile method");
            for (X509Certificate certificate : x509CertificateMap.values()) {
                afwRemoveCaCertificate(certificate);
            }
        } else if (enrollmentStateCollector.isSamsungSAFEEnrolled()) {
            for (Map.Entry<String, X509Certificate> entry : x509CertificateMap.entrySet()) {
                safeRemoveCaCertificate(entry.getKey());
            }
        } else {
            Log.v(TAG, "Unable to remove certs in vanilla enrollments");
        }
    }

    /**
     * Toggles the config credentials restriction in the work profile.
     * <p>
     * In order to remove a cert, we make the device *allow* removal, remove the cert
     * and then disallow removal again.
     */
    public void setAllowRemovingCaCerts(boolean allow) {
        if (!enrollmentStateCollector.isWorkProfile()) {
            Log.w(TAG, "Cannot prevent removing CA certificates outside of the work profile");
            return;
        }
        if (allow) {
            Log.i(TAG, "clearing config credentials restriction");
            devicePolicyManager.clearUserRestriction(adminReceiverComponent,
                    "no_config_credentials");
        } else {
            Log.i(TAG, "setting config credentials restriction");
            devicePolicyManager.addUserRestriction(adminReceiverComponent,
                    "no_config_credentials");
        }
    }

    private void afwRemoveCaCertificate(X509Certificate certificate)
            throws CertificateEncodingException {
        if (!validateCertificate(certificate)) {
            return;
        }

        // The subject name is used only for the log line; a null subject DN logs an empty name.
        String logCertName = certificate.getSubjectDN() != null
                ? certificate.getSubjectDN().getName() : "";
        Log.i(TAG, "Removing CA certificate " + logCertName);
        if (devicePolicyManager.isAdminActive(adminReceiverComponent)) {
            // The restriction is lifted only around the uninstall and put back right after it. For
            // several certificates, the clear, uninstall and add sequence repeats once per
            // certificate.
            setAllowRemovingCaCerts(true);
            devicePolicyManager.uninstallCaCert(adminReceiverComponent, certificate.getEncoded());
            setAllowRemovingCaCerts(false);
        } else {
            Log.w(TAG, "Unable to remove cert because device admin inactive");
        }
    }

    private void safeRemoveCaCertificate(String subjectName)
            throws CertificateEncodingException {
        samsungApiHelper.removeGlobalCert(subjectName);
    }

    /**
     * Check to see if the cert is allowed to be added or removed.
     */
    private boolean validateCertificate(X509Certificate certificate) {

        // X509Certificate.getBasicConstraints returns -1 for a non-CA certificate, and for a CA it
        // returns the path length constraint, or Integer.MAX_VALUE when there is no limit. A leaf
        // certificate gives -1 and is skipped; a CA with path length 0 gives 0 and passes.
        int basicConstraints = certificate.getBasicConstraints();

        if (basicConstraints < 0) {
            Log.w(TAG,
                    "Unable to add global certificates that are not CA certificates");
            return false;
        } else {
            return true;
        }
    }

}

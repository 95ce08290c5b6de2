/*
 * Walks the user through installing a list of X.509 certificates with the platform KeyChain
 * install screen, one certificate at a time. pullDataFromIntent reads parallel alias and
 * certificate-string lists from a nested bundle and parses the strings with the injected IOUtil.
 * addCertificates then launches the install screen for the entry at certificateCount and advances
 * the counter. Each result with request code 100 calls addCertificates again, so the chain
 * continues until the counter reaches the list size and the activity finishes. Missing data, a
 * parse failure or an encoding failure also finishes it.
 */
package com.okta.android.mobile.oktamobile.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.security.KeyChain;

import com.okta.android.mobile.oktamobile.OktaApp;
import com.okta.android.mobile.oktamobile.utilities.IOUtil;
import com.okta.lib.android.common.utilities.Log;

import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class GlobalCertActivity extends Activity {
    private final static String TAG = "GlobalCertActivity";
    /**
     * Index of the next certificate to install. It starts at zero and pullDataFromIntent resets
     * it.
     */
    private int certificateCount;

    @Inject
    IOUtil ioUtil;

    private String message;
    /**
     * Starts empty, so if loading stops early on a first launch, addCertificates sees size 0 and
     * finishes instead of hitting null.
     */
    private List<X509Certificate> certificates = new ArrayList<>();
    /**
     * Parallel to certificates: the alias at index i names certificate i.
     */
    private List<String> aliases = new ArrayList<>();

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((OktaApp) getApplication()).getComponent().inject(this);
        Log.v(TAG, "onCreate");

        pullDataFromIntent(getIntent());

        // Only the first install starts here. The following ones are driven by onActivityResult.
        addCertificates();
    }

    @Override
    public void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        Log.v(TAG, "onNewIntent");
        // This reloads the lists and resets the counter but launches nothing. The next install
        // starts on the next result with code 100.
        pullDataFromIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "RequestCode " + requestCode + " ResultCode " + resultCode);

        // 100 matches the request code used in addCertificate. resultCode is not checked, so a
        // cancelled install also moves on to the next certificate.
        if (requestCode == 100) {
            //Add the next certificate
            addCertificates();
        }
    }

    void addCertificates() {
        Log.i(TAG, "Adding certificates: " + certificateCount);

        // With two certificates, the calls at count 0 and 1 each launch an install, and the third
        // call sees 2 == 2 and finishes.
        if (certificateCount < certificates.size()) {
            try {
                addCertificate(aliases.get(certificateCount),
                    certificates.get(certificateCount));
                // The counter advances only after a launch succeeds. On an encoding failure the
                // activity finishes with the counter unchanged.
                certificateCount++;
            } catch (CertificateEncodingException e) {
                Log.e(TAG, "Failed to encode the certificate when prompting the user to add it", e);
                finish();
            }
        } else {
            Log.i(TAG, "Done adding certificates");
            finish();
        }
    }

    private void addCertificate(String alias,
        X509Certificate cert) throws CertificateEncodingException {
        Log.i(TAG, "Launching add certificate dialog");
        Intent addCertIntent = KeyChain.createInstallIntent();
        // getEncoded supplies the certificate's encoded bytes, and EXTRA_NAME passes the alias to
        // the install screen.
        addCertIntent.putExtra(KeyChain.EXTRA_CERTIFICATE, cert.getEncoded());
        addCertIntent.putExtra(KeyChain.EXTRA_NAME, alias);
        // Started for a result so that onActivityResult fires when the user leaves the install
        // screen.
        startActivityForResult(addCertIntent, 100);
    }

    private void pullDataFromIntent(final Intent intent) {
        Log.v(TAG, "Pulling data from intent");

        // All extras are nested under this one bundle key, not stored directly on the intent.
        Bundle bundle = intent.getBundleExtra("globalcertactivity.bundle");
        if (bundle == null) {
            Log.e(TAG, "Tried to start cert activity with no certs");
            finish();
            return;
        }
        Log.d(TAG, "Successfully found launch bundle");
        aliases = bundle.getStringArrayList("globalcertactivity.bundle.key.aliases");

        List<String> certStrings =
                bundle.getStringArrayList("globalcertactivity.bundle.key.certs");
        // If either list is missing, the whole batch is abandoned.
        if (certStrings == null || aliases == null) {
            Log.e(TAG, "Failed to find certs in launch bundle");
            finish();
            return;
        }

        //Turn strings back into X509Certificates
        try {
            // One unparsable string throws, which drops every certificate in the batch.
            certificates = ioUtil.stringsToCerts(certStrings);
        } catch (CertificateException e) {
            Log.e(TAG, "Failed to parse certificate strings to real certs", e);
            finish();
            return;
        }

        message = bundle.getString("globalcertactivity.bundle.key.message");
        // Reset so that a new intent starts again from its first certificate.
        certificateCount = 0;

        // message is only logged here. Nothing in this activity displays it.
        Log.d(TAG, String.format(Locale.US, "Pulled out message:\"%s\" # of certs:%d",
                message, certStrings.size()));
    }
}

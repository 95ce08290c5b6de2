/*
 * Adds, updates and removes Exchange account settings through one of two back ends, chosen on each
 * call: the AFW path in a work profile, otherwise the Samsung API. Both branches also record or
 * remove the account in ExchangeListStorage, keyed by app instance id, and deleteExchange and
 * removeAll read that storage back. In a work profile, an upsert may first install a client
 * certificate through SCEPManager. It then pushes app restrictions through ConfigurationManager
 * and schedules a background job if that push fails.
 */
package com.okta.android.mobile.oktamobile.manager;

import android.text.TextUtils;

import com.okta.android.mobile.oktamobile.callbackinterface.AsyncCallback;
import com.okta.android.mobile.oktamobile.callbackinterface.SimpleCallback;
import com.okta.android.mobile.oktamobile.framework.jobs.onetime.AfwAppRestrictionJob;
import com.okta.android.mobile.oktamobile.manager.afw.AfwManager;
import com.okta.android.mobile.oktamobile.manager.afw.ConfigurationManager;
import com.okta.android.mobile.oktamobile.security.scep.SCEPManager;
import com.okta.android.mobile.oktamobile.spydrsafe.core.deviceadmin.samsung.SamsungApiHelper;
import com.okta.android.mobile.oktamobile.storage.CertificateAliasStorage;
import com.okta.android.mobile.oktamobile.storage.CertificateSettings;
import com.okta.android.mobile.oktamobile.storage.ExchangeListStorage;
import com.okta.android.mobile.oktamobile.storage.ExchangeSettings;
import com.okta.android.mobile.oktamobile.utilities.EnrollmentStateCollector;
import com.okta.lib.android.common.backgroundjob.MobileJobManager;
import com.okta.lib.android.common.utilities.Log;

import java.security.KeyPair;
import java.security.cert.X509Certificate;
import java.util.Collection;
import java.util.concurrent.CountDownLatch;

import javax.inject.Inject;

public class ExchangeManager {
    final static String TAG = ExchangeManager.class.getSimpleName();

    private final SamsungApiHelper samsungApiHelper;
    private final ExchangeListStorage exchangeListStorage;
    private final AfwManager afwManager;
    private final EnrollmentStateCollector enrollmentStateCollector;
    private final SCEPManager scepManager;
    private final ConfigurationManager configurationManager;
    private final CertificateAliasStorage certificateAliasStorage;
    private final MobileJobManager mobileJobManager;

    @Inject
    public ExchangeManager(SamsungApiHelper samsungApiHelper, ExchangeListStorage exchangeListStorage,
            AfwManager afwManager, EnrollmentStateCollector enrollmentStateCollector,
            SCEPManager scepManager, ConfigurationManager configurationManager,
            CertificateAliasStorage certificateAliasStorage, MobileJobManager mobileJobManager) {
        this.samsungApiHelper = samsungApiHelper;
        this.exchangeListStorage = exchangeListStorage;
        this.afwManager = afwManager;
        this.enrollmentStateCollector = enrollmentStateCollector;
        this.scepManager = scepManager;
        this.configurationManager = configurationManager;
        this.certificateAliasStorage = certificateAliasStorage;
        this.mobileJobManager = mobileJobManager;
    }

    /**
     * True when either back end that upsert and deleteExchange can use is available. Those methods
     * do not check it themselves.
     */
    public boolean isSupported() {
        return samsungApiHelper.isReadyToUse() || enrollmentStateCollector.isWorkProfile();
    }

    /**
     * update or insert an exchange via the samsung api, or via AFW in a work profile
     */
    public void upsert(final ExchangeSettings exchangeSettings, final CertificateSettings
            certificateSettings) {
        Log.d(TAG, "Upserting exchange settings: " + exchangeSettings.toString());
        // The work-profile check comes first, so in a work profile the Samsung API is not used
        // even when it is ready.
        if (enrollmentStateCollector.isWorkProfile()) {
            upsertAFWEAS(exchangeSettings, certificateSettings);
        } else {
            X509Certificate certificate = null;
            KeyPair keyPair = null;
            // With no certificate settings, the Samsung call receives a null certificate and a
            // null key pair.
            if (certificateSettings != null) {
                certificate = certificateSettings.getCertificate();
                keyPair = certificateSettings.getKeyPair();
            }
            samsungApiHelper.upsertExchange(exchangeSettings, certificate, keyPair);
        }
        // The settings are stored after either branch, whether or not the platform call took
        // effect.
        exchangeListStorage.upsert(exchangeSettings);
    }

    private void upsertAFWEAS(final ExchangeSettings exchangeSettings,
            CertificateSettings certificateSettings) {
        // The certificate install is attempted only when both the key pair and the certificate are
        // present. Otherwise only the app restrictions are set.
        if (certificateSettings != null && certificateSettings.getKeyPair() != null
                && certificateSettings.getCertificate() != null) {
            // The latch blocks the calling thread until the install callback reports success or
            // error, so the restrictions below are pushed only after the install attempt.
            final CountDownLatch countDownLatch = new CountDownLatch(1);
            final String alias;
            // For example, no SCEP payload, or a payload whose cert alias is empty, gives the
            // alias "Exchange Authentication". A payload alias of "corp-eas" is used as it is.
            if (exchangeSettings.getScepPayload() == null ||
                    TextUtils.isEmpty(exchangeSettings.getScepPayload().getCertAlias())) {
                alias = "Exchange Authentication";
            } else {
                alias = exchangeSettings.getScepPayload().getCertAlias();
            }
            scepManager.installSystemCertificate(alias, certificateSettings.getKeyPair(),
                    certificateSettings.getCertificate(), new SimpleCallback() {
                        @Override
                        public void onSuccess() {
                            Log.i(TAG, "Successfully installed system cert for AFW CBA EAS");
                            // Only on success is the alias saved together with the exchange host
                            // in CertificateAliasStorage.
                            certificateAliasStorage.setEasCertInfo(alias,
                                    exchangeSettings.getHost());
                            countDownLatch.countDown();
                        }

                        @Override
                        public void onError(Exception e) {
                            Log.w(TAG, "Error installing system cert for AFW CBA EAS", e);
                            countDownLatch.countDown();
                        }
                    });
            try {
                countDownLatch.await();
            } catch (InterruptedException e) {
                Log.w(TAG, "Interrupted waiting on installing system cert", e);
            }
        }
        // Runs whether or not a certificate was installed. Success needs no action, and on error a
        // one-time AfwAppRestrictionJob is scheduled through MobileJobManager.
        configurationManager.setAppRestrictions("com.google.android.gm", new AsyncCallback() {
            @Override
            public void onSuccess(Object result) {

            }

            @Override
            public void onError(Object error) {
                mobileJobManager.schedule("AfwAppRestrictionJob", AfwAppRestrictionJob.JOB_METADATA);
            }
        });
    }

    /**
     * delete an exchange via the samsung api, or via AFW in a work profile
     */
    public void deleteExchange(ExchangeSettings exchangeSettings) {
        // Looks up the stored copy by app instance id and uses its fields for the delete, so only
        // the argument's id matters.
        ExchangeSettings oldExchange = exchangeListStorage.findByAppInstanceId
                (exchangeSettings.getAppInstanceId());
        if (oldExchange == null) {
            Log.w(TAG, "No stored exchange profile found for the app instance");
            return;
        }

        if (enrollmentStateCollector.isWorkProfile()) {
            // The AFW call takes no account details.
            afwManager.deleteExchange();
        } else {
            // The Samsung deletion identifies the account by the stored email, username, domain
            // and host.
            samsungApiHelper.deleteExchange(oldExchange.getEmail(),
                    oldExchange.getUsername(), oldExchange.getDomain(), oldExchange.getHost());
        }
        // The storage entry is removed after either delete branch.
        exchangeListStorage.remove(oldExchange.getAppInstanceId());
    }

    /**
     * Deletes every stored exchange through deleteExchange, skipping null entries. Each delete
     * also removes its entry from storage.
     */
    public void removeAll() {
        Collection<ExchangeSettings> exchangeList = exchangeListStorage.getAll();
        for (ExchangeSettings exchange : exchangeList) {
            if (exchange != null) {
                deleteExchange(exchange);
            }
        }
    }
}

/*
 * Acts as an X509TrustManager that adds public-key pinning on top of the platform certificate
 * checks. init fills defaultTrustManager, which client checks and getAcceptedIssuers delegate to.
 * checkServerTrusted validates its inputs, runs the platform chain check, then pins the leaf
 * certificate. It takes the leaf's names from its DNS alternative names, or from the CN, and tests
 * each against the exempt lists, the mutable exceptionDomain and KeyList before comparing the leaf
 * key with the matching pins. Trust and pinning errors go through throwCertificateError, which
 * logs, requests upgrade settings with a callback that may sign the user out, and rethrows.
 */
package com.okta.android.mobile.oktamobile.security;

import android.text.TextUtils;
import android.util.Base64;

import com.google.common.collect.ImmutableSet;
import com.okta.android.mobile.oktamobile.callbackinterface.UpgradeSettingCallback;
import com.okta.android.mobile.oktamobile.manager.AppUpgradeSettingsManager;
import com.okta.android.mobile.oktamobile.manager.SignedInManager;
import com.okta.android.mobile.oktamobile.utilities.ActivityLifecycleTracker;
import com.okta.android.mobile.oktamobile.utilities.DeviceInfoCollector;
import com.okta.lib.android.common.utilities.Log;

import dagger.Lazy;

import java.net.MalformedURLException;
import java.net.URL;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

@Singleton
public class PubKeyManager implements X509TrustManager {

    /**
     * Hosts that skip pinning. A name matches an entry when it equals the entry or ends with a dot
     * plus the entry, so "maps.googleapis.com" matches "googleapis.com" but "xgoogleapis.com" does
     * not.
     */
    private static final ImmutableSet<String> EXEMPTED_DOMAINS = ImmutableSet.of(
            "googleapis.com",
            "crashlytics.com",
            "static-cdn.example",
            "google-analytics.com",
            "app-measurement.com",
            "googletagmanager.com",
            "service.urchin.com",
            "urchin.com",
            "fps.goog",
            "googleoptimize.com"
    );

    // Only exempted in debug builds and unit test environments
    private static final ImmutableSet<String> DEBUG_EXEMPTED_DOMAINS = ImmutableSet.of(
            "dev1.example",
            "test-one.example",
            "test-two.example",
            "localhost"
    );

    private static final String TAG = PubKeyManager.class.getSimpleName();

    /**
     * One extra host exempt from pinning, held as a bare host name; null means none. It is changed
     * by setExceptionDomain and clearExceptionDomain and applies to every later check until
     * cleared.
     */
    public String exceptionDomain;
    /**
     * Null until init succeeds.
     */
    private X509TrustManager defaultTrustManager;

    /**
     * Held as a Lazy, so SignedInManager is only obtained when a pinning failure leads to a
     * sign-out.
     */
    private final Lazy<SignedInManager> signedInManager;
    private final DeviceInfoCollector deviceInfoCollector;
    private final ActivityLifecycleTracker activityLifecycleTracker;
    private final AppUpgradeSettingsManager appUpgradeSettingsManager;

    @Inject
    public PubKeyManager(Lazy<SignedInManager> signedInManager,
            DeviceInfoCollector deviceInfoCollector,
            ActivityLifecycleTracker activityLifecycleTracker,
            AppUpgradeSettingsManager appUpgradeSettingsManager) {
        this.signedInManager = signedInManager;
        this.deviceInfoCollector = deviceInfoCollector;
        this.activityLifecycleTracker = activityLifecycleTracker;
        this.appUpgradeSettingsManager = appUpgradeSettingsManager;
    }

    /**
     * Takes the first X509TrustManager from a platform factory initialized with a null KeyStore,
     * which selects the system CA store. Any failure is only logged and leaves defaultTrustManager
     * null.
     */
    public void init() {
        try {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance("X509");
            tmf.init((KeyStore) null);
            TrustManager[] trustManagers = tmf.getTrustManagers();
            for (TrustManager trustManager : trustManagers) {
                if (trustManager instanceof X509TrustManager) {
                    defaultTrustManager = (X509TrustManager) trustManager;
                    break;
                }
            }
        } catch (Exception e) {
            Log.w(TAG, "unable to generate a default trust manager");
        }
    }

    public void setExceptionDomain(String domain) {
        try {
            URL url = new URL(domain);
            exceptionDomain = url.getHost();
        } catch (MalformedURLException mue) {
            exceptionDomain = domain;
        }
    }

    public void clearExceptionDomain() {
        exceptionDomain = null;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType)
            throws CertificateException {
        if (defaultTrustManager != null) {
            defaultTrustManager.checkClientTrusted(chain, authType);
        }
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType)
            throws CertificateException {
        // Null or empty chains raise IllegalArgumentException directly, without the log and
        // sign-out flow of throwCertificateError.
        if (chain == null) {
            throw new IllegalArgumentException("checkServerTrusted: X509Certificate array is null");
        }

        if (chain.length == 0) {
            throw new IllegalArgumentException("checkServerTrusted: X509Certificate is empty");
        }

        // TextUtils.isEmpty treats null and "" alike, so both fail here.
        if (TextUtils.isEmpty(authType)) {
            throwCertificateError("checkServerTrusted: AuthType is empty");
        }

        Log.i(TAG, "Checking server certificate");

        Log.d(TAG, "Certificate is for url: " + chain[0].getSubjectDN().getName());

        // The platform check runs first, so pinning only sees chains the system trust store
        // accepts. A failure there throws before checkTopCert runs.
        checkCertIsPubliclyTrusted(chain, authType);
        checkTopCert(chain);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        // Before init, or if init failed, no issuers are advertised.
        if (defaultTrustManager != null) {
            return defaultTrustManager.getAcceptedIssuers();
        } else {
            return new X509Certificate[0];
        }
    }

    /**
     * Builds a new system-CA trust manager set on each call and requires each returned manager to
     * accept the chain. Setup errors become CertificateExceptions with a fixed message, and a
     * rejection is passed on with its own message, all through throwCertificateError.
     */
    private void checkCertIsPubliclyTrusted(X509Certificate[] chain, String authType)
            throws CertificateException {
        try {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance("X509");
            tmf.init((KeyStore) null);
            TrustManager[] trustManagers = tmf.getTrustManagers();
            for (TrustManager trustManager : trustManagers) {
                ((X509TrustManager) trustManager).checkServerTrusted(chain, authType);
            }
        } catch (NoSuchAlgorithmException e) {
            throwCertificateError(
                    "Unable to find the X509 algorithm when checking server certificate");
        } catch (KeyStoreException kse) {
            throwCertificateError(
                    "Unable to initialize a Keystore when checking the server certificate");
        } catch (CertificateException ce) {
            throwCertificateError(ce);
        }
    }

    /**
     * When the leaf has a subject alternative name extension, only its DNS names are used and the
     * CN is ignored. The CN is read only when that extension is absent.
     */
    private void checkTopCert(X509Certificate[] chain) throws CertificateException {
        Collection<List<?>> alternateSubjectNames = chain[0].getSubjectAlternativeNames();
        if (alternateSubjectNames != null) {
            checkPinnedAlternates(alternateSubjectNames, chain[0]);
        } else {
            checkPinnedCN(chain[0]);
        }
    }

    private void checkPinnedCN(X509Certificate certificate) throws CertificateException {
        String subjectDN = certificate.getSubjectDN().getName();
        List<String> domains = new ArrayList<>();

        Log.v(TAG, "Top certificate SubjectDN: " + subjectDN);

        // Each match has a "CN=" prefix, for example "CN=api.example.com", which is dropped before
        // the name is added. A match ends at the first character that is not a letter, digit,
        // hyphen, dot or asterisk, such as a comma.
        Pattern pattern = Pattern.compile("CN=[A-Za-z\\.\\*0-9-]*");
        Matcher matcher = pattern.matcher(subjectDN);
        while (matcher.find()) {
            String matchedString = matcher.group();
            domains.add(matchedString.substring(3));
        }

        // CN names keep their original case, unlike the lowercased alternative names.
        checkPinnedServers(domains, certificate);
    }

    private void checkPinnedAlternates(Collection<List<?>> alternateSubjects,
            X509Certificate certificate) throws CertificateException {
        if (alternateSubjects == null) {
            return;
        }

        List<String> domains = new ArrayList<>();
        for (List pair : alternateSubjects) {
            // 2 is the dNSName type of a subject alternative name
            if (!pair.get(0).equals(2)) {
                continue;
            }
            // Lowercased because the later endsWith and equals comparisons are case-sensitive.
            domains.add(((String) pair.get(1)).toLowerCase());
        }

        checkPinnedServers(domains, certificate);
    }

    /**
     * A null or empty list only logs and returns. Names are tried in order, and the first one that
     * is exempt or matches a KeyList entry decides the outcome. An exempt name passes at once. A
     * KeyList match passes only if checkPinnedKeys finds the key, and a mismatch throws without
     * trying later names. If no name matches, an "Unrecognized domains" error is raised.
     */
    public void checkPinnedServers(List<String> domains, X509Certificate certificate)
            throws CertificateException {
        if (domains == null || domains.isEmpty()) {
            Log.w(TAG, "No domain name when checking key pinning");
            return;
        }

        for (String domain : domains) {
            Log.v(TAG, "Checking key pinning for " + domain);

            if (isExemptedDomain(domain)) {
                Log.v(TAG, "Passing " + domain + " through key pinning");
                return;
            }

            // Entries are matched by plain suffix in list order, so the first entry whose domain
            // ends the name supplies the pins.
            for (KeyList.DomainKeys domainKeys : KeyList.ACCEPTED_DOMAINS_AND_KEYS) {
                if (domain.endsWith(domainKeys.domain)) {
                    checkPinnedKeys(certificate, domainKeys.keys);
                    Log.v(TAG, "Key pinning successful for " + domain);
                    return;
                }
            }
        }

        Log.v(TAG, "Key pinning unsuccessful for given domains" +
                Arrays.toString(domains.toArray()));
        String message = "Unrecognized domains" + Arrays.toString(domains.toArray());
        throwCertificateError(message);
    }

    /**
     * Checks in this order: the fixed list, then exceptionDomain, then the debug list, which is
     * consulted only in debug builds or unit-test environments.
     */
    private boolean isExemptedDomain(String domain) {
        boolean isExempted = false;

        if (listContainsExemptedDomain(EXEMPTED_DOMAINS, domain)) {
            isExempted = true;
        } else if (exceptionDomain != null && isMatchToExemptDomain(domain, exceptionDomain)) {
            isExempted = true;
        } else if (deviceInfoCollector.isDebugBuild()
                || deviceInfoCollector.isUnitTestEnv()) {
            isExempted = listContainsExemptedDomain(DEBUG_EXEMPTED_DOMAINS, domain);
        }

        return isExempted;
    }

    private boolean listContainsExemptedDomain(Set<String> exemptedDomainsList, String domain) {
        for (String exemptedDomain : exemptedDomainsList) {
            if (isMatchToExemptDomain(domain, exemptedDomain)) {
                return true;
            }
        }

        return false;
    }

    /**
     * With exemptedDomain "urchin.com", both "urchin.com" and "service.urchin.com" match.
     * "myurchin.com" does not, because the dot is required.
     */
    private boolean isMatchToExemptDomain(String domain, String exemptedDomain) {
        return domain.endsWith("." + exemptedDomain) || domain.equals(exemptedDomain);
    }

    /**
     * Each pin is Base64 text of the key's full getEncoded bytes and must match them exactly; one
     * match is enough. An empty pin array finds nothing and fails. Because of the cast, the pinned
     * leaf must hold an RSA key.
     */
    public void checkPinnedKeys(X509Certificate topCertificate, String[] keysPins)
            throws CertificateException {
        RSAPublicKey publicKey = (RSAPublicKey) topCertificate.getPublicKey();

        boolean keyFound = false;
        for (String keyPin : keysPins) {
            byte[] decodedPin = Base64.decode(keyPin, Base64.DEFAULT);
            if (Arrays.equals(decodedPin, publicKey.getEncoded())) {
                keyFound = true;
                break;
            }
        }

        if (!keyFound) {
            throwCertificateError("Failed to find a matching pinned public key");
        }
    }

    private void throwCertificateError(String message) throws CertificateException {
        throwCertificateError(new CertificateException(message));
    }

    /**
     * Ends by rethrowing ce, so callers still see the original exception. Before that it registers
     * a callback and requests upgrade settings. A forced upgrade only unregisters. An encouraged
     * upgrade signs out with the pinning error unless shouldEncouragedUpgrade is true. No upgrade
     * needed also signs out. Each branch unregisters the callback first.
     */
    private void throwCertificateError(CertificateException ce) throws CertificateException {
        Log.e(TAG, ce.getMessage(), ce);

        UpgradeSettingCallback settingCallback = new UpgradeSettingCallback() {
            @Override
            public void onForcedUpgrade(String clientCriteria) {
                appUpgradeSettingsManager.unregisterListener(this);
            }

            @Override
            public void onEncouragedUpgrade(String clientCriteria) {
                appUpgradeSettingsManager.unregisterListener(this);

                if (!appUpgradeSettingsManager.shouldEncouragedUpgrade()) {
                    signedInManager.get()
                            .signOutWithCertPinningError(activityLifecycleTracker
                                    .getCurrentActivity());
                }
            }

            @Override
            public void onNoUpgradeNeeded() {
                appUpgradeSettingsManager.unregisterListener(this);
                signedInManager.get()
                        .signOutWithCertPinningError(activityLifecycleTracker.getCurrentActivity());
            }
        };

        appUpgradeSettingsManager.registerListener(settingCallback);
        appUpgradeSettingsManager.checkAppUpgradeSettings();
        throw ce;
    }

}

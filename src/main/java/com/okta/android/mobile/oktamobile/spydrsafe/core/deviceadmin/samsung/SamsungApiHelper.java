/*
 * Wraps the Samsung enterprise device manager to activate the SAFE license, remove apps and
 * certificates, and add, update or delete Exchange accounts. activate resets the shared state to
 * pending and asks the license manager to activate with the stored key, and the activation
 * receiver later records the outcome. Every other public operation first checks isReadyToUse,
 * which needs the manager, an active device admin and a stored state of 1. Exchange changes find
 * an existing account by email, then add or update it and broadcast an accounts-changed notice
 * when that succeeds.
 */
package com.okta.android.mobile.oktamobile.spydrsafe.core.deviceadmin.samsung;

import android.app.enterprise.Account;
import android.app.enterprise.EnterpriseDeviceManager;
import android.app.enterprise.ExchangeAccountPolicy;
import android.app.enterprise.license.EnterpriseLicenseManager;
import android.content.Context;
import android.util.Base64;

import com.okta.android.mobile.oktamobile.spydrsafe.core.deviceadmin.DeviceAdminHelper;
import com.okta.android.mobile.oktamobile.storage.ExchangeSettings;
import com.okta.android.mobile.oktamobile.storage.SecureKeyStorage;
import com.okta.android.mobile.oktamobile.utilities.IOUtil;
import com.okta.lib.android.common.utilities.Log;

import java.io.IOException;
import java.security.KeyPair;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.inject.Inject;

public class SamsungApiHelper {
    private static final String TAG = SamsungApiHelper.class.getSimpleName();

    private final SAFEActivationState mLicenseManagerState;
    private final DeviceAdminHelper deviceAdminHelper;
    private final SecureKeyStorage secureKeyStorage;
    /**
     * Null on devices without the enterprise API; the public methods test for that before using
     * it, and the private helpers are only reached after isReadyToUse passes.
     */
    private final EnterpriseDeviceManager mEDM;
    private final Context mContext;
    private final IOUtil ioUtil;


    @Inject
    public SamsungApiHelper(SAFEActivationState licenseManagerState,
                            DeviceAdminHelper deviceAdminHelper,
                            SecureKeyStorage secureKeyStorage,
                            EnterpriseDeviceManager edm,
                            Context context,
                            IOUtil ioUtil) {
        mLicenseManagerState = licenseManagerState;
        this.deviceAdminHelper = deviceAdminHelper;
        this.secureKeyStorage = secureKeyStorage;
        mEDM = edm;
        mContext = context;
        this.ioUtil = ioUtil;
    }

    /**
     * Is the Samsung enterprise API present on this device?
     */
    public boolean isSamsungApiCompatibleDevice() {
        return mEDM != null;
    }

    /**
     * Is Spydr Safe available for use?
     *
     * @return safe is available for use
     */
    public boolean isReadyToUse() {
        // All three checks must hold, so a state of 0 (pending) or -1 (failed) counts as not ready
        // even on a supported device with admin active.
        return isSamsungApiCompatibleDevice() &&
                deviceAdminHelper.isActive() && mLicenseManagerState.isActive() == 1;
    }

    /**
     * Kicks off activation of Spydr Safe
     *
     */
    public void activate() {

        // Activation checks only for the manager, not isReadyToUse or device admin, because it is
        // the step that can bring the state to 1.
        if (!isSamsungApiCompatibleDevice()) {
            return;
        }

        // Resetting to 0 first keeps isReadyToUse false until a license broadcast reports a
        // result, even if an earlier activation had succeeded.
        mLicenseManagerState.preActivate();
        EnterpriseLicenseManager mgr = EnterpriseLicenseManager.getInstance(mContext);
        // No outcome is read here; the state next changes when SAFEActivationBroadcastReceiver
        // handles the license error code broadcast.
        mgr.activateLicense(secureKeyStorage.getSafeLicenseKey());
    }


    /**
     * Returns false without trying when SAFE is not ready; otherwise returns whatever the
     * application policy reports for the uninstall.
     */
    public boolean uninstallApp(String packageName) {
        if (!isReadyToUse()) {
            return false;
        }
        return mEDM.getApplicationPolicy().uninstallApplication(packageName, false);
    }

    /**
     * Finds and returns the exchange account ID for speficied email or null if doesnt exist
     *
     * @param email the email address associated with the exchange account
     * @return the account ID or null if not found
     */
    private Integer findExchangeAccountByEmailAddress(String email) {

        ExchangeAccountPolicy exchangePolicy = mEDM.getExchangeAccountPolicy();
        Account[] allAccounts = exchangePolicy.getAllEASAccounts();

        if (allAccounts == null) {
            return null;
        }

        // Email matching is exact and case-sensitive, and an id of -1 is skipped; for accounts
        // [a@x id -1, a@x id 7] the loop returns 7.
        for (Account account : allAccounts) {
            if (account.mEmailAddress.equals(email)) {
                int acctId = account.mId;
                if (acctId != -1) {
                    return acctId;
                }
            }
        }
        return null;
    }

    /**
     * Deletes a given exchange account from SAFE.
     *
     * @param email email address of account to delete
     */
    public void deleteExchange(String email, String username, String domain, String host) {
        // Apart from the warning, callers get no sign that nothing was deleted.
        if (!isReadyToUse()) {
            Log.w(TAG, "Failed to delete exchange account because SAFE is not available");
            return;
        }

        ExchangeAccountPolicy exchangePolicy = mEDM.getExchangeAccountPolicy();
        // The pending entry is matched on email, username, domain and host, while the stored
        // account below is found by email alone.
        exchangePolicy.removePendingAccount(email, username, domain, host);

        Integer acctId = findExchangeAccountByEmailAddress(email);
        // The broadcast is sent only when a stored account was found and deleted; clearing a
        // pending entry alone sends none.
        if (acctId != null) {
            exchangePolicy.deleteAccount(acctId);
            exchangePolicy.sendAccountsChangedBroadcast();
        }
    }

    /**
     * Removes a global certificate.
     *
     * @param certificateAlias the alias name to remove
     * @return true if the certificate was removed otherwise false is returned
     */
    public boolean removeGlobalCert(String certificateAlias) {
        // Check whether the SafeApiHelper is available to access SAFE API.
        if (!isReadyToUse()) {
            Log.w(TAG, "Unable to remove global certs because samsung api is not accessible");
            return false;
        }

        return mEDM.getSecurityPolicy().removeCertificate(certificateAlias, ".crt");
    }

    /**
     * Add or updates an exchange account with the given settings
     *
     * @param settings the settings associated with the exchange account
     */
    public void upsertExchange(ExchangeSettings settings, X509Certificate clientAuthCert, KeyPair clientAuthPrivateKey) {

        if (!isReadyToUse()) {
            Log.w(TAG, "Failed to upsert exchange account because SAFE is not available");
            return;
        }

        ExchangeAccountPolicy exchangePolicy = mEDM.getExchangeAccountPolicy();
        // Lookup uses only the settings email, so changing the email makes this add a new account
        // instead of updating the old one.
        Integer acctId = findExchangeAccountByEmailAddress(settings.getEmail());

        boolean acctUpdated = false;
        if (acctId == null) {
            // With no certificate the password-only add is used; with one, the certificate path
            // also needs the key pair to build the PKCS#12 bytes.
            if (clientAuthCert == null) {
                acctUpdated = addExchangeAccount(exchangePolicy, settings);
            } else {
                acctUpdated = addExchangeAccount(exchangePolicy, settings, clientAuthCert, clientAuthPrivateKey);
            }
        } else {
            // The update path takes the certificate either way and passes nulls to
            // setClientAuthCert when there is none.
            acctUpdated = updateExchangeAccount(exchangePolicy, acctId, settings, clientAuthCert, clientAuthPrivateKey);
        }

        // Sent only when an add returned an id other than -1 or the update's checked setters all
        // succeeded.
        if (acctUpdated) {
            exchangePolicy.sendAccountsChangedBroadcast();
        }
    }

    /**
     * Adds a password-authenticated account and reports success as any returned id other than -1.
     */
    private boolean addExchangeAccount(ExchangeAccountPolicy exchangePolicy, ExchangeSettings exchangeSettings) {
        Log.i(TAG, "Adding password-based exchange account");

        // Any pending entry with the same email, username, domain and host is cleared before the
        // add.
        exchangePolicy.removePendingAccount(
                exchangeSettings.getEmail(),
                exchangeSettings.getUsername(),
                exchangeSettings.getDomain(),
                exchangeSettings.getHost());

        // The email and isSSL values are each passed twice, filling two separate parameters with
        // the same value.
        long acctId = exchangePolicy.addNewAccount(
                exchangeSettings.getAccountName(),
                exchangeSettings.getEmail(),
                exchangeSettings.getUsername(),
                exchangeSettings.getDomain(),
                exchangeSettings.getSyncLookback(),
                exchangeSettings.getSyncInterval(),
                exchangeSettings.isDefaultAccount(),
                exchangeSettings.getEmail(),
                exchangeSettings.getExchangeProtocolVersion(),
                exchangeSettings.getSignature(),
                exchangeSettings.shouldVibrateOnEmail(),
                exchangeSettings.shouldVibrateOnEmailWhenSilent(),
                exchangeSettings.getHost(),
                exchangeSettings.isSSL(),
                exchangeSettings.isSSL(),
                exchangeSettings.shouldAcceptAllCertificates(),
                exchangeSettings.getPassword(),
                exchangeSettings.getServerPathPrefix());

        Log.d(TAG, "Add account result: " + acctId);
        return acctId != -1;
    }

    /**
     * Adds a certificate-authenticated account: the certificate and key are packed into PKCS#12
     * bytes protected by a fresh random password, and both are handed to the policy.
     */
    private boolean addExchangeAccount(ExchangeAccountPolicy exchangePolicy, ExchangeSettings exchangeSettings, X509Certificate clientAuthCert, KeyPair clientAuthPrivateKey) {
        Log.i(TAG, "Adding cert-based exchange account");

        exchangePolicy.removePendingAccount(
                exchangeSettings.getEmail(),
                exchangeSettings.getUsername(),
                exchangeSettings.getDomain(),
                exchangeSettings.getHost());

        String certStorePassword = generateSecurePassword();
        Log.d(TAG, "Stored certificate with generated password");

        byte[] clientAuthP12;
        try {
            // A conversion failure returns false before any account is added, so upsertExchange
            // sends no broadcast.
            clientAuthP12 = ioUtil.certToPfxByteArray(clientAuthCert, clientAuthPrivateKey, certStorePassword);
        } catch (CertificateException | KeyStoreException | NoSuchAlgorithmException | IOException e) {
            Log.e(TAG, "Error converting exchange cert", e);
            return false;
        }
        Log.d(TAG, "Certificate for EAS account: "+clientAuthCert.toString());
        Log.d(TAG, "exchange settings: " +exchangeSettings.toString());
        // This overload also passes peak and off-peak schedules, retrieval size, calendar lookback
        // and sync flags, with a literal 0 for one parameter.
        long acctId = exchangePolicy.addNewAccount(
                exchangeSettings.getAccountName(),
                exchangeSettings.getEmail(),
                exchangeSettings.getUsername(),
                exchangeSettings.getDomain(),
                exchangeSettings.getSyncLookback(),
                exchangeSettings.getSyncInterval(),
                exchangeSettings.isDefaultAccount(),
                exchangeSettings.getEmail(),
                exchangeSettings.getExchangeProtocolVersion(),
                exchangeSettings.getSignature(),
                exchangeSettings.shouldVibrateOnEmail(),
                exchangeSettings.shouldVibrateOnEmailWhenSilent(),
                exchangeSettings.getHost(),
                exchangeSettings.isSSL(),
                exchangeSettings.isSSL(),
                exchangeSettings.shouldAcceptAllCertificates(),
                exchangeSettings.getPassword(),
                exchangeSettings.getServerPathPrefix(),
                exchangeSettings.getPeakStartTime(),
                exchangeSettings.getPeakStopTime(),
                exchangeSettings.getPeakDays(),
                exchangeSettings.getOffPeakSchedule(),
                exchangeSettings.getRoamingSyncSchedule(),
                0,
                exchangeSettings.getEmailRetrievalSize(),
                exchangeSettings.getCalendarCalendarSyncLookback(),
                exchangeSettings.shouldNotifyOnEmail(),
                exchangeSettings.shouldSyncContacts(),
                exchangeSettings.shouldSyncCalendar(),
                clientAuthP12, certStorePassword
        );
        Log.d(TAG, "Add account result: " + acctId);
        return acctId != -1;
    }

    private boolean updateExchangeAccount(ExchangeAccountPolicy exchangePolicy, int acctId, ExchangeSettings exchangeSettings, X509Certificate clientAuthCert, KeyPair clientAuthPrivateKey) {
        Log.i(TAG, "Updating exchange profile");

        // Only these four results decide success; the remaining setters are applied regardless
        boolean isUpdateSuccess = true;
        // Because && short-circuits, once one checked setter fails the later checked ones are
        // skipped; if setAccountName fails, the next three are not called, yet the certificate and
        // the unchecked setters below still run and the result is false.
        isUpdateSuccess = isUpdateSuccess && exchangePolicy.setAccountName(exchangeSettings.getAccountName(), acctId);
        isUpdateSuccess = isUpdateSuccess && exchangePolicy.setPastDaysToSync(exchangeSettings.getSyncLookback(), acctId);
        isUpdateSuccess = isUpdateSuccess && exchangePolicy.setSSL(exchangeSettings.isSSL(), acctId);
        isUpdateSuccess = isUpdateSuccess && exchangePolicy.setPassword(exchangeSettings.getPassword(), acctId);
        if (clientAuthCert != null) {
            // A new random password is made on every update that supplies a certificate, so the
            // PKCS#12 password changes each time.
            String certStorePassword = generateSecurePassword();
            byte[] clientAuthP12;
            try {
                clientAuthP12 = ioUtil.certToPfxByteArray(clientAuthCert, clientAuthPrivateKey, certStorePassword);
                Log.d(TAG, "Stored certificate with generated password");
            } catch (CertificateException | KeyStoreException | NoSuchAlgorithmException | IOException e) {
                Log.e(TAG, "Failed to convert exchange certificate");
                // This return happens after the four checked setters have already run, and user,
                // email, domain and host are not set.
                return false;
            }
            exchangePolicy.setClientAuthCert(clientAuthP12, certStorePassword, acctId);
        } else {
            exchangePolicy.setClientAuthCert(null, null, acctId);
        }
        exchangePolicy.setUser(exchangeSettings.getUsername(), acctId);
        exchangePolicy.setEmailAddress(exchangeSettings.getEmail(), acctId);
        exchangePolicy.setDomain(exchangeSettings.getDomain(), acctId);
        exchangePolicy.setHost(exchangeSettings.getHost(), acctId);
        return isUpdateSuccess;
    }

    /**
     * Produces a one-time PKCS#12 password: 32 random bytes Base64-encoded give 44 characters, and
     * Base64.DEFAULT adds a trailing line break.
     */
    private String generateSecurePassword() {
        SecureRandom sr;
        try {
            sr = SecureRandom.getInstance("SHA1PRNG");
        } catch (NoSuchAlgorithmException e) {
            Log.w(TAG, "Preferred algorithm not found", e);
            sr = new SecureRandom();
        }
        byte[] b = new byte[32]; // 256 bits
        sr.nextBytes(b);
        return Base64.encodeToString(b, Base64.DEFAULT);
    }
}

package com.okta.android.mobile.oktamobile.manager;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiEnterpriseConfig;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.okta.android.mobile.oktamobile.command.model.wifi.AddWifiPayloadModel;
import com.okta.android.mobile.oktamobile.command.model.wifi.RemoveWifiPayloadModel;
import com.okta.android.mobile.oktamobile.command.model.wifi.WifiConfigurationHolder;
import com.okta.android.mobile.oktamobile.command.model.wifi.WifiConfigurationModel;
import com.okta.android.mobile.oktamobile.command.model.wifi.WifiCredentialModel;
import com.okta.android.mobile.oktamobile.command.model.wifi.WifiPolicyModel;
import com.okta.android.mobile.oktamobile.command.model.wifi.WifiStorageModel;
import com.okta.android.mobile.oktamobile.framework.exceptions.RequiresAdditionalWifiDataException;
import com.okta.android.mobile.oktamobile.framework.exceptions.WifiConfigurationException;
import com.okta.android.mobile.oktamobile.framework.jobs.Job;
import com.okta.android.mobile.oktamobile.framework.jobs.PostCheckInJobs;
import com.okta.android.mobile.oktamobile.manager.mim.CertificateManager;
import com.okta.android.mobile.oktamobile.spydrsafe.server.ServerCommunicationException;
import com.okta.android.mobile.oktamobile.storage.WifiConfigStorage;
import com.okta.android.mobile.oktamobile.ui.enrollment.WifiPasswordSyncActivity;
import com.okta.android.mobile.oktamobile.utilities.EnrollmentStateCollector;
import com.okta.android.mobile.oktamobile.utilities.IOUtil;
import com.okta.lib.android.common.utilities.Log;

import java.io.IOException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * This class manages Okta Mobile's wifi settings from MDM.
 */
public class OMMWifiManager {

    private static final String TAG = OMMWifiManager.class.getSimpleName();

    private final WifiConfigStorage wifiConfigStorage;
    private final Context context;
    private final IOUtil ioUtil;
    private final CertificateManager certificateManager;
    private final EnrollmentStateCollector enrollmentStateCollector;
    private final DelAuthCredsCacheManager delAuthCredsCacheManager;
    private final PostCheckInJobs postCheckInJobs;
    private final WifiManager wifiManager;

    private Activity activity = null;

    @Inject
    public OMMWifiManager(WifiConfigStorage wifiConfigStorage,
                          Context context,
                          IOUtil ioUtil,
                          CertificateManager certificateManager,
                          EnrollmentStateCollector enrollmentStateCollector,
                          DelAuthCredsCacheManager delAuthCredsCacheManager,
                          PostCheckInJobs postCheckInJobs,
                          WifiManager wifiManager) {
        this.wifiConfigStorage = wifiConfigStorage;
        this.context = context;
        this.ioUtil = ioUtil;
        this.certificateManager = certificateManager;
        this.enrollmentStateCollector = enrollmentStateCollector;
        this.delAuthCredsCacheManager = delAuthCredsCacheManager;
        this.postCheckInJobs = postCheckInJobs;

        this.wifiManager = wifiManager;
    }

    /**
     * Parse out the wifi data from the model
     *
     * @param wifiConfigurationHolder Model containing the commandId in case we run into an error requiring a password
     * @return -1 if it did not succeed. >= 0 if it did succeed
     */
    public int addWifiConfiguration(WifiConfigurationHolder wifiConfigurationHolder) {
        // do some shenanigans to get a real configuration object
        AddWifiPayloadModel.CommandGeneration gen = wifiConfigurationHolder.getCommandGeneration();
        // UNKNOWN is rejected before the switch, so only V1 and V2 are expected there.
        if (gen.equals(AddWifiPayloadModel.CommandGeneration.UNKNOWN)) {
            Log.e(TAG, "Unable to determine wifi payload format", new ServerCommunicationException("Unable to determine wifi payload format"));
            return -1;
        }

        switch (gen) {
            case V1:
                Log.d(TAG, "Found v1 wifi configuration format");

                WifiPolicyModel v1Wifi = wifiConfigurationHolder.getWifiPayload().getWiFiPolicy();
                // A v1 policy needs all three fields, even when the encryption type is NONE.
                if (TextUtils.isEmpty(v1Wifi.getEncryptionType())
                        || TextUtils.isEmpty(v1Wifi.getSharedKey())
                        || TextUtils.isEmpty(v1Wifi.getSSID())) {
                    Log.e(TAG, "One or more settings are empty.");
                    return -1;
                }

                WifiConfiguration wifiConfiguration = parseWifiConfiguration(v1Wifi);
                int wifiConfigId = addWifiConfiguration(wifiConfigurationHolder.getWifiPayload(), wifiConfiguration);
                // storeWifiConfig skips negative ids, so a failed add leaves the stored entry
                // unchanged.
                storeWifiConfig(wifiConfigurationHolder.getWifiPayload(), wifiConfigId);
                return wifiConfigId;

            case V2:
                Log.d(TAG, "Found v2 wifi configuration format");

                boolean configParsed;
                try {
                    configParsed = parseWifiConfiguration(wifiConfigurationHolder);
                } catch (RequiresAdditionalWifiDataException e) {
                    // set result code special to notify
                    Log.i(TAG, "User needs to input password for wifi");
                    // Returning 1 means a job to ask the user for the password has been queued,
                    // and nothing was added or stored. A caller cannot tell this from network id 1
                    // by value alone.
                    return 1;
                }

                if (!configParsed) {
                    return -1;
                }

                wifiConfigId = addWifiConfigurationWithExtras(wifiConfigurationHolder);

                storeWifiConfig(wifiConfigurationHolder.getWifiPayload(), wifiConfigId);
                return wifiConfigId;

            default:
                Log.e(TAG, "Unrecognized wifi command payload", new IOException("Unrecognized wifi command payload"));
                return -1;
        }
    }

    /**
     * Adds the wifi configuration and removes the stored certificates of the previous
     * configuration that are no longer used.
     *
     * @param wifiConfigurationHolder The holder containing the full wifi config
     * @return -1 if it failed. 0 and up if it succeeded.
     */
    private int addWifiConfigurationWithExtras(WifiConfigurationHolder wifiConfigurationHolder) {
        // Read the stored entry before adding, so the old cert list is still available after the
        // new payload replaces it in storage.
        WifiStorageModel oldConfig = wifiConfigStorage.get(wifiConfigurationHolder.getWifiPayload().getWifiProfileId());

        int wifiConfigId = addWifiConfiguration(wifiConfigurationHolder.getWifiPayload(), wifiConfigurationHolder.getWifiConfiguration());

        if (wifiConfigId < 0) {
            Log.d(TAG, "Error adding wifi config so skipping any extra configuration");
            return wifiConfigId;
        }

        // remove old certs that aren't reused
        if (oldConfig != null && oldConfig.getTrustedServerCertStrings() != null) {
            // Work on a copy so removeAll does not change the stored model's list. For example,
            // old [A, B, C] and new [B] removes A and C.
            List<String> oldCertsToRemove = new ArrayList<>(oldConfig.getTrustedServerCertStrings());
            if (wifiConfigurationHolder.getExtraWifiCertStrings() != null) {
                oldCertsToRemove.removeAll(wifiConfigurationHolder.getExtraWifiCertStrings());
            }
            // Aliases are built from the stored entry's SSID, so they match the installed ones even
            // when the SSID changes.
            removeCaCertificates(oldCertsToRemove, oldConfig);
        }

        // Extra certs are not installed here. The id is returned the same way whether or not any
        // were sent.
        if (wifiConfigurationHolder.getExtraWifiCertStrings() == null) {
            Log.d(TAG, "No extra global certs to add");
            return wifiConfigId;
        }
        Log.d(TAG, "No need to add extra global certs on api level 24 and above.");

        return wifiConfigId;
    }

    /**
     * Encapsulated method of adding a network configuration to handle certificates etc.
     *
     * @param wifiPayload       Wifi payload information for interacting with the storage class
     * @param wifiConfiguration WifiConfiguration object to actually save the configuration
     * @return -1 on failure, anything else on success
     */
    private int addWifiConfiguration(AddWifiPayloadModel wifiPayload, WifiConfiguration wifiConfiguration) {
        if (wifiConfiguration == null) {
            Log.e(TAG, "Tried to add a null wifi configuration", new WifiConfigurationException("Tried to add a null wifi configuration"));
            return -1;
        }

        Log.d(TAG, "In addWifiConfiguration. SSID: " + wifiConfiguration.SSID);

        // Wifi may be switched on here. Every return after this point must pass through
        // resetWifiGuardChanges, as both the failure path and the success path do.
        GuardData state = guardWifiChanges();

        // This must run before the SSID lookup. If it removes the old network, the lookup misses
        // and the config is added rather than updated.
        checkAndClearMatchingOldConfig(wifiPayload);

        int netId;
        if (getNetworkId(wifiConfiguration.SSID) >= 0) {
            //If wifi is already configured, update/replace old config
            Log.w(TAG, "Wifi already configured for SSID: " + wifiConfiguration.SSID);
            netId = wifiManager.updateNetwork(wifiConfiguration);
        } else {
            //If not already configured, add new network
            Log.d(TAG, "Adding network...");
            netId = wifiManager.addNetwork(wifiConfiguration);
        }

        // Both updateNetwork and addNetwork return -1 on failure.
        if (-1 == netId) {
            Log.e(TAG, "Error adding wifi network with ssid=" + wifiConfiguration.SSID);
            Log.d(TAG, String.format("Wifi settings: ssid: %s hidden: %b shared Key: %s",
                    wifiConfiguration.SSID, wifiConfiguration.hiddenSSID,
                    TextUtils.isEmpty(wifiConfiguration.preSharedKey) ? "" : "****"));
            resetWifiGuardChanges(state);
            return -1;
        }

        Log.d(TAG, "Enabling new network: " + wifiConfiguration.SSID);
        // Passing false enables the network without forcing a connection to it, so other
        // configured networks stay enabled.
        boolean enablingWifiSuccessful = wifiManager.enableNetwork(netId, false);

        // Restore the wifi state before checking whether enabling succeeded, so it is restored on
        // both outcomes.
        resetWifiGuardChanges(state);

        if (!enablingWifiSuccessful) {
            Log.e(TAG, String.format("Error enabling wifi network with ssid=%s",
                    wifiConfiguration.SSID));
            return -1;
        }

        return netId;
    }

    /**
     * Remove an abstract list of ca certificates
     *
     * @param certStrings List of certificate strings
     * @param storageModel The storage model pertaining to the wifi configuration
     */
    private void removeCaCertificates(List<String> certStrings, WifiStorageModel storageModel) {
        // A null or empty list removes nothing.
        if (certStrings == null || certStrings.isEmpty()) {
            Log.w(TAG, "Unable to remove empty cert list");
            return;
        }

        Map<String, String> certsToRemoveMap = certListToMap(certStrings, storageModel);
        try {
            // A cert removal failure is logged, not rethrown, so wifi removal still counts as
            // done.
            certificateManager.removeCaCertificates(certsToRemoveMap);
        } catch (CertificateException e) {
            Log.e(TAG, "Failed to remove extra wifi certificates for " + storageModel.getSsid(), e);
        }
    }

    /**
     * Remove Wifi Configuration. See removeWifiConfigurationInternal
     */
    public void removeWifiConfig(RemoveWifiPayloadModel removeWifiPayload) {
        Log.i(TAG, "Removing a specific wifi configuration: " + removeWifiPayload.getWifiProfileId());

        // A null profile id means the command targets the v1 configuration.
        if (removeWifiPayload.getWifiProfileId() == null) {
            Log.v(TAG, "Removing v1 wifi config");
            removeV1WifiConfig();
        } else {
            WifiStorageModel wifiStorageModel = wifiConfigStorage.get(removeWifiPayload.getWifiProfileId());
            // An unknown profile id is a no-op, and storage is not touched.
            if (wifiStorageModel == null) {
                Log.w(TAG, "Tried to remove a wifi profile we do not have stored");
                return;
            }

            removeWifiConfiguration(wifiStorageModel, true);
            // An empty profile id marks a v1 entry, which is stored under the v1 slot rather than
            // by id.
            if (TextUtils.isEmpty(wifiStorageModel.getWifiProfileId())) {
                wifiConfigStorage.clearV1();
            } else {
                wifiConfigStorage.clear(wifiStorageModel.getWifiProfileId());
            }
        }
    }

    /**
     * Remove all wifi configurations
     */
    public void removeAllWifiConfig() {
        Log.i(TAG, "Removing all wifi configurations");
        for (WifiStorageModel wifiStorageModel : wifiConfigStorage.getAll()) {
            // v1 entries go through removeV1WifiConfig, which reads the v1 slot instead of this
            // entry.
            if (TextUtils.isEmpty(wifiStorageModel.getWifiProfileId())) {
                removeV1WifiConfig();
                continue;
            }
            removeWifiConfiguration(wifiStorageModel, true);
        }

        // Storage is cleared even if some removals failed.
        wifiConfigStorage.clearAll();
    }

    /**
     * Remove the wifi configurations tagged as v1. See {@link #removeAllWifiConfig()}
     */
    private void removeV1WifiConfig() {
        // remove any v1 configurations
        WifiStorageModel v1 = wifiConfigStorage.getV1();
        if (v1 != null) {
            removeWifiConfiguration(v1, true);
        }
        // The v1 slot is cleared even when nothing was stored there.
        wifiConfigStorage.clearV1();
    }

    /**
     * Removes the wifi configuration described by the storage model
     *
     * @param wifiStorageModel Model holding the id for the network
     * @param removeCertificates Whether to remove the associated certs from keychain
     */
    public void removeWifiConfiguration(WifiStorageModel wifiStorageModel, boolean removeCertificates) {
        if (wifiStorageModel == null) {
            Log.e(TAG, "Tried to remove wifi with a null storage model");
            return;
        }

        Log.d(TAG, "Removing wifi configuration: " + wifiStorageModel.getSsid());

        GuardData state = guardWifiChanges();
        // these are older configs and a weird corner case, but this safety check is just in here
        if (wifiStorageModel.getNetworkId() == null) {
            removeWifiConfigurationInternal(wifiStorageModel.getSsid());
        } else {
            removeWifiConfigurationInternal(wifiStorageModel);
        }

        // Restore the wifi state before cert removal, which does not need wifi.
        resetWifiGuardChanges(state);

        if (removeCertificates) {
            removeCaCertificates(wifiStorageModel.getTrustedServerCertStrings(), wifiStorageModel);
        }
    }

    /**
     * Fetches the WifiConfiguration pertaining to the given ssid and attempts to remove all matching
     * wifi profiles
     *
     * @param ssid The SSID of the network
     */
    private void removeWifiConfigurationInternal(String ssid) {
        Log.d(TAG, "removing wifi configuration by SSID: " + ssid);
        if (TextUtils.isEmpty(ssid)) {
            Log.e(TAG, "Tried to remove wifi configuration with empty SSID");
            return;
        }

        List<WifiConfiguration> existingConfigurations = wifiManager.getConfiguredNetworks();
        if (existingConfigurations == null) {
            Log.e(TAG, "Not able to remove configured networks.");
        } else {
            Log.d(TAG, "Total available configured networks: " + existingConfigurations.size());

            for (WifiConfiguration existingConfiguration : existingConfigurations) {
                // The configured SSID has its quotes stripped and is compared case-sensitively.
                // Every matching network is removed, not only the first.
                if (unquoted(existingConfiguration.SSID).contentEquals(ssid)) {
                    Log.d(TAG, "Removing network...");

                    // A failed removal is only logged. saveConfiguration still runs and the loop
                    // continues.
                    if (!wifiManager.removeNetwork(existingConfiguration.networkId)) {
                        Log.e(TAG, String.format("Error removing wifi network with ssid=%s", ssid));
                    }
                    wifiManager.saveConfiguration();
                }
            }
        }
    }

    /**
     * Apply an internal secondary removeWifiConfiguration call with ssid check
     *
     * @param wifiStorageModel The storage model for the wifi configuration to remove
     */
    private void removeWifiConfigurationInternal(WifiStorageModel wifiStorageModel) {
        Log.d(TAG, "Removing network...");

        List<WifiConfiguration> existingConfigurations = wifiManager.getConfiguredNetworks();
        if (existingConfigurations == null) {
            Log.e(TAG, "Not able to remove wifi configurations");
            return;
        }

        // The stored network id is used as a position in the configured list. It is removed
        // directly only when it is in range and the entry at that position has the stored SSID
        // (case-insensitive). Otherwise every network with that SSID is removed by name instead.
        if (wifiStorageModel.getNetworkId() < existingConfigurations.size() &&
                wifiStorageModel.getSsid().equalsIgnoreCase(existingConfigurations.get(wifiStorageModel.getNetworkId()).SSID)) {
            if (!wifiManager.removeNetwork(wifiStorageModel.getNetworkId())) {
                Log.e(TAG, String.format("Error removing wifi network with ssid=%s",
                        wifiStorageModel.getSsid()));
            }
            wifiManager.saveConfiguration();
        } else {
            Log.w(TAG, "stored network id did not match expected ssid, falling back");
            removeWifiConfigurationInternal(wifiStorageModel.getSsid());
        }
    }

    /**
     * For configurations that have also stored extra CA certificates,
     * remove those certificates.  For configurations that don't have extra
     * CA certificates, do nothing.
     *
     * @param storageModel Configuration to check for saved extra certificates
     */
    private void removeCertsInSavedConfiguration(WifiStorageModel storageModel) {
        List<String> caCerts = storageModel.getTrustedServerCertStrings();
        if (caCerts == null) {
            Log.i(TAG, "Unable to remove extra certs, no stored cert list found");
            return;
        }

        try {
            List<X509Certificate> certs = ioUtil.stringsToCerts(caCerts);
            // we expect to add more than one cert to the list. if we don't, that's weird.
            for (int i = 1; i < certs.size(); i++) {
                certificateManager.removeCaCertificate(generateAlias(storageModel, caCerts.get(i)), certs.get(i));
            }
        } catch (CertificateException e) {
            Log.e(TAG, "Error parsing stored certs to certificate objects", e);
        }
    }

    /**
     * Fetches the networkId pertaining to the given ssid
     *
     * @param ssid The SSID of the network
     * @return the network id associated with the given ssid
     */
    public int getNetworkId(String ssid) {

        Log.d(TAG, "Checking for existing networkId of: " + ssid);

        // An empty SSID never matches and gives -1.
        if (TextUtils.isEmpty(ssid)) {
            Log.e(TAG, "Tried to fetch network id with empty SSID");
            return -1;
        }

        List<WifiConfiguration> existingConfigurations = wifiManager.getConfiguredNetworks();
        if (existingConfigurations == null) {
            Log.w(TAG, "No configured networks found");
            return -1;
        }

        Log.d(TAG, "Total available configured networks: " + existingConfigurations.size());
        for (WifiConfiguration existingConfiguration : existingConfigurations) {

            String configuredSSID = existingConfiguration.SSID;

            // if we don't remove the quotes, the other SSID won't ever match
            if (unquoted(ssid).equalsIgnoreCase(unquoted(configuredSSID))) {
                Log.d(TAG, "Found a matching network configuration");

                // The first match wins. The comparison ignores quotes and case, so "Office"
                // matches Office and office.
                return existingConfiguration.networkId;
            }
        }

        Log.d(TAG, "Did not find a matching network");
        return -1;
    }

    private WifiConfiguration getWifiConfiguration(String ssid) {
        Log.d(TAG, "Checking for existing wifi config of: " + ssid);

        if (TextUtils.isEmpty(ssid)) {
            Log.e(TAG, "Tried to fetch network config with empty SSID");
            return null;
        }

        List<WifiConfiguration> existingConfigurations = wifiManager.getConfiguredNetworks();
        if (existingConfigurations == null) {
            Log.w(TAG, "No configured networks found");
            return null;
        }

        Log.d(TAG, "Total available configured networks: " + existingConfigurations.size());
        for (WifiConfiguration existingConfiguration : existingConfigurations) {

            String configuredSSID = existingConfiguration.SSID;

            // if we don't remove the quotes, the other SSID won't ever match
            if (unquoted(ssid).equalsIgnoreCase(unquoted(configuredSSID))) {
                Log.d(TAG, "Found a matching network configuration");

                // Same matching as getNetworkId, but returns the whole configuration.
                return existingConfiguration;
            }
        }

        Log.d(TAG, "Did not find a matching network");
        return null;
    }

    /**
     * Properly quote strings to signal they are ASCII strings to the wifi manager. Use the unquoted
     * method to undo this
     *
     * @param str String to be wrapped in quotes
     * @return Properly shaped string ready for {@link WifiConfiguration}
     */
    private String quoted(String str) {
        if (str != null) {
            // For example, Office becomes "Office", which marks the SSID as ASCII for the wifi
            // manager.
            return '\"' + str + '\"';
        } else {
            return null;
        }
    }

    /**
     * Removed quotes from the string to undo the {@link #quoted(String)} method
     *
     * @param str The configure quoted string to make presentable
     * @return The string with quotes removed
     */
    private String unquoted(String str) {
        if (str != null) {
            // Every double quote is removed, not only the outer pair. For example, a"b becomes ab.
            return str.replace("\"", "");
        }
        return null;
    }

    /**
     * Translate encryption type to {@link WifiConfiguration} native values
     *
     * @param encryptionType String representation of the encryption type. Should match the AddWifiCommand
     * @return The android value for this encryptionType
     */
    private int translateEncryptionType(String encryptionType) {
        // WEP and NONE both map to KeyMgmt.NONE. The comparison is case-insensitive, and any other
        // value gives -1.
        if (encryptionType.equalsIgnoreCase("WPA_WPA2")) {
            return WifiConfiguration.KeyMgmt.WPA_PSK;
        } else if (encryptionType.equalsIgnoreCase("WEP")
                || encryptionType.equalsIgnoreCase("NONE")) {
            return WifiConfiguration.KeyMgmt.NONE;
        }
        Log.e(TAG, "Invalid encryption type received for WifiConfiguration type=" + encryptionType);
        return -1;
    }

    private int translateEncryptionType(AddWifiPayloadModel.EncryptionType encryptionType) {
        switch (encryptionType) {
            case WPA_PSK:
                return WifiConfiguration.KeyMgmt.WPA_PSK;
            case WEP:
            case NONE:
                return WifiConfiguration.KeyMgmt.NONE;
            default:
                Log.e(TAG, "Unrecognized encryption type " + encryptionType);
                return -1;
        }
    }

    /**
     * An unmapped EAP type throws, which fails the whole V2 parse.
     */
    private int translateEapType(AddWifiPayloadModel.EapType eapType) throws WifiConfigurationException {
        switch (eapType) {
            case TLS:
                return WifiEnterpriseConfig.Eap.TLS;
            case TTLS:
                return WifiEnterpriseConfig.Eap.TTLS;
            case PEAP:
                return WifiEnterpriseConfig.Eap.PEAP;
            case AKA:
                return WifiEnterpriseConfig.Eap.AKA;
            case SIM:
                return WifiEnterpriseConfig.Eap.SIM;
            default:
                throw new WifiConfigurationException(String.format("Unable to translate %s to a valid EAP type", eapType.toString()));
        }
    }

    private int translateInnerAuthMethod(AddWifiPayloadModel.InnerAuthType innerAuthType) throws WifiConfigurationException {
        switch (innerAuthType) {
            case PAP:
                return WifiEnterpriseConfig.Phase2.PAP;
            case GTC:
                return WifiEnterpriseConfig.Phase2.GTC;
            case MSCHAPv2:
                return WifiEnterpriseConfig.Phase2.MSCHAPV2;
            default:
                // An unrecognised inner method falls back to NONE, unlike the EAP type, which
                // throws.
                return WifiEnterpriseConfig.Phase2.NONE;
        }
    }

    /**
     * Handle all the EAP configuration cases reading the values in the model and setting up the
     * {@link WifiConfiguration} model
     *
     * @param wifiConfigurationHolder Command holding the commandId. Needed to ask for additional
     *                                password data
     * @return true if successful, false otherwise
     */
    private boolean parseWifiConfiguration(WifiConfigurationHolder wifiConfigurationHolder) throws RequiresAdditionalWifiDataException {
        final AddWifiPayloadModel wifiPayload = wifiConfigurationHolder.getWifiPayload();
        // The encryption type is validated before anything is built, so an invalid type returns
        // false with no side effects.
        int encryption = translateEncryptionType(wifiPayload.getEncryptionType());
        if (encryption < 0) {
            return false;
        }
        WifiConfiguration wifiConfiguration = configureBasicNetworkSettings(wifiPayload);

        // An open network gets no credentials and no key-management bit.
        if (wifiPayload.getEncryptionType() == AddWifiPayloadModel.EncryptionType.NONE) {
            wifiConfigurationHolder.setWifiConfiguration(wifiConfiguration);
            return true;
        }

        if (wifiPayload.getCredentials() == null) {
            invalidWifiConfiguration("no credentials provided");
            return false;
        }
        final WifiCredentialModel credentials = wifiPayload.getCredentials();

        // A SCEP challenge is rejected even when a username is also present, because it is checked
        // first.
        if (!TextUtils.isEmpty(credentials.getScepCertificateChallenge())) {
            invalidWifiConfiguration("certificate authentication not supported");
            return false;
        }
        else if (!TextUtils.isEmpty(credentials.getUsername())) {

            // With no password, only the Okta password type (or no type) can continue, using the
            // cached delegated-auth password. Any other type fails.
            if (TextUtils.isEmpty(credentials.getPassword())) {
                if (!requiresOktaPassword(credentials)) {
                    return false;
                }

                if (!delAuthCredsCacheManager.hasCredsInCache() || TextUtils.isEmpty(delAuthCredsCacheManager.getPassword())) {
                    final Gson gson = new Gson();
                    // create job to run after check in jobs
                    Runnable askForPassword = new Runnable() {
                        @Override
                        public void run() {
                            WifiPasswordSyncActivity.startActivity(context, wifiPayload.getSSID(),
                                    credentials.getUsername(), wifiConfigurationHolder.getCommandId(),
                                    gson.toJson(wifiPayload));
                        }
                    };
                    // The job runs after check-in. It passes the command id and the payload as
                    // JSON so the password screen can retry this command.
                    postCheckInJobs.addJob(new Job(askForPassword));
                    // The exception is caught in addWifiConfiguration, which turns it into the
                    // result code 1.
                    throw new RequiresAdditionalWifiDataException();
                }
                // This writes into the payload's credentials so configureEAPAuth reads the cached
                // password through the same model.
                credentials.setPassword(delAuthCredsCacheManager.getPassword());
            }

            // Set up network for WPA2 Enterprise with EAP authentication
            try {
                configureEAPAuth(wifiConfiguration, wifiConfigurationHolder);
            } catch (WifiConfigurationException e) {
                Log.e(TAG, "Error configuring wifi", e);
                return false;
            }
        } else {
            // Only WEP and WPA reach this point, since NONE returned earlier. WEP maps to
            // KeyMgmt.NONE, so its key is required but never written to the config.
            if (TextUtils.isEmpty(wifiPayload.getSharedKey())) {
                invalidWifiConfiguration("no authentication method detected");
                return false;
            }

            // Set up network for WPA2 Personal with preshared key authentication
            if (encryption != WifiConfiguration.KeyMgmt.NONE) {
                wifiConfiguration.preSharedKey = quoted(wifiPayload.getSharedKey());
            }
            wifiConfiguration.allowedKeyManagement.set(encryption);
        }

        wifiConfigurationHolder.setWifiConfiguration(wifiConfiguration);

        return true;
    }

    /**
     * A missing password type is treated as OKTA.
     */
    private boolean requiresOktaPassword(WifiCredentialModel credentials) {
        return credentials.getPasswordType() == null
                || credentials.getPasswordType() == WifiCredentialModel.PasswordType.OKTA;
    }

    private void invalidWifiConfiguration(String message) {
        Log.e(TAG, message, new WifiConfigurationException("Invalid wifi configuration: " + message));
    }

    /**
     * Deprecated. This method is based on a static configuration object we should be rid of
     *
     * @param wifiPolicy Model from the server
     * @return the configuration, or null if the encryption type is invalid
     */
    @Deprecated
    private WifiConfiguration parseWifiConfiguration(WifiPolicyModel wifiPolicy) {
        int encryption = translateEncryptionType(wifiPolicy.getEncryptionType());
        if (encryption < 0) {
            return null;
        }
        WifiConfiguration wifiConfiguration = configureBasicNetworkSettings(wifiPolicy);

        // Set up network for WPA2 Personal with preshared key authentication
        if (encryption != WifiConfiguration.KeyMgmt.NONE) {
            wifiConfiguration.preSharedKey = quoted(wifiPolicy.getSharedKey());
        }
        wifiConfiguration.allowedKeyManagement.set(encryption);
        return wifiConfiguration;
    }

    private WifiConfiguration configureBasicNetworkSettings(WifiConfigurationModel wifiPolicy) {
        WifiConfiguration wifiConfiguration = new WifiConfiguration();
        wifiConfiguration.SSID = quoted(wifiPolicy.getSSID());
        wifiConfiguration.status = WifiConfiguration.Status.ENABLED;
        // A high priority is set so this network ranks above most others.
        wifiConfiguration.priority = 100000;
        wifiConfiguration.hiddenSSID = wifiPolicy.isHiddenWifi();
        return wifiConfiguration;
    }

    /**
     * Configure the EAP authentication method
     * @param wifiConfiguration Configuration to modify
     * @param wifiConfigurationHolder The parent model
     * @return the modified configuration
     * @throws WifiConfigurationException if the EAP type or CA certificates cannot be applied
     */
    private WifiConfiguration configureEAPAuth(WifiConfiguration wifiConfiguration, WifiConfigurationHolder wifiConfigurationHolder)
            throws WifiConfigurationException {
        AddWifiPayloadModel wifiPayload = wifiConfigurationHolder.getWifiPayload();
        WifiEnterpriseConfig wifiEnterpriseConfig = new WifiEnterpriseConfig();

        WifiCredentialModel credentials = wifiPayload.getCredentials();
        wifiEnterpriseConfig.setIdentity(credentials.getUsername());
        wifiEnterpriseConfig.setPassword(credentials.getPassword());

        wifiEnterpriseConfig.setEapMethod(translateEapType(wifiPayload.getEapType()));
        wifiEnterpriseConfig.setPhase2Method(translateInnerAuthMethod(wifiPayload.getInnerAuthType()));

        try {
            List<String> caCertsStrings = wifiPayload.getTrustedServerCertStrings();
            // An empty list leaves the enterprise config without CA certificates, and the stored
            // certs are left alone.
            if (!caCertsStrings.isEmpty()) {
                List<X509Certificate> caCertificates = ioUtil.stringsToCerts(caCertsStrings);

                // this part of the method handles updates to existing/stored certificates
                WifiStorageModel oldConfig = wifiConfigStorage.get(wifiPayload.getWifiProfileId());

                if (oldConfig != null && oldConfig.getTrustedServerCertStrings() != null) {
                    // Old certs are removed before the new ones are set, but only when a stored
                    // list exists for this profile id.
                    removeCertsInSavedConfiguration(oldConfig);
                }

                wifiEnterpriseConfig.setCaCertificates(caCertificates
                        .toArray(new X509Certificate[caCertificates.size()]));
            }
        } catch (CertificateException e) {
            Log.e(TAG, "Error adding ca cert to configuration", e);
            // The error is wrapped so parseWifiConfiguration can report failure as false.
            throw new WifiConfigurationException("Unable to add CA cert to configuration", e);
        }
        wifiConfiguration.enterpriseConfig = wifiEnterpriseConfig;

        // EAP networks set both WPA_EAP and IEEE8021X key-management bits.
        wifiConfiguration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_EAP);
        wifiConfiguration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.IEEE8021X);

        return wifiConfiguration;
    }

    private String generateAlias(WifiStorageModel wifiStorageModel, String certString) {
        // The alias is the SSID, then "::", then the decimal hash code of the cert string, which
        // may be negative. For example, SSID Office gives "Office::" followed by the hash.
        return wifiStorageModel.getSsid() + "::" + certString.hashCode();
    }

    private Map<String, String> certListToMap(List<String> certStrings, WifiStorageModel wifiStorageModel) {
        Map<String, String> map = new HashMap<>(certStrings.size());
        for (int i = 0; i < certStrings.size(); i++) {
            // Two cert strings with the same hash code give the same alias, and the later one
            // replaces the earlier in the map.
            map.put(generateAlias(wifiStorageModel, certStrings.get(i)), certStrings.get(i));
        }
        return map;
    }

    private void storeWifiConfig(AddWifiPayloadModel wifiPayload, int networkId) {
        // Negative ids mean failure, and nothing is stored for them.
        if (networkId >= 0) {
            WifiStorageModel wifiStorageModel = new WifiStorageModel(wifiPayload, networkId);
            wifiConfigStorage.set(wifiStorageModel);
        }
    }

    /**
     * Sets the activity associated with this manager.
     *
     * @param activity The activity to keep
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }


    /**
     * Check if we have a wifi profile already configured. If we do, check security configuration and
     * clear first if they don't match
     *
     * @param wifiPayload Wifi payload information for interacting with the storage class
     */
    private void checkAndClearMatchingOldConfig(AddWifiPayloadModel wifiPayload) {
        Log.d(TAG, "Checking for old configs we need to clear");

        if (TextUtils.isEmpty(wifiPayload.getWifiProfileId())) {
            Log.d(TAG, "not v2 type wifi config");
            return;
        }

        WifiStorageModel oldConfig = wifiConfigStorage.get(wifiPayload.getWifiProfileId());
        if (oldConfig == null) {
            Log.d(TAG, "no old config found");
            return;
        }

        WifiConfiguration currentWifiConfig = getWifiConfiguration(oldConfig.getSsid());
        if (currentWifiConfig == null) {
            Log.d(TAG, "Did not find the old configuration in the configured list");
            return;
        }

        WifiConfiguration newWifiConfig = new WifiConfiguration();
        // This throwaway config exists only to build the key-management BitSet in the same form as
        // the configured network's, so the two can be compared.
        newWifiConfig.allowedKeyManagement.set(translateEncryptionType(wifiPayload.getEncryptionType()));

        boolean removeOldConfig = true;
        // The existing network is kept only if the SSID (case-insensitive) and the key-management
        // bits both match. Otherwise it is removed without its certs, which
        // addWifiConfigurationWithExtras handles after the add.
        if (oldConfig.getSsid().equalsIgnoreCase(wifiPayload.getSSID()) && currentWifiConfig.allowedKeyManagement.equals(newWifiConfig.allowedKeyManagement)) {
            removeOldConfig = false;
        }
        if (removeOldConfig) {
            // This nests its own wifi guard inside the caller's guard. The inner reset runs
            // reconnect and leaves wifi on, because it was on when the inner guard started.
            removeWifiConfiguration(oldConfig, false);
        }
        Log.d(TAG, "Result of sec comparison: " + currentWifiConfig.allowedKeyManagement.equals(newWifiConfig.allowedKeyManagement));
    }

    /**
     * Temporarily enables wifi so that configuration changes can be made.
     *
     * @return {@link GuardData} containing the info to restore prior state
     */
    private GuardData guardWifiChanges() {
        Log.v(TAG, "Enabling wifi guards");
        GuardData out = new GuardData();

        // Record the state before changing it, so the reset can restore it.
        out.setWifiEnabled(wifiManager.isWifiEnabled());

        if (!out.wasWifiEnabled()) {
            Log.d(TAG, "Wifi is disabled. Enabling temporarily to make wifi configuration changes");
            wifiManager.setWifiEnabled(true);
        }

        return out;
    }

    /**
     * Restore wifi to the prior state as stored in {@link GuardData}
     *
     * @param guardData State data holding the requisite restoration info
     */
    private void resetWifiGuardChanges(GuardData guardData) {
        Log.v(TAG, "Resetting wifi guards");
        // we start to reconnect. Don't wait for everything to finish. We've basically "queued it up"
        wifiManager.reconnect();

        if (!guardData.wasWifiEnabled()) {
            Log.d(TAG, "Disabling wifi to restore original setting");
            wifiManager.setWifiEnabled(false);
        }
    }

    /**
     * Holds the wifi state saved by {@link #guardWifiChanges()}
     */
    static class GuardData {

        /**
         * Defaults to false until guardWifiChanges records the real state.
         */
        private boolean wifiEnabled = false;

        boolean wasWifiEnabled() {
            return wifiEnabled;
        }

        void setWifiEnabled(boolean wifiEnabled) {
            this.wifiEnabled = wifiEnabled;
        }
    }

}

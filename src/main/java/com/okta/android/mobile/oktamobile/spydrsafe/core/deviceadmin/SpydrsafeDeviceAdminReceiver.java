package com.okta.android.mobile.oktamobile.spydrsafe.core.deviceadmin;

import android.app.PendingIntent;
import android.app.admin.DeviceAdminReceiver;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;

import com.okta.android.mobile.oktamobile.OktaApp;
import com.okta.android.mobile.oktamobile.afw.AfWUtil;
import com.okta.android.mobile.oktamobile.client.afw.AfwAccountModel;
import com.okta.android.mobile.oktamobile.client.mim.MIMEnrollmentInfo;
import com.okta.android.mobile.oktamobile.framework.CommonPreferences;
import com.okta.android.mobile.oktamobile.manager.EnrollmentManager;
import com.okta.android.mobile.oktamobile.manager.afw.AfwAccountManager;
import com.okta.android.mobile.oktamobile.manager.afw.AfwDeviceStatusUpdateManager;
import com.okta.android.mobile.oktamobile.manager.afw.AfwManager;
import com.okta.android.mobile.oktamobile.sandbox.R;
import com.okta.android.mobile.oktamobile.security.SecureUtil;
import com.okta.android.mobile.oktamobile.spydrsafe.ui.NotificationMessageHelper;
import com.okta.android.mobile.oktamobile.storage.CertificateAliasStorage;
import com.okta.android.mobile.oktamobile.storage.DeviceIdentifierStorage;
import com.okta.android.mobile.oktamobile.storage.EnrollmentStateStorage;
import com.okta.android.mobile.oktamobile.storage.OrgSettingsStorage;
import com.okta.android.mobile.oktamobile.storage.PinSettingsStorage;
import com.okta.android.mobile.oktamobile.storage.TouchSettingStorage;
import com.okta.android.mobile.oktamobile.storage.afw.ProfileInflationStorage;
import com.okta.android.mobile.oktamobile.ui.login.VerifyPinActivity;
import com.okta.android.mobile.oktamobile.utilities.DeviceInfoCollector;
import com.okta.android.mobile.oktamobile.utilities.EnrollmentStateCollector;
import com.okta.android.mobile.oktamobile.utilities.IOUtil;
import com.okta.android.mobile.oktamobile.utilities.PasscodePolicyUtil;
import com.okta.android.mobile.oktamobile.utilities.ServiceUtil;
import com.okta.lib.android.common.utilities.Log;
import com.okta.lib.android.networking.framework.contract.BaseUrlStorage;
import com.okta.lib.android.networking.framework.storage.SessionStorage;
import com.okta.lib.android.networking.framework.token.SessionToken;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Handles Device Admin ("DPM") API callbacks and the managed profile added broadcast.
 */
public class SpydrsafeDeviceAdminReceiver extends DeviceAdminReceiver {

    private static final String TAG = SpydrsafeDeviceAdminReceiver.class.getSimpleName();

    @Inject
    @Named("OktaMobile_PersistentPreferences")
    CommonPreferences persistentPrefs;
    @Inject
    EnrollmentManager enrollmentManager;
    @Inject
    PasscodePolicyUtil passcodePolicyUtil;
    @Inject
    DeviceAdminHelper deviceAdminHelper;
    @Inject
    AfwAccountManager afwAccountManager;
    @Inject
    IOUtil ioUtil;
    @Inject
    AfWUtil afWUtil;
    @Inject
    ServiceUtil serviceUtil;
    @Inject
    TouchSettingStorage touchSettingStorage;
    @Inject
    AfwManager afwManager;
    @Inject
    SecureUtil secureUtil;
    @Inject
    PinSettingsStorage pinSettingsStorage;
    @Inject
    OrgSettingsStorage orgSettingsStorage;
    @Inject
    DeviceIdentifierStorage deviceIdentifierStorage;
    @Inject
    BaseUrlStorage baseURLStorage;
    @Inject
    EnrollmentStateStorage enrollmentStateStorage;
    @Inject
    DeviceInfoCollector deviceInfo;
    @Inject
    EnrollmentStateCollector enrollmentState;
    @Inject
    SessionStorage sessionStorage;
    @Inject
    NotificationMessageHelper notificationMessageHelper;
    @Inject
    MIMEnrollmentInfo mimEnrollmentInfo;
    @Inject
    AfwDeviceStatusUpdateManager afwDeviceStatusUpdateManager;
    @Inject
    ProfileInflationStorage profileInflationStorage;
    @Inject
    CertificateAliasStorage certificateAliasStorage;

    @Inject
    public SpydrsafeDeviceAdminReceiver() {
    }

    /**
     * Handles the managed profile added broadcast outside the work profile; every other
     * intent is passed on to the default device admin handling.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.v(TAG, "received a broadcast intent. Action=" + intent.getAction());

        // The system creates receivers through the no-argument constructor, so they arrive
        // uninjected, and a null afwManager marks that case. Injection must happen before
        // super.onReceive, whose callbacks such as onDisabled read the injected fields.
        if (afwManager == null) {
            ((OktaApp) context.getApplicationContext()).getComponent().inject(this);
        }

        // The action is compared ignoring case. A null action goes to the default handling.
        if ((intent.getAction() != null)
            && intent.getAction().equalsIgnoreCase(Intent.ACTION_MANAGED_PROFILE_ADDED)) {

            if (enrollmentState.isWorkProfile()) {
                Log.d(TAG, "received managed profile added intent but in work profile");
            } else {
                Log.v(TAG, "Unregistering listener");
                // Unregistering first stops further profile-added broadcasts reaching this
                // instance. If this instance was never registered, unregisterReceiver throws
                // IllegalArgumentException and the completion handling below never runs.
                unRegisterManagedProfileListener(context);
                enrollmentManager.handleProfileInflationCompletion(context);
            }
        } else {
            Log.d(TAG, "Unable to process intent ourselves" + intent.toString());
            // Added logging to help with any debugging for intents.
            if (intent.getExtras() != null) {
                // Only the key count and key names are logged, never the values.
                Log.d(TAG, "Intent has " + intent.getExtras().size() + " keys");
                for (String key : intent.getExtras()
                                        .keySet()) {
                    Log.v(TAG, "key: " + key);
                }
            }
            // try for other intents
            super.onReceive(context, intent);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onDisabled(Context c, Intent i) {
        // Nothing to do if the device isn't enrolled
        if (!mimEnrollmentInfo.isDeviceEnrolled()) {
            // The device and profile are left untouched when not enrolled.
            return;
        }

        // Outside the work profile deprovision, inside it wipe the profile
        if (!enrollmentState.isWorkProfile()) {
            enrollmentManager.deprovisionManuallyTriggered();
        } else {
            deviceAdminHelper.wipeData();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onProfileProvisioningComplete(Context context, Intent intent) {
        Log.i(TAG, "Profile provisioning complete");
        // Enable work profile
        afwManager.enableManagedProfile();

        // The enabled state is recorded only after the profile has been enabled.
        enrollmentStateStorage.setState(EnrollmentStateStorage.State.AFW_PROFILE_ENABLED);

        // Login state is read from the provisioning extras only for native AfW. Otherwise the PIN
        // activity receives null, and none of getLoginState's storage writes happen.
        Intent verifyPinIntent = VerifyPinActivity.createForEnrollment(context,
                (afWUtil.isNativeAfw(context)) ? getLoginState(intent) : null);

        // Android 10 restricts starting activities from the background. So from Q on, the PIN
        // screen is reached through a persistent notification, and the inflating state is recorded
        // first.
        if (deviceInfo.isApiLevelHighEnough(android.os.Build.VERSION_CODES.Q)) {
            profileInflationStorage.setAfWProfileInflatingState(true);
            PendingIntent pendingIntent =
                    PendingIntent.getActivity(context, 1111, verifyPinIntent, 0);
            notificationMessageHelper.setupOMMNotificationChannel();
            notificationMessageHelper.showPersistentPeekNotification(
                    555,
                    context.getResources().getString(R.string.afw_notification_finish_enrollment_title),
                    context.getResources().getString(R.string.afw_notification_finish_enrollment_text),
                    pendingIntent, "omm"
            );
        } else {
            // Below Q the PIN screen opens at once.
            context.startActivity(verifyPinIntent);
        }
    }

    @Override
    public void onPasswordChanged(Context context, Intent intent) {
        // Default handling runs before the compliance checks.
        super.onPasswordChanged(context, intent);

        // Hidden apps are revealed and the status is sent only inside the work profile, and only
        // when compliance changed.
        if (enrollmentState.isWorkProfile() && afwDeviceStatusUpdateManager.hasDeviceComplianceChanged()) {
            Log.i(TAG, "Received passcode changed broadcast. Unhide any hidden "
                + "applications"
                + " in AFW");
            afwManager.revealApplications();
            afwDeviceStatusUpdateManager.updateDeviceStatus();
        }
        // The compliance notification is refreshed on every password change, whichever profile
        // receives it.
        passcodePolicyUtil.handlePasscodeComplianceNotification();

    }

    /**
     * Stores the enrollment data passed in the provisioning admin extras and builds the
     * login state bundle used during native AfW enrollment.
     *
     * @param intent the provisioning complete intent carrying the admin extras bundle
     * @return A bundle to be passed in for login state during native AfW enrollment. Holds the
     * encrypted credentials only.
     */
    private Bundle getLoginState(Intent intent) {
        // This assumes provisioning supplied the admin extras bundle. Without it, extra is null
        // and the first read throws NullPointerException.
        PersistableBundle extra
                = intent.getParcelableExtra(DevicePolicyManager.EXTRA_PROVISIONING_ADMIN_EXTRAS_BUNDLE);
        // Cache the encrypted token
        secureUtil.saveEncryptedToken(extra.getString("encrypted_token"));
        // Write the key store file to user storage
        secureUtil.saveKeyStoreFile(ioUtil.toByteArray(extra.getIntArray("keystore_content")));

        // Any string key missing from the bundle is stored as null.
        baseURLStorage.setBaseURL(extra.getString("baseUrl"));
        sessionStorage.setToken(new SessionToken(extra.getString("sessionId")));

        // Save Device Identifier
        deviceIdentifierStorage.setDeviceIdentifier(extra.getString("device_identifier"));
        // Save Device Info
        persistentPrefs.set("device_udid", extra.getString("device_udid"));
        persistentPrefs.set("okta_id", extra.getString("okta_id"));

        //Save Google Account
        AfwAccountModel account = new AfwAccountModel();
        account.setGoogleAccount(extra.getString("googleAccount"));
        account.setAfwAccountToken(extra.getString("afw_account_token"));
        afwAccountManager.setCachedGoogleAccount(account);

        //Save Username, Password
        Bundle bundle = new Bundle();
        // The encrypted credentials are only returned in this bundle and are not written to
        // storage here.
        bundle.putString("encrypted_username", extra.getString("encrypted_username"));
        bundle.putString("encrypted_password", extra.getString("encrypted_password"));

        //Save Pin Info
        pinSettingsStorage.setStoredPinLength(extra.getInt("storedPinLength"));
        // The pin length above reads 0 if absent. Here any value other than the string "true",
        // including a missing one, stores false, since TextUtils.equals accepts null.
        pinSettingsStorage
                .setIsStoredPinSimple(
                        TextUtils.equals(extra.getString("isStoredPinSimple"), "true"));

        // Save OrgSetting Info
        orgSettingsStorage.setOrgSettings(extra.getString("settingsCache"));

        // Save fingerprintScanning
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            // A missing key reads as false. Below M nothing is stored.
            touchSettingStorage.set(extra.getBoolean("fp_verification_enabled"));
        }
        return bundle;
    }

    /**
     * {@inheritDoc}
     * <p>
     * Picks a stored certificate alias matching the requested alias, otherwise the DT alias
     * when the uri belongs to the Okta domain; falls back to the default handling.
     *
     * @param uid   The uid asking for the private key and certificate pair.
     * @param uri   The URI of the server initiating the authentication, or null if
     *              unknown.
     * @param alias The alias preselected by the remote server, or null if
     *              unknown.
     */
    @Override
    public String onChoosePrivateKeyAlias(Context context, Intent intent, int uid, Uri uri, String alias) {
        Log.d(TAG, "onChoosePrivateKeyAlias called");
        Log.v(TAG, "UID: " + uid);
        Log.v(TAG, "alias: " + alias);

        // An alias match takes precedence over a uri match. If neither yields an alias, the
        // default handling decides.
        String aliasChoice = choosePrivateKeyBasedOnAlias(alias);
        if (aliasChoice != null) {
            Log.i(TAG, "found an alias match, choosing that certificate");
            return aliasChoice;
        } else {
            // fall back to matching the uri against the Okta domain
            aliasChoice = choosePrivateKeyBasedOnUri(uri);
            if (aliasChoice != null) {
                Log.i(TAG, "found a uri match, choosing that certificate");
                return aliasChoice;
            }
        }
        return super.onChoosePrivateKeyAlias(context, intent, uid, uri, alias);
    }

    /**
     * Lookup the correct key to use based on the alias.  Return null if no match found.
     *
     * @param alias: The alias to be compared against the stored aliases
     * @return String - a string representing the alias to use, null if not found
     */
    private String choosePrivateKeyBasedOnAlias(String alias) {

        if (alias == null) {
            Log.d(TAG, "alias was null");
            return null;
        }

        Log.d(TAG, "stored eas alias: " + certificateAliasStorage.getEasCertAlias());
        Log.d(TAG, "stored DT alias: " + certificateAliasStorage.getDTCertAlias());

        // EAS is checked before DT, and the stored alias equal to the requested one is returned.
        if (alias.equals(certificateAliasStorage.getEasCertAlias())) {
            Log.i(TAG, "alias matched EAS key alias");
            return certificateAliasStorage.getEasCertAlias();
        } else if (alias.equals(certificateAliasStorage.getDTCertAlias())) {
            Log.i(TAG, "alias matched DT key alias");
            return certificateAliasStorage.getDTCertAlias();
        } else {
            Log.i(TAG, "No matching aliases");
        }
        return null;
    }

    /**
     * Lookup the correct key to use based on the Uri.  Return null if no match found.
     *
     * @param uri: The Uri to be compared against the Okta domain
     * @return String - a string representing the alias to use, null if not found
     */
    private String choosePrivateKeyBasedOnUri(Uri uri) {

        if (uri == null) {
            Log.d(TAG, "uri was null");
            return null;
        } else if (serviceUtil.isOktaDomain(uri)) {
            // if the domain matched okta, then use the DT cert
            String dtAlias = certificateAliasStorage.getDTCertAlias();
            // If no DT alias is stored this is null, and the caller falls through to the default
            // handling.
            Log.d(TAG, "Found a matching uri, returning DT alias: " + dtAlias);
            return dtAlias;
        }
        Log.i(TAG, "Did not find a match in the uri path");
        return null;
    }

    public static ComponentName getComponentName(Context context) {
        // Unit tests use the test package
        if (DeviceInfoCollector.isUnitTest()) {
            return new ComponentName("com.okta.android.mobile.oktamobile.test",
                    SpydrsafeDeviceAdminReceiver.class.getName());
        } else {
            return new ComponentName(context.getApplicationContext(),
                    SpydrsafeDeviceAdminReceiver.class);
        }
    }

    /**
     * This method unregisters this receiver so that the app no longer listens for the
     * managed profile added broadcast once the listening is no longer necessary.
     */
    public void unRegisterManagedProfileListener(Context context) {
        Log.i(TAG, "Unregistering listener for work profile inflation");
        // Only an instance previously passed to registerReceiver can be unregistered. Otherwise
        // this throws and the flag below stays true.
        context.unregisterReceiver(this);
        profileInflationStorage.setListeningForProfileInflation(false);
    }

    /**
     * This method registers this receiver at runtime so that the app will be able to
     * listen to a message from the system when the managed profile has been added.
     */
    public void registerManagedProfileListener(Context context) {
        Log.i(TAG, "Registering listener for work profile inflation");
        IntentFilter profileAddIntentFilter = new IntentFilter(Intent.ACTION_MANAGED_PROFILE_ADDED);
        context.registerReceiver(this, profileAddIntentFilter);
        // The flag is set only after registration succeeds.
        profileInflationStorage.setListeningForProfileInflation(true);
    }
}

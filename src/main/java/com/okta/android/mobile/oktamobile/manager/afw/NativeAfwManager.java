/*
 * Sets up and runs an Android work profile through DevicePolicyManager, acting as the admin
 * component from SpydrsafeDeviceAdminReceiver. provisionManagedProfile packs the current login
 * state into the provisioning intent's admin extras and starts system provisioning;
 * enableManagedProfile then names and enables the profile, grants this app its permissions and
 * blocks account management. Other methods toggle cross-profile intent sharing, managed
 * configurations, permission grants, user restrictions and app visibility. Apps hidden through
 * hideNonOktaApps or hideApplication are recorded in HiddenAppStorage so revealApplications can
 * later unhide that set and clear it. Work accounts are added through
 * AndroidForWorkAccountSupport, with results reported through AddAfwAccountCallback.
 */
package com.okta.android.mobile.oktamobile.manager.afw;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.os.UserManager;
import android.provider.AlarmClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.android.apps.work.dpcsupport.AndroidForWorkAccountSupport;
import com.google.android.apps.work.dpcsupport.WorkAccountAddedCallback;
import com.google.android.apps.work.dpcsupport.WorkingEnvironmentCallback;
import com.google.common.collect.ImmutableMap;
import com.okta.android.mobile.oktamobile.afw.AfWUtil;
import com.okta.android.mobile.oktamobile.callbackinterface.AddAfwAccountCallback;
import com.okta.android.mobile.oktamobile.client.afw.AfwAccountModel;
import com.okta.android.mobile.oktamobile.framework.CommonPreferences;
import com.okta.android.mobile.oktamobile.manager.AppStoreManager;
import com.okta.android.mobile.oktamobile.sandbox.R;
import com.okta.android.mobile.oktamobile.security.SecureUtil;
import com.okta.android.mobile.oktamobile.spydrsafe.core.deviceadmin.SpydrsafeDeviceAdminReceiver;
import com.okta.android.mobile.oktamobile.storage.AppPermissionSettings;
import com.okta.android.mobile.oktamobile.storage.DelAuthCredsCacheStorage;
import com.okta.android.mobile.oktamobile.storage.OrgSettingsStorage;
import com.okta.android.mobile.oktamobile.storage.PinSettingsStorage;
import com.okta.android.mobile.oktamobile.storage.TouchSettingStorage;
import com.okta.android.mobile.oktamobile.storage.afw.HiddenAppStorage;
import com.okta.android.mobile.oktamobile.utilities.DeviceInfoCollector;
import com.okta.android.mobile.oktamobile.utilities.IOUtil;
import com.okta.android.mobile.oktamobile.utilities.PermissionUtil;
import com.okta.lib.android.common.utilities.Log;
import com.okta.lib.android.networking.framework.contract.BaseUrlStorage;
import com.okta.lib.android.networking.framework.storage.SessionStorage;

import java.util.List;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * See {@link AfwManager}'s reference on methods.
 *
 */
public class NativeAfwManager implements AfwManager {

    static final String TAG = NativeAfwManager.class.getSimpleName();

    /**
     * All collaborators are injected through the constructor and held final; devicePolicyManager
     * is the instance bound under the name "contextAdmin", and persistentPrefs the one under
     * "OktaMobile_PersistentPreferences", which supplies the device_udid value for provisioning.
     */
    private final Context context;
    private final IOUtil ioUtil;
    private final SecureUtil secureUtil;
    private final BaseUrlStorage baseURLStorage;
    private final SessionStorage sessionStorage;
    private final DelAuthCredsCacheStorage delAuthCredsCacheStorage;
    private final TouchSettingStorage touchSettingStorage;
    private final PinSettingsStorage pinSettingsStorage;
    private final OrgSettingsStorage orgSettingsStorage;
    private final DeviceInfoCollector deviceInfo;
    private final HiddenAppStorage hiddenAppStorage;
    private final PermissionUtil permissionUtil;
    private final AndroidForWorkAccountSupport afwAccountSupport;
    private final AppStoreManager appStoreManager;
    private final DevicePolicyManager devicePolicyManager;
    private final AfWUtil afWUtil;
    private final CommonPreferences persistentPrefs;


    @Inject
    public NativeAfwManager(SecureUtil secureUtil, IOUtil ioUtil, BaseUrlStorage baseURLStorage,
            SessionStorage sessionStorage, DeviceInfoCollector deviceInfo,
            HiddenAppStorage hiddenAppStorage, DelAuthCredsCacheStorage delAuthCredsCacheStorage,
            AndroidForWorkAccountSupport afwAccountSupport, AppStoreManager appStoreManager,
            @Named("contextAdmin") DevicePolicyManager devicePolicyManager,
            PermissionUtil permissionUtil, AfWUtil afWUtil, TouchSettingStorage touchSettingStorage, PinSettingsStorage pinSettingsStorage, OrgSettingsStorage orgSettingsStorage,
            Context context, @Named("OktaMobile_PersistentPreferences") CommonPreferences persistentPrefs) {
        this.secureUtil = secureUtil;
        this.ioUtil = ioUtil;
        this.baseURLStorage = baseURLStorage;
        this.sessionStorage = sessionStorage;
        this.deviceInfo = deviceInfo;
        this.hiddenAppStorage = hiddenAppStorage;
        this.delAuthCredsCacheStorage = delAuthCredsCacheStorage;
        this.afwAccountSupport = afwAccountSupport;
        this.appStoreManager = appStoreManager;
        this.devicePolicyManager = devicePolicyManager;
        this.permissionUtil = permissionUtil;
        this.afWUtil = afWUtil;
        this.touchSettingStorage = touchSettingStorage;
        this.pinSettingsStorage = pinSettingsStorage;
        this.orgSettingsStorage = orgSettingsStorage;
        this.context = context;
        this.persistentPrefs = persistentPrefs;
    }

    /**
     * Starts system managed-profile provisioning with this app as admin; a null activity makes it
     * return silently. The intent carries this app's package name, on API Q and above (per
     * deviceInfo) also the admin component, plus a bundle of saved login state and, where found,
     * the matching Google account to migrate. If nothing resolves the intent, a toast is shown and
     * nothing starts; otherwise the result returns to the activity under
     * RequestCodes.PROVISION_MANAGED_PROFILE.
     */
    @Override
    public void provisionManagedProfile(Activity activity, AfwAccountModel afwAccount) {
        if (activity == null) {
            return;
        }

        Log.i(TAG, "Provisioning AfW profile");

        Intent intent = new Intent(DevicePolicyManager.ACTION_PROVISION_MANAGED_PROFILE);

        intent.putExtra(DevicePolicyManager.EXTRA_PROVISIONING_DEVICE_ADMIN_PACKAGE_NAME,
                activity.getApplicationContext().getPackageName());

        if (deviceInfo.isApiLevelHighEnough(Build.VERSION_CODES.Q)) {
            intent.putExtra(DevicePolicyManager.EXTRA_PROVISIONING_DEVICE_ADMIN_COMPONENT_NAME,
                    SpydrsafeDeviceAdminReceiver.getComponentName(activity.getApplicationContext()));
        }

        // Both steps add extras to the same intent, so they must run before resolveActivity and
        // startActivityForResult send it off.
        saveLoginState(intent, afwAccount);
        migrateWorkAccount(intent, afwAccount);

        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivityForResult(intent, RequestCodes.PROVISION_MANAGED_PROFILE);
        } else {
            Toast.makeText(activity, "Device provisioning is not enabled. Stopping.",
                    Toast.LENGTH_SHORT).show();
            Log.e(TAG, "Unable to provision managed profile");
        }
    }

    /**
     * Copies the current session into a PersistableBundle stored as
     * EXTRA_PROVISIONING_ADMIN_EXTRAS_BUNDLE, so the admin in the new profile receives it keyed by
     * the ExtraNames strings. The key store file is passed through ioUtil to become an int array,
     * a type PersistableBundle can hold.
     */
    public void saveLoginState(Intent intent, AfwAccountModel afwAccount) {
        String securityToken = secureUtil.getEncryptedToken();
        int[] keyStore = ioUtil.toIntArray(secureUtil.readKeyStoreFile());
        String storedBaseUrl = baseURLStorage.getBaseURL();
        String storedSessionId = sessionStorage.getToken().toString();
        PersistableBundle properties = new PersistableBundle();
        properties.putString(ExtraNames.ENCRYPTED_TOKEN, securityToken);
        properties.putIntArray(ExtraNames.KEYSTORE_CONTENT, keyStore);
        properties.putString(ExtraNames.BASE_URL, storedBaseUrl);
        properties.putString(ExtraNames.SESSION_ID, storedSessionId);
        properties.putString(ExtraNames.GOOGLE_ACCOUNT, afwAccount.getGoogleAccount());
        properties.putString(ExtraNames.AFW_ACCOUNT_TOKEN, afwAccount.getAfwAccountToken());
        // The fingerprint flag is written only on API M and above; on older devices the key is
        // simply absent from the bundle.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            properties.putBoolean(ExtraNames.FP_VERIFICATION_ENABLED, touchSettingStorage.isTouchOn());
        }

        // getEncryptedCreds must return at least two entries: index 0 is stored as the username
        // and index 1 as the password.
        String[] creds = delAuthCredsCacheStorage.getEncryptedCreds();
        properties.putString(ExtraNames.CREDS_USERNAME, creds[0]);
        properties.putString(ExtraNames.CREDS_PASSWORD, creds[1]);
        properties.putString(ExtraNames.OKTA_ID, deviceInfo.getOktaId());
        properties.putString(ExtraNames.DEVICE_UDID, persistentPrefs.getString("device_udid"));
        properties.putInt(ExtraNames.STORED_PIN_LENGTH, pinSettingsStorage.getStoredPinLength());
        // The simple-PIN flag goes in as the string "true" or "false", not as a boolean, while the
        // PIN length is stored as an int.
        properties.putString(ExtraNames.IS_STORED_PIN_SIMPLE, Boolean.toString(pinSettingsStorage.isStoredPinSimple()));
        properties.putString(ExtraNames.SETTINGS_CACHE, orgSettingsStorage.getOrgSettings());
        intent.putExtra(DevicePolicyManager.EXTRA_PROVISIONING_ADMIN_EXTRAS_BUNDLE, properties);
    }

    /**
     * Adds the Google account whose name matches the model's account, ignoring case, as the
     * account to migrate into the new profile; when getGoogleAccount returns null (no GET_ACCOUNTS
     * permission or no match) the extra is left out and provisioning goes ahead without migration.
     */
    private void migrateWorkAccount(Intent intent, AfwAccountModel afwAccount) {
        Account googleAccount = getGoogleAccount(afwAccount.getGoogleAccount());
        if (googleAccount != null) {
            intent.putExtra(DevicePolicyManager.EXTRA_PROVISIONING_ACCOUNT_TO_MIGRATE,
                    googleAccount);
        }
    }

    /**
     * Runs the profile-side setup steps in order: make the CHROME package available, name the
     * profile from the profile_name string, enable it, grant this app every permission in
     * PermissionUtil.PERMISSION_LIST, then disable management of Google-type accounts so they
     * cannot be added or removed.
     */
    @Override
    public void enableManagedProfile() {
        Log.i(TAG, "Enabling managed AfW profile");
        ComponentName deviceAdmin = SpydrsafeDeviceAdminReceiver.getComponentName(context);

        enableChromeBrowser();
        devicePolicyManager.setProfileName(deviceAdmin, context.getString(R.string.profile_name));
        devicePolicyManager.setProfileEnabled(deviceAdmin);
        grantPermissions();
        setAccountManagementEnabled(false);
    }

    /**
     * Acts only inside a work profile (per afWUtil) on API O and above; elsewhere it does nothing.
     * It enables the CHROME system package in the profile and blocks its uninstall.
     */
    @Override
    public void enableChromeBrowser() {
        if (afWUtil.isWorkProfile() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ComponentName deviceAdmin = SpydrsafeDeviceAdminReceiver.getComponentName(context);
            devicePolicyManager.enableSystemApp(deviceAdmin, PkgNames.CHROME);
            devicePolicyManager.setUninstallBlocked(deviceAdmin, PkgNames.CHROME, true);

            // A hidden Chrome is unhidden and suspended instead.
            if (devicePolicyManager.isApplicationHidden(deviceAdmin, PkgNames.CHROME)) {
                // Suspension keeps the package installed but unusable, which is how
                // setChromeAppHidden represents hidden on API O and above, so revealApplications
                // can later lift it the same way.
                devicePolicyManager.setApplicationHidden(deviceAdmin, PkgNames.CHROME, false);
                devicePolicyManager.setPackagesSuspended(
                        SpydrsafeDeviceAdminReceiver.getComponentName(context),
                        new String[] { PkgNames.CHROME }, true
                );
            }
        }
    }

    /**
     * Chooses the mechanism by API level: on O and above, hiding CHROME means suspending it and
     * unhiding means unsuspending; below O it uses plain setApplicationHidden. This matches
     * enableChromeBrowser, which turns a hidden CHROME into a suspended one on O and above.
     */
    private void setChromeAppHidden(boolean hidden) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            devicePolicyManager.setPackagesSuspended(
                    SpydrsafeDeviceAdminReceiver.getComponentName(context),
                    new String[] { PkgNames.CHROME }, hidden);
        } else {
            devicePolicyManager.setApplicationHidden(
                    SpydrsafeDeviceAdminReceiver.getComponentName(context),
                    PkgNames.CHROME, hidden);
        }
    }

    /**
     * Maps each permission in PermissionUtil.PERMISSION_LIST to "ALLOW" and applies the map to
     * this app's own package through setApplicationPermissionStates, where "ALLOW" becomes
     * PERMISSION_GRANT_STATE_GRANTED. A null list yields an empty map, so nothing changes; a
     * permission listed twice would make ImmutableMap's build throw IllegalArgumentException for
     * the duplicate key.
     */
    @Override
    public void grantPermissions() {
        String spydrsafePackage = context.getPackageName();

        ImmutableMap.Builder<String, String> permissionMapBuilder = ImmutableMap.builder();
        if (PermissionUtil.PERMISSION_LIST != null) {
        for (String permission : PermissionUtil.PERMISSION_LIST) {
            permissionMapBuilder.put(permission, "ALLOW");
        }
        Log.d(TAG, "Permissions granted to:" + PermissionUtil.PERMISSION_LIST.toString());
        }
        setApplicationPermissionStates(
                new AppPermissionSettings(spydrsafePackage, permissionMapBuilder.build()));
    }

    /**
     * The Boolean is unboxed, so a null argument throws NullPointerException. True adds three
     * cross-profile filters (file sharing, links, common actions), each working in both
     * directions; false removes every cross-profile intent filter set by this admin, not only
     * those three.
     */
    @Override
    public void enableDataForwarding(Boolean enabled) {
        if (enabled) {
            enableSharingFiles();
            enableForwardingLinks();
            enableCommonActions();
        } else {
            devicePolicyManager.clearCrossProfileIntentFilters(
                    SpydrsafeDeviceAdminReceiver.getComponentName(context));
        }
    }

    public void enableSharingFiles() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_VIEW);
        filter.addAction(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        try {
            filter.addDataType("*/*");
            devicePolicyManager.addCrossProfileIntentFilter(
                    SpydrsafeDeviceAdminReceiver.getComponentName(context),
                    filter, getCrossProfileIntentFlags());
        } catch (IntentFilter.MalformedMimeTypeException mimeTypeException) {
            Log.e(TAG, "MIME type error when enabling sharing files", mimeTypeException);
        }
    }

    /**
     * Forwards browsable VIEW intents whose data scheme is http, https or tel, so links and phone
     * numbers opened in one profile can be handled by apps in the other.
     */
    public void enableForwardingLinks() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_BROWSABLE);
        filter.addDataScheme(SCHEME_HTTP);
        filter.addDataScheme(SCHEME_HTTPS);
        filter.addDataScheme(SCHEME_TEL);
        devicePolicyManager.addCrossProfileIntentFilter(
                SpydrsafeDeviceAdminReceiver.getComponentName(context),
                filter, getCrossProfileIntentFlags());
    }

    /**
     * Forwards dial, call, web search, system settings and alarm or timer actions. Because the
     * filter declares no data type or scheme, Android matches it only against intents of these
     * actions that carry no data URI or type.
     */
    public void enableCommonActions() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_DIAL);
        filter.addAction(Intent.ACTION_CALL);
        filter.addAction(Intent.ACTION_WEB_SEARCH);
        filter.addAction(Settings.ACTION_SETTINGS);
        filter.addAction(AlarmClock.ACTION_SET_ALARM);
        filter.addAction(AlarmClock.ACTION_SET_TIMER);
        filter.addAction(AlarmClock.ACTION_SHOW_ALARMS);
        devicePolicyManager.addCrossProfileIntentFilter(
                SpydrsafeDeviceAdminReceiver.getComponentName(context),
                filter, getCrossProfileIntentFlags());
    }

    /**
     * Combining both flags makes each filter apply in both directions, from the parent profile
     * into the managed one and from the managed one back to the parent.
     */
    public int getCrossProfileIntentFlags() {
        return DevicePolicyManager.FLAG_PARENT_CAN_ACCESS_MANAGED
                | DevicePolicyManager.FLAG_MANAGED_CAN_ACCESS_PARENT;
    }

    /**
     * For each of the EXCHANGE and GMAIL packages that AppStoreManager reports as INSTALLED,
     * pushes a managed configuration with its account keys set to null, replacing whatever
     * configuration was pushed before; a package in any other state is left untouched.
     */
    @Override
    public void deleteExchange() {
        Bundle bundle = new Bundle();
        if (appStoreManager.isPackageInstalled(context, PkgNames.EXCHANGE) ==
                AppStoreManager.PackageState.INSTALLED) {
            bundle.putString(AppRestrictions.EXCHANGE_EMAIL, null);
            bundle.putString(AppRestrictions.EXCHANGE_HOST, null);
            bundle.putString(AppRestrictions.EXCHANGE_TYPE, null);
            bundle.putString(AppRestrictions.EXCHANGE_USERNAME, null);
            bundle.putString(AppRestrictions.EXCHANGE_PASSWORD, null);
            setApplicationRestrictions(PkgNames.EXCHANGE, bundle);
        }
        if (appStoreManager.isPackageInstalled(context, PkgNames.GMAIL) ==
                AppStoreManager.PackageState.INSTALLED) {
            bundle.putString(AppRestrictions.GMAIL_EAS_EMAIL, null);
            bundle.putString(AppRestrictions.GMAIL_EAS_HOST, null);
            bundle.putString(AppRestrictions.GMAIL_EAS_USERNAME, null);
            setApplicationRestrictions(PkgNames.GMAIL, bundle);
        }
    }

    /**
     * Applies the bundle as the managed configuration of pkg under this admin, replacing any
     * earlier bundle for that package.
     */
    @Override
    public void setApplicationRestrictions(String pkg, Bundle bundle) {
        Log.i(TAG, "Setting application restrictions for " + pkg);
        devicePolicyManager.setApplicationRestrictions(
                SpydrsafeDeviceAdminReceiver.getComponentName(context), pkg, bundle);
    }

    /**
     * Returns the PERMISSION_GRANT_STATE_ value this admin holds for the permission in
     * packageName; isAfwPermissionGranted compares it against GRANTED.
     */
    public int getApplicationPermissionState(String permission, String packageName) {
        return devicePolicyManager.getPermissionGrantState(
                SpydrsafeDeviceAdminReceiver.getComponentName(context), packageName, permission);
    }

    /**
     * Maps "PROMPT" to DEFAULT, "ALLOW" to GRANTED and "DENY" to DENIED. Each permission is
     * applied as soon as it is mapped, so an unknown string logs an error and returns: permissions
     * handled earlier stay set and the rest are skipped. For example, CAMERA=ALLOW, then
     * LOCATION=ASK, then CONTACTS=DENY, in that order, grants CAMERA and leaves CONTACTS
     * unchanged.
     */
    @Override
    public void setApplicationPermissionStates(AppPermissionSettings permissionSettings) {
        String thisPackage = permissionSettings.getAppIdentifier();
        for (String permission : permissionSettings.getPermission().keySet()) {
            String permissionState = permissionSettings.getPermission().get(permission);
            int state;
            switch (permissionState) {
                case "PROMPT":
                    state = DevicePolicyManager.PERMISSION_GRANT_STATE_DEFAULT;
                    break;
                case "ALLOW":
                    state = DevicePolicyManager.PERMISSION_GRANT_STATE_GRANTED;
                    break;
                case "DENY":
                    state = DevicePolicyManager.PERMISSION_GRANT_STATE_DENIED;
                    break;
                default:
                    IllegalArgumentException iae = new IllegalArgumentException(
                            "Unknown permission grant state: " + permissionState);
                    Log.e(TAG, "Error setting app permissions", iae);
                    return;
            }
            devicePolicyManager.setPermissionGrantState(
                    SpydrsafeDeviceAdminReceiver.getComponentName(context),
                    thisPackage, permission, state);
        }
    }

    /**
     * Returns false without changes if getGoogleAccount already finds the name; since that lookup
     * returns null without GET_ACCOUNTS, a missing permission lets the add go ahead. Otherwise it
     * lifts the account-management block, starts AccountManager.addAccount for the Google type
     * with the name in the options, and restores the block. addAccount with no callback only
     * starts the flow, so true means the add was started, not that the account exists.
     */
    @Override
    public boolean addGoogleAccount(Activity activity, String googleAccount) {
        Log.i(TAG, "Adding google account for user: " + googleAccount);
        if (hasWorkAccountSetup(googleAccount)) {
            Log.w(TAG, "Found account in existing accounts, leaving");
            return false;
        }

        Log.i(TAG, "Triggering account creation");
        setAccountManagementEnabled(true);
        Bundle options = new Bundle();
        options.putString(KEY_ANDROID_FOR_WORK_ACCOUNT_NAME, googleAccount);

        AccountManager am = AccountManager.get(activity);
        am.addAccount(ACCOUNT_TYPE_GOOGLE, null, null, options, activity, null, null);

        setAccountManagementEnabled(false);
        return true;
    }

    /**
     * A null or empty account token fails at once through callback.onFailure without touching
     * AndroidForWorkAccountSupport. Otherwise the working environment is ensured first, and only
     * on its success does addAfwAccountInternal run; a failure at either stage is logged and
     * reported through callback.onFailure.
     */
    @Override
    public void addAfwAccount(final AfwAccountModel afwAccount,
            final AddAfwAccountCallback callback) {
        Log.i(TAG, "Attempting to add afw account");
        Log.d(TAG, "Afw account info: " + afwAccount.getGoogleAccount());

        if (TextUtils.isEmpty(afwAccount.getAfwAccountToken())) {
            Log.e(TAG, "Unable to add afw account without account token");
            callback.onFailure();
            return;
        }

        afwAccountSupport.ensureWorkingEnvironment(new WorkingEnvironmentCallback() {
            @Override
            public void onSuccess() {
                Log.i(TAG, "Ensured working environment");
                addAfwAccountInternal(afwAccount, callback);
            }

            @Override
            public void onFailure(WorkingEnvironmentCallback.Error error) {
                Log.e(TAG, "Error ensuring work environment: " + error.toString());
                callback.onFailure();
            }
        });
    }

    /**
     * Second step of addAfwAccount, expecting the working environment to be in place already. On
     * success the callback receives the added Account; the accountToken the library returns is not
     * passed on.
     */
    void addAfwAccountInternal(AfwAccountModel afwAccount, final AddAfwAccountCallback callback) {
        Log.i(TAG, "Adding afw account");
        afwAccountSupport.addAndroidForWorkAccount(afwAccount.getAfwAccountToken(),
                new WorkAccountAddedCallback() {
            @Override
            public void onAccountReady(Account account, String accountToken) {
                Log.i(TAG, "Successfully added afw account");
                callback.onSuccess(account);
            }

            @Override
            public void onFailure(WorkAccountAddedCallback.Error error) {
                Log.e(TAG, "Error adding afw account: " + error.toString());
                callback.onFailure();
            }
        });
    }

    /**
     * Both restrictions move together: true clears DISALLOW_DEBUGGING_FEATURES and
     * DISALLOW_INSTALL_UNKNOWN_SOURCES, false adds both, for the user this admin manages.
     */
    @Override
    public void setAllowDebugAndUnknownInstalls(boolean allowDebug) {
        Log.i(TAG, "setting debug and sideloading allowed to " + allowDebug);

        ComponentName deviceAdmin = SpydrsafeDeviceAdminReceiver.getComponentName(context);
        if (allowDebug) {
            devicePolicyManager.clearUserRestriction(deviceAdmin, UserManager.DISALLOW_DEBUGGING_FEATURES);
            devicePolicyManager.clearUserRestriction(deviceAdmin, UserManager.DISALLOW_INSTALL_UNKNOWN_SOURCES);
        } else {
            devicePolicyManager.addUserRestriction(deviceAdmin, UserManager.DISALLOW_DEBUGGING_FEATURES);
            devicePolicyManager.addUserRestriction(deviceAdmin, UserManager.DISALLOW_INSTALL_UNKNOWN_SOURCES);
        }
    }

    /**
     * Returns the first Google-type account whose name equals googleAccount ignoring case, or null
     * when none matches. It returns null before reading any accounts if permissionUtil reports
     * GET_ACCOUNTS as not granted. A null googleAccount never matches, since
     * equalsIgnoreCase(null) is false.
     */
    private Account getGoogleAccount(String googleAccount) {
        AccountManager accountManager = AccountManager.get(context);
        if (!permissionUtil.isPermissionGranted(Manifest.permission.GET_ACCOUNTS)) {
            Log.w(TAG, "Permission to get accounts is not enabled");
            return null;
        }
        Account[] accounts = accountManager.getAccountsByType(ACCOUNT_TYPE_GOOGLE);
        for (Account account : accounts) {
            if (account.name.equalsIgnoreCase(googleAccount)) {
                return account;
            }
        }
        return null;
    }

    private boolean hasWorkAccountSetup(String googleAccount) {
        return getGoogleAccount(googleAccount) != null;
    }

    /**
     * The DevicePolicyManager call is phrased as disabling, so the flag is inverted: enabled true
     * passes false and enabled false passes true. Only the Google account type is affected.
     */
    private void setAccountManagementEnabled(boolean enabled) {
        Log.v(TAG, "Setting account management allowed to " + enabled);
        ComponentName deviceAdmin = SpydrsafeDeviceAdminReceiver.getComponentName(context);
        if (enabled) {
            devicePolicyManager.setAccountManagementDisabled(deviceAdmin, ACCOUNT_TYPE_GOOGLE, false);
        } else {
            devicePolicyManager.setAccountManagementDisabled(deviceAdmin, ACCOUNT_TYPE_GOOGLE, true);
        }
    }

    /**
     * Unhides every package recorded in HiddenAppStorage, with CHROME routed through
     * setChromeAppHidden so on API O and above it is unsuspended, then clears the storage. A null
     * set means nothing was recorded and nothing changes; packages hidden without being recorded
     * stay hidden.
     */
    @Override
    public void revealApplications() {
        Set<String> hideAppsList = hiddenAppStorage.getHiddenApps();
        if (hideAppsList == null) {
            return;
        }

        for (String appPackage : hideAppsList) {
            Log.i(TAG, "Unhiding application : " + appPackage);
            setApplicationHidden(appPackage, false);
        }
        hiddenAppStorage.clear();
    }

    /**
     * Hides every package that has a launcher activity, except this app, and records each so
     * revealApplications can undo it. A package with several launcher activities appears more than
     * once in the query result and is hidden and recorded once per entry. If the PLAY_STORE
     * package was not among them, as when it is already hidden, and storage does not list it, it
     * is added to storage so a later revealApplications also unhides it.
     */
    @Override
    public void hideNonOktaApps() {
        Intent startupIntent = new Intent(Intent.ACTION_MAIN, null);
        startupIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(startupIntent, 0);
        String ourAppIdentifier = context.getPackageName();
        boolean playStoreHidden = false;

        for (ResolveInfo resolveInfo : resolveInfos) {
            String packageName = resolveInfo.activityInfo.packageName;
            if (ourAppIdentifier.equalsIgnoreCase(packageName)) {
                continue;
            } else if (PkgNames.PLAY_STORE.equalsIgnoreCase(packageName)) {
                Log.d(TAG, "Play store in list of apps to hide.");
                playStoreHidden = true;
            }

            Log.i(TAG, "Hiding application due to passcode non-compliance : " + packageName);
            setApplicationHidden(packageName, true);
            hiddenAppStorage.addHiddenApp(packageName);
        }

        Set<String> hiddenApps = hiddenAppStorage.getHiddenApps();
        if (!playStoreHidden && (hiddenApps == null || !hiddenApps.contains(PkgNames.PLAY_STORE))) {
            Log.w(TAG, "Playstore already hidden but not in hidden app storage list.",
                    new IllegalStateException(
                            "Playstore already hidden but not in hidden app storage list."));
            hiddenAppStorage.addHiddenApp(PkgNames.PLAY_STORE);
        }
    }

    /**
     * Hides one package and records it in HiddenAppStorage so revealApplications will unhide it
     * later.
     */
    @Override
    public void hideApplication(String delegateGuardPackageName) {
        setApplicationHidden(delegateGuardPackageName, true);
        hiddenAppStorage.addHiddenApp(delegateGuardPackageName);
    }

    /**
     * CHROME is routed to setChromeAppHidden, whose effect depends on API level; every other
     * package is hidden or unhidden directly with setApplicationHidden under this admin.
     */
    @Override
    public void setApplicationHidden(String applicationPackage, boolean hidden) {
        if (TextUtils.equals(applicationPackage, PkgNames.CHROME)) {
            Log.d(TAG, "Chrome browser app logic is based on OS version");
            setChromeAppHidden(hidden);
        } else {
            devicePolicyManager.setApplicationHidden(
                    SpydrsafeDeviceAdminReceiver.getComponentName(context), applicationPackage,
                    hidden);
        }
    }

    /**
     * True only if every permission in PermissionUtil.PERMISSION_LIST is in the GRANTED state for
     * this app; the first one in the DEFAULT or DENIED state returns false. An empty list gives
     * true.
     */
    @Override
    public boolean isAfwPermissionGranted() {
        String spydrsafePackage = context.getPackageName();
        for (String permission : PermissionUtil.PERMISSION_LIST) {
            if (getApplicationPermissionState(permission, spydrsafePackage) !=
                    DevicePolicyManager.PERMISSION_GRANT_STATE_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Keys under which saveLoginState stores values in the provisioning admin extras bundle;
     * whatever reads that bundle must use the same strings, so renaming one breaks the hand-off.
     */
    private interface ExtraNames {
        String ENCRYPTED_TOKEN = "encrypted_token";
        String KEYSTORE_CONTENT = "keystore_content";
        String BASE_URL = "baseUrl";
        String SESSION_ID = "sessionId";
        String GOOGLE_ACCOUNT = "googleAccount";
        String AFW_ACCOUNT_TOKEN = "afw_account_token";
        String FP_VERIFICATION_ENABLED = "fp_verification_enabled";
        String CREDS_USERNAME = "encrypted_username";
        String CREDS_PASSWORD = "encrypted_password";
        String OKTA_ID = "okta_id";
        String DEVICE_UDID = "device_udid";
        String STORED_PIN_LENGTH = "storedPinLength";
        String IS_STORED_PIN_SIMPLE = "isStoredPinSimple";
        String SETTINGS_CACHE = "settingsCache";
    }

    /**
     * Package names the manager treats specially: CHROME in the enable and hide logic, EXCHANGE
     * and GMAIL in deleteExchange, PLAY_STORE in hideNonOktaApps.
     */
    private interface PkgNames {
        String CHROME = "com.android.chrome";
        String EXCHANGE = "com.google.android.apps.work.pim";
        String GMAIL = "com.google.android.gm";
        String PLAY_STORE = "com.android.vending";
    }

    /**
     * Managed-configuration keys cleared by deleteExchange; the first five are set for the
     * EXCHANGE package and the GMAIL_EAS ones for the GMAIL package.
     */
    private interface AppRestrictions {
        String EXCHANGE_EMAIL = "EmailAddress";
        String EXCHANGE_HOST = "Host";
        String EXCHANGE_TYPE = "ServerType";
        String EXCHANGE_USERNAME = "Username";
        String EXCHANGE_PASSWORD = "Password";
        String GMAIL_EAS_EMAIL = "email_address";
        String GMAIL_EAS_HOST = "exchange_host";
        String GMAIL_EAS_USERNAME = "exchange_username";
    }

    /**
     * Request code passed to startActivityForResult when provisioning; the activity's result
     * handler must compare against the same value.
     */
    private interface RequestCodes {
        int PROVISION_MANAGED_PROFILE = 1111;
    }

    /**
     * Account type used for lookups, for addAccount and for the account-management block.
     */
    private static final String ACCOUNT_TYPE_GOOGLE = "com.google";
    /**
     * Same string as AccountManager.KEY_ACCOUNT_NAME; it names the work account in the addAccount
     * options.
     */
    private static final String KEY_ANDROID_FOR_WORK_ACCOUNT_NAME = "authAccount";

    /**
     * Schemes that enableForwardingLinks adds to its cross-profile filter.
     */
    private static final String SCHEME_HTTP = "http";
    private static final String SCHEME_HTTPS = "https";
    private static final String SCHEME_TEL = "tel";
}

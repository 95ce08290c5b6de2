/*
 * Tears down a device enrollment and wipes the app's saved state. Both public deprovision entry
 * points go through deprovision, which hands its steps to ThreadRunner for the UI thread. When the
 * Samsung API is ready, managed apps and exchange accounts are removed first. Wi-Fi configs and
 * the keystore are then cleared, and a manual trigger also checks out through MIMManager. The
 * device admin step depends on whether this is a work profile, and the sequence ends with
 * clearAllSavedState. handleProfileInflationCompletion reuses these paths on the personal side
 * before it disables the package.
 */
package com.okta.android.mobile.oktamobile.manager;

import android.content.Context;
import android.content.pm.PackageManager;

import com.okta.android.mobile.oktamobile.client.mim.MIMEnrollmentInfo;
import com.okta.android.mobile.oktamobile.framework.CommonPreferences;
import com.okta.android.mobile.oktamobile.framework.exceptions.OktaKeystoreException;
import com.okta.android.mobile.oktamobile.manager.mim.MIMManager;
import com.okta.android.mobile.oktamobile.security.KeyStoreManager;
import com.okta.android.mobile.oktamobile.spydrsafe.core.deviceadmin.DeviceAdminHelper;
import com.okta.android.mobile.oktamobile.spydrsafe.core.deviceadmin.SpydrsafeDeviceAdminReceiver;
import com.okta.android.mobile.oktamobile.spydrsafe.core.deviceadmin.samsung.SamsungApiHelper;
import com.okta.android.mobile.oktamobile.spydrsafe.ui.NotificationMessageHelper;
import com.okta.android.mobile.oktamobile.storage.EnrollmentStateStorage;
import com.okta.android.mobile.oktamobile.storage.ManagedAppsStorage;
import com.okta.android.mobile.oktamobile.utilities.EnrollmentStateCollector;
import com.okta.lib.android.common.utilities.Log;

import dagger.Lazy;

import java.security.GeneralSecurityException;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Handles deprovisioning and clearing of the saved enrollment state.
 */
public class EnrollmentManager {

    protected static final String TAG = EnrollmentManager.class.getSimpleName();

    private final SignedInManager signedInManager;
    private final ManagedAppsStorage managedAppsStorage;
    private final SamsungApiHelper samsungApiHelper;
    private final DeviceAdminHelper deviceAdminHelper;
    private final ExchangeManager exchangeManager;
    private final OMMWifiManager ommWifiManager;
    private final ThreadRunner threadRunner;
    /**
     * Wrapped in Lazy so MIMManager is built only when first used, which in this class happens
     * only on a manual deprovision.
     */
    private final Lazy<MIMManager> mimManager;
    private final EnrollmentStateCollector enrollmentState;
    private final CommonPreferences sharedPrefs;
    private final CommonPreferences iStoragePrefs;
    private final CommonPreferences commandPrefs;
    private final EnrollmentStateStorage enrollmentStateStorage;
    private final KeyStoreManager keyStoreManager;
    private final NotificationMessageHelper notificationMessageHelper;
    private final MIMEnrollmentInfo enrollmentInfo;
    
    @Inject
    public EnrollmentManager(SignedInManager signedInManager,
            ManagedAppsStorage managedAppsStorage, SamsungApiHelper samsungApiHelper,
            DeviceAdminHelper deviceAdminHelper, ExchangeManager exchangeManager,
            OMMWifiManager ommWifiManager, ThreadRunner threadRunner,
            Lazy<MIMManager> mimManager, EnrollmentStateCollector enrollmentState,
            @Named("OktaMobile_SharedPreferences") CommonPreferences sharedPrefs,
            @Named("storage") CommonPreferences iStoragePrefs,
            @Named("CommandStorage") CommonPreferences commandPrefs,
            EnrollmentStateStorage enrollmentStateStorage,
            KeyStoreManager keyStoreManager, NotificationMessageHelper notificationMessageHelper,
            MIMEnrollmentInfo enrollmentInfo) {
        this.signedInManager = signedInManager;
        this.managedAppsStorage = managedAppsStorage;
        this.samsungApiHelper = samsungApiHelper;
        this.deviceAdminHelper = deviceAdminHelper;
        this.exchangeManager = exchangeManager;
        this.ommWifiManager = ommWifiManager;
        this.threadRunner = threadRunner;
        this.mimManager = mimManager;
        this.enrollmentState = enrollmentState;
        this.sharedPrefs = sharedPrefs;
        this.iStoragePrefs = iStoragePrefs;
        this.commandPrefs = commandPrefs;
        this.enrollmentStateStorage = enrollmentStateStorage;
        this.keyStoreManager = keyStoreManager;
        this.notificationMessageHelper = notificationMessageHelper;
        this.enrollmentInfo = enrollmentInfo;
    }

    /**
     * Uninstalls every package recorded in ManagedAppsStorage through the Samsung API, then
     * deletes every stored exchange account through ExchangeManager.removeAll. It is called only
     * when samsungApiHelper reports that it is ready.
     */
    private void deprovisioninSafeEnabled() {
        Set<String> packageList = managedAppsStorage.getList();
        for (String packageName : packageList) {
            samsungApiHelper.uninstallApp(packageName);
        }
        exchangeManager.removeAll();
    }

    /**
     * manualDeprovision is true only when called from deprovisionManuallyTriggered, and it adds
     * the MIM checkout step. A server-triggered deprovision skips that step.
     */
    private void deprovision(boolean manualDeprovision) {
        threadRunner.runInUIThread(new Runnable() {
            @Override
            public void run() {

                if (samsungApiHelper.isReadyToUse()) {
                    deprovisioninSafeEnabled();
                }
                ommWifiManager.removeAllWifiConfig();
                // A keystore failure is logged and swallowed so the rest of the teardown,
                // including the state wipe, still runs.
                try {
                    keyStoreManager.clearKeystore();
                } catch (GeneralSecurityException | OktaKeystoreException e) {
                    Log.e(TAG, "Failed to clear keystore when deprovisioning", e);
                }

                if (manualDeprovision) {
                    mimManager.get().checkout();
                }

                // In a work profile the device admin wipes the profile's data. Otherwise the
                // device admin is removed, the user is signed out and the notification with id 101
                // is dismissed.
                if (enrollmentState.isWorkProfile()) {
                    Log.i(TAG, "Wiping work profile");
                    deviceAdminHelper.wipeData();
                } else {
                    deviceAdminHelper.removeDeviceAdmin();
                    signedInManager.signOutForDeprovisioning();
                    notificationMessageHelper.dismissNotification(101);
                }

                // Runs after either branch, so preferences and enrollment state are cleared on the
                // work-profile path and on the personal path alike.
                clearAllSavedState();
            }
        });
    }

    public void deprovisionTriggeredByServer() {
        Log.i(TAG, "Deprovision triggered by SERVER");
        deprovision(false);
    }

    public void deprovisionManuallyTriggered() {
        Log.i(TAG, "Deprovision triggered MANUALLY");
        deprovision(true);
    }

    /**
     * Clears all saved preferences, the enrollment state and the signed-in state.
     */
    public void clearAllSavedState() {
        Log.i(TAG, "Clearing all saved data from app");
        sharedPrefs.clear();
        iStoragePrefs.clear();
        commandPrefs.clear();
        enrollmentStateStorage.resetState();
        signedInManager.clearSavedState(true);
    }

    /**
     * Does nothing when running inside the work profile. On the personal side, an enrolled device
     * gets a full manual deprovision and an unenrolled one only has its saved state cleared. In
     * both cases this package is then disabled.
     */
    public void handleProfileInflationCompletion(Context context) {
        if (enrollmentState.isWorkProfile()) {
            Log.d(TAG, "received managed profile added intent but in work profile");
            return;
        }

        if (enrollmentInfo.isDeviceEnrolled()) {
            Log.w(TAG, "Deprovisioning personal side app");
            deprovisionManuallyTriggered();
        } else {
            Log.d(TAG, "Clearing saved state in personal profile");
            clearAllSavedState();
        }

        // Now disable personal side app.
        Log.w(TAG, "disabling personal side version of Okta Mobile");
        PackageManager pm = context.getPackageManager();
        // A null PackageManager is logged as an error and the disable step is skipped.
        if (pm == null) {
            Log.e(TAG, "Failed to disable personal Okta Mobile", new NullPointerException());
        } else {
            // Disables the package named by SpydrsafeDeviceAdminReceiver.getComponentName. Flags
            // of 0 leave DONT_KILL_APP unset, so the platform may stop the app's process when the
            // setting changes.
            pm.setApplicationEnabledSetting(
                    SpydrsafeDeviceAdminReceiver.getComponentName(context).getPackageName(),
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED, 0);
        }
    }
}

package com.okta.android.mobile.oktamobile.utilities;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.annotation.Nullable;

import com.okta.android.mobile.oktamobile.BuildConfig;
import com.okta.android.mobile.oktamobile.framework.CommonPreferences;
import com.okta.android.mobile.oktamobile.manager.afw.AfwManager;
import com.okta.lib.android.common.utilities.Log;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

/**
 * The work done when the app starts and when the app or the OS has been upgraded. UpgradeJob
 * decides when the upgrade steps run and records the versions afterwards.
 */
@Singleton
public class AppUpgradeUtil {

    private static final String TAG = AppUpgradeUtil.class.getSimpleName();

    private final EnrollmentStateCollector enrollmentStateCollector;
    private final DeviceInfoCollector deviceInfoCollector;
    private final AfwManager afwManager;
    private final CommonPreferences persistentPrefs;
    private final Context context;

    @Inject
    public AppUpgradeUtil(EnrollmentStateCollector enrollmentStateCollector,
                          DeviceInfoCollector deviceInfoCollector,
                          @Nullable AfwManager afwManager,
                          @Named("OktaMobile_PersistentPreferences") CommonPreferences persistentPrefs,
                          Context context) {
        this.enrollmentStateCollector = enrollmentStateCollector;
        this.deviceInfoCollector = deviceInfoCollector;
        this.afwManager = afwManager;
        this.persistentPrefs = persistentPrefs;
        this.context = context;
    }

    /**
     * Runs on every start. A fresh install has no older data to migrate, so it records the current
     * migration version and a later upgrade does not run migrations it never needed.
     */
    public void setUpApp() {
        if (persistentPrefs.doesKeyExist("migration_version")) {
            return;
        }
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            if (packageInfo.firstInstallTime == packageInfo.lastUpdateTime) {
                Log.d(TAG, "Fresh install, recording migration version");
                persistentPrefs.set("migration_version", BuildConfig.MIGRATION_VERSION.intValue());
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "Unable to read own package info", e);
        }
    }

    /**
     * Devices enrolled before the Okta id was stored are known to the server by the id derived
     * from the serial and device id. That id is restored so the enrollment keeps matching.
     */
    public void handleMigrationVersion1() {
        if (enrollmentStateCollector.isDeviceEnrolled() && !persistentPrefs.doesKeyExist("okta_id")) {
            Log.i(TAG, "Restoring the Okta id of the existing enrollment");
            deviceInfoCollector.generateOldOktaId();
        }
    }

    /**
     * From M on, permissions are granted at runtime. In a work profile the profile owner grants
     * the app's own permissions so no prompt is needed.
     */
    public void handleSdkMUpgrade() {
        if (afwManager != null && enrollmentStateCollector.isWorkProfile()
                && !afwManager.isAfwPermissionGranted()) {
            Log.i(TAG, "Granting app permissions in the work profile");
            afwManager.grantPermissions();
        }
    }
}

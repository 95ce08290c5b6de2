package com.okta.lib.android.networking.utility;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import javax.inject.Inject;

/**
 * Reads the application's version from its package info.
 */
public class VersionManager {
    private static final String TAG = VersionManager.class.getSimpleName();

    private final Context context;

    @Inject
    public VersionManager(Context context) {
        this.context = context;
    }

    /**
     * @return version name and code, e.g. "5.2.0 (52000)", or "" if the package can't be read
     */
    public String getAppVersion() {
        PackageInfo info = getPackageInfo();
        return info == null ? "" : String.format("%s (%d)", info.versionName, info.versionCode);
    }

    /**
     * @return the version name, or "" if the package can't be read
     */
    public String getAppVersionName() {
        PackageInfo info = getPackageInfo();
        return info == null ? "" : info.versionName;
    }

    private PackageInfo getPackageInfo() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "Could not read the app's version", e);
            return null;
        }
    }
}

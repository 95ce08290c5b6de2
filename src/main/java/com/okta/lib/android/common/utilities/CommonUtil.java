/*
 * Reads device and app facts through the injected Context and Build.VERSION. Only getAppVersion
 * can fail; it logs a missing package and returns 0 instead of throwing.
 */
package com.okta.lib.android.common.utilities;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import javax.inject.Inject;

/**
 * Device and app facts read from the platform.
 */
public class CommonUtil {
    /**
     * Log tag, the class's simple name.
     */
    private static final String TAG = CommonUtil.class.getSimpleName();

    private final Context context;

    @Inject
    public CommonUtil(Context context) {
        this.context = context;
    }

    public String getAndroidId() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * @return the app's version code, or 0 if the package can't be read
     */
    public int getAppVersion() {
        // A NameNotFoundException here becomes 0, so callers cannot tell an unreadable package
        // from a version code of 0.
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "Could not read the app's version", e);
            return 0;
        }
    }

    public int getOSVersionInt() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * Inclusive check: on SDK 23, an apiLevel of 23 gives true and 24 gives false.
     */
    public boolean isApiLevelHighEnough(int apiLevel) {
        return Build.VERSION.SDK_INT >= apiLevel;
    }
}

/*
 * Answers package questions through the caller's PackageManager and launches the Play Store,
 * either on one app's listing or at the store's own start screen. The class keeps no state besides
 * constants, so every method takes the Context or Activity it works with from the caller.
 */
package com.okta.android.mobile.oktamobile.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.okta.lib.android.common.utilities.Log;

import javax.inject.Inject;

/**
 * Answers whether apps are installed and opens the Play Store for them.
 */
public class AppStoreManager {

    private static final String TAG = AppStoreManager.class.getSimpleName();
    /**
     * Package name whose launch intent the Activity overload of startPlayStore asks for.
     */
    private static final String PLAY_STORE_PACKAGE = "com.android.vending";

    /**
     * The three results of isPackageInstalled; an app that is present but has its enabled flag off
     * counts as DISABLED, not INSTALLED.
     */
    public enum PackageState {
        INSTALLED,
        UNINSTALLED,
        DISABLED
    }

    @Inject
    public AppStoreManager() {
    }

    public PackageState isPackageInstalled(Context context, String packageName) {
        try {
            // Flags 0 asks for no extra metadata; a package that is not present throws
            // NameNotFoundException, which the catch below turns into UNINSTALLED.
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName, 0);
            return info.enabled ? PackageState.INSTALLED : PackageState.DISABLED;
        } catch (PackageManager.NameNotFoundException e) {
            return PackageState.UNINSTALLED;
        }
    }

    /**
     * Null when the package is not installed.
     */
    public Drawable getApplicationIcon(Context context, String packageName) {
        try {
            return context.getPackageManager().getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            Log.w(TAG, "No icon for package " + packageName);
            return null;
        }
    }

    /**
     * Opens the store listing of the package.
     */
    public void startPlayStore(Context context, String packageName) {
        // The listing opens as a web address with ACTION_VIEW, so the system picks which installed
        // app handles it; package "x" gives the address ending in "?id=x".
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
        // Starting an activity from a context that is not an Activity, such as the application
        // context, requires FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Opens the Play Store app itself.
     *
     * @return false when the Play Store is not available
     */
    public boolean startPlayStore(Activity activity) {
        // getLaunchIntentForPackage returns null when the store package is absent or has no
        // launcher entry, which is the false case.
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(PLAY_STORE_PACKAGE);
        if (intent == null) {
            return false;
        }
        activity.startActivity(intent);
        return true;
    }
}

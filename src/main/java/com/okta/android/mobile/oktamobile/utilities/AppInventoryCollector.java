/*
 * Builds a JSON array with one object for each package the PackageManager reports as installed,
 * read fresh on every call.
 */
package com.okta.android.mobile.oktamobile.utilities;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the apps installed on the device for the app inventory report.
 */
public class AppInventoryCollector {

    private final Context context;

    public AppInventoryCollector(Context context) {
        this.context = context;
    }

    /**
     * One entry per installed package: its label, package name and version.
     */
    public JSONArray getInstalledApps() throws JSONException {
        PackageManager packageManager = context.getPackageManager();
        JSONArray installedApps = new JSONArray();
        // Flags 0 asks for no extra package data, since only basic fields are read below.
        for (PackageInfo packageInfo : packageManager.getInstalledPackages(0)) {
            JSONObject app = new JSONObject();
            // A package without applicationInfo falls back to its package name as the display
            // name.
            app.put("name", packageInfo.applicationInfo != null
                    ? packageManager.getApplicationLabel(packageInfo.applicationInfo).toString()
                    : packageInfo.packageName);
            app.put("packageName", packageInfo.packageName);
            // versionName can be null, and JSONObject.put with a null value removes the key, so
            // such entries have no versionName.
            app.put("versionName", packageInfo.versionName);
            app.put("versionCode", packageInfo.versionCode);
            installedApps.put(app);
        }
        return installedApps;
    }
}

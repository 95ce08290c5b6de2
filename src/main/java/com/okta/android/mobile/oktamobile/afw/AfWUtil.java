/*
 * Answers whether the app runs as the owner of an Android work profile, and turns a map of managed
 * restriction values into a Bundle. isWorkProfile checks the device feature through isNativeAfw
 * first and only then asks the injected DevicePolicyManager about profile ownership.
 * restrictionsMapToBundle feeds each map entry through putRestrictionIntoBundle, which keeps only
 * Double, Boolean and String values.
 */
package com.okta.android.mobile.oktamobile.afw;

import android.app.admin.DevicePolicyManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.okta.lib.android.common.utilities.Log;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

public class AfWUtil {
    private static final String TAG = AfWUtil.class.getSimpleName();

    private final Context context;
    private final DevicePolicyManager devicePolicyManager;

    @Inject
    public AfWUtil(Context context,
                   @Named("contextAdmin") DevicePolicyManager devicePolicyManager) {
        this.context = context;
        this.devicePolicyManager = devicePolicyManager;
    }

    /**
     * Uses the package manager of the context passed in, not the stored field, and is true only
     * when the device reports the managed-users feature.
     */
    public boolean isNativeAfw(Context context) {
        PackageManager packageManager = context.getPackageManager();
        return packageManager.hasSystemFeature(PackageManager.FEATURE_MANAGED_USERS);
    }

    /**
     * This method returns whether this instance of Okta
     * runs in Android for Work managed profile
     *
     * @return whether in Android for Work
     */
    public boolean isWorkProfile() {
        // Devices without managed-user support get false at once, so the policy manager is queried
        // only where profiles can exist.
        if (isNativeAfw(context)) {
            return devicePolicyManager.isProfileOwnerApp(context.getPackageName());
        }
        return false;
    }

    /**
     * Converts EMM map of restriction->value pairs to restrictions bundle
     * @param map Map object to be converted to bundle
     * @return converted bundle representation of given map
     */
    public Bundle restrictionsMapToBundle(Map<String, Object> map) {
        // A null map yields null rather than an empty bundle, so callers must check the result.
        if (null == map) {
            Log.w(TAG, "Tried to convert a null map to a restrictions bundle");
            return null;
        }

        Bundle retRestrictions = new Bundle();

        for (Map.Entry<String, Object> entry : map.entrySet()) {
            putRestrictionIntoBundle(retRestrictions, entry.getKey(), entry.getValue());
        }

        return retRestrictions;
    }

    /**
     * Entries with an empty or null key, or a null value, are skipped without a warning; values of
     * other types, such as Integer or lists, are logged and dropped.
     */
    private void putRestrictionIntoBundle(Bundle bundle, String key, Object value) {
        Log.d(TAG, "putRestrictionIntoBundle called. name: " + key + "value: " + value);

        Log.d(TAG, "bundle before: " + bundle.toString());
        if (!TextUtils.isEmpty(key) && (value != null)) {
            if (value instanceof Double) {
                // Doubles are stored as ints by rounding: 2.5 becomes 3, -2.5 becomes -2 and 7.0
                // becomes 7. The long from Math.round is narrowed, so values outside the int range
                // wrap.
                bundle.putInt(key, (int) Math.round((Double) value));
            } else if (value instanceof Boolean) {
                bundle.putBoolean(key, (Boolean) value);
            } else if (value instanceof String) {
                bundle.putString(key, value.toString());
            } else {
                Log.w(TAG, "unrecognized restriction value for " + key);
            }
        }
        Log.d(TAG, "bundle after: " + bundle.toString());
    }
}

/*
 * Copies extras between the platform PersistableBundle and the job library's
 * PersistableBundleCompat, one key at a time, in both directions. MobileJobManager.init uses the
 * first method to attach JobMetadata extras to a JobRequest, and JobParams uses the second to hand
 * a running job's extras back to callers. Both methods keep the same nine value types: String,
 * String[], Integer, int[], Long, long[], Double, double[] and Boolean. Any other value, including
 * a nested bundle, is logged and left out, so the copy may hold fewer keys than the source.
 */
package com.okta.lib.android.common.backgroundjob;

import android.os.PersistableBundle;

import com.evernote.android.job.util.support.PersistableBundleCompat;
import com.okta.lib.android.common.utilities.Log;

class PersistableBundleUtil {
    private static final String TAG = PersistableBundleUtil.class.getSimpleName();

    /**
     * A null source returns null rather than an empty bundle; JobParams.getExtra later replaces a
     * null with an empty bundle.
     */
    static PersistableBundleCompat convertPersistableBundle(PersistableBundle bundle) {
        if (bundle == null) {
            return null;
        }

        PersistableBundleCompat copy = new PersistableBundleCompat();
        for (String key : bundle.keySet()) {
            Object data = bundle.get(key);

            // Null values are skipped, so for {"a":"x","b":null} the copy holds only "a".
            if (data == null) {
                Log.d(TAG, "Found null valued key: " + key);
                continue;
            }

            if (data instanceof String) {
                copy.putString(key, (String) data);
            } else if (data instanceof String[]) {
                copy.putStringArray(key, (String[]) data);
            } else if (data instanceof Integer) {
                copy.putInt(key, (Integer) data);
            } else if (data instanceof int[]) {
                copy.putIntArray(key, (int[]) data);
            } else if (data instanceof Long) {
                copy.putLong(key, (Long) data);
            } else if (data instanceof long[]) {
                copy.putLongArray(key, (long[]) data);
            } else if (data instanceof Double) {
                copy.putDouble(key, (Double) data);
            } else if (data instanceof double[]) {
                copy.putDoubleArray(key, (double[]) data);
            } else if (data instanceof Boolean) {
                copy.putBoolean(key, (Boolean) data);
            } else {
                Log.e(TAG, "Unrecognized data type for key: " + key);
            }
        }

        return copy;
    }

    /**
     * Mirrors convertPersistableBundle with the same type order and the same skip rules, so a
     * value that goes one way can come back the other way.
     */
    static PersistableBundle convertPersistableBundleCompat(PersistableBundleCompat bundle) {
        if (bundle == null) {
            return null;
        }

        PersistableBundle copy = new PersistableBundle();
        for (String key : bundle.keySet()) {
            Object data = bundle.get(key);

            if (data == null) {
                Log.d(TAG, "Found null valued key: " + key);
                continue;
            }

            if (data instanceof String) {
                copy.putString(key, (String) data);
            } else if (data instanceof String[]) {
                copy.putStringArray(key, (String[]) data);
            } else if (data instanceof Integer) {
                copy.putInt(key, (Integer) data);
            } else if (data instanceof int[]) {
                copy.putIntArray(key, (int[]) data);
            } else if (data instanceof Long) {
                copy.putLong(key, (Long) data);
            } else if (data instanceof long[]) {
                copy.putLongArray(key, (long[]) data);
            } else if (data instanceof Double) {
                copy.putDouble(key, (Double) data);
            } else if (data instanceof double[]) {
                copy.putDoubleArray(key, (double[]) data);
            } else if (data instanceof Boolean) {
                copy.putBoolean(key, (Boolean) data);
            } else {
                Log.e(TAG, "Unrecognized data type for key: " + key);
            }
        }

        return copy;
    }
}

/*
 * Supplies a device id that is read from the Google services framework content provider and then
 * kept in DeviceIdStorage. fetchDeviceIdAndStoreIt returns the stored value when one exists.
 * Otherwise it queries the provider, turns the decimal value into hex, and stores it only if it is
 * usable. isDeviceIdAvailable and getStoredDeviceId read storage only and never query.
 */
package com.okta.android.mobile.oktamobile.manager.afw;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.okta.android.mobile.oktamobile.storage.afw.DeviceIdStorage;
import com.okta.lib.android.common.utilities.Log;

import javax.inject.Inject;

public class DeviceIdManager {

    private static final String TAG = DeviceIdManager.class.getSimpleName();

    private final DeviceIdStorage deviceIdStorage;
    private final Context context;

    @Inject
    public DeviceIdManager(Context context, DeviceIdStorage deviceIdStorage) {
        this.context = context;
        this.deviceIdStorage = deviceIdStorage;
    }

    public String fetchDeviceIdAndStoreIt() {
        // Once an id is stored, the provider is not consulted again, so the first usable value
        // stays fixed.
        if(deviceIdStorage.hasDeviceId()) {
            return deviceIdStorage.getDeviceId();
        } else {
            String deviceId = getGsfAndroidId();
            // A null, empty or "0" id is neither stored nor returned, so a later call will query
            // the provider again.
            if(!TextUtils.isEmpty(deviceId) && !deviceId.equalsIgnoreCase("0")){
                Log.d(TAG, "Storing deviceId");
                deviceIdStorage.set(deviceId);
                return deviceId;
            }
        }
        return null;
    }

    public boolean isDeviceIdAvailable(){
        return deviceIdStorage.hasDeviceId();
    }

    public String getStoredDeviceId(){
        return deviceIdStorage.getDeviceId();
    }

    /**
     * Retrieves the GSF (Google services framework ) android id.
     *
     * @return string representation of GSF id.
     */
    private String getGsfAndroidId() {
        // The resolver query below matches the row by this key.
        final String GSF_ID_URI = "content://com.google.android.gsf.gservices";
        final String ID_KEY = "android_id";
        Cursor cursor = null;

        Uri gsfUri = Uri.parse(GSF_ID_URI);
        String[] projection = {ID_KEY};
        cursor = context.getContentResolver()
                .query(gsfUri, null, null, projection, null);
        if (cursor == null) {
            return null;
        }
        try {
            // Returns null for an empty result, and also when fewer than two columns come back,
            // because the value is read from column index 1.
            if (!cursor.moveToFirst() || cursor.getColumnCount() < 2) {
                return null;
            }
            // The provider's decimal text is rewritten in hex; for example "255" becomes "ff". A
            // negative value gives its two's-complement form, so "-1" becomes "ffffffffffffffff".
            return Long.toHexString(Long.parseLong(cursor.getString(1)));
        } catch (NumberFormatException e) {
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }

        }
    }
}

/*
 * Reports the device's passcode compliance to the server and records what was reported in
 * DeviceComplianceStorage. updateDeviceStatus has two preconditions: a device id must be available
 * and a passcode policy must have been stored. It then sends a report only when the server was
 * never told, or when the live compliance from DeviceAdminHelper differs from the stored value. A
 * successful response stores the sent value through setServerTold, and the next call compares
 * against it. The result callback is optional: the no-argument overload passes null, and every
 * callback use is guarded by a null check.
 */
package com.okta.android.mobile.oktamobile.manager.afw;

import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.okta.android.mobile.oktamobile.callbackinterface.GenericNetworkResultCallBack;
import com.okta.android.mobile.oktamobile.client.afw.AfwClient;
import com.okta.android.mobile.oktamobile.spydrsafe.core.deviceadmin.DeviceAdminHelper;
import com.okta.android.mobile.oktamobile.storage.afw.DeviceComplianceStorage;
import com.okta.lib.android.common.utilities.Log;
import com.okta.lib.android.networking.utility.VolleyErrorHelper;

import javax.inject.Inject;

import org.json.JSONObject;

public class AfwDeviceStatusUpdateManager {

    private static final String TAG = AfwDeviceStatusUpdateManager.class.getSimpleName();

    private final DeviceComplianceStorage deviceComplianceStorage;
    private final AfwClient afwClient;
    private final DeviceAdminHelper deviceAdminHelper;
    private final DeviceIdManager deviceIdManager;

    @Inject
    public AfwDeviceStatusUpdateManager(DeviceComplianceStorage deviceComplianceStorage,
                                        AfwClient afwClient, DeviceAdminHelper deviceAdminHelper,
                                        DeviceIdManager deviceIdManager) {
        this.deviceComplianceStorage = deviceComplianceStorage;
        this.afwClient = afwClient;
        this.deviceAdminHelper = deviceAdminHelper;
        this.deviceIdManager = deviceIdManager;
    }

    public void updateDeviceStatus() {
        // Passes a null callback, so results are only logged.
        updateDeviceStatus(null);
    }

    public void updateDeviceStatus(GenericNetworkResultCallBack networkResultCallBack) {
        Log.d(TAG, "Update device status called");
        if (deviceIdManager.isDeviceIdAvailable() &&
                deviceComplianceStorage.hasDevicePasscodePolicyBeenSet()) {
            // When the preconditions hold but neither condition is true, no request is made and
            // the callback receives neither success nor failure.
            if (!wasServerTold() || hasDeviceComplianceChanged()) {
                Log.d(TAG, "Server not told before or device compliance has changed");
                // Compliance is read once here and captured; the same value is both sent and later
                // stored on success.
                updateServerWithDeviceStatus(deviceIdManager.getStoredDeviceId(),
                        deviceAdminHelper.isPasscodeCompliant(),
                        networkResultCallBack);
            }
        } else {
            // Failure of either precondition goes to onFailure with a locally built VolleyError,
            // not a network error.
            Log.d(TAG, "DeviceId not stored yet/policy not set. returning");
            if (networkResultCallBack != null) {
                networkResultCallBack.onFailure(
                        new VolleyError("DeviceId not stored yet/policy not set. returning"));
            }
        }
    }

    public boolean hasDeviceComplianceChanged() {
        // A missing stored key counts as a change, so the first check after the policy is set
        // reports to the server.
        if (!deviceComplianceStorage.hasDeviceComplianceKey()) {
            return true;
        }
        // For example, live compliance true and stored compliance false gives true, which triggers
        // a report; true and true gives false.
        boolean updated = deviceAdminHelper.isPasscodeCompliant() !=
                deviceComplianceStorage.isDeviceCompliant();
        Log.d(TAG, "Has device compliance changed = " + updated);
        return updated;
    }

    public boolean wasServerTold() {
        return deviceComplianceStorage.wasServerTold();
    }

    private void updateServerWithDeviceStatus(String deviceId, final boolean isDeviceCompliant,
                                              final GenericNetworkResultCallBack resultCallBack) {
        // A null or empty stored id stops the request here, and the callback gets a synthetic
        // failure.
        if (TextUtils.isEmpty(deviceId)) {
            Log.w(TAG, "Unable to retrieve deviceId from Google");
            if (resultCallBack != null) {
                resultCallBack.onFailure(
                        new VolleyError("Unable to retrieve deviceId from Google"));
            }
            return;
        }

        Response.Listener<JSONObject> responseListener =
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.i(TAG, "Notified server successfully of device status");
                        // This stores the value captured when the request was built, not a fresh
                        // reading. If compliance changes while the request is in flight, the next
                        // call sees a difference and reports again.
                        deviceComplianceStorage.setServerTold(isDeviceCompliant);
                        if (resultCallBack != null) {
                            resultCallBack.onSuccess(response);
                        }
                    }
                };
        Response.ErrorListener errorListener =
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The error is only logged and forwarded; stored state is untouched, so a
                        // later call retries.
                        VolleyErrorHelper.logNetworkingErrorResponse(TAG, error);
                        if (resultCallBack != null) {
                            resultCallBack.onFailure(error);
                        }
                    }
                };

        afwClient.setDeviceStatus(deviceId, isDeviceCompliant, responseListener, errorListener);
    }
}

/*
 * Calls the session sync endpoint with the device data, management hint and stored session token,
 * and reports the result to a listener. Both setters must be called before the task runs. A
 * missing data object or listener throws ValidationException instead of reaching the listener.
 */
package com.okta.mobile.android.devicetrust.clipboard;

import com.okta.lib.android.common.utilities.Log;
import com.okta.lib.android.networking.api.external.client.DeviceTrustOAuthClient;
import com.okta.lib.android.networking.api.external.model.DeviceTrustSessionSyncResponseModel;
import com.okta.lib.android.networking.framework.exception.OktaNetworkingException;
import com.okta.lib.android.networking.framework.exception.ValidationException;
import com.okta.lib.android.networking.framework.storage.SessionStorage;
import com.okta.mobile.android.devicetrust.clipboard.data.DeviceTrustData;
import com.okta.mobile.android.devicetrust.exception.DeviceTrustException;

import java.util.concurrent.Callable;

import javax.inject.Inject;

/**
 * Task for running the session info sync call
 */
public class SessionSyncTask implements Callable<Void> {

    private final static String LOG_TAG = SessionSyncTask.class.getSimpleName();

    private final SessionStorage sessionStorage;
    private final DeviceTrustOAuthClient client;
    private SessionSyncListener listener;
    private DeviceTrustData deviceTrustData;

    @Inject
    public SessionSyncTask(SessionStorage sessionStorage, DeviceTrustOAuthClient client) {
        this.sessionStorage = sessionStorage;
        this.client = client;
    }

    @Override
    public Void call() throws ValidationException {
        // These checks throw rather than call the listener, so such errors appear only in the
        // Future from the executor.
        if (deviceTrustData == null) {
            Log.e(LOG_TAG, "DeviceTrustData object is null");
            throw new ValidationException("No device data provided");
        } else if (listener == null) {
            Log.e(LOG_TAG, "Listener object is null");
            throw new ValidationException("No listener provided");
        }
        try {
            // The token is read from session storage when the task runs, not when it is created.
            DeviceTrustSessionSyncResponseModel responseModel = client.syncSessionWithDeviceTrustStatus(deviceTrustData.getBaseUrl(),
                    deviceTrustData.getAppName(), deviceTrustData.getClientId(),
                    deviceTrustData.getManagementHintType(), deviceTrustData.getManagementHint(),
                    sessionStorage.getToken());
            listener.onSuccess(responseModel);
        } catch (OktaNetworkingException e) {
            Log.e(LOG_TAG, "Error calling session sync endpoint : " + e.getMessage());
            listener.onError(new DeviceTrustException("Error calling session sync endpoint", e));
        }
        // Returns null after either callback; the outcome is reported only through the listener.
        return null;
    }

    public void setListener(SessionSyncListener listener) {
        this.listener = listener;
    }

    public void setDeviceTrustData(DeviceTrustData deviceTrustData) {
        this.deviceTrustData = deviceTrustData;
    }
}

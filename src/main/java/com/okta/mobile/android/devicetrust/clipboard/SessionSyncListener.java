/*
 * Receives the result of SessionSyncTask on a pool thread: onSuccess with the response model, or
 * onError for networking failures.
 */
package com.okta.mobile.android.devicetrust.clipboard;

import com.okta.lib.android.networking.api.external.model.DeviceTrustSessionSyncResponseModel;
import com.okta.mobile.android.devicetrust.exception.DeviceTrustException;

/**
 * Callback response for session sync task
 */
public interface SessionSyncListener {
    void onSuccess(DeviceTrustSessionSyncResponseModel resultModel);
    void onError(DeviceTrustException exception);
}

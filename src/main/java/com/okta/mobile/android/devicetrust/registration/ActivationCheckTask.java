/*
 * Callable that fetches the one-time activation token over the network. setDeviceInfoModel must be
 * called before call(). The result then comes back through the Future wrapping this task. A
 * listener, when present, is told of the result before call() returns or throws.
 */
package com.okta.mobile.android.devicetrust.registration;

import com.okta.lib.android.networking.api.external.client.DeviceRegistrationClient;
import com.okta.lib.android.networking.api.external.model.DeviceInfoModel;
import com.okta.lib.android.networking.framework.exception.ValidationException;
import com.okta.mobile.android.devicetrust.exception.DeviceTrustException;

import java.io.IOException;
import java.util.concurrent.Callable;

import javax.inject.Inject;

/**
 * Trigger a network call to get the one-time activation token for the initialization process.
 */
public class ActivationCheckTask implements Callable<String> {
    private static final String TAG = ActivationCheckTask.class.getSimpleName();

    private final DeviceRegistrationClient deviceRegistrationClient;

    private DeviceInfoModel deviceInfoModel;

    private ActivationTokenListener activationTokenListener;

    @Inject
    public ActivationCheckTask(DeviceRegistrationClient deviceRegistrationClient) {
        this.deviceRegistrationClient = deviceRegistrationClient;
    }

    public void setDeviceInfoModel(DeviceInfoModel deviceInfoModel) {
        this.deviceInfoModel = deviceInfoModel;
    }

    @Override
    public String call() throws Exception {
        // Fails fast with no network call; when run inside a FutureTask, the exception surfaces
        // from Future.get wrapped in an ExecutionException.
        if (deviceInfoModel == null) {
            throw new ValidationException("Need device information to check for activation token");
        }

        String token;
        try {
            token = deviceRegistrationClient.getActivationToken(deviceInfoModel);
        } catch (IOException e) {
            if (activationTokenListener != null) {
                activationTokenListener.onActivationTokenFailed(new DeviceTrustException(e));
            }
            // Rethrown after notifying the listener, so the Future still fails rather than
            // returning null.
            throw e;
        }

        if (activationTokenListener != null) {
            activationTokenListener.onActivationTokenReceived(token);
        }

        return token;
    }
}

/*
 * Sends updated device information to the server as a Callable that returns a Boolean success
 * flag. The request is authenticated by a JWT signed from that same information.
 * setRegistrationInfo must be called first, and setUpdateRegistrationListener is optional. Missing
 * info and signing errors are thrown. A network failure is passed to the listener and returned as
 * false instead of being thrown.
 */
package com.okta.mobile.android.devicetrust.registration;

import com.okta.android.security.keys.exception.KeyNotFoundException;
import com.okta.android.security.keys.exception.KeystoreLockedException;
import com.okta.lib.android.common.utilities.Log;
import com.okta.lib.android.networking.api.external.client.DeviceRegistrationClient;
import com.okta.lib.android.networking.api.external.model.DeviceInfoModel;
import com.okta.lib.android.networking.framework.exception.ValidationException;
import com.okta.lib.android.networking.framework.token.JWTToken;
import com.okta.mobile.android.devicetrust.exception.DeviceTrustException;
import com.okta.mobile.android.devicetrust.helper.JwtHelper;

import java.io.IOException;
import java.security.KeyStoreException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import javax.inject.Inject;

/**
 * Helper class to run the update of the server registration in a background thread
 */
public class UpdateRegistrationTask implements Callable<Boolean> {
    private static final String TAG = UpdateRegistrationTask.class.getSimpleName();
    /**
     * Optional: every callback is guarded by a null check.
     */
    private UpdateRegistrationListener updateRegistrationListener;

    private DeviceInfoModel registrationInfo;
    private final DeviceRegistrationClient deviceRegistrationClient;
    private final JwtHelper jwtHelper;

    @Inject
    public UpdateRegistrationTask(DeviceRegistrationClient deviceRegistrationClient,
                                  JwtHelper jwtHelper) {
        this.deviceRegistrationClient = deviceRegistrationClient;
        this.jwtHelper = jwtHelper;
    }

    @Override
    public Boolean call() throws Exception {
        // Without info there is nothing to sign or send; the listener gets this
        // ValidationException itself before it is thrown.
        if (this.registrationInfo == null){
            Log.e(TAG, "No data given to run update registration task");
            ValidationException e = new ValidationException("No device data provided");
            if (updateRegistrationListener != null) {
                updateRegistrationListener.onUpdateFailed(e);
            }
            throw e;
        }
        Log.i(TAG, "Updating app registration for user " + registrationInfo.getUserId());

        // Left empty, so the token holds only what JwtHelper builds from the device fields.
        Map<String, Object> claimsMap = new HashMap<>();
        Log.i(TAG, "Signing jwt for user consent");
        // Signing sits outside the try, so DeviceTrustException and keystore exceptions from
        // getSignedJwt leave call() with no listener callback.
        JWTToken jwtToken = getSignedJwt(claimsMap);

        try {
            deviceRegistrationClient.updateRegistration(registrationInfo, jwtToken);
        } catch (IOException e){
            Log.e(TAG, "Failed to update registration", e);
            if (updateRegistrationListener != null) {
                updateRegistrationListener.onUpdateFailed(e);
            }
            return false;
        }
        if (updateRegistrationListener != null) {
            updateRegistrationListener.onUpdateSuccess();
        }
        return true;
    }

    public void setRegistrationInfo(DeviceInfoModel registrationInfo) {
        this.registrationInfo = registrationInfo;
    }

    public void setUpdateRegistrationListener(UpdateRegistrationListener updateRegistrationListener) {
        this.updateRegistrationListener = updateRegistrationListener;
    }

    /**
     * Signs with the base URL, serial number, client ID and user ID of registrationInfo plus the
     * given claims; a DeviceTrustException is logged with its message and rethrown unchanged.
     */
    private JWTToken getSignedJwt(Map<String, Object> claims) throws DeviceTrustException, KeyNotFoundException, KeyStoreException, KeystoreLockedException {
        String jwtString;
        try {
            jwtString = jwtHelper.getJwtWithClaim(registrationInfo.getBaseUrl(),
                    registrationInfo.getSerialNumber(),
                    registrationInfo.getClientId(),
                    registrationInfo.getUserId(),
                    claims);
        } catch (DeviceTrustException de) {
            Log.e(TAG, "Not able to get signed jwt : " + de.getMessage());
            throw de;
        }
        return new JWTToken(jwtString);
    }
}

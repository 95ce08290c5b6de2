/*
 * Tells the server to drop this device's registration, then deletes the local signing key, as a
 * Callable meant to run off the main thread. setDeviceInfo must be called before call(), and
 * setSessionToken may be called too. call() authenticates with the session token when one is set,
 * and otherwise with a JWT signed by JwtHelper from the device info fields. Only after the server
 * request succeeds does it use the alias held in KeyAliasStorage to clear the keystore entry and
 * then the alias itself. Failures go to the listener, when there is one, and are then rethrown.
 */
package com.okta.mobile.android.devicetrust.registration;

import android.text.TextUtils;

import com.okta.android.security.keys.KeyManager;
import com.okta.android.security.keys.exception.KeyNotFoundException;
import com.okta.android.security.keys.exception.KeystoreLockedException;
import com.okta.lib.android.common.utilities.Log;
import com.okta.lib.android.networking.api.external.client.DeviceRegistrationClient;
import com.okta.lib.android.networking.api.external.model.DeviceInfoModel;
import com.okta.lib.android.networking.framework.exception.ValidationException;
import com.okta.lib.android.networking.framework.token.JWTToken;
import com.okta.lib.android.networking.framework.token.SessionToken;
import com.okta.mobile.android.devicetrust.exception.DeviceTrustException;
import com.okta.mobile.android.devicetrust.helper.JwtHelper;
import com.okta.mobile.android.devicetrust.storage.KeyAliasStorage;

import java.io.IOException;
import java.security.KeyStoreException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import javax.inject.Inject;

/**
 * Helper class to run the deactivation of the server registration in a background thread
 */
public class DeactivationTask implements Callable<Void> {
    private static final String TAG = DeactivationTask.class.getSimpleName();
    /**
     * Optional: each listener call is guarded by a null check, so call() runs the same way without
     * one.
     */
    private DeactivationListener listener;
    /**
     * Required before call(): it is both the body of the deactivation request and the source of
     * the JWT's device fields.
     */
    private DeviceInfoModel deviceInfo;
    //if this is given, use the session token instead of the JWT
    private SessionToken sessionToken;

    private final DeviceRegistrationClient deviceRegistrationClient;
    private final KeyAliasStorage keyAliasStorage;
    private final KeyManager keyManager;
    private final JwtHelper jwtHelper;

    @Inject
    public DeactivationTask(DeviceRegistrationClient deviceRegistrationClient,
                            KeyAliasStorage keyAliasStorage,
                            KeyManager keyManager,
                            JwtHelper jwtHelper) {
        this.deviceRegistrationClient = deviceRegistrationClient;
        this.keyAliasStorage = keyAliasStorage;
        this.keyManager = keyManager;
        this.jwtHelper = jwtHelper;
    }

    @Override
    public Void call() throws Exception {
        // Checked first, so neither the request nor getSignedJwt ever reads fields from a null
        // model.
        if (deviceInfo == null){
            ValidationException validationException =
                    new ValidationException("Need device information to deactivate app");
            if (listener != null) {
                listener.onDeactivationFailed(new DeviceTrustException(validationException));
            }
            throw validationException;
        }
        try {
            // A non-null session token takes priority, and a JWT is built only when none was
            // given.
            if (sessionToken != null) {
                deviceRegistrationClient.deactivateRegistration(deviceInfo, sessionToken);
            } else {
                // An empty claims map means the JWT carries only what JwtHelper builds from the
                // four device fields.
                JWTToken jwtToken = getSignedJwt(new HashMap<>());
                deviceRegistrationClient.deactivateRegistration(deviceInfo, jwtToken);
            }
        } catch (IOException e){
            if (listener != null) {
                listener.onDeactivationFailed(new DeviceTrustException(e));
            }
            throw e;
        }

        // Key cleanup runs only after the server accepted the deactivation, so a failed request
        // leaves the local key and its alias untouched.
        String alias = keyAliasStorage.getJWTAlias();
        // A null or empty alias means there is no stored key, so nothing is cleared and the task
        // still reports onDeactivated.
        if (!TextUtils.isEmpty(alias)) {
            try {
                keyManager.clearEntry(alias);
            } catch (KeystoreLockedException | KeyStoreException e) {
                Log.e(TAG, "Failed to delete jwt key", e);
                if (listener != null) {
                    listener.onDeactivationFailed(new DeviceTrustException(e));
                }
                throw e;
            }
            // The alias is forgotten only after the keystore entry is gone; if clearEntry throws,
            // the stored alias still names the remaining key.
            keyAliasStorage.clearJWTAlias();
        }

        if (listener != null) {
            listener.onDeactivated();
        }
        return null;
    }

    public void setDeviceInfo(DeviceInfoModel deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    /**
     * Setting null here switches the next call() back to JWT authentication.
     */
    public void setSessionToken(SessionToken sessionToken) {
        this.sessionToken = sessionToken;
    }

    /**
     * Signs with the base URL, serial number, client ID and user ID of deviceInfo plus the given
     * claims; a DeviceTrustException from JwtHelper is logged and rethrown unchanged, and keystore
     * exceptions pass straight through.
     */
    private JWTToken getSignedJwt(Map<String, Object> claims) throws DeviceTrustException, KeyNotFoundException, KeyStoreException, KeystoreLockedException {
        String jwtString;
        try {
            jwtString = jwtHelper.getJwtWithClaim(deviceInfo.getBaseUrl(),
                    deviceInfo.getSerialNumber(),
                    deviceInfo.getClientId(),
                    deviceInfo.getUserId(),
                    claims);
        } catch (DeviceTrustException de) {
            Log.e(TAG, "Not able to get signed jwt: " + de.getMessage());
            throw de;
        }

        return new JWTToken(jwtString);
    }
}

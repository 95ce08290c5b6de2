package com.okta.mobile.android.devicetrust.registration;

import android.text.TextUtils;

import com.okta.android.security.keys.KeyManager;
import com.okta.android.security.keys.exception.KeyNotFoundException;
import com.okta.android.security.keys.exception.KeystoreLockedException;
import com.okta.lib.android.common.utilities.Log;
import com.okta.lib.android.networking.api.external.model.DeviceInfoModel;
import com.okta.lib.android.networking.framework.token.SessionToken;
import com.okta.mobile.android.devicetrust.exception.DeviceTrustException;
import com.okta.mobile.android.devicetrust.storage.KeyAliasStorage;

import java.security.KeyStoreException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Manages the initialization, registration and update of this application with Okta. This
 * class triggers work on a separate background thread. The tasks take a {@link
 * DeviceInfoModel} for local information that will be sent to the server.
 */
public class AppRegistrationManager {
    private static final String TAG = AppRegistrationManager.class.getSimpleName();

    private final KeyManager keyManager;
    private final KeyAliasStorage keyAliasStorage;
    private final Provider<RegistrationTask> registrationTaskProvider;
    private final Provider<ActivationCheckTask> activationCheckTaskProvider;
    private final Provider<DeactivationTask> deactivationTaskProvider;
    private final Provider<UpdateRegistrationTask> updateRegistrationTaskProvider;
    /**
     * Single-thread executor, so tasks run one at a time in submission order. A request waits
     * behind any task already queued.
     */
    private ExecutorService threadPool;

    @Inject
    public AppRegistrationManager(
            KeyManager keyManager,
            KeyAliasStorage keyAliasStorage,
            Provider<RegistrationTask> registrationTaskProvider,
            Provider<ActivationCheckTask> activationCheckTaskProvider,
            Provider<DeactivationTask> deactivationTaskProvider,
            Provider<UpdateRegistrationTask> updateRegistrationTaskProvider) {
        this.keyManager = keyManager;
        this.keyAliasStorage = keyAliasStorage;
        this.registrationTaskProvider = registrationTaskProvider;
        this.activationCheckTaskProvider = activationCheckTaskProvider;
        this.deactivationTaskProvider = deactivationTaskProvider;
        this.updateRegistrationTaskProvider = updateRegistrationTaskProvider;
        threadPool = Executors.newSingleThreadExecutor();
    }

    /**
     * Gets the one time use token that is required to create the initial registration with the
     * Okta org. Always requires network IO.
     *
     * @param deviceInfo The device information used to request the activation token.
     * @return A Future object holding the activation token once the network call completes.
     */
    public Future<String> getActivationToken(DeviceInfoModel deviceInfo) {
        // A task is taken from the provider on each call and configured before it is submitted.
        ActivationCheckTask activationCheckTask = activationCheckTaskProvider.get();
        activationCheckTask.setDeviceInfoModel(deviceInfo);
        // The caller gets the FutureTask itself rather than what submit returns. That way
        // exceptions thrown by call() surface from its get().
        FutureTask<String> future = new FutureTask<>(activationCheckTask);
        threadPool.submit(future);
        return future;
    }

    public Future<String> registerApplication(String token, DeviceInfoModel localInfo) {
        final RegistrationTask registrationTask = registrationTaskProvider.get();
        registrationTask.setRegistrationInfo(localInfo);
        registrationTask.setActivationToken(token);

        // A missing alias or key does not stop registration. The task is submitted without
        // setKeyAlias being called.
        try {
            // If the keystore is locked, the alias passed here has not been verified.
            registrationTask.setKeyAlias(getJwtKeyAlias());
        } catch (DeviceTrustException e) {
            Log.d(TAG, "Did not find the key or had no stored alias", e);
        }

        FutureTask<String> future = new FutureTask<>(registrationTask);
        threadPool.submit(future);
        return future;
    }

    public Future<Boolean> updateAppRegistration(DeviceInfoModel registrationInfo) {
        UpdateRegistrationTask updateRegistrationTask = updateRegistrationTaskProvider.get();
        updateRegistrationTask.setRegistrationInfo(registrationInfo);
        FutureTask<Boolean> future = new FutureTask<>(updateRegistrationTask);
        threadPool.submit(future);
        return future;
    }

    public Future<Void> deactivateRegistration(DeviceInfoModel registrationInfo) {
        // Deactivates without a session token.
        return deactivateRegistration(registrationInfo, null);
    }
    
    public Future<Void> deactivateRegistration(DeviceInfoModel registrationInfo, SessionToken sessionInfo) {
        DeactivationTask task = deactivationTaskProvider.get();
        task.setDeviceInfo(registrationInfo);
        task.setSessionToken(sessionInfo);
        FutureTask<Void> future = new FutureTask<>(task);
        threadPool.submit(future);
        return future;
    }

    /**
     * Get the key alias for the registration JWT key. Throws exceptions if the JWT doesn't exist.
     * @return the key alias for the JWT. If the keystore is locked, this could return an invalid
     * alias.
     * @throws DeviceTrustException When the alias cannot be confirmed.
     */
    public String getJwtKeyAlias() throws DeviceTrustException {
        // get alias from stored storage, if none then error
        String alias = keyAliasStorage.getJWTAlias();
        // Covers both a null and an empty stored alias.
        if (TextUtils.isEmpty(alias)) {
            throw new DeviceTrustException("No stored alias found for a JWT key");
        }
        // get key associated with alias, if none or unable to then error
        try {
            // The returned keypair is ignored; this call only confirms that the key exists.
            keyManager.getKeypair(alias);
        } catch (KeyNotFoundException e) {
            throw new DeviceTrustException("Did not find expected key", e);
        } catch (KeyStoreException e) {
            Log.i(TAG, "Found an alias but not able to check the keystore for the key.");
            throw new DeviceTrustException("Cannot get key from keystore", e);
        } catch (KeystoreLockedException e) {
            // A locked keystore cannot be checked, so the alias is returned unverified. Every
            // other lookup failure throws.
            Log.i(TAG, "Found an alias but keystore locked.");
            // keystore is locked, so just return the alias unchecked
        }
        return alias;
    }
}

/*
 * Registers the device with the server under a new keystore key pair, or confirms a key that is
 * already registered, as a Callable that returns the key alias in use. Before call(), callers set
 * the registration info, the activation token and any existing key alias. Whether those two
 * strings are present decides the path. An alias without a token needs no work. A token leads to a
 * new key pair named by a UUID, whose alias is saved in KeyAliasStorage and whose public key is
 * sent with a copy of the device info. When both are present, the old alias and key are cleared
 * first.
 */
package com.okta.mobile.android.devicetrust.registration;

import android.text.TextUtils;

import com.okta.android.security.keys.KeyManager;
import com.okta.android.security.keys.KeyUtils;
import com.okta.lib.android.common.utilities.Log;
import com.okta.lib.android.networking.api.external.client.DeviceRegistrationClient;
import com.okta.lib.android.networking.api.external.model.DeviceInfoModel;
import com.okta.lib.android.networking.framework.exception.ValidationException;
import com.okta.mobile.android.devicetrust.exception.DeviceTrustException;
import com.okta.mobile.android.devicetrust.storage.KeyAliasStorage;

import java.io.IOException;
import java.security.KeyPair;
import java.util.UUID;
import java.util.concurrent.Callable;

import javax.inject.Inject;

/**
 * Helper class to run the registration of the server registration in a background thread
 *
 */
public class RegistrationTask implements Callable<String> {

    private static final String TAG = RegistrationTask.class.getSimpleName();

    private RegistrationListener registrationListener;
    /**
     * A non-empty token is what allows a new registration; without one, call() can only reuse
     * keyAlias or fail.
     */
    private String activationToken;
    /**
     * Alias of a key that is already registered; null and empty are treated alike by the checks in
     * call().
     */
    private String keyAlias;
    private DeviceInfoModel registrationInfo;

    private final DeviceRegistrationClient deviceRegistrationClient;
    private final KeyManager keyManager;
    private final KeyAliasStorage keyAliasStorage;
    private final KeyUtils keyUtils;


    @Inject
    public RegistrationTask (DeviceRegistrationClient deviceRegistrationClient,
                             KeyManager keyManager,
                             KeyAliasStorage keyAliasStorage,
                             KeyUtils keyUtils) {
        this.deviceRegistrationClient = deviceRegistrationClient;
        this.keyManager = keyManager;
        this.keyAliasStorage = keyAliasStorage;
        this.keyUtils = keyUtils;
    }

    public void setRegistrationInfo(DeviceInfoModel registrationInfo) {
        this.registrationInfo = registrationInfo;
    }

    public void setActivationToken(String activationToken) {
        this.activationToken = activationToken;
    }

    public void setKeyAlias(String keyAlias) {
        this.keyAlias = keyAlias;
    }

    @Override
    public String call() throws Exception {
        // Checked before the alias and token, since every path that sends a request copies fields
        // from this model.
        if (registrationInfo == null){
            ValidationException validationException =
                    new ValidationException("Need device information to register app");
            if (registrationListener != null ) {
                registrationListener.onRegistrationFailed(new DeviceTrustException(validationException));
            }
            throw validationException;
        }

        // Cases traced: alias "a" with no token returns "a"; no alias and no token fails; a token
        // alone generates a new key; "a" plus a token clears "a" first and then generates a new
        // key.
        if (TextUtils.isEmpty(keyAlias) && TextUtils.isEmpty(activationToken)){
            Exception ex = new DeviceTrustException("No key stored and unable to register new key");
            if (registrationListener != null) {
                registrationListener.onRegistrationFailed((DeviceTrustException) ex);
            }
            throw ex;
        } else if (!TextUtils.isEmpty(keyAlias) && TextUtils.isEmpty(activationToken)){
            Log.i(TAG, "We already have a key stored that's registered with the server");
            if (registrationListener != null) {
                registrationListener.onRegistrationComplete(keyAlias);
            }
            return keyAlias;
        } else if (!TextUtils.isEmpty(keyAlias)
                && !TextUtils.isEmpty(activationToken)) {
            Log.i(TAG, "The server has lost our key registration, generating a new one");
            // Storage is cleared before the keystore entry, so if clearEntry throws, no stored
            // alias is left pointing at the old key.
            keyAliasStorage.clearJWTAlias();
            keyManager.clearEntry(keyAlias);
        }

        // A random UUID gives each registration its own alias, distinct from the one just cleared.
        String newKeyAlias = generateAlias();
        //create a key pair in the keystore; its public key is sent with the registration
        KeyPair kp = keyManager.generateKeyPair(newKeyAlias);
        // The new alias is stored before the server call, and a failed request clears it from
        // storage.
        keyAliasStorage.setJWTAlias(newKeyAlias);

        //make the device registration request
        DeviceInfoModel data = DeviceInfoModel.Builder.getBuilder()
                .setSerialNumber(registrationInfo.getSerialNumber())
                .setUserId(registrationInfo.getUserId())
                .setDeviceName(registrationInfo.getDeviceName())
                .setDeviceType(registrationInfo.getDeviceType())
                .setPlatform(registrationInfo.getPlatform())
                .setBaseUrl(registrationInfo.getBaseUrl())
                .setPushToken(registrationInfo.getPushToken())
                .setManufacturer(registrationInfo.getManufacturer())
                .setModel(registrationInfo.getModel())
                .setOsVersion(registrationInfo.getOsVersion())
                .setClientId(registrationInfo.getClientId())
                .setAppName(registrationInfo.getAppName())
                .setPublicKey(keyUtils.publicKeyToString("RSA", kp.getPublic()))
                .build();

        // The activation token is sent with a request holding each device field copied from
        // registrationInfo, plus the public key encoded as an RSA string.
        try {
            deviceRegistrationClient.registerApplication(activationToken, data);
        } catch (IOException e) {
            keyAliasStorage.clearJWTAlias();
            if (registrationListener != null) {
                registrationListener.onRegistrationFailed(new DeviceTrustException(e));
            }
            throw e;
        }
        // The new alias is returned; a later task given this alias and no token takes the reuse
        // path.
        if (registrationListener != null) {
            registrationListener.onRegistrationComplete(newKeyAlias);
        }
        return newKeyAlias;
    }

    /**
     * Returns the standard 36-character UUID text form, used directly as the keystore alias.
     */
    private String generateAlias() {
        return UUID.randomUUID().toString();
    }
}

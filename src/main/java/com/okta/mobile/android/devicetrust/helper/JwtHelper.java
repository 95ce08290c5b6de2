/*
 * Builds signed JWTs for the registered app. The signing key alias comes from
 * AppRegistrationManager.getJwtKeyAlias, and the token is produced by JwtManager using the local
 * key manager. The device-id overload copies the caller's claims, adds a "did" claim, then calls
 * the four-argument form.
 */
package com.okta.mobile.android.devicetrust.helper;

import com.okta.android.security.keys.exception.KeyNotFoundException;
import com.okta.android.security.keys.exception.KeystoreLockedException;
import com.okta.android.security.keys.keystore.KeyManagerType;
import com.okta.android.security.networking.JwtManager;
import com.okta.lib.android.common.utilities.Log;
import com.okta.mobile.android.devicetrust.exception.DeviceTrustException;
import com.okta.mobile.android.devicetrust.registration.AppRegistrationManager;

import java.security.KeyStoreException;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * Helper class to create signed JWTs with the registered app's JWT key and the given claims.
 */

public class JwtHelper {

    private static final String LOG_TAG = JwtHelper.class.getSimpleName();

    private final JwtManager jwtManager;
    private final AppRegistrationManager appRegistrationManager;

    @Inject
    public JwtHelper(JwtManager jwtManager, AppRegistrationManager appRegistrationManager) {
        this.jwtManager = jwtManager;
        this.appRegistrationManager = appRegistrationManager;
    }

    public String getJwtWithClaim(String orgBaseUrl, String clientId, String redirectUri, Map<String, Object> claims)
            throws DeviceTrustException, KeyNotFoundException, KeyStoreException, KeystoreLockedException {
        String alias;
        try {
            alias = appRegistrationManager.getJwtKeyAlias();
        } catch (DeviceTrustException e) {
            Log.e(LOG_TAG, "Failed to get jwt key alias", e);
            // Rethrown after logging, so callers still get the missing-alias or missing-key
            // failure and no JWT is signed.
            throw e;
        }
        return jwtManager.getSignedJwt(orgBaseUrl, alias,
                KeyManagerType.LOCAL, clientId, redirectUri, claims);
    }

    public String getJwtWithClaim(String orgBaseUrl, String deviceId, String clientId, String redirectUri, Map<String, Object> claims) throws DeviceTrustException, KeystoreLockedException, KeyStoreException, KeyNotFoundException {
        // A new map, so the caller's claims map is left unchanged. putAll runs after the "did"
        // entry, so a caller-supplied "did" wins: claims {did: "x"} with deviceId "y" yields did
        // "x".
        Map<String, Object> modifiedClaims = new HashMap<>();
        modifiedClaims.put("did", deviceId);
        modifiedClaims.putAll(claims);

        return getJwtWithClaim(orgBaseUrl, clientId, redirectUri, modifiedClaims);
    }
}

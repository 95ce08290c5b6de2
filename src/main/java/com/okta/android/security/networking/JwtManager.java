package com.okta.android.security.networking;

import android.util.Log;

import com.okta.android.security.keys.KeyManager;
import com.okta.android.security.keys.exception.KeyNotFoundException;
import com.okta.android.security.keys.exception.KeystoreLockedException;
import com.okta.android.security.keys.keystore.KeyManagerType;
import com.okta.lib.android.common.utilities.Clock;

import io.jsonwebtoken.JwtBuilder;
import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;

import java.security.KeyStoreException;
import java.security.PrivateKey;
import java.util.Date;
import java.util.Map;
import java.util.UUID;

import javax.inject.Inject;

/**
 * Helper class used in creating a signed jwt with a key from the local or system key manager.
 */
public class JwtManager {

    private static final String TAG = JwtManager.class.getSimpleName();

    private final KeyManager localKeyManager;
    private final KeyManager systemKeyManager;
    private final Clock clock;

    @Inject
    public JwtManager(KeyManager localKeyManager, KeyManager systemKeyManager, Clock clock) {
        this.localKeyManager = localKeyManager;
        this.systemKeyManager = systemKeyManager;
        this.clock = clock;
    }

    /**
     * Creates a JWT string with standard header and time claims plus any extra claims,
     * signed with the private key stored under the given alias.
     *
     * @param audience - audience claim
     * @param keyAlias - key alias to use to fetch the signing key
     * @param keyManagerType - which key manager holds the key
     * @param issuer - issuer claim
     * @param subject - subject claim
     * @param extraClaims - additional claims, may be null
     * @return signed jwt
     * @throws KeyNotFoundException if we failed to find the key with the given alias in the keystore
     * @throws KeyStoreException if the keystore could not be opened
     */
    public String getSignedJwt(String audience,
                               String keyAlias,
                               KeyManagerType keyManagerType,
                               String issuer,
                               String subject,
                               Map<String, Object> extraClaims)
            throws KeystoreLockedException, KeyNotFoundException, KeyStoreException {

        JwtBuilder builder = Jwts.builder();
        PrivateKey privKey = getPrivateKey(keyAlias, keyManagerType);
        setJWTHeaders(builder, issuer, subject, audience);
        setTimeClaims(builder);
        setExtraClaims(builder, extraClaims);
        builder.signWith(SignatureAlgorithm.RS256, privKey);
        // strip any line breaks from the compact form
        String encoded = builder.compact().replace("\n", "").replace("\r", "");

        Log.d(TAG, "Successfully made jwt");
        return encoded;
    }

    private void setExtraClaims(JwtBuilder builder, Map<String, Object> extraClaims) {
        if (extraClaims == null) {
            Log.d(TAG, "null extra claims given");
            return;
        }

        for(Map.Entry<String, Object> entry : extraClaims.entrySet()) {
            Log.v(TAG, "Adding claim with key: " + entry.getKey());
            Log.v(TAG, "Adding claim with value: " + entry.getValue());
            builder.claim(entry.getKey(), entry.getValue());
        }
    }

    private void setJWTHeaders(JwtBuilder builder, String issuer, String subject,
            String audience) {
        builder.setIssuer(issuer).setAudience(audience).setSubject(subject)
            .setId(UUID.randomUUID().toString());
    }

    private void setTimeClaims(JwtBuilder builder) {
        long nowTime = clock.currentTimeMillis();
        // exp and nbf are set one minute after and before iat
        builder.setExpiration(new Date(nowTime + 60000L))
                .setIssuedAt(new Date(nowTime))
                .setNotBefore(new Date(nowTime - 60000L));
    }

    private PrivateKey getPrivateKey(String keyAlias, KeyManagerType keyManagerType) throws KeyNotFoundException, KeyStoreException, KeystoreLockedException {
        switch (keyManagerType) {
            default:
                return localKeyManager.getKeypair(keyAlias).getPrivate();
            case SYSTEM:
                return systemKeyManager.getKeypair(keyAlias).getPrivate();
        }
    }
}

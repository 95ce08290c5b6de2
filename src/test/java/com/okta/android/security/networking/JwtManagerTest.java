/*
 * Signs a JWT with a locally generated key pair through JwtManager and verifies it with jjwt
 * against the public key, checking its audience, issuer, subject and a custom device claim.
 */
package com.okta.android.security.networking;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.okta.android.security.LocalKeyManagers;
import com.okta.android.security.SecurityModule;
import com.okta.android.security.SecurityModule_ProvideKeyDbFactory;
import com.okta.android.security.keys.KeyManager;
import com.okta.android.security.keys.keystore.KeyManagerType;
import com.okta.lib.android.common.utilities.Clock;

import io.jsonwebtoken.Claims;
import io.jsonwebtoken.Jwts;

import java.security.KeyPair;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
// A library test: it runs without the app's Application class.
@Config(application = Application.class)
public class JwtManagerTest {

    @Test
    public void signedJwtVerifiesWithThePublicKey() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        KeyManager localKeyManager = LocalKeyManagers.create(context,
                SecurityModule_ProvideKeyDbFactory.provideKeyDb(new SecurityModule(), context));
        // The alias must match the one passed to getSignedJwt below, so the signing key is this
        // pair's private key.
        KeyPair keyPair = localKeyManager.generateKeyPair("jwt-key");
        // A LOCAL key never reaches the system key manager.
        JwtManager jwtManager = JwtManager_Factory.newInstance(localKeyManager, null, new Clock());

        // The custom claims map adds "did" alongside the standard claims.
        String jwt = jwtManager.getSignedJwt("https://org.example.com", "jwt-key", KeyManagerType.LOCAL,
                "client-1", "user-1", Collections.<String, Object>singletonMap("did", "device-1"));

        // parseClaimsJws throws if the signature doesn't verify with the public key, so reaching
        // getBody shows the token was signed with the matching private key.
        Claims claims = Jwts.parser().setSigningKey(keyPair.getPublic()).parseClaimsJws(jwt).getBody();
        assertEquals("https://org.example.com", claims.getAudience());
        assertEquals("client-1", claims.getIssuer());
        assertEquals("user-1", claims.getSubject());
        assertEquals("device-1", claims.get("did"));
    }
}

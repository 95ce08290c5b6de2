/*
 * Hands GlobalCertActivity two aliases with two PEM certificates and plays the system side,
 * answering each install intent with RESULT_OK until the screen finishes. The PEM is read from a
 * certificate file the build writes under target, so that build step must have run first. Each
 * intent must carry the matching alias and the certificate's DER encoding, which the test derives
 * from the same PEM.
 */
package com.okta.android.mobile.oktamobile.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.security.KeyChain;

import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.okta.android.mobile.oktamobile.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AndroidJUnit4.class)
public class GlobalCertActivityTest {

    /** Each certificate handed over goes to the system's install dialog in turn; after the last the screen closes. */
    @Test
    public void certificatesAreOfferedToTheSystemOneByOne() throws Exception {
        // The stand-in's certificate, which the build writes (stubs/server/keys.sh).
        String pem = new String(Files.readAllBytes(Paths.get("target/stub-server.crt")), StandardCharsets.US_ASCII);
        // Parsing the PEM as X.509 and re-encoding it gives the DER bytes the install intent must
        // hold.
        byte[] der = CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(pem.getBytes(StandardCharsets.US_ASCII))).getEncoded();
        Bundle bundle = new Bundle();
        // Aliases and certificates are parallel lists: the certificate at index i belongs to the
        // alias at index i.
        bundle.putStringArrayList("globalcertactivity.bundle.key.aliases", new ArrayList<>(Arrays.asList("Root CA", "Wi-Fi CA")));
        bundle.putStringArrayList("globalcertactivity.bundle.key.certs", new ArrayList<>(Arrays.asList(pem, pem)));
        Activity screen = Robolectric.buildActivity(GlobalCertActivity.class,
                new Intent().putExtra("globalcertactivity.bundle", bundle)).setup().get();
        // Both passes use the same PEM, so only the alias tells them apart. Each OK answer should
        // lead the screen to offer the next certificate.
        for (String alias : new String[]{"Root CA", "Wi-Fi CA"}) {
            assertFalse(screen.isFinishing());
            Intent install = AppTestSupport.nextStarted(screen);
            assertEquals(KeyChain.createInstallIntent().getAction(), install.getAction());
            assertEquals(alias, install.getStringExtra(KeyChain.EXTRA_NAME));
            assertArrayEquals(der, install.getByteArrayExtra(KeyChain.EXTRA_CERTIFICATE));
            shadowOf(screen).receiveResult(install, Activity.RESULT_OK, null);
        }
        // The screen may finish only after the second result.
        assertTrue(screen.isFinishing());
    }
}

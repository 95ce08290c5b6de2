/*
 * Robolectric tests of app start-up. The first reads the state OktaApp.onCreate leaves behind,
 * then launches the manifest's launcher activity and checks it hands off to TamperActivity and
 * finishes. The second builds LoginActivity directly, without the splash screen, and checks its
 * domain field is present.
 */
package com.okta.android.mobile.oktamobile;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;
import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.okta.android.mobile.oktamobile.framework.receiver.AppRestrictionsChangedReceiver;
import com.okta.android.mobile.oktamobile.ui.activities.TamperActivity;
import com.okta.android.mobile.oktamobile.ui.login.LoginActivity;
import com.okta.android.mobile.oktamobile.ui.login.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.time.Duration;

import javax.net.ssl.HttpsURLConnection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AndroidJUnit4.class)
public class AppStartTest {

    @Test
    public void appStartsFromTheManifestAndTheUnsignedBuildStopsAtTheTamperCheck() {
        Application app = ApplicationProvider.getApplicationContext();
        OktaApp oktaApp = (OktaApp) app;
        // onCreate ran through its steps: injection, the pinned TLS factory, the runtime receivers.
        assertSame(oktaApp.sslSocketFactory, HttpsURLConnection.getDefaultSSLSocketFactory());
        assertTrue(shadowOf(app).getRegisteredReceivers().stream()
                .anyMatch(w -> w.broadcastReceiver instanceof AppRestrictionsChangedReceiver));

        // The launch intent is resolved from the manifest's launcher filter. Without one it is
        // null, and the next line throws.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        // create() runs only onCreate, so the hand-off to TamperActivity read below must be
        // started there.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).create().get();
        // This build is not signed with an accepted certificate: the tamper check stays in force.
        assertEquals(TamperActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // isFinishing() is true once finish() has been called.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void signInScreenBehindTheCheckShowsItsFields() {
        // setup() runs create, start, post-create, resume and visible.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Moves the main looper's clock on by one second, running posted tasks that fall due,
        // before the view lookup.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotNull(login.findViewById(com.okta.android.mobile.oktamobile.sandbox.R.id.login_domain));
    }
}

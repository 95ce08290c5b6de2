package com.okta.android.mobile.oktamobile.framework.service;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;
import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.google.gson.JsonObject;
import com.okta.android.mobile.oktamobile.AppTestSupport;
import com.okta.android.mobile.oktamobile.gcm.MyFcmListenerService;
import com.okta.android.mobile.oktamobile.sandbox.R;
import com.okta.android.mobile.oktamobile.ui.login.DTPinActivity;
import com.okta.android.mobile.oktamobile.ui.login.DTSplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AndroidJUnit4.class)
public class ClipboardServiceTest {
    private int answers;

    /**
     * Device trust data put on the clipboard, in the older and the JSON form, is taken to the server; where it asks
     * for the user's consent the PIN screen gets it (PIN or decline), and the server gets the answer in a signed JWT.
     */
    @Test
    public void clipboardRequestsGetTheUsersSignedAnswer() throws Exception {
        StubServer server = AppTestSupport.server();
        Application app = ApplicationProvider.getApplicationContext();
        AppTestSupport.setManagementHint("mdm-hint-1");
        Activity main = AppTestSupport.start(AppTestSupport.signInWithPin("dana@example.com", "Dana-pass-1", "2468"));
        Robolectric.setupService(MyFcmListenerService.class).onNewToken("push-1");
        AppTestSupport.runJob("AppRegistrationJob");
        // The watcher asked Android to start the service; Android does.
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(ClipboardService.class.getName(), start.getComponent().getClassName());
        Robolectric.buildService(ClipboardService.class, start).create().startCommand(0, 1);
        ClipboardManager clipboard = app.getSystemService(ClipboardManager.class);
        answers = server.recorded("dtAuthorize").size();

        // The older form: the server asks no consent, so the app answers at once.
        clipboard.setPrimaryClip(ClipData.newPlainText(null, server.deviceTrustClip("dana@example.com", true)));
        assertTrue(answer(server).get("userConsentGranted").getAsBoolean());

        clipboard.setPrimaryClip(ClipData.newPlainText(null, server.deviceTrustClip("dana@example.com", false)));
        AppTestSupport.typePin(consentScreen(main), "2468");
        assertTrue(answer(server).get("userConsentGranted").getAsBoolean());

        clipboard.setPrimaryClip(ClipData.newPlainText(null, server.deviceTrustClip("dana@example.com", false)));
        consentScreen(main).findViewById(R.id.btn_decline_dt).performClick();
        assertEquals(false, answer(server).get("userConsentGranted").getAsBoolean());
    }

    /** The splash the app opens for a consent request, and the PIN screen it goes on to. */
    private static Activity consentScreen(Activity main) throws Exception {
        Activity splash = AppTestSupport.start(AppTestSupport.nextStarted(main));
        assertEquals(DTSplashActivity.class, splash.getClass());
        Activity pin = AppTestSupport.start(AppTestSupport.nextStarted(splash));
        assertEquals(DTPinActivity.class, pin.getClass());
        return pin;
    }

    /** The next answer the server got for a clipboard request. */
    private JsonObject answer(StubServer server) {
        AppTestSupport.waitUntil("the answer", () -> server.recorded("dtAuthorize").size() > answers);
        return server.recorded("dtAuthorize").get(answers++);
    }
}

package com.okta.android.mobile.oktamobile.framework.jobs.onetime;

import android.app.Activity;

import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.evernote.android.job.Job;
import com.google.gson.JsonObject;
import com.okta.android.mobile.oktamobile.AppTestSupport;
import com.okta.android.mobile.oktamobile.gcm.MyFcmListenerService;
import com.okta.android.mobile.oktamobile.sandbox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;

@RunWith(AndroidJUnit4.class)
public class AppRegistrationJobTest {

    /**
     * With the org's device trust on, the main screen's job registers a new key pair; the server then takes the
     * JWTs signed with it: a new push token updates the registration, and signing out deactivates it.
     */
    @Test
    public void registersUpdatesAndDeactivatesTheDeviceTrustRegistration() throws Exception {
        StubServer server = AppTestSupport.server();
        int registered = server.recorded("dtRegister").size();
        Activity main = AppTestSupport.start(AppTestSupport.signInWithPin("dana@example.com", "Dana-pass-1", "2468"));
        // Firebase hands the app its push token, which the registration carries.
        Robolectric.setupService(MyFcmListenerService.class).onNewToken("push-1");

        assertEquals(Job.Result.SUCCESS, AppTestSupport.runJob("AppRegistrationJob"));
        List<JsonObject> registrations = server.recorded("dtRegister");
        assertEquals(registered + 1, registrations.size());
        assertEquals("push-1", registrations.get(registered).get("pushToken").getAsString());

        int updated = server.recorded("dtUpdate").size();
        Robolectric.setupService(MyFcmListenerService.class).onNewToken("push-2");
        assertEquals("push-2", server.recorded("dtUpdate").get(updated).get("pushToken").getAsString());

        int deactivated = server.recorded("dtDeactivate").size();
        AppTestSupport.chooseInDrawer(main, R.string.account_signout);
        assertEquals(deactivated + 1, server.recorded("dtDeactivate").size());
    }
}

/*
 * Drives the push-message service, built through Robolectric, after a work-profile enrollment,
 * with WorkProfilePolicyManager registered as a Robolectric shadow. A new token must show up in
 * the server's last enrollment update. Then a command is queued and two check-in pushes arrive.
 * One comes from another sender and must leave no check-in job scheduled. The other schedules the
 * job, and running it must acknowledge the queued command.
 */
package com.okta.android.mobile.oktamobile.gcm;

import android.os.Bundle;

import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobManager;
import com.google.gson.JsonObject;
import com.google.firebase.messaging.RemoteMessage;
import com.okta.android.mobile.oktamobile.AppTestSupport;
import com.okta.android.mobile.oktamobile.WorkProfilePolicyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(AndroidJUnit4.class)
@Config(shadows = WorkProfilePolicyManager.class)
public class PushTest {

    /** A new push token goes to the server; a check-in push from the server's sender runs the queued command. */
    @Test
    public void pushTokenIsSentAndACheckInPushRunsTheQueue() throws Exception {
        StubServer server = AppTestSupport.server();
        AppTestSupport.enrollInWorkProfile();
        MyFcmListenerService service = Robolectric.buildService(MyFcmListenerService.class).create().get();
        service.onNewToken("push-token-1");
        List<JsonObject> updates = server.recorded("enrollmentUpdate");
        // Only the last recorded update is read, so updates the server recorded earlier don't
        // matter.
        assertEquals("push-token-1", updates.get(updates.size() - 1).getAsJsonObject("enrollment").get("pushToken").getAsString());

        String id = server.queueCommand(null, "{\"requestType\": \"DeviceInformation\"}");
        service.onMessageReceived(push("someone-else"));
        // The job tag's requests are checked directly, because the push from "someone-else" should
        // schedule nothing.
        assertTrue(JobManager.instance().getAllJobRequestsForTag("PushCommandCheckInJob").isEmpty());
        service.onMessageReceived(push("YOUR_GCM_SENDER_ID_1"));
        assertEquals(Job.Result.SUCCESS, AppTestSupport.runJob("PushCommandCheckInJob"));
        // Other results may already be recorded, so the match is on the id that queueCommand
        // returned together with an ACKNOWLEDGED status.
        assertTrue(server.recorded("commandResult").stream().anyMatch(r -> r.get("commandId").getAsString().equals(id)
                && r.get("status").getAsString().equals("ACKNOWLEDGED")));
    }

    /**
     * Builds the push from a data bundle. Its "from" sender decides, as the test shows, whether a
     * job is queued, and push_command names the check-in.
     */
    private static RemoteMessage push(String from) {
        Bundle message = new Bundle();
        message.putString("from", from);
        message.putString("push_command", "checkin");
        return new RemoteMessage(message);
    }
}

/*
 * Checks the background work that enrollment sets up, by running each job by tag and counting what
 * the stub server records before and after. The first test follows the work-profile compliance
 * status through three stages: the content observer service learns the Android ID from a local
 * provider registered under the settings authority, a check-in applies a passcode policy, and a
 * password-change broadcast to the device admin sends a new status. The same test then shows that
 * a new package whose configuration fetch fails gets a retry job. The second test sends update and
 * boot broadcasts and counts policy requests to show when the upgrade jobs ask for the policy
 * again.
 */
package com.okta.android.mobile.oktamobile.framework.jobs;

import android.app.Application;
import android.app.admin.DeviceAdminReceiver;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;
import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobManager;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.okta.android.mobile.oktamobile.AppTestSupport;
import com.okta.android.mobile.oktamobile.WorkProfilePolicyManager;
import com.okta.android.mobile.oktamobile.afw.AfwPackageAddedReceiver;
import com.okta.android.mobile.oktamobile.framework.receiver.AppUpgradeReceiver;
import com.okta.android.mobile.oktamobile.framework.receiver.BootBroadcastReceiver;
import com.okta.android.mobile.oktamobile.framework.service.ContentObserverService;
import com.okta.android.mobile.oktamobile.spydrsafe.core.deviceadmin.SpydrsafeDeviceAdminReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AndroidJUnit4.class)
@Config(shadows = WorkProfilePolicyManager.class)
public class BackgroundJobsTest {
    /**
     * The authority under which the Gservices provider below is registered, and the URI whose
     * change notification wakes the observer.
     */
    private static final Uri GSERVICES = Uri.parse("content://com.google.android.gsf.gservices");

    /**
     * The jobs enrollment schedules: device state, and the work profile's compliance once Google's device id is
     * known (the content observer waits for it) and the passcode policy is set; the device admin hears of a new
     * passcode, and a new app's configuration is fetched, again by its job when that fails.
     */
    @Test
    public void enrollmentJobsSyncTheDeviceAndTheWorkProfile() throws Exception {
        StubServer server = AppTestSupport.server();
        AppTestSupport.enrollInWorkProfile();
        // Each of these tags must already have at least one scheduled request right after
        // enrollment.
        for (String tag : new String[]{"DeviceStateSyncJob", "PeriodicCommandCheckInJob", "AfwDeviceStatusSyncJob", "CMRegistrationJob"}) {
            assertFalse(tag, JobManager.instance().getAllJobRequestsForTag(tag).isEmpty());
        }
        // The token request goes to Google's service, which can't be had here.
        assertEquals(Job.Result.FAILURE, AppTestSupport.runJob("CMRegistrationJob"));
        // The number of deviceState records is taken first, so the assertion below shows that the
        // job sent exactly one more.
        int states = server.recorded("deviceState").size();
        assertEquals(Job.Result.SUCCESS, AppTestSupport.runJob("DeviceStateSyncJob"));
        assertEquals(states + 1, server.recorded("deviceState").size());
        // At this point neither the device id nor the passcode policy is known, so the status job
        // asks to be run again.
        assertEquals(Job.Result.RESCHEDULE, AppTestSupport.runJob("AfwDeviceStatusSyncJob"));

        Application app = ApplicationProvider.getApplicationContext();
        // Services started earlier are skipped until the registration intent for the content
        // observer comes up.
        Intent register = shadowOf(app).getNextStartedService();
        while (!ContentObserverService.class.getName().equals(register.getComponent().getClassName())) {
            register = shadowOf(app).getNextStartedService();
        }
        // Creating the service and delivering the intent registers the observer, with flags 0 and
        // start id 1.
        ServiceController<ContentObserverService> observer = Robolectric.buildService(ContentObserverService.class, register)
                .create().startCommand(0, 1);
        // The provider has to exist before the change notification, because the observer reads the
        // ID from it when notified.
        Robolectric.setupContentProvider(Gservices.class, GSERVICES.getAuthority());
        app.getContentResolver().notifyChange(GSERVICES, null);
        // Idling the main looper delivers the change to the observer, which then asks for its own
        // unregistration.
        shadowOf(Looper.getMainLooper()).idle();
        Intent unregister = shadowOf(app).getNextStartedService();
        assertEquals("unregister_afw_contentobesrver", unregister.getAction());
        // The unregister intent goes to the same service instance, with start id 2.
        observer.withIntent(unregister).startCommand(0, 2);

        // Passcodes required on profile and device, with no complexity; the check-in below applies
        // this policy.
        server.queueCommand(null, "{\"requestType\": \"GetPolicy\", \"policyObject\": {\"passwordPolicies\":"
                + " {\"profile\": {\"required\": true}, \"deviceWithProfile\": {\"required\": true}}}}");
        assertEquals(Job.Result.SUCCESS, AppTestSupport.runJob("PeriodicCommandCheckInJob"));
        // Records up to this count existed before; the status the job sends next is at index told.
        int told = server.recorded("afwDeviceStatus").size();
        assertEquals(Job.Result.SUCCESS, AppTestSupport.runJob("AfwDeviceStatusSyncJob"));
        List<JsonObject> statuses = server.recorded("afwDeviceStatus");
        // The deviceId is the provider's android_id in hex, and the device is not yet compliant
        // because no passcode has been set.
        assertEquals("{\"deviceId\":\"499602d2\",\"isDeviceCompliant\":false,\"oktaMobileId\":\"3f2a9c0d5e7b1a46\"}",
                statuses.get(told).toString());

        DevicePolicyManager dpm = app.getSystemService(DevicePolicyManager.class);
        ComponentName admin = new ComponentName(app, SpydrsafeDeviceAdminReceiver.class);
        shadowOf(dpm).setActivePasswordSufficient(true);
        // The PASSWORD_CHANGED broadcast goes straight to the admin receiver, with the passcode
        // already marked sufficient.
        app.sendBroadcast(new Intent(DeviceAdminReceiver.ACTION_PASSWORD_CHANGED).setComponent(admin));
        // told + 2 counts the job's status plus the one caused by the broadcast, so the
        // broadcast's status is at told + 1.
        AppTestSupport.waitUntil("the new status", () -> server.recorded("afwDeviceStatus").size() == told + 2);
        assertTrue(server.recorded("afwDeviceStatus").get(told + 1).get("isDeviceCompliant").getAsBoolean());

        // The package-added receiver the manifest names (the app registers it at its start in a work profile).
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.notes"))
                .setComponent(new ComponentName(app, AfwPackageAddedReceiver.class)));
        // The configuration fetch the receiver starts fails, and the polling waits until the retry
        // job is scheduled.
        AppTestSupport.waitUntil("the retry job", () -> !JobManager.instance().getAllJobRequestsForTag("AfwAppRestrictionJob").isEmpty());
        assertEquals(Job.Result.RESCHEDULE, AppTestSupport.runJob("AfwAppRestrictionJob"));
        // Two requests for the new package's configuration: one from the receiver and one from the
        // retry job.
        assertEquals(2, server.requests().stream().filter(r -> r.endsWith("/com.example.notes/managedAppConfig")).count());
    }

    /** After an app update the upgrade job asks for the policy again; after a boot on the same OS it has nothing to do. */
    @Test
    public void upgradeJobRunsAfterAnAppUpdateAndAfterBoot() throws Exception {
        StubServer server = AppTestSupport.server();
        AppTestSupport.enrollInWorkProfile();
        Application app = ApplicationProvider.getApplicationContext();
        // Baseline of policy requests made so far, including any made during enrollment.
        int pulls = policyPulls(server);
        app.sendBroadcast(new Intent(Intent.ACTION_MY_PACKAGE_REPLACED).setComponent(new ComponentName(app, AppUpgradeReceiver.class)));
        // Idling lets the receiver finish scheduling UpgradeJob before it is run.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Job.Result.SUCCESS, AppTestSupport.runJob("UpgradeJob"));
        AppTestSupport.waitUntil("the policy asked for", () -> policyPulls(server) == pulls + 1);

        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setComponent(new ComponentName(app, BootBroadcastReceiver.class)));
        shadowOf(Looper.getMainLooper()).idle();
        // After a boot on the same OS version the job succeeds without asking for the policy, as
        // the count below shows.
        assertEquals(Job.Result.SUCCESS, AppTestSupport.runJob("UpgradeJob.OSUpgrade"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(pulls + 1, policyPulls(server));

        // An app update, then a boot, before either job runs: the update's job is still there and asks again.
        app.sendBroadcast(new Intent(Intent.ACTION_MY_PACKAGE_REPLACED).setComponent(new ComponentName(app, AppUpgradeReceiver.class)));
        // The boot arrives while the update's job is still pending; the pending job must survive
        // it.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setComponent(new ComponentName(app, BootBroadcastReceiver.class)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Job.Result.SUCCESS, AppTestSupport.runJob("UpgradeJob"));
        AppTestSupport.waitUntil("the policy asked for again", () -> policyPulls(server) == pulls + 2);
    }

    /**
     * Counts enrollment updates whose status is GETPOLICYPROFILE. JsonPrimitive.equals compares
     * the value, and a missing status gives null, which never matches.
     */
    private static int policyPulls(StubServer server) {
        return (int) server.recorded("enrollmentUpdate").stream()
                .filter(u -> new JsonPrimitive("GETPOLICYPROFILE").equals(u.getAsJsonObject("enrollment").get("status"))).count();
    }

    /** Google's settings provider on this device: its Android ID (1234567890, hex 499602d2). */
    public static class Gservices extends ContentProvider {
        @Override
        public boolean onCreate() {
            // Returning true marks the provider as loaded, so the resolver will route queries to
            // it.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Every query, whatever its URI, projection or selection, gets the same single
            // key/value row.
            MatrixCursor cursor = new MatrixCursor(new String[]{"key", "value"});
            cursor.addRow(new Object[]{"android_id", "1234567890"});
            return cursor;
        }

        /**
         * The provider is read-only; the other operations return null or 0 and change nothing.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}

package com.okta.android.mobile.oktamobile.ui.enrollment;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;
import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.okta.android.mobile.oktamobile.AppTestSupport;
import com.okta.android.mobile.oktamobile.sandbox.R;

import org.junit.Test;
import org.junit.runner.RunWith;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AndroidJUnit4.class)
@org.robolectric.annotation.Config(shadows = com.okta.android.mobile.oktamobile.WorkProfilePolicyManager.class)
public class EnrollmentTest {

    @org.junit.Before
    public void onADevice() {
        org.robolectric.shadows.ShadowBuild.setFingerprint("generic/sdk_phone64_x86_64/emu64x:15/AE3A.240806.005/12228598:user/release-keys");
        com.okta.lib.android.common.utilities.Log.initContext(null);
        org.robolectric.shadows.ShadowLog.stream = System.out;
    }

    @Test
    public void personalSideProvisionsTheWorkProfile() throws Exception {
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> { System.out.println("UNCAUGHT in " + t); e.printStackTrace(System.out); });
        StubServer server = AppTestSupport.server();
        android.app.Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_MANAGED_USERS, true);
        android.content.ComponentName provisioning = new android.content.ComponentName("com.android.managedprovisioning", "com.android.managedprovisioning.ProvisioningActivity");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(provisioning);
        android.content.IntentFilter filter = new android.content.IntentFilter(DevicePolicyManager.ACTION_PROVISION_MANAGED_PROFILE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(provisioning, filter);
        FragmentActivity main = AppTestSupport.start(AppTestSupport.signInWithPin("alice@example.com", "Alice-pass-1", "2846"));
        AppTestSupport.waitUntil("the enrollment prompt", () -> main.findViewById(R.id.accept_button) != null
                || main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof EnrollmentAgreementFragment));
        EnrollmentAgreementFragment prompt = (EnrollmentAgreementFragment) main.getSupportFragmentManager().findFragmentByTag("EnrollmentPrompt");
        prompt.getView().findViewById(R.id.accept_button).performClick();
        EnrollmentActivity enrollment = AppTestSupport.start(AppTestSupport.nextStarted(main));
        AppTestSupport.waitUntil("the agreement", () -> enrollment.findViewById(R.id.eula_text) != null);
        enrollment.findViewById(R.id.accept_button).performClick();
        Intent provision = AppTestSupport.nextStarted(enrollment);
        assertEquals(DevicePolicyManager.ACTION_PROVISION_MANAGED_PROFILE, provision.getAction());
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(enrollment);
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);

        // The system makes the profile: the personal side hears of it and stands down.
        shadowOf(enrollment).receiveResult(provision, Activity.RESULT_OK, null);
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, app.getPackageManager().getApplicationEnabledSetting(app.getPackageName()));

        // The app in the new profile owns it and is told provisioning is complete, with the extras the personal side gave.
        app.getPackageManager().setApplicationEnabledSetting(app.getPackageName(), PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, 0);
        android.content.ComponentName admin = new android.content.ComponentName(app, com.okta.android.mobile.oktamobile.spydrsafe.core.deviceadmin.SpydrsafeDeviceAdminReceiver.class);
        DevicePolicyManager dpm = app.getSystemService(DevicePolicyManager.class);
        shadowOf(dpm).setProfileOwner(admin);
        shadowOf(dpm).setActiveAdmin(admin);
        app.sendBroadcast(new Intent(android.app.admin.DeviceAdminReceiver.ACTION_PROFILE_PROVISIONING_COMPLETE).setComponent(admin)
                .putExtras(provision.getExtras()));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        android.app.NotificationManager nm = app.getSystemService(android.app.NotificationManager.class);
        android.app.Notification finish = shadowOf(nm).getNotification(555);
        Intent verify = shadowOf(finish.contentIntent).getSavedIntent();
        Activity pin = AppTestSupport.start(verify);
        AppTestSupport.typePin(pin, "2846");
        EnrollmentActivity workEnrollment = AppTestSupport.start(AppTestSupport.nextStarted(pin));
        Intent store = AppTestSupport.nextStarted(workEnrollment);
        System.out.println("STORE " + store + " " + store.getExtras());
        System.out.println("REQUESTS " + server.requests());
    }
}

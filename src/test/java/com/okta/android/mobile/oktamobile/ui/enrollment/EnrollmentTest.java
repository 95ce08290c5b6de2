package com.okta.android.mobile.oktamobile.ui.enrollment;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.app.admin.DeviceAdminReceiver;
import android.app.admin.DevicePolicyManager;
import android.app.enterprise.EnterpriseDeviceManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Looper;
import android.os.PersistableBundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;
import androidx.test.ext.junit.runners.AndroidJUnit4;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.okta.android.mobile.oktamobile.AppTestSupport;
import com.okta.android.mobile.oktamobile.OktaApp;
import com.okta.android.mobile.oktamobile.WorkProfilePolicyManager;
import com.okta.android.mobile.oktamobile.framework.receiver.BootBroadcastReceiver;
import com.okta.android.mobile.oktamobile.sandbox.R;
import com.okta.android.mobile.oktamobile.spydrsafe.core.deviceadmin.SpydrsafeDeviceAdminReceiver;
import com.okta.android.mobile.oktamobile.ui.activities.MainTabHostActivity;
import com.okta.android.mobile.oktamobile.ui.fragments.PasswordSyncDialogFragment;
import com.okta.android.mobile.oktamobile.ui.login.LoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AndroidJUnit4.class)
@Config(shadows = WorkProfilePolicyManager.class)
public class EnrollmentTest {

    private final int sdk = Build.VERSION.SDK_INT;

    @After
    public void backToTheHostsAndroid() {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
    }

    /**
     * The org allows a work profile: after the agreement the personal side has the profile made and stands down; the
     * app in the new profile, told provisioning is complete, asks for the PIN, adds the work account and enrolls.
     */
    @Test
    public void workProfileIsMadeThenEnrolledWithItsWorkAccount() throws Exception {
        StubServer server = AppTestSupport.server();
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_MANAGED_USERS, true);
        ComponentName provisioning = new ComponentName("com.android.managedprovisioning", "ProvisioningActivity");
        IntentFilter filter = new IntentFilter(DevicePolicyManager.ACTION_PROVISION_MANAGED_PROFILE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(provisioning);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(provisioning, filter);

        int checks = server.recorded("enrollmentStatus").size();
        FragmentActivity main = AppTestSupport.start(AppTestSupport.signInWithPin("alice@example.com", "Alice-pass-1", "2846"));
        AppTestSupport.waitUntil("the enrollment offer", () -> main.getSupportFragmentManager().findFragmentByTag("EnrollmentPrompt") != null);
        assertEquals(checks + 1, server.recorded("enrollmentStatus").size());
        ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("EnrollmentPrompt")).getView()
                .findViewById(R.id.accept_button).performClick();
        EnrollmentActivity enrollment = AppTestSupport.start(AppTestSupport.nextStarted(main));
        AppTestSupport.waitUntil("the agreement", () -> enrollment.findViewById(R.id.eula_text) != null);
        enrollment.findViewById(R.id.accept_button).performClick();
        Intent provision = AppTestSupport.nextStarted(enrollment);
        PersistableBundle handedOver = provision.getParcelableExtra(DevicePolicyManager.EXTRA_PROVISIONING_ADMIN_EXTRAS_BUNDLE);
        assertEquals("alice@work.example.com", handedOver.getString("googleAccount"));

        // The system makes the profile, over the personal side, which then stands down.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(enrollment);
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        shadowOf(enrollment).receiveResult(provision, Activity.RESULT_OK, null);
        PackageManager pm = app.getPackageManager();
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pm.getApplicationEnabledSetting(app.getPackageName()));

        // The app in the new profile (enabled there) owns it, and hears that provisioning is complete.
        pm.setApplicationEnabledSetting(app.getPackageName(), PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, 0);
        ComponentName admin = new ComponentName(app, SpydrsafeDeviceAdminReceiver.class);
        shadowOf(app.getSystemService(DevicePolicyManager.class)).setProfileOwner(admin);
        shadowOf(app.getSystemService(DevicePolicyManager.class)).setActiveAdmin(admin);
        app.sendBroadcast(new Intent(DeviceAdminReceiver.ACTION_PROFILE_PROVISIONING_COMPLETE).setComponent(admin)
                .putExtras(provision.getExtras()));
        shadowOf(Looper.getMainLooper()).idle();
        Activity pin = AppTestSupport.start(shadowOf(shadowOf(app.getSystemService(NotificationManager.class))
                .getNotification(555).contentIntent).getSavedIntent());
        AppTestSupport.typePin(pin, "2846");
        Intent store = AppTestSupport.nextStarted(AppTestSupport.start(AppTestSupport.nextStarted(pin)));

        List<Account> accounts = Arrays.asList(AccountManager.get(app).getAccountsByType("com.google"));
        assertTrue(accounts.toString(), accounts.contains(new Account("afw-token-alice", "com.google")));
        List<JsonObject> enrolled = server.recorded("enroll");
        assertEquals("AFW", enrolled.get(enrolled.size() - 1).get("managedType").getAsString());
        assertEquals(MainTabHostActivity.class.getName(), store.getComponent().getClassName());
        assertEquals(R.id.action_playforwork_option, store.getIntExtra("newFragment", 0));
    }

    /** Unenrolling from Settings, confirmed: the enrollment is checked out on the server and the work profile wiped. */
    @Test
    public void unenrollFromSettingsChecksOutAndWipesTheProfile() throws Exception {
        StubServer server = AppTestSupport.server();
        AppTestSupport.enrollInWorkProfile();
        Intent settings = MainTabHostActivity.createIntent(ApplicationProvider.getApplicationContext())
                .putExtra("newFragment", R.id.action_settings_option);
        FragmentActivity main = AppTestSupport.start(settings);
        AppTestSupport.waitUntil("the unenroll button", () -> main.findViewById(R.id.enroll) != null
                && main.getString(R.string.account_unenroll).contentEquals(((TextView) main.findViewById(R.id.enroll)).getText()));
        main.findViewById(R.id.enroll).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("Unenrolling")).getView()
                .findViewById(R.id.afw_unenrolling_ok).performClick();
        AppTestSupport.waitUntil("the checkout", () -> statusUpdates(server, "CHECKOUT") > 0);
        assertEquals(1, shadowOf(ApplicationProvider.getApplicationContext().getSystemService(DevicePolicyManager.class))
                .getWipeCalledTimes());
    }

    /**
     * An Android 9 device (no work profile): the app becomes device admin, enrolls, hands the user's credentials over
     * for mail, and a network that needs the user's password asks for it once the first check-in is done. Updated to
     * Android 15, the device's boot has the policy asked for again; device admin taken away checks the device out.
     */
    @Test
    public void deviceAdminEnrollmentOnAnAndroid9Device() throws Exception {
        StubServer server = AppTestSupport.server();
        Application app = ApplicationProvider.getApplicationContext();
        server.queueOnEnroll("{\"requestType\": \"GetWifi\", \"ssid\": \"CorpSecure\", \"encryptionType\": \"WPA_WPA2\","
                + " \"eapType\": \"PEAP\", \"innerAuthType\": \"MSCHAPV2\", \"credentials\": {\"username\": \"alice@example.com\"},"
                + " \"trustedServerCerts\": [], \"wifiProfileId\": \"wp9\"}");
        EnrollmentActivity enrollment = acceptEnrollmentOnAndroid9();
        grantDeviceAdmin(enrollment);

        // The check-in starts the main screen, and the Wi-Fi command's job, on a thread of its own, the password screen.
        Activity passwordScreen = AppTestSupport.start(AppTestSupport.nextStarted(enrollment, WifiPasswordSyncActivity.class));
        assertEquals("ANDROID", server.recorded("enroll").get(server.recorded("enroll").size() - 1).get("managedType").getAsString());
        List<JsonObject> creds = server.recorded("delauthCreds");
        assertEquals("alice@example.com", creds.get(creds.size() - 1).get("username").getAsString());

        ((TextView) passwordScreen.findViewById(R.id.password_sync_password_input)).setText("Alice-pass-1");
        passwordScreen.findViewById(R.id.password_sync_submit_button).performClick();
        WifiManager wifi = app.getSystemService(WifiManager.class);
        AppTestSupport.waitUntil("the network", () -> wifi.getConfiguredNetworks().stream()
                .anyMatch(n -> n.SSID.equals("\"CorpSecure\"") && "alice@example.com".equals(n.enterpriseConfig.getIdentity())));

        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk); // updated to Android 15
        long pulls = statusUpdates(server, "GETPOLICYPROFILE");
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setComponent(new ComponentName(app, BootBroadcastReceiver.class)));
        shadowOf(Looper.getMainLooper()).idle();
        AppTestSupport.runJob("UpgradeJob.OSUpgrade");
        AppTestSupport.waitUntil("the policy asked for", () -> statusUpdates(server, "GETPOLICYPROFILE") == pulls + 1);
        app.sendBroadcast(new Intent(DeviceAdminReceiver.ACTION_DEVICE_ADMIN_DISABLED)
                .setComponent(new ComponentName(app, SpydrsafeDeviceAdminReceiver.class)));
        AppTestSupport.waitUntil("the checkout", () -> statusUpdates(server, "CHECKOUT") == 1);
    }

    /**
     * A Samsung device on Android 9, where the org allows its enrollment: once device admin is granted the app asks
     * for the Samsung licence, which is refused; the app records the refusal and ends enrollment, not enrolled.
     */
    @Test
    public void samsungEnrollmentEndsWhenTheLicenceIsRefused() throws Exception {
        StubServer server = AppTestSupport.server();
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).setSystemService(EnterpriseDeviceManager.ENTERPRISE_POLICY_SERVICE, new EnterpriseDeviceManager(app));
        int enrolled = server.recorded("enroll").size();
        EnrollmentActivity enrollment = acceptEnrollmentOnAndroid9();
        grantDeviceAdmin(enrollment);
        Intent main = AppTestSupport.nextStarted(enrollment);
        assertEquals(MainTabHostActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(-1, enrollment.licenseManagerState.isActive());
        assertEquals(enrolled, server.recorded("enroll").size());
    }

    /**
     * Ten minutes after sign-in the user's credentials are no longer cached: enrollment asks for the password, refuses
     * a wrong one and goes on with the right one; the server failing the enrollment, the retry screen enrolls again.
     * The app clears the cache with a timer on the wall clock: the test holds the tasks set on the app's timer and
     * runs them when the ten minutes are to have passed.
     */
    @Test
    public void enrollmentAsksForThePasswordOnceTheCachedSignInExpires() throws Exception {
        StubServer server = AppTestSupport.server();
        List<TimerTask> later = new ArrayList<>();
        EnrollmentActivity enrollment = acceptEnrollmentOnAndroid9(() -> {
            EnrollmentActivity probe = new EnrollmentActivity();
            ((OktaApp) ApplicationProvider.getApplicationContext()).getComponent().inject(probe);
            ReflectionHelpers.setField(probe.delAuthCredsCacheManager, "timer", new Timer(true) {
                @Override
                public void schedule(TimerTask task, Date time) {
                    later.add(task);
                }
            });
        });
        later.forEach(TimerTask::run); // ten minutes pass
        grantDeviceAdmin(enrollment);

        android.app.Fragment[] dialog = new android.app.Fragment[1];
        AppTestSupport.waitUntil("the password dialog", () -> (dialog[0] = enrollment.getFragmentManager()
                .findFragmentByTag(PasswordSyncDialogFragment.TAG)) != null && dialog[0].getView() != null);
        View form = dialog[0].getView();
        AppTestSupport.waitUntil("the user's login", () -> "alice@example.com".contentEquals(
                ((TextView) form.findViewById(R.id.password_sync_username_input)).getText()));
        ((TextView) form.findViewById(R.id.password_sync_password_input)).setText("wrong-pass");
        form.findViewById(R.id.password_sync_submit_button).performClick();
        TextView message = form.findViewById(R.id.password_sync_fragment_message);
        AppTestSupport.waitUntil("the refusal", () -> enrollment.getString(R.string.login_failed_toast).contentEquals(message.getText()));

        int enrolled = server.recorded("enroll").size();
        server.refuseNextEnroll();
        ((TextView) form.findViewById(R.id.password_sync_password_input)).setText("Alice-pass-1");
        form.findViewById(R.id.password_sync_submit_button).performClick();
        AppTestSupport.waitUntil("the retry screen", () -> enrollment.findViewById(R.id.enrollment_retry_button) != null);
        assertEquals(enrolled + 1, server.recorded("enroll").size());
        assertEquals("ANDROID", server.recorded("enroll").get(enrolled).get("managedType").getAsString());
        enrollment.findViewById(R.id.enrollment_retry_button).performClick();
        Intent store = AppTestSupport.nextStarted(enrollment);
        assertEquals(enrolled + 2, server.recorded("enroll").size());
        assertEquals(R.id.action_appstore_option, store.getIntExtra("newFragment", 0));
    }

    /** On Android 9 (no work profile): signs in, takes the enrollment offer and the agreement; gives the screen. */
    private static EnrollmentActivity acceptEnrollmentOnAndroid9() throws Exception {
        return acceptEnrollmentOnAndroid9(() -> { });
    }

    /** The same, running signInSent once the sign-in form is sent. */
    private static EnrollmentActivity acceptEnrollmentOnAndroid9(Runnable signInSent) throws Exception {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.P);
        LoginActivity login = AppTestSupport.typeSignIn(AppTestSupport.server().getBaseUrl(), "alice@example.com", "Alice-pass-1");
        signInSent.run();
        EnrollmentActivity enrollment = AppTestSupport.acceptEnrollmentOffer(AppTestSupport.start(AppTestSupport.setPin(login, "2846")));
        AppTestSupport.waitUntil("the agreement", () -> enrollment.findViewById(R.id.eula_text) != null);
        enrollment.findViewById(R.id.accept_button).performClick();
        return enrollment;
    }

    /** The user grants the device admin that the enrollment screen asks for. */
    private static void grantDeviceAdmin(EnrollmentActivity enrollment) {
        Intent addAdmin = AppTestSupport.nextStarted(enrollment);
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, addAdmin.getAction());
        ComponentName admin = new ComponentName(enrollment, SpydrsafeDeviceAdminReceiver.class);
        assertEquals(admin, addAdmin.getParcelableExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN));
        shadowOf(enrollment.getApplication().getSystemService(DevicePolicyManager.class)).setActiveAdmin(admin);
        shadowOf(enrollment).receiveResult(addAdmin, Activity.RESULT_OK, null);
    }

    private static long statusUpdates(StubServer server, String status) {
        return server.recorded("enrollmentUpdate").stream()
                .filter(u -> new JsonPrimitive(status).equals(u.getAsJsonObject("enrollment").get("status"))).count();
    }
}

package com.okta.android.mobile.oktamobile;

import android.app.Activity;
import android.app.Application;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.RestrictionsManager;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;
import androidx.test.platform.app.InstrumentationRegistry;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobProxy;
import com.evernote.android.job.JobRequest;
import com.evernote.android.job.util.JobCat;
import com.okta.android.mobile.oktamobile.sandbox.R;
import com.okta.android.mobile.oktamobile.spydrsafe.core.deviceadmin.SpydrsafeDeviceAdminReceiver;
import com.okta.android.mobile.oktamobile.ui.login.LoginActivity;
import com.okta.lib.android.common.backgroundjob.MobileJobManager;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shared by the job tests: the stand-in server, waiting for the app's background work, and signing in. */
public final class AppTestSupport {
    private static StubServer server;
    private static Application device;

    private AppTestSupport() {
    }

    /** One stand-in server for the test JVM; each test reads its own users and records. */
    public static synchronized StubServer server() throws Exception {
        if (server == null) {
            server = StubServer.start(0);
        }
        return server;
    }

    /** Runs the main looper (and its delayed posts) until the condition holds, for at most 20 s. */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Waits for the app's error notification (NotificationUtil's) with this text on the activity's screen. */
    public static void waitForNotice(Activity activity, String text) {
        waitUntil("the notice " + text, () -> {
            TextView notice = activity.findViewById(R.id.notification_failure_message);
            return notice != null && text.contentEquals(notice.getText());
        });
    }

    /** An app with a launcher screen, as the store installs it. */
    public static ComponentName install(String pkg) {
        ShadowPackageManager packages = shadowOf(ApplicationProvider.getApplicationContext().getPackageManager());
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        packages.addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(main, launcher);
        return main;
    }

    /** The app list of the main screen, once it shows its rows. */
    public static AbsListView appList(Activity main) {
        waitUntil("the apps", () -> main.findViewById(R.id.applist_listview) != null
                && ((AbsListView) main.findViewById(R.id.applist_listview)).getChildCount() > 0);
        return main.findViewById(R.id.applist_listview);
    }

    /** The next activity the app starts from this one, waited for. */
    public static Intent nextStarted(Activity activity) {
        return nextStarted(activity, null);
    }

    /** The next activity of this class (null: any) that the app starts from this one, waited for; others are passed over. */
    public static Intent nextStarted(Activity activity, Class<? extends Activity> screen) {
        Intent[] next = new Intent[1];
        waitUntil("an activity to start", () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null
                && (screen == null || screen.getName().equals(next[0].getComponent().getClassName())));
        return next[0];
    }

    /** Starts the activity the intent names, as Android would. */
    public static <T extends Activity> T start(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        return controller.get();
    }

    /** Fills the sign-in screen and taps Sign in; returns the screen. */
    public static LoginActivity typeSignIn(String org, String user, String password) {
        newDevice();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText domain = login.findViewById(R.id.login_domain);
        domain.requestFocus();
        domain.setText(org);
        ((EditText) login.findViewById(R.id.login_username)).setText(user);
        ((EditText) login.findViewById(R.id.login_password)).setText(password);
        login.findViewById(R.id.signin_button).performClick();
        return login;
    }

    /** One step of a web page, as a web view takes it: GET (or POST the form) with the cookies; gives the 302's Location. */
    public static String pageStep(String url, String cookies, String form) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setInstanceFollowRedirects(false);
        c.setRequestProperty("Cookie", cookies);
        if (form != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        assertEquals(302, c.getResponseCode());
        return c.getHeaderField("Location");
    }

    /**
     * Taps the PIN on the screen's keypad as a user would, and then enter where the screen shows its input field; a
     * key that is not enabled takes no tap.
     */
    public static void typePin(Activity screen, String pin) {
        View keypad = screen.findViewById(R.id.pin_lock_view);
        for (char digit : pin.toCharArray()) {
            tap(find(keypad, v -> v instanceof Button && ((Button) v).getText().toString().equals(String.valueOf(digit))));
        }
        if (screen.findViewById(R.id.input_field).getVisibility() == View.VISIBLE) {
            tap(find(keypad, v -> v instanceof ImageButton && v.getVisibility() == View.VISIBLE));
        }
    }

    private static void tap(View key) {
        if (key.isEnabled()) {
            key.performClick();
        }
    }

    /** The first view in the tree under root (itself included) that matches, or null. */
    public static View find(View root, Predicate<View> match) {
        if (match.test(root)) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), match);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the item with this label in the main screen's drawer. */
    public static void chooseInDrawer(Activity main, int label) {
        ListView drawer = (ListView) find(main.findViewById(R.id.settings_drawer), v -> v instanceof ListView);
        for (int i = 0; i < drawer.getCount(); i++) {
            if (main.getString(label).equals(drawer.getItemAtPosition(i))) {
                drawer.performItemClick(null, i, i);
            }
        }
    }

    /** Signs in, sets the PIN (typed and confirmed) and gives the screen the app goes on to. */
    public static Intent signInWithPin(String user, String password, String pin) throws Exception {
        return setPin(typeSignIn(server().getBaseUrl(), user, password), pin);
    }

    /** Sets the PIN (typed and confirmed) on the screen that the sent sign-in goes on to; gives the screen after it. */
    public static Intent setPin(LoginActivity login, String pin) throws Exception {
        Activity newPin = start(nextStarted(login));
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(login); // the screen it left
        typePin(newPin, pin);
        typePin(newPin, pin);
        Intent next = nextStarted(newPin);
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(newPin); // the screen it left
        return next;
    }

    /**
     * What a device and a new process give the app: an Android ID, a device build, and a job library of its own. The
     * job library keeps its JobManager, with the job creators of every app built so far, in a static that outlives
     * each test's app in this JVM: it is dropped, and the app's job manager makes a new one with its own creator when
     * next used.
     */
    private static void newDevice() {
        Application app = ApplicationProvider.getApplicationContext();
        if (app == device) {
            return;
        }
        device = app;
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "3f2a9c0d5e7b1a46");
        // A device's build, not Robolectric's: the app keeps its unit-test shortcuts (no app logos, no web view
        // client) for that.
        ShadowBuild.setFingerprint("generic/sdk_phone64_x86_64/emu64x:15/AE3A.240806.005/12228598:user/release-keys");
        try {
            Field instance = JobManager.class.getDeclaredField("instance");
            instance.setAccessible(true);
            Method destroy = JobManager.class.getDeclaredMethod("destroy");
            destroy.setAccessible(true);
            if (instance.get(null) != null) {
                destroy.invoke(instance.get(null));
            }
            Field jobManager = MobileJobManager.class.getDeclaredField("mJobManager");
            jobManager.setAccessible(true);
            jobManager.set(((OktaApp) app).mobileJobManager, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the job the app scheduled under this tag now, on a worker thread as the platform's job service does. */
    public static Job.Result runJob(String tag) {
        JobRequest request = JobManager.instance().getAllJobRequestsForTag(tag).iterator().next();
        JobProxy.Common job = new JobProxy.Common(ApplicationProvider.getApplicationContext(),
                new JobCat(AppTestSupport.class), request.getJobId());
        JobRequest pending = job.getPendingRequest(true, true);
        job.markStarting(pending);
        Job.Result[] result = new Job.Result[1];
        new Thread(() -> result[0] = job.executeJobRequest(pending, null)).start();
        waitUntil("the job " + tag, () -> result[0] != null);
        return result[0];
    }

    /** The MDM's managed configuration of the app: its managementHint (null: none), as Android hands it over. */
    public static void setManagementHint(String hint) {
        Application app = ApplicationProvider.getApplicationContext();
        Bundle restrictions = new Bundle();
        restrictions.putString("managementHint", hint);
        shadowOf(app.getSystemService(RestrictionsManager.class)).setApplicationRestrictions(restrictions);
        app.sendBroadcast(new Intent(Intent.ACTION_APPLICATION_RESTRICTIONS_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Enrolls this device in management from inside a work profile that the app owns (Robolectric's policy manager
     * as the device, with the parent that {@link WorkProfilePolicyManager} gives it: the test's config names it), as
     * the app offers it after sign-in; gives the screen the app goes on to.
     */
    public static Intent enrollInWorkProfile() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_MANAGED_USERS, true);
        ComponentName admin = new ComponentName(app, SpydrsafeDeviceAdminReceiver.class);
        shadowOf(app.getSystemService(DevicePolicyManager.class)).setProfileOwner(admin);
        shadowOf(app.getSystemService(DevicePolicyManager.class)).setActiveAdmin(admin);
        return nextStarted(acceptEnrollmentOffer(start(signInWithPin("alice@example.com", "Alice-pass-1", "2846"))));
    }

    /** Takes the enrollment the main screen offers after sign-in; gives the enrollment screen, which the main one left. */
    public static <T extends Activity> T acceptEnrollmentOffer(FragmentActivity main) throws ClassNotFoundException {
        waitUntil("the enrollment offer", () -> main.getSupportFragmentManager().findFragmentByTag("EnrollmentPrompt") != null);
        ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("EnrollmentPrompt")).getView()
                .findViewById(R.id.accept_button).performClick();
        T enrollment = start(nextStarted(main));
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        return enrollment;
    }
}

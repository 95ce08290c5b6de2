/*
 * Exercises PIN setup, PIN unlock, sign-out after wrong PINs and fingerprint unlock against the
 * stub server, through the sign-in, PIN, fingerprint and unauthorized screens. Most tests first
 * sign the test user in with a PIN, then call startAgain(), which relaunches the sign-in screen
 * and follows it to the PIN check as a restart of a signed-in app would. Fingerprint tests drive
 * Robolectric's fingerprint shadow, set up by sensor() and touched through touchSensor(), which
 * retries until the app is reading. Org settings changed on the server are put back in a finally
 * block, so later tests see the values they had before.
 */
package com.okta.android.mobile.oktamobile.ui.login;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;
import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.android.volley.VolleyError;
import com.okta.android.mobile.oktamobile.AppTestSupport;
import com.okta.android.mobile.oktamobile.callbackinterface.PinCallback;
import com.okta.android.mobile.oktamobile.sandbox.R;
import com.okta.android.mobile.oktamobile.spydrsafe.core.deviceadmin.SpydrsafeDeviceAdminReceiver;
import com.okta.android.mobile.oktamobile.ui.activities.MainTabHostActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

import java.util.concurrent.atomic.AtomicBoolean;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AndroidJUnit4.class)
public class PinTest {

    /** MOBILE_PIN_LENGTH 6 and MOBILE_ALLOW_SIMPLE_PIN false on the server: the new PIN keeps both, and is confirmed. */
    @Test
    public void newPinFollowsTheOrgsLengthAndSimplePinRulesAndIsConfirmed() throws Exception {
        StubServer server = AppTestSupport.server();
        // setOrgSetting returns the value it replaced, kept here so the finally block can restore
        // it.
        Object length = server.setOrgSetting("MOBILE_PIN_LENGTH", 6);
        Object simple = server.setOrgSetting("MOBILE_ALLOW_SIMPLE_PIN", false);
        try {
            // The intent started after the typed sign-in is the PIN setup screen, launched here as
            // a NewPinActivity.
            NewPinActivity screen = AppTestSupport.start(AppTestSupport.nextStarted(
                    AppTestSupport.typeSignIn(server.getBaseUrl(), "alice@example.com", "Alice-pass-1")));
            // The title is formatted with the length 6, so a match shows the org's length reached
            // the screen.
            String title = screen.getString(R.string.pin_initial_generic, 6);
            AppTestSupport.waitUntil(title, () -> title.contentEquals(
                    ((TextView) screen.findViewById(R.id.new_pin_title)).getText()));
            // No fingerprint sensor is set up in this test, so the fingerprint title stays hidden.
            assertEquals(View.GONE, screen.findViewById(R.id.touch_title).getVisibility());
            // Each refused PIN is paired with its notice: one digit repeated, digits rising by one
            // each step, digits falling by one each step.
            String[][] refused = {{"444444", screen.getString(R.string.pin_is_repeating)},
                    {"345678", screen.getString(R.string.pin_is_ascending)},
                    {"987654", screen.getString(R.string.pin_is_descending)}};
            // Each refused PIN's notice is awaited before the next is typed, so a notice is
            // matched to the PIN that caused it.
            for (String[] pin : refused) {
                AppTestSupport.typePin(screen, pin[0]);
                AppTestSupport.waitForNotice(screen, pin[1]);
            }
            // A valid first entry and a different confirmation give the mismatch notice.
            AppTestSupport.typePin(screen, "284617");
            AppTestSupport.typePin(screen, "284618");
            AppTestSupport.waitForNotice(screen, screen.getString(R.string.pin_no_match));
            // After the mismatch only the confirmation is typed again: the first entry is kept,
            // and a matching confirmation opens the main screen.
            AppTestSupport.typePin(screen, "284617");
            assertEquals(MainTabHostActivity.class.getName(),
                    AppTestSupport.nextStarted(screen).getComponent().getClassName());
        } finally {
            // Restored even when an assertion fails, since the server's settings outlive this
            // test.
            server.setOrgSetting("MOBILE_PIN_LENGTH", length);
            server.setOrgSetting("MOBILE_ALLOW_SIMPLE_PIN", simple);
        }
    }

    @Test
    public void theRightPinUnlocksTheAppAfterAWrongOne() throws Exception {
        AppTestSupport.signInWithPin("alice@example.com", "Alice-pass-1", "2846");
        VerifyPinActivity verify = startAgain();
        // A wrong PIN shows a notice but leaves the screen open, so the right one can still be
        // typed.
        AppTestSupport.typePin(verify, "1357");
        AppTestSupport.waitForNotice(verify, verify.getString(R.string.pin_incorrect));
        AppTestSupport.typePin(verify, "2846");
        assertEquals(MainTabHostActivity.class.getName(),
                AppTestSupport.nextStarted(verify).getComponent().getClassName());
    }

    /** Three wrong PINs sign out: the token is deleted on the server and sign-in comes back with the reason. */
    @Test
    public void tooManyWrongPinsSignOut() throws Exception {
        StubServer server = AppTestSupport.server();
        AppTestSupport.signInWithPin("alice@example.com", "Alice-pass-1", "2846");
        // Tokens deleted earlier on the server are counted first, so the wait below looks for
        // exactly one more.
        int deleted = server.deletedTokens().size();
        VerifyPinActivity verify = startAgain();
        // Three wrong tries reach the limit; each is awaited so they aren't typed over one
        // another.
        for (int i = 0; i < 3; i++) {
            // The current notice view is kept before each try; the wait passes once a different
            // view is in its place, marking that attempt as checked.
            View notice = verify.findViewById(R.id.notification_failure_message);
            AppTestSupport.typePin(verify, "1357");
            AppTestSupport.waitUntil("PIN checked", () -> verify.findViewById(R.id.notification_failure_message) != notice);
        }
        // After the third failure the PIN screen starts the sign-in screen, which is launched so
        // its notice can be read.
        Activity login = AppTestSupport.start(AppTestSupport.nextStarted(verify));
        assertEquals(LoginActivity.class, login.getClass());
        AppTestSupport.waitForNotice(login, login.getString(R.string.pin_too_many_attempts));
        // The token deletion reaches the server asynchronously, so it is polled for rather than
        // asserted.
        AppTestSupport.waitUntil("the token deleted", () -> server.deletedTokens().size() == deleted + 1);
    }

    @Test
    public void forgotPinSignsOut() throws Exception {
        AppTestSupport.signInWithPin("alice@example.com", "Alice-pass-1", "2846");
        VerifyPinActivity verify = startAgain();
        verify.findViewById(R.id.pin_forgot_pin).performClick();
        assertEquals(LoginActivity.class.getName(), AppTestSupport.nextStarted(verify).getComponent().getClassName());
        // The PIN screen is finishing too, not left under the sign-in screen.
        assertTrue(verify.isFinishing());
    }

    /**
     * On an enrolled device signing out locks the app to its user: the unauthorized screen takes her password again.
     * It names her from what the main screen's drawer fetched; signing out deletes the token that a later fetch needs.
     */
    @Test
    public void enrolledDeviceSignsOutToTheUnauthorizedScreenOfItsUser() throws Exception {
        Activity main = AppTestSupport.start(AppTestSupport.signInWithPin("alice@example.com", "Alice-pass-1", "2846"));
        // This wait must finish before the sign-out below; the user's name is only available from
        // this earlier fetch.
        AppTestSupport.waitUntil("the drawer's user", () -> "alice@example.com".contentEquals(
                ((TextView) main.findViewById(R.id.settings_drawer_user_login)).getText()));
        Context app = ApplicationProvider.getApplicationContext();
        // Marking the app's device admin receiver active makes the device count as enrolled.
        shadowOf(app.getSystemService(DevicePolicyManager.class))
                .setActiveAdmin(SpydrsafeDeviceAdminReceiver.getComponentName(app));
        VerifyPinActivity verify = startAgain();
        verify.findViewById(R.id.pin_forgot_pin).performClick();
        UnauthorizedActivity locked = AppTestSupport.start(AppTestSupport.nextStarted(verify));
        assertEquals("alic****", ((TextView) locked.findViewById(R.id.unauthorized_user_email)).getText().toString());
        EditText password = locked.findViewById(R.id.unauthorized_password);
        password.setText("wrong-pass");
        locked.findViewById(R.id.signin_button).performClick();
        // A wrong password shows the notice and keeps the user on the locked screen.
        AppTestSupport.waitForNotice(locked, locked.getString(R.string.bad_password));
        password.setText("Alice-pass-1");
        locked.findViewById(R.id.signin_button).performClick();
        // The right password leads to a new PIN setup, not straight to the main screen.
        assertEquals(NewPinActivity.class.getName(), AppTestSupport.nextStarted(locked).getComponent().getClassName());
    }

    /** With a fingerprint on the device, setting the PIN offers it; the finger then unlocks the app (a wrong one not). */
    @Test
    public void fingerprintOptInAfterPinSetupThenUnlocksTheApp() throws Exception {
        // A finger is enrolled before sign-in, so PIN setup goes on to the fingerprint offer.
        ShadowFingerprintManager sensor = sensor(true);
        // With a finger enrolled, the intent after PIN setup is the fingerprint opt-in screen,
        // launched as a TouchActivity.
        TouchActivity touch = AppTestSupport.start(AppTestSupport.signInWithPin("alice@example.com", "Alice-pass-1", "2846"));
        AtomicBoolean checked = new AtomicBoolean();
        // Every callback sets the flag, so any outcome of the background session check counts as
        // it having landed.
        touch.pinManager.registerListener(new PinCallback() {
            public void onSuccess() { checked.set(true); }
            public void onTimeout() { checked.set(true); }
            public void onMFARequested(String token) { checked.set(true); }
            public void onMFAError() { checked.set(true); }
            public void onSignOutRequested(VolleyError error) { checked.set(true); }
        });
        touch.findViewById(R.id.button_do_use_fingerPrint).performClick();
        // The method reference is run only once the app is reading the sensor; an earlier call
        // would throw.
        touchSensor(sensor::authenticationSucceeds);
        assertEquals(MainTabHostActivity.class.getName(), AppTestSupport.nextStarted(touch).getComponent().getClassName());
        // The opt-in checks the session in the background and every listening PIN screen hears the answer: let it land.
        AppTestSupport.waitUntil("the opt-in's session check", checked::get);

        VerifyPinActivity verify = startAgain();
        // On restart the PIN screen shows the fingerprint icon, so the opt-in was stored.
        assertEquals(View.VISIBLE, verify.findViewById(R.id.id_touch_icon).getVisibility());
        // A failed read shows the failure notice and keeps the PIN screen open for another try.
        touchSensor(sensor::authenticationFails);
        AppTestSupport.waitForNotice(verify, verify.getString(R.string.touch_id_failure));
        touchSensor(sensor::authenticationSucceeds);
        assertEquals(MainTabHostActivity.class.getName(), AppTestSupport.nextStarted(verify).getComponent().getClassName());
    }

    /** A fingerprint added later is turned on from settings: the PIN first, then the finger. */
    @Test
    public void fingerprintOptInFromSettingsAsksForThePinFirst() throws Exception {
        // No finger at sign-in, so PIN setup goes straight to the main screen, checked just below.
        ShadowFingerprintManager sensor = sensor(false);
        assertEquals(MainTabHostActivity.class.getName(), AppTestSupport.signInWithPin(
                "alice@example.com", "Alice-pass-1", "2846").getComponent().getClassName());
        // The finger is added only after sign-in, the case this test covers.
        sensor.setDefaultFingerprints(1);
        // The screen asking for the PIN before fingerprint setup is built directly with
        // Robolectric, not reached through the settings page.
        PinForFingerprintActivity pin = Robolectric.buildActivity(PinForFingerprintActivity.class).setup().get();
        AppTestSupport.typePin(pin, "2846");
        // The right PIN leads to the fingerprint screen, launched to read the finger.
        TouchActivity touch = AppTestSupport.start(AppTestSupport.nextStarted(pin));
        touchSensor(sensor::authenticationSucceeds);
        assertEquals(MainTabHostActivity.class.getName(), AppTestSupport.nextStarted(touch).getComponent().getClassName());
        // The icon on the next restart shows that fingerprint unlock is now on.
        assertEquals(View.VISIBLE, startAgain().findViewById(R.id.id_touch_icon).getVisibility());
    }

    /** The device's fingerprint sensor, with one finger enrolled or none. */
    private static ShadowFingerprintManager sensor(boolean enrolled) {
        Context app = ApplicationProvider.getApplicationContext();
        ShadowFingerprintManager sensor = Shadow.extract(app.getSystemService(FingerprintManager.class));
        sensor.setIsHardwareDetected(true);
        // One finger or none; hardware is always reported present, so only enrollment differs
        // between the tests.
        sensor.setDefaultFingerprints(enrolled ? 1 : 0);
        return sensor;
    }

    /** A finger on the sensor, once the app is reading it. */
    private static void touchSensor(Runnable finger) {
        AppTestSupport.waitUntil("the app to read the sensor", () -> {
            try {
                // Robolectric's shadow throws IllegalStateException when no authentication is
                // under way, so the poll treats that as not reading yet and retries.
                finger.run();
                return true;
            } catch (IllegalStateException notReading) {
                return false;
            }
        });
    }

    /** The app started again when signed in: the sign-in screen hands over to the PIN check in its onCreate. */
    private static VerifyPinActivity startAgain() throws Exception {
        // Only create() is run, which is enough for the hand-over; the class check confirms it
        // went to the PIN check rather than staying on sign-in.
        Intent next = AppTestSupport.nextStarted(Robolectric.buildActivity(LoginActivity.class).create().get());
        assertEquals(VerifyPinActivity.class.getName(), next.getComponent().getClassName());
        return AppTestSupport.start(next);
    }
}

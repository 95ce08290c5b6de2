/*
 * Drives the settings page of the main tab host under Robolectric and checks what its links,
 * enroll button, developer settings and fingerprint toggle do, through started intents and shared
 * preferences. Both tests reach the page through settings(), which signs the test user in with a
 * PIN, starts the main activity and opens settings from the drawer. Work that finishes later is
 * awaited with AppTestSupport.waitUntil polling, never fixed sleeps. Views without IDs, such as
 * the developer settings controls, are found by their shown text through text().
 */
package com.okta.android.mobile.oktamobile.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.test.core.app.ApplicationProvider;
import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.okta.android.mobile.oktamobile.AppTestSupport;
import com.okta.android.mobile.oktamobile.sandbox.R;
import com.okta.android.mobile.oktamobile.ui.activities.MainTabHostActivity;
import com.okta.android.mobile.oktamobile.ui.enrollment.EnrollmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AndroidJUnit4.class)
public class SettingsFragmentTest {

    /** The drawer goes to settings and back; settings opens its pages and enrollment; developer settings keep their values. */
    @Test
    public void drawerAndSettingsItemsDoWhatTheySay() throws Exception {
        // A device that can hold a work profile, so the org's enrollment is offered.
        shadowOf(ApplicationProvider.getApplicationContext().getPackageManager()).setSystemFeature(PackageManager.FEATURE_MANAGED_USERS, true);
        // The feature flag is set before the activity starts, so the page is built on a device
        // that reports managed-user support.
        MainTabHostActivity main = settings();
        // The toolbar title shows that the drawer switched the tab itself, not only that settings
        // views exist somewhere in the window.
        assertEquals(main.getString(R.string.tabs_settings_label), ((Toolbar) main.findViewById(R.id.main_tabs_toolbar)).getTitle());
        // Each link row starts a view intent, and the intent that click started is read before the
        // next click so the assertions can't mix them up.
        main.findViewById(R.id.software_notice).performClick();
        assertEquals("https://developer.vendor.example/3rd_party_notices/Android_Mobile.html", AppTestSupport.nextStarted(main).getDataString());
        main.findViewById(R.id.privacy_policy).performClick();
        assertEquals("https://www.vendor.example/privacy-policy", AppTestSupport.nextStarted(main).getDataString());
        main.findViewById(R.id.terms_condition).performClick();
        assertEquals("https://www.vendor.example/order-form-supplement-mobile-android/", AppTestSupport.nextStarted(main).getDataString());
        TextView enroll = main.findViewById(R.id.enroll);
        // Both visibility and the enroll label are polled for, because the row can exist before it
        // shows that text; clicking earlier could hit a different state.
        AppTestSupport.waitUntil("the enroll button", () -> enroll.isShown() && main.getString(R.string.account_enroll).contentEquals(enroll.getText()));
        enroll.performClick();
        // Enrollment is its own activity, so the target class name is compared rather than a data
        // URI.
        assertEquals(EnrollmentActivity.class.getName(), AppTestSupport.nextStarted(main).getComponent().getClassName());

        main.findViewById(R.id.developer_settings).performClick();
        // The save button's text marks the developer page as built; the switch and field below are
        // looked up only after it appears.
        AppTestSupport.waitUntil("developer settings", () -> text(main, "Save management hint") != null);
        ((SwitchCompat) text(main, "Override Okta Mobile ID")).setChecked(true);
        ((EditText) AppTestSupport.find(main.getWindow().getDecorView(), v -> v instanceof EditText)).setText("hint-42");
        text(main, "Save management hint").performClick();
        // Saving writes to the preferences file named developerSettings, read back with the same
        // name and private mode.
        SharedPreferences developer = main.getSharedPreferences("developerSettings", Context.MODE_PRIVATE);
        // The default false makes the check fail if the key was never written.
        assertTrue(developer.getBoolean("preference_override_oktamobileId", false));
        assertEquals("hint-42", developer.getString("preference_management_hint", null));
        // With the override saved on, the device info collector's ID is the fixed value asserted
        // here.
        assertEquals("test_1234", main.deviceInfoCollector.getOktaId());

        // The wait needs both conditions: the app list present and the settings row gone, so the
        // settings fragment was really replaced.
        AppTestSupport.chooseInDrawer(main, R.string.tabs_applist_label);
        AppTestSupport.waitUntil("the app list", () -> main.findViewById(R.id.applist_listview) != null && main.findViewById(R.id.software_notice) == null);
    }

    /** A finger enrolled after sign-in: the settings toggle encrypts the token with it; turned off, that is dropped. */
    @Test
    public void fingerprintToggleTurnsFingerprintUnlockOnAndOff() throws Exception {
        // Robolectric's shadow of the fingerprint service sets what the app sees: hardware
        // present, and enrolled fingers added later.
        ShadowFingerprintManager sensor = Shadow.extract(ApplicationProvider.getApplicationContext().getSystemService(FingerprintManager.class));
        sensor.setIsHardwareDetected(true);
        MainTabHostActivity main = settings();
        // The finger is enrolled only after the page is built, as when a finger is added after
        // sign-in.
        sensor.setDefaultFingerprints(1);
        SwitchCompat toggle = main.findViewById(R.id.fingerprint_setting_toggle);
        // With hardware detected, the toggle's row is expected to be shown.
        assertTrue(main.findViewById(R.id.fingerprint_setting_wrapper).isShown());
        toggle.setChecked(true);
        AppTestSupport.waitUntil("the finger", () -> {
            try {
                // The shadow throws IllegalStateException while no authentication is under way, so
                // the poll retries until the app has begun reading the sensor.
                sensor.authenticationSucceeds();
                return true;
            } catch (IllegalStateException notReading) {
                return false;
            }
        });
        SharedPreferences prefs = main.getSharedPreferences("OktaMobile_SharedPreferences", Context.MODE_PRIVATE);
        // The flag alone isn't enough: the progress dialog must also be gone, so the work behind
        // the toggle has finished before its state is checked.
        AppTestSupport.waitUntil("fingerprint on", () -> prefs.getBoolean("touch_setting_storage", false) && !main.isProgressDialogueShowing());
        assertTrue(toggle.isChecked());
        toggle.setChecked(false);
        // Read with no wait, so turning the toggle off must clear the flag at once; the default
        // true fails the check if the key is only missing.
        assertFalse(prefs.getBoolean("touch_setting_storage", true));
    }

    /** The view on the screen showing this text, or null. */
    private static View text(Activity screen, String text) {
        // contentEquals compares the CharSequence content, so a view whose text is a spanned or
        // other non-String sequence still matches.
        return AppTestSupport.find(screen.getWindow().getDecorView(), v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
    }

    /** Alice signed in, on the settings page from the drawer. */
    private static MainTabHostActivity settings() throws Exception {
        // Signing in with a PIN yields the intent for the main screen, which start launches; both
        // tests use the same user and PIN.
        MainTabHostActivity main = AppTestSupport.start(AppTestSupport.signInWithPin("alice@example.com", "Alice-pass-1", "2846"));
        AppTestSupport.chooseInDrawer(main, R.string.tabs_settings_label);
        // The software notice row only exists on the settings page, so its presence marks the page
        // as loaded.
        AppTestSupport.waitUntil("settings", () -> main.findViewById(R.id.software_notice) != null);
        return main;
    }
}

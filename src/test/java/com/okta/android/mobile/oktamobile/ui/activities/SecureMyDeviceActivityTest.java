/*
 * Drives the secure-my-device explainer end to end under Robolectric: sign in with a PIN, then
 * follow the intents each screen starts by starting them in the test, and hand results back to the
 * calling activity by hand. The two helpers read the heading of a help page and confirm a tagged
 * dialog. The privacy-sensitive feature is turned on at the stub server for this test and restored
 * in finally, whether the test passes or fails.
 */
package com.okta.android.mobile.oktamobile.ui.activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;
import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.google.gson.JsonElement;
import com.okta.android.mobile.oktamobile.AppTestSupport;
import com.okta.android.mobile.oktamobile.sandbox.R;
import com.okta.android.mobile.oktamobile.ui.enrollment.EnrollmentActivity;
import com.okta.android.mobile.oktamobile.ui.fragments.SimpleActionDialogFragment;
import com.okta.android.mobile.oktamobile.ui.fragments.SimpleNoTitleActionDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AndroidJUnit4.class)
public class SecureMyDeviceActivityTest {

    /**
     * An org that asks privacy-first: the app explains securing the device, with its help on privacy and company
     * access; skipped, settings show the device not secure, and its button leads to the explainer and on to enrollment.
     */
    @Test
    public void explainerWithHelpIsSkippedThenStartsEnrollmentFromSettings() throws Exception {
        StubServer server = AppTestSupport.server();
        // The element returned here is handed back to setFeature in the finally block, so the
        // server is left with its earlier setting.
        JsonElement privacy = server.setFeature("OMM_PRIVACY_SENSITIVE", true);
        try {
            // A device that can hold a work profile, so the org's enrollment is offered.
            shadowOf(ApplicationProvider.getApplicationContext().getPackageManager()).setSystemFeature(PackageManager.FEATURE_MANAGED_USERS, true);
            MainTabHostActivity main = AppTestSupport.start(AppTestSupport.signInWithPin("alice@example.com", "Alice-pass-1", "2846"));
            // Started activities are not launched by themselves here; the intent is kept because
            // receiveResult must be given the same intent that made the request.
            Intent explainer = AppTestSupport.nextStarted(main);
            SecureMyDeviceActivity screen = AppTestSupport.start(explainer);
            screen.findViewById(R.id.learnMoreTextView).performClick();
            // The help screen opens each topic as a separate page, so each click is checked
            // through the next intent that the help screen started.
            EnrollmentHelpMainActivity help = AppTestSupport.start(AppTestSupport.nextStarted(screen));
            help.findViewById(R.id.whatsPrivateLayout).performClick();
            assertEquals(help.getString(R.string.pre_enrollment_help_myprivacy_message), header(AppTestSupport.nextStarted(help)));
            help.findViewById(R.id.companyAccessLayout).performClick();
            assertEquals(help.getString(R.string.pre_enrollment_help_company_access_message), header(AppTestSupport.nextStarted(help)));
            help.findViewById(R.id.closeImageView).performClick();
            assertTrue(help.isFinishing());

            // Skipping asks for confirmation first, so the result and finishing are only checked
            // after answer taps yes.
            screen.findViewById(R.id.skipTextView).performClick();
            answer(screen, SimpleNoTitleActionDialogFragment.TAG);
            assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
            assertTrue(screen.isFinishing());
            // The result is fed to main by hand, since the test starts the explainer itself and
            // nothing returns it to main otherwise.
            shadowOf(main).receiveResult(explainer, Activity.RESULT_CANCELED, null);

            AppTestSupport.chooseInDrawer(main, R.string.tabs_settings_label);
            // Polls because the settings view, and its enroll button, may not exist or be shown
            // yet right after the drawer choice.
            AppTestSupport.waitUntil("the device status", () -> main.findViewById(R.id.enroll) != null && main.findViewById(R.id.enroll).isShown());
            assertEquals(main.getString(R.string.account_device_not_secure_text), ((TextView) main.findViewById(R.id.deviceStatusText)).getText().toString());
            assertEquals(main.getString(R.string.account_secure_my_device), ((TextView) main.findViewById(R.id.enroll)).getText().toString());
            main.findViewById(R.id.enroll).performClick();
            // Reassigned so that the receiveResult call below matches this second request, not the
            // first one.
            explainer = AppTestSupport.nextStarted(main);
            screen = AppTestSupport.start(explainer);
            screen.findViewById(R.id.getStartedButton).performClick();
            answer(screen, SimpleActionDialogFragment.TAG);
            assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
            shadowOf(main).receiveResult(explainer, Activity.RESULT_OK, null);
            // Only the RESULT_OK path makes main go on to the enrollment screen; the earlier
            // cancel did not.
            assertEquals(EnrollmentActivity.class.getName(), AppTestSupport.nextStarted(main).getComponent().getClassName());
        } finally {
            server.setFeature("OMM_PRIVACY_SENSITIVE", privacy);
        }
    }

    /** The heading of the help page's list. */
    private static String header(Intent helpPage) throws Exception {
        // Assumes the page's content root holds a ListView as its first child and that row 0
        // carries titleText; another layout fails with a cast or null error.
        ListView list = (ListView) ((ViewGroup) AppTestSupport.start(helpPage).findViewById(android.R.id.content)).getChildAt(0);
        return ((TextView) list.getChildAt(0).findViewById(R.id.titleText)).getText().toString();
    }

    /** Taps yes in the dialog shown under this tag. */
    private static void answer(FragmentActivity screen, String tag) {
        // The dialog fragment may not be attached as soon as the click returns, so the lookup
        // waits; its dialog is expected to be an AlertDialog with a positive button.
        AppTestSupport.waitUntil("the dialog " + tag, () -> screen.getSupportFragmentManager().findFragmentByTag(tag) != null);
        ((AlertDialog) ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag)).getDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }
}

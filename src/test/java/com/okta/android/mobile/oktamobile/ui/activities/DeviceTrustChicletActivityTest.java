/*
 * Checks the device-trust remediation screens against the server's session-sync verdict on the
 * management hint. With no hint, the server names an MDM and an enrollment address, which the
 * screens must show and open. With a hint the server rejects, the same entry point leads to the
 * error step. Each round waits until the view model's cache is valid before opening a page, so the
 * screens read that sync's verdict. The entry point is reached as a page reaches it: the browser's
 * JavaScript bridge, called by reflection on a thread of its own.
 */
package com.okta.android.mobile.oktamobile.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;
import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.okta.android.mobile.oktamobile.AppTestSupport;
import com.okta.android.mobile.oktamobile.sandbox.R;
import com.okta.android.mobile.oktamobile.ui.fragments.DTChicletErrorFragment;
import com.okta.android.mobile.oktamobile.ui.fragments.DTChicletOMFragment;
import com.okta.android.mobile.oktamobile.viewmodel.DeviceTrustViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.lang.reflect.Method;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AndroidJUnit4.class)
public class DeviceTrustChicletActivityTest {

    /**
     * An app's page that finds the device not trusted calls the in-app browser's DeviceTrust bridge; the remediation
     * screens the app goes to offer the enrollment the server named, or a work profile; for a management hint the
     * server rejects, they deny access.
     */
    @Test
    public void remediationStepsFollowTheServersVerdict() throws Exception {
        AppTestSupport.setManagementHint(null);
        Activity main = AppTestSupport.start(AppTestSupport.signInWithPin("dana@example.com", "Dana-pass-1", "2468"));
        DeviceTrustViewModel model = new DeviceTrustViewModel(ApplicationProvider.getApplicationContext());
        AppTestSupport.waitUntil("the session sync", () -> Boolean.TRUE.equals(model.isCacheValid().getValue()));
        DeviceTrustChicletActivity chiclet = notTrustedPage(main);
        // "Example MDM" is the vendor name the server gives for this user, so this text comes from
        // the synced session.
        assertTrue(((TextView) chiclet.findViewById(R.id.chiclet_secure_description)).getText().toString().contains("Example MDM"));

        chiclet.findViewById(R.id.chiclet_secure_work_profile_button).performClick();
        assertTrue(step(chiclet) instanceof DTChicletOMFragment);
        // Back from the work-profile step returns to the first step. Its enroll button leads to
        // the step whose button opens the enrollment address.
        chiclet.onBackPressed();
        step(chiclet).getView().findViewById(R.id.chiclet_secure_enroll_button).performClick();
        step(chiclet).getView().findViewById(R.id.chiclet_enroll_button).performClick();
        Intent enroll = AppTestSupport.nextStarted(chiclet);
        assertEquals(Intent.ACTION_VIEW, enroll.getAction());
        assertEquals("https://mdm.example.test/enroll", enroll.getDataString());
        // Handing the enrollment address to a viewer also ends the remediation screen.
        assertTrue(chiclet.isFinishing());

        // Changing the hint starts a new sync. Waiting on the cache again lets the next page see
        // the rejected hint.
        AppTestSupport.setManagementHint("unknown-hint");
        AppTestSupport.waitUntil("the session sync", () -> Boolean.TRUE.equals(model.isCacheValid().getValue()));
        assertTrue(step(notTrustedPage(main)) instanceof DTChicletErrorFragment);
    }

    /** Opens Mail in the in-app browser, whose page calls the bridge as a page does (on the web view's own thread). */
    private static DeviceTrustChicletActivity notTrustedPage(Activity main) throws Exception {
        AppTestSupport.appList(main).getChildAt(0).performClick();
        BrowserActivity browser = AppTestSupport.start(AppTestSupport.nextStarted(main));
        WebView page = (WebView) ((ViewGroup) browser.findViewById(R.id.browser_container)).getChildAt(0);
        // The test holds only the object the activity registered, so the bridge is found by the
        // name a page script uses and its method by name.
        Object bridge = shadowOf(page).getJavascriptInterface("DeviceTrust");
        Method call = bridge.getClass().getMethod("triggerNotTrustedFlow");
        // WebView exposes to scripts only methods annotated with @JavascriptInterface, so a page
        // could not reach this method without it.
        assertTrue(call.isAnnotationPresent(JavascriptInterface.class));
        // A page calls the bridge off the main thread. join() waits for the call, so the started
        // activity is queued before nextStarted reads it.
        Thread pageThread = new Thread(() -> {
            try {
                call.invoke(bridge);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        pageThread.start();
        pageThread.join();
        DeviceTrustChicletActivity chiclet = AppTestSupport.start(AppTestSupport.nextStarted(browser));
        // The browser finishes itself when it hands over to the remediation screen.
        assertTrue(browser.isFinishing());
        return chiclet;
    }

    /** The step the screen shows, once its fragment transactions are done. */
    private static Fragment step(DeviceTrustChicletActivity chiclet) {
        // Fragment commits run later, so pending ones are executed first and the holder then shows
        // the current step.
        chiclet.getSupportFragmentManager().executePendingTransactions();
        return chiclet.getSupportFragmentManager().findFragmentById(R.id.dt_chiclet_fragment_holder);
    }
}
